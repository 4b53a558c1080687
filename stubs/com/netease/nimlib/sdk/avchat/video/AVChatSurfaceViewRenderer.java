// Stand-in for the NetEase AV chat SDK (not served): the view a call's video is drawn in. The
// stand-in has no media engine, so it stays blank.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatSurfaceViewRenderer extends SurfaceView {
    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }
}
