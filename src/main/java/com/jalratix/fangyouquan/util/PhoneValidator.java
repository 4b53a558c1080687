package com.jalratix.fangyouquan.util;

/**
 * The older screens' phone check (no area code): the app's PhoneValidator for a mainland number.
 */
public final class PhoneValidator {
    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        return app.nav.PhoneValidator.INSTANCE.isValid(PhoneUtils.normalize(phone), null);
    }
}
