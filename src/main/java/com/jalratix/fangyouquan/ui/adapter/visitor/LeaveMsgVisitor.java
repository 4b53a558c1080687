package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.business.LeaveMsgDetailImg;
import com.jalratix.fangyouquan.entity.business.LeaveMsgReply;

/**
 * View types of a left-message thread's rows: a reply or an image.
 */
public interface LeaveMsgVisitor {
    int visit(LeaveMsgReply reply);

    int visit(LeaveMsgDetailImg img);
}
