/*
 * Fills the other-business rows on the shared paged-rows adapter. It reads each record's response
 * directly and takes the state line from the row type.
 */
package com.jalratix.fangyouquan.ui.otherbusinessmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalratix.fangyouquan.R;

import java.util.Locale;

/** The other-business rows: transaction number, company, service type, money, dates, state and the attachments button. */
class OtherBusinessAdapter extends RowsAdapter<OtherBusinessItem> {
    /**
     * The empty type is this package's EmptyItem; its null record never reaches bindRow.
     */
    OtherBusinessAdapter(ItemClickHandler clickHandler) {
        super(clickHandler, R.layout.item_other_business, EmptyItem.class);
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, OtherBusinessItem item) {
        // item.data is non-null here because only empty rows carry null data and those are not
        // bound. Money shows two decimals, so 1234.5 gives 1234.50元, and the dates read start ~
        // end.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_transaction_number)).setText(item.data.getTransactionNumber());
        ((TextView) row.findViewById(R.id.tv_company_name)).setText(item.data.getCompanyName());
        ((TextView) row.findViewById(R.id.tv_service_type)).setText(item.data.getServiceTypeName());
        ((TextView) row.findViewById(R.id.tv_service_money)).setText(String.format(Locale.CHINA, "%.2f元", item.data.getServiceMoney()));
        ((TextView) row.findViewById(R.id.tv_service_date)).setText(item.data.getStartDate() + " ~ " + item.data.getEndDate());
        ((TextView) row.findViewById(R.id.tv_status)).setText(item.getStatusText());
    }
}
