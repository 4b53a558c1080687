package com.jalratix.fangyouquan.entity;

/**
 * One choice of a filter menu (FUMenu): its display name (Dn) and the search field it sets
 * (Fd1 field, V1 value, Vwdt data type, Vwl logic); an empty V1 means "no filter".
 */
public class FUMenuItem {
    private String Dn;
    private String Fd1;
    private String V1;
    private String Vwdt;
    private String Vwl;

    public String getDn() {
        return Dn;
    }

    public String getFd1() {
        return Fd1;
    }

    public String getV1() {
        return V1;
    }

    public String getVwdt() {
        return Vwdt;
    }

    public String getVwl() {
        return Vwl;
    }
}
