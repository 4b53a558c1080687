package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.PagingAdapter;
import com.jalratix.fangyouquan.entity.response.PhoneBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers to pick for a report: name and number with a check box; the checked rows are kept by position.
 */
public class PhoneBookAdapter extends PagingAdapter<PhoneBook> {
    private final OnItemClickListener<PhoneBook> listener;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public PhoneBookAdapter(OnItemClickListener<PhoneBook> listener) {
        this.listener = listener;
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public ArrayList<PhoneBook> getCheckedItems() {
        ArrayList<PhoneBook> checked = new ArrayList<>();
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

    public void addData(List<PhoneBook> data, int total) {
        setData(data, total);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setClickable(false);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(box) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhoneBook book = items.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        box.setText(book.getCustName() + "  " + book.getContactNumber());
        box.setChecked(checkedStates.get(position));
        box.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), book));
    }
}
