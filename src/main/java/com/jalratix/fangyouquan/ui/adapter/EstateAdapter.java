package com.jalratix.fangyouquan.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.CheckBox;

import android.support.v7.widget.RecyclerView;

import com.jalratix.cuc.adapter.AdapterWrapper;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.PagingAdapter;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.entity.response.EstateContent;

import java.util.ArrayList;
import java.util.List;

/** Estates to pick for a report: name and address with a check box; the checked rows are kept by position. */
public class EstateAdapter extends PagingAdapter<EstateContent> {
    private final ActivityContext context;
    private final OnItemClickListener<EstateContent> listener;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public EstateAdapter(ActivityContext context, OnItemClickListener<EstateContent> listener) {
        this.context = context;
        this.listener = listener;
    }

    public AdapterWrapper getAdapter() {
        return getWrapper();
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public ArrayList<EstateContent> getSelectedItems() {
        ArrayList<EstateContent> checked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checkedStates.get(i)) {
                checked.add(items.get(i));
            }
        }
        return checked;
    }

    public void refreshItem(int position) {
        getWrapper().notifyItemChanged(position);
    }

    public void clear() {
        items.clear();
        getWrapper().notifyDataSetChanged();
    }

    public void addData(List<EstateContent> data, int total) {
        setData(data, total);
    }

    public void onLoadFailed() {
        onLoadError();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(context.getContext());
        box.setClickable(false);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(box) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EstateContent estate = items.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        box.setText(estate.getEstateName() + "\n" + (estate.getAddress() == null ? "" : estate.getAddress()));
        box.setChecked(checkedStates.get(position));
        box.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), estate));
    }
}
