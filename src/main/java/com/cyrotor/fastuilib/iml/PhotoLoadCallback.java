package com.cyrotor.fastuilib.iml;

/**
 * 图片加载回调
 */
public interface PhotoLoadCallback {
    /**
     * 添加
     *
     * @param type 添加图片类型
     */
    void add(String type);

    /**
     * 删除
     *
     * @param type 删除图片类型
     * @param path 删除图片地址
     */
    void delete(String type, String path);
}
