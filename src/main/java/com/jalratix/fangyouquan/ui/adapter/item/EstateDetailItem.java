package com.jalratix.fangyouquan.ui.adapter.item;

import com.jalratix.fangyouquan.ui.adapter.visitor.EstateDetailVisitor;

/**
 * A section of the estate detail list.
 */
public interface EstateDetailItem {
    int type(EstateDetailVisitor visitor);
}
