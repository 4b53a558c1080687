package com.jalratix.fangyouquan.room.entity;

/**
 * A row of the old database (key column city_code). The older home writes it as company path and
 * content; the share view model reads the content as getValue.
 */
public class WebConfigEntity extends JsonRow {
    public void setCompanyPath(String companyPath) {
        setKey(companyPath);
    }

    public void setContent(byte[] content) {
        setValue(content);
    }
}
