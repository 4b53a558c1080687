package com.jalratix.fangyouquan.ui.adapter.visitable;

import com.jalratix.fangyouquan.ui.adapter.factory.NoticeImgTypeFactory;

/**
 * An image row of the notice detail: its view type comes from the factory's overload for its class.
 */
public interface NoticeImgVisitable {
    int type(NoticeImgTypeFactory visitor);
}
