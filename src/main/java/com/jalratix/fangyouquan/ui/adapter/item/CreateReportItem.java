package com.jalratix.fangyouquan.ui.adapter.item;

import com.jalratix.fangyouquan.entity.business.CreateReportCustomerInfo;
import com.jalratix.fangyouquan.entity.business.CreateReportEstateInfo;
import com.jalratix.fangyouquan.ui.adapter.visitor.CreateReportVisitor;

/**
 * A row of the report form. infoType: 0 no data, 1 a customer (customerInfo), 2 an estate
 * (estateInfo).
 */
public abstract class CreateReportItem {
    public abstract int infoType();

    public abstract CreateReportCustomerInfo customerInfo();

    public abstract CreateReportEstateInfo estateInfo();

    public abstract int type(CreateReportVisitor visitor);
}
