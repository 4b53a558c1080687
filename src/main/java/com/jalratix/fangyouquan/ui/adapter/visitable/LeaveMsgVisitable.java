package com.jalratix.fangyouquan.ui.adapter.visitable;

import com.jalratix.fangyouquan.entity.business.LeaveMsgReply;
import com.jalratix.fangyouquan.entity.response.LeaveMsg;
import com.jalratix.fangyouquan.ui.adapter.factory.LeaveMsgTypeFactory;

/**
 * A left-message row typed by the LeaveMsgTypeFactory; the accessors tell the row kinds apart
 * (the others return null).
 */
public interface LeaveMsgVisitable {
    int type(LeaveMsgTypeFactory visitor);

    LeaveMsg leaveMsg();

    LeaveMsgReply leaveMsgReply();

    String imageUrl();
}
