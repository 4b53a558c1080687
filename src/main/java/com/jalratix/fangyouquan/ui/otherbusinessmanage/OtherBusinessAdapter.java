package com.jalratix.fangyouquan.ui.otherbusinessmanage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalratix.fangyouquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The other-business rows: transaction number, company, service type, money, dates, state and the attachments button. */
class OtherBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;
    private final ItemClickHandler clickHandler;
    private final List<OtherBusinessItem> items = new ArrayList<>();

    OtherBusinessAdapter(ItemClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    void setItems(List<OtherBusinessItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    void addItems(List<OtherBusinessItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    OtherBusinessItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof EmptyItem ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_EMPTY ? R.layout.item_other_business_empty : R.layout.item_other_business, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherBusinessItem item = items.get(position);
        if (item instanceof EmptyItem) {
            return;
        }
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_transaction_number)).setText(item.data.getTransactionNumber());
        ((TextView) row.findViewById(R.id.tv_company_name)).setText(item.data.getCompanyName());
        ((TextView) row.findViewById(R.id.tv_service_type)).setText(item.data.getServiceTypeName());
        ((TextView) row.findViewById(R.id.tv_service_money)).setText(String.format(Locale.CHINA, "%.2f元", item.data.getServiceMoney()));
        ((TextView) row.findViewById(R.id.tv_service_date)).setText(item.data.getStartDate() + " ~ " + item.data.getEndDate());
        ((TextView) row.findViewById(R.id.tv_status)).setText(item.getStatusText());
        clickHandler.bind(row, holder);
        clickHandler.bind(row.findViewById(R.id.tv_browse_attach), holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
