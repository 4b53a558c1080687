package com.jalratix.fangyouquan.ui.adapter.factory;

import com.jalratix.fangyouquan.entity.response.NoticeImgFileInfo;

/**
 * View type of a notice's image row.
 */
public interface NoticeImgTypeFactory {
    int type(NoticeImgFileInfo info);
}
