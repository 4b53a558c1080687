/*
 * Fills the deal to-do rows on top of the shared paged-rows adapter. The base class handles
 * paging, the empty row, and taps on the row and its attachments view. This class sets the texts
 * and shows only the audit buttons for which the item's type answers yes in hasButton.
 */
package com.jalratix.fangyouquan.ui.dealmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.ui.otherbusinessmanage.RowsAdapter;

/** The deal to-do rows: number, estate and unit, state, attachments, and the row type's audit buttons. */
class DealAdapter extends RowsAdapter<DealListItem> {
    /**
     * Every audit button the row layout holds; each row shows some of them and hides the rest.
     */
    private static final int[] BUTTONS = {R.id.btn_qigou, R.id.btn_qigou_reject, R.id.btn_chedan,
            R.id.btn_chedan_reject, R.id.btn_qianyue, R.id.btn_qianyue_reject};

    DealAdapter(DealItemClickListener clickListener) {
        super(clickListener, R.layout.item_upcoming_deal, EmptyItem.class);
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, DealListItem item) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_transaction_number)).setText(item.getNumber());
        ((TextView) row.findViewById(R.id.tv_estate_name)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_status)).setText(item.getState());
        // Every button gets the click handler whether shown or not; a GONE button takes no taps,
        // and the listener can tell the buttons apart by the id of the tapped view.
        for (int id : BUTTONS) {
            View button = row.findViewById(id);
            button.setVisibility(item.hasButton(id) ? View.VISIBLE : View.GONE);
            clickHandler.bind(button, holder);
        }
    }
}
