/*
 * Names a system parameter by key and by parameter name for a lookup request.
 */
package com.jalratix.fangyouquan.entity.request;

public class SystemParamRequest {

    /**
     * 键
     */
    private String vKey;
    /**
     * 参数名
     */
    private String vParamName;

    /**
     * Accessors keep the lower-case v prefix, as in getvKey.
     */
    public String getvKey() {
        return vKey;
    }

    public String getvParamName() {
        return vParamName;
    }

    public void setvKey(String vKey) {
        this.vKey = vKey;
    }

    public void setvParamName(String vParamName) {
        this.vParamName = vParamName;
    }
}
