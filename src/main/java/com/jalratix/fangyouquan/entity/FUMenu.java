package com.jalratix.fangyouquan.entity;

import java.util.List;

/**
 * A drop-down menu of a list screen as the server sends it: its title (Dn), its choices, the
 * choice selected at first (-1: none), and for a region or "more" menu its groups (SearchMenus).
 */
public class FUMenu {
    private String Dn;
    private int DefaultIndex = -1;
    private List<FUMenuItem> MenuItems;
    private List<FUMenu> SearchMenus;

    public String getDn() {
        return Dn;
    }

    public int getDefaultIndex() {
        return DefaultIndex;
    }

    public List<FUMenuItem> getMenuItems() {
        return MenuItems;
    }

    public List<FUMenu> getSearchMenus() {
        return SearchMenus;
    }
}
