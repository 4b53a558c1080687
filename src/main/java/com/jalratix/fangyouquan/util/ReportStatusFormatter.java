package com.jalratix.fangyouquan.util;

import app.nav.ReportStatusUtils;

/**
 * The older screens' name for a report status (e.g. 11 有效报备, 76 无效到访), as app.nav.ReportStatusUtils gives it.
 */
public final class ReportStatusFormatter {
    private ReportStatusFormatter() {
    }

    public static String getStatusName(int status) {
        return ReportStatusUtils.INSTANCE.getActionLabel(status, null);
    }
}
