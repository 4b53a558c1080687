package com.cyrotor.fastuilib.iml;

/**
 * 时间选择委托
 */
public interface DateTimeCallback {
    /**
     * 选择时间回调
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param hour   时
     * @param minute 分
     */
    void dateTimeCallback(int year, int month, int day, int hour, int minute);
}
