/*
 * Bundles employee info with lists of config switches and menu items, read through getters only;
 * each field is null unless filled, so callers check before use.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class HomeMenuContentJson {
    private EmpJson EmpInfo;
    private List<HomeConfigJson> Configs;
    private List<HomeMenuItemJson> Menus;

    public List<HomeConfigJson> getConfigs() {
        return Configs;
    }

    public EmpJson getEmpInfo() {
        return EmpInfo;
    }

    public List<HomeMenuItemJson> getMenus() {
        return Menus;
    }
}
