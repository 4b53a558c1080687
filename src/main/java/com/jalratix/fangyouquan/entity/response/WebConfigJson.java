/*
 * Read-only holder for a description and three string values, filled by Gson from JSON.
 */
package com.jalratix.fangyouquan.entity.response;

import com.google.gson.annotations.SerializedName;

public class WebConfigJson {
    /**
     * The annotation maps the JSON key COL_DESC onto colDesc, while the VAL fields rely on Gson
     * matching keys to their exact field names.
     */
    @SerializedName("COL_DESC")
    private String colDesc;
    private String VAL1;
    private String VAL2;
    private String VAL3;

    public String getColDesc() {
        return colDesc;
    }

    public String getVAL1() {
        return VAL1;
    }

    public String getVAL2() {
        return VAL2;
    }

    public String getVAL3() {
        return VAL3;
    }
}
