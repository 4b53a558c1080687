// Stand-in for the NetEase IM SDK (not served): a picture message's file and thumbnail (the
// thumbnail is the picture itself here).
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public String getThumbPath() {
        return path;
    }

    public String getThumbUrl() {
        return url;
    }
}
