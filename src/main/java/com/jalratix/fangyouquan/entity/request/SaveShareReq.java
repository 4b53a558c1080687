/*
 * Collects a record ID with a share code, target and title for saving a share.
 */
package com.jalratix.fangyouquan.entity.request;

public class SaveShareReq {

    private long RId;

    private String ShareCode;

    private String ShareTarget;

    private String ShareTitle;

    /**
     * No getters exist, so these values leave the object only through reflection.
     */
    public void setRId(long RId) {
        this.RId = RId;
    }

    public void setShareCode(String shareCode) {
        ShareCode = shareCode;
    }

    public void setShareTarget(String shareTarget) {
        ShareTarget = shareTarget;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }
}
