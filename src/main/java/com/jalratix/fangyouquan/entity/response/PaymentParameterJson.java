package com.jalratix.fangyouquan.entity.response;

/**
 * A parameter of a payment sub-menu (PaymentSubmenuJson.Parameters).
 */
public class PaymentParameterJson {
}
