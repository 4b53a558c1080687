package com.cyrotor.fastuilib.iml;

/**
 * 界面通用操作
 */
public interface ItemOperate<T, Callback extends SelectCallback> {
    /**
     * 单选事件
     *
     * @param t        录入字段
     * @param callback 回调
     */
    void singleSelect(T t, Callback callback);

    /**
     * 时间选择事件
     *
     * @param title       标题
     * @param minTime     最小时间
     * @param maxTime     最大时间
     * @param currentTime 当前时间
     * @param showTime    是否显示时间
     * @param callback    回调 {@link DateTimeCallback}
     */
    void dateTimePick(String title, long minTime, long maxTime, long currentTime, boolean showTime, DateTimeCallback callback);
}
