/*
 * Reuses FYQImgFileInfo's data and adds only type, which passes this object to a
 * NoticeImgTypeFactory so the factory picks the view type.
 */
package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.adapter.factory.NoticeImgTypeFactory;
import com.jalratix.fangyouquan.ui.adapter.visitable.NoticeImgVisitable;

public class NoticeImgFileInfo extends FYQImgFileInfo implements NoticeImgVisitable {

    @Override
    public int type(NoticeImgTypeFactory visitor) {
        return visitor.type(this);
    }
}
