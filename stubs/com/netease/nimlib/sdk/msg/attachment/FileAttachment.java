// Stand-in for the NetEase IM SDK (not served): a message's file - its path on the device and
// its address for download.
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
