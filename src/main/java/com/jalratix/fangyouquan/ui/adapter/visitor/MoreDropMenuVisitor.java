package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.business.MoreDropMenuChild;
import com.jalratix.fangyouquan.entity.business.MoreDropMenuParent;

/**
 * View types of the "more" drop-down menu: a group title or one of its choices.
 */
public interface MoreDropMenuVisitor {
    int visit(MoreDropMenuChild child);

    int visit(MoreDropMenuParent parent);
}
