package com.jalratix.fangyouquan.ui.adapter.item;

import com.jalratix.fangyouquan.entity.business.LeaveMsgReply;
import com.jalratix.fangyouquan.entity.response.LeaveMsg;
import com.jalratix.fangyouquan.ui.adapter.visitor.LeaveMsgVisitor;

/**
 * A row of a left-message thread; the accessors that do not fit the row return null.
 */
public interface LeaveMsgItem {
    String imageUrl();

    LeaveMsg leaveMsg();

    LeaveMsgReply leaveMsgReply();

    int type(LeaveMsgVisitor visitor);
}
