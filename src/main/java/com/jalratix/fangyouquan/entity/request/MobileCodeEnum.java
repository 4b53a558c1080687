package com.jalratix.fangyouquan.entity.request;

/**
 * What an SMS code is asked for; the server receives the name.
 */
public enum MobileCodeEnum {
    FindPassWord, ChangeMobile, UserRegister;

    public String getValue() {
        return name();
    }
}
