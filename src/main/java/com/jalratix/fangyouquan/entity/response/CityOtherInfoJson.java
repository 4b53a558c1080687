/*
 * Holds one read-only Key/Value string pair from a city's extra info list.
 */
package com.jalratix.fangyouquan.entity.response;

public class CityOtherInfoJson {


    /**
     * Key
     */
    private String Key;
    /**
     * Value
     */
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
