// Stand-in for the NetEase IM SDK (not served): one page of collected messages and how many
// there are of that type in all.
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class CollectInfoPage {
    private final long total;
    private final List<CollectInfo> collectList;

    public CollectInfoPage(long total, List<CollectInfo> collectList) {
        this.total = total;
        this.collectList = collectList;
    }

    public long getTotal() {
        return total;
    }

    public List<CollectInfo> getCollectList() {
        return collectList;
    }
}
