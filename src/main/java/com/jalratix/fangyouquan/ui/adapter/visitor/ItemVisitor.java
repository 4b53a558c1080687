package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.response.AppNotice;
import com.jalratix.fangyouquan.entity.response.SingleSelectField;
import com.jalratix.fangyouquan.ui.adapter.visitable.Visitable;

/**
 * Gives each Visitable row its view type; ErrorItem is the row shown when loading failed.
 */
public interface ItemVisitor {
    int type(AppNotice notice);

    int type(SingleSelectField field);

    int type(ErrorItem errorItem);

    class ErrorItem implements Visitable {
        @Override
        public int type(ItemVisitor visitor) {
            return visitor.type(this);
        }
    }
}
