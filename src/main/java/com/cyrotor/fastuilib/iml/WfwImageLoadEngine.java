package com.cyrotor.fastuilib.iml;

import android.widget.ImageView;

/**
 * 图片加载引擎
 */
public interface WfwImageLoadEngine {
    /**
     * 加载图片
     *
     * @param imageView 图片控件
     * @param path      图片地址
     */
    void load(ImageView imageView, String path);
}
