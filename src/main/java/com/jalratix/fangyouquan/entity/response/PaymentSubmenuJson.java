/*
 * Describes one submenu held in a PaymentMenuJson, with a type, display text and a list of
 * PaymentParameterJson entries exposed only through getters.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

/**
 * 子菜单
 */

public class PaymentSubmenuJson {

    private String Type;
    private String ShowText;
    private List<PaymentParameterJson> Parameters;

    public List<PaymentParameterJson> getParameters() {
        return Parameters;
    }

    public String getShowText() {
        return ShowText;
    }

    public String getType() {
        return Type;
    }
}
