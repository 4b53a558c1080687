package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.business.ComplaintDetailImg;
import com.jalratix.fangyouquan.entity.response.Complaint;
import com.jalratix.fangyouquan.entity.response.ComplaintReply;

/**
 * View types of the complaint detail's rows: the complaint, a reply, an image.
 */
public interface ImageItemVisitor {
    int complaintType(Complaint complaint);

    int complaintReplyType(ComplaintReply reply);

    int visit(ComplaintDetailImg img);
}
