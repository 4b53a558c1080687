package com.jalratix.fangyouquan.ui.adapter.item;

import com.jalratix.fangyouquan.entity.FUMenuItem;
import com.jalratix.fangyouquan.ui.adapter.visitor.MoreDropMenuVisitor;

/**
 * An entry of the "more" drop-down menu: a group (no FUMenuItem) or a choice.
 */
public interface MoreDropMenuItem {
    FUMenuItem getFUMenuItem();

    String getId();

    String getDn();

    int type(MoreDropMenuVisitor visitor);
}
