/*
 * Gives each report-form row class its own overload, each returning an int view type. A row class
 * implements type by calling visit(this), and because overloads are chosen at compile time from
 * the argument's static type, the call reaches the overload for that row's own class. Adding a row
 * class means adding an overload here, which every implementing class must then provide.
 */
package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.business.CreateReportContact;
import com.jalratix.fangyouquan.entity.business.CreateReportContactAdd;
import com.jalratix.fangyouquan.entity.business.CreateReportContactEdit;
import com.jalratix.fangyouquan.entity.business.CreateReportContactHeader;
import com.jalratix.fangyouquan.entity.business.CreateReportCustomer;
import com.jalratix.fangyouquan.entity.business.CreateReportCustomerHeader;
import com.jalratix.fangyouquan.entity.business.CreateReportEstate;
import com.jalratix.fangyouquan.entity.business.CreateReportEstateAdd;
import com.jalratix.fangyouquan.entity.business.CreateReportEstateEdit;
import com.jalratix.fangyouquan.entity.business.CreateReportEstateHeader;
import com.jalratix.fangyouquan.entity.business.CreateReportSpace;

/**
 * View types of the report form's rows, one overload per row class.
 */
public interface CreateReportVisitor {
    /**
     * Overload choice uses the static type, so calling visit with an argument typed only as
     * CreateReportItem matches none of these methods and does not compile.
     */
    int visit(CreateReportContact item);

    int visit(CreateReportContactAdd item);

    int visit(CreateReportContactEdit item);

    int visit(CreateReportContactHeader item);

    int visit(CreateReportCustomer item);

    int visit(CreateReportCustomerHeader item);

    int visit(CreateReportEstate item);

    int visit(CreateReportEstateAdd item);

    int visit(CreateReportEstateEdit item);

    int visit(CreateReportEstateHeader item);

    int visit(CreateReportSpace item);
}
