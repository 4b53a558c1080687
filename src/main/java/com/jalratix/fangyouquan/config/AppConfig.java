package com.jalratix.fangyouquan.config;

import com.jalratix.fangyouquan.entity.response.CityChildJson;

/**
 * The older screens' in-memory state: the current city's information (AppInitService restores it).
 */
public final class AppConfig {
    public static CityChildJson cityInfo;

    private AppConfig() {
    }
}
