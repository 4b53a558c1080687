package com.jalratix.fangyouquan.ui.adapter.factory;

import com.jalratix.fangyouquan.entity.response.LeaveMsg;

/**
 * View type of a left message (the head of its thread).
 */
public interface LeaveMsgTypeFactory {
    int type(LeaveMsg leaveMsg);
}
