/*
 * Lists RegisterUploadInfo rows from an inflated layout, showing a single title text in each row.
 * While a row has no path it shows its title; once it has one it shows its file name. getData
 * exposes the live list, so a caller can set a path on an entry and then redraw. A tap reports the
 * row's view, its position and the entry.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalratix.cuc.listener.OnItemClickListener;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.entity.business.RegisterUploadInfo;

import java.util.ArrayList;
import java.util.List;

/** The registration picture rows: a row's title until a picture is picked, then the picture's name; a tap picks. */
public class RegisterUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ActivityContext context;
    private final OnItemClickListener<RegisterUploadInfo> listener;
    /**
     * The same list object is returned by getData and replaced by setData. Entries edited through
     * getData show up on the next bind.
     */
    private final List<RegisterUploadInfo> data = new ArrayList<>();

    public RegisterUploadAdapter(ActivityContext context, OnItemClickListener<RegisterUploadInfo> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<RegisterUploadInfo> list) {
        data.clear();
        // list must not be null, because addAll throws NullPointerException on null.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<RegisterUploadInfo> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take layout parameters from the RecyclerView
        // without attaching it; the RecyclerView attaches the row itself.
        View row = LayoutInflater.from(context.getContext()).inflate(R.layout.item_register_upload_row, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegisterUploadInfo info = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(info.getPath()) ? info.getTitle() : info.getFileName());
        // The entry is looked up by the position current at tap time, not captured at bind time.
        // The listener therefore gets whichever entry sits at that index when the tap happens.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), data.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
