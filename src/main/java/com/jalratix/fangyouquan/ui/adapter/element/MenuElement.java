package com.jalratix.fangyouquan.ui.adapter.element;

import com.jalratix.fangyouquan.entity.response.HomeMenuItemJson;
import com.jalratix.fangyouquan.ui.adapter.visitor.MenuVisitor;

/**
 * A home-menu entry with its unread badge count.
 */
public interface MenuElement {
    HomeMenuItemJson menu();

    int type(MenuVisitor visitor);

    void setUnreadCount(int unReadCount);

    int unReadCount();
}
