/*
 * Pairs a CityLYX value with a list of CityChildJson entries, each carrying its own CityLYX too;
 * both fields are read-only here.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class CityJson {

    /**
     * CityLYX
     */
    private String CityLYX;
    /**
     * CityList
     */
    private List<CityChildJson> CityList;

    public String getCityLYX() {
        return CityLYX;
    }

    public List<CityChildJson> getCityList() {
        return CityList;
    }
}
