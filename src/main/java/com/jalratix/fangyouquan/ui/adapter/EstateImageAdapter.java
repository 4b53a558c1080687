/*
 * Keeps its own list of estate images and shows each one as a code-built ImageView that Glide
 * fills from the image's file URL, with a placeholder until the picture arrives. setItems replaces
 * the whole list and redraws every row. A tap hands the listener the tapped view, the row's
 * current position and its image.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.entity.response.EstateImg;

import java.util.ArrayList;
import java.util.List;

/**
 * The estate detail's header strip: one page-wide photo each; a tap opens the gallery.
 */
public class EstateImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ActivityContext activityContext;
    private final OnItemClickListener<EstateImg> listener;
    /**
     * Owned by the adapter: setItems copies the caller's elements into it, so later changes to the
     * caller's list are not shown until setItems is called again.
     */
    private final List<EstateImg> items = new ArrayList<>();

    public EstateImageAdapter(ActivityContext activityContext, OnItemClickListener<EstateImg> listener) {
        this.activityContext = activityContext;
        this.listener = listener;
    }

    /**
     * images must not be null, because ArrayList.addAll throws NullPointerException on a null
     * collection. An empty list leaves the strip with no rows.
     */
    public void setItems(List<EstateImg> images) {
        items.clear();
        items.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // parent.getWidth() is still 0 before the RecyclerView has been laid out, so MATCH_PARENT
        // is the fallback width. Once the parent measures, for example, 1080 px, each new photo
        // gets exactly 1080 px and one photo fills the strip.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EstateImg img = items.get(position);
        Glide.with(activityContext.getContext()).load(img.getFileUrl()).placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.itemView);
        // The position is read when the tap happens, not when the row was bound, so it stays
        // correct after rows have moved. The image itself is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), img));
    }
}
