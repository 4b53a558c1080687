// Stand-in for the NetEase IM SDK (not served): a collected (favourite) message, held as JSON.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    public long id;
    public int type;
    public String data;
    public String ext;
    public String uniqueId;
    public long createTime;
    public long updateTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getExt() {
        return ext;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
