/*
 * One key paired with a boolean value, getters only; Value stays false unless filled.
 */
package com.jalratix.fangyouquan.entity.response;

public class HomeConfigJson {
    private String Key;
    private boolean Value;

    public String getKey() {
        return Key;
    }

    public boolean isValue() {
        return Value;
    }
}
