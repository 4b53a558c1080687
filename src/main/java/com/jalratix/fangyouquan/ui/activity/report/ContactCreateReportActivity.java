/*
 * Supplies ReportBaseActivity with the parts of a report-creation form that starts from contacts.
 * It defines a fixed list of form items, with a contact section, a spacer, then an estate section.
 * It also returns intents for the phone book, customer-selection and estate-selection screens.
 * Each override builds new objects on every call and keeps no state of its own.
 */
package com.jalratix.fangyouquan.ui.activity.report;

import android.content.Intent;

import com.jalratix.fangyouquan.base.ReportBaseActivity;
import com.jalratix.fangyouquan.entity.business.CreateReportContactAdd;
import com.jalratix.fangyouquan.entity.business.CreateReportContactHeader;
import com.jalratix.fangyouquan.entity.business.CreateReportEstateAdd;
import com.jalratix.fangyouquan.entity.business.CreateReportEstateHeader;
import com.jalratix.fangyouquan.entity.business.CreateReportSpace;
import com.jalratix.fangyouquan.ui.adapter.item.CreateReportItem;
import com.jalratix.fangyouquan.ui.activity.estate.SelectReportEstatesActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactCreateReportActivity extends ReportBaseActivity {

    @Override
    protected List<CreateReportItem> createItems() {
        // The list order is the form's item order, and a fresh list per call means a caller's
        // edits never leak into the next call.
        List<CreateReportItem> items = new ArrayList<>();
        items.add(new CreateReportContactHeader());
        items.add(new CreateReportContactAdd());
        items.add(new CreateReportSpace());
        items.add(new CreateReportEstateHeader());
        items.add(new CreateReportEstateAdd());
        return items;
    }

    @Override
    protected Intent phoneBookIntent() {
        return new Intent(this, PhoneBookActivity.class);
    }

    @Override
    protected Intent customerListIntent() {
        return new Intent(this, SelectCustomerListActivity.class);
    }

    @Override
    protected Intent estateListIntent() {
        return new Intent(this, SelectReportEstatesActivity.class);
    }
}
