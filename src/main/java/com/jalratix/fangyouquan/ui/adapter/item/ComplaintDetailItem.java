package com.jalratix.fangyouquan.ui.adapter.item;

import com.jalratix.fangyouquan.entity.response.Complaint;
import com.jalratix.fangyouquan.entity.response.ComplaintReply;
import com.jalratix.fangyouquan.ui.adapter.visitor.ImageItemVisitor;

/**
 * A row of the complaint detail; the accessors that do not fit the row return null.
 */
public interface ComplaintDetailItem {
    Complaint complaint();

    ComplaintReply complaintReply();

    String imageUrl();

    int type(ImageItemVisitor visitor);
}
