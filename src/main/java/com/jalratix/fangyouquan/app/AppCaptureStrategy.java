package com.jalratix.fangyouquan.app;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

/** Where the picker's camera shots go: the app's file provider (the manifest's authority). */
public class AppCaptureStrategy extends CaptureStrategy {
    public AppCaptureStrategy(boolean isPublic) {
        super(isPublic, "com.jalratix.fangyouquan.fileProvider");
    }
}
