package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.response.HomeMenuItemJson;

/**
 * View type of a home-menu entry.
 */
public interface MenuVisitor {
    int visit(HomeMenuItemJson menu);
}
