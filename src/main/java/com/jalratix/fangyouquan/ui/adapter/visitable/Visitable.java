package com.jalratix.fangyouquan.ui.adapter.visitable;

import com.jalratix.fangyouquan.ui.adapter.visitor.ItemVisitor;

/**
 * A row of the older lists: it tells the visitor (the adapter) its view type by calling the
 * visitor's overload for its own class.
 */
public interface Visitable {
    int type(ItemVisitor visitor);
}
