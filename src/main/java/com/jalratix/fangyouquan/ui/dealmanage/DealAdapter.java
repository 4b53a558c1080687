package com.jalratix.fangyouquan.ui.dealmanage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalratix.fangyouquan.R;

import java.util.ArrayList;
import java.util.List;

/** The deal to-do rows: number, estate and unit, state, attachments, and the row type's audit buttons. */
class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;
    private static final int[] BUTTONS = {R.id.btn_qigou, R.id.btn_qigou_reject, R.id.btn_chedan,
            R.id.btn_chedan_reject, R.id.btn_qianyue, R.id.btn_qianyue_reject};
    private final DealItemClickListener clickListener;
    private final List<DealListItem> items = new ArrayList<>();

    DealAdapter(DealItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setItems(List<DealListItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    void addItems(List<DealListItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    DealListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof EmptyItem ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_EMPTY ? R.layout.item_other_business_empty : R.layout.item_upcoming_deal, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DealListItem item = items.get(position);
        if (item instanceof EmptyItem) {
            return;
        }
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_transaction_number)).setText(item.getNumber());
        ((TextView) row.findViewById(R.id.tv_estate_name)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_status)).setText(item.getState());
        clickListener.bind(row, holder);
        clickListener.bind(row.findViewById(R.id.tv_browse_attach), holder);
        for (int id : BUTTONS) {
            View button = row.findViewById(id);
            button.setVisibility(item.hasButton(id) ? View.VISIBLE : View.GONE);
            clickListener.bind(button, holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
