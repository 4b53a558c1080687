package com.jalratix.fangyouquan.entity.response;

/**
 * A parameter of a payment sub-menu (PaymentSubmenuJson.Parameters): a list request sends Value under Key.
 */
public class PaymentParameterJson {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
