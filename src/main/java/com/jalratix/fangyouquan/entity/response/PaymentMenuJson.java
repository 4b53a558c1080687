/*
 * Describes one menu with a type, display text and a list of PaymentSubmenuJson entries, all
 * readable only through getters.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

/**
 * 菜单
 */

public class PaymentMenuJson {

    private String Type;
    private String ShowText;
    private List<PaymentSubmenuJson> Menus;

    public List<PaymentSubmenuJson> getMenus() {
        return Menus;
    }

    public String getShowText() {
        return ShowText;
    }

    public String getType() {
        return Type;
    }
}
