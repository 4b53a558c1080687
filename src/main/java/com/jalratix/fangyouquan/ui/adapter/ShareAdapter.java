/*
 * Inflates item_my_share rows for PagingAdapter's Share items. Each row is filled with a picture,
 * a title and a browse and sign-up count. The picture goes through the ImageLoader passed in, so
 * the caller chooses how pictures load. The row and its btn_share share one click handler, so the
 * listener tells them apart by the view it receives.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.PagingAdapter;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.entity.response.Share;

/** The agent's shares (MyShareActivity): picture, title, views and sign-ups; the share button and the row report taps. */
public class ShareAdapter extends PagingAdapter<Share> {
    /** Loads a picture into an image view. */
    public interface ImageLoader {
        /**
         * Called on every bind with the row's image view and the share's ShowImgUrl.
         */
        void load(ImageView view, String url);
    }

    private final ActivityContext context;
    private final ImageLoader imageLoader;
    private final OnItemClickListener<Share> listener;

    public ShareAdapter(ActivityContext context, ImageLoader imageLoader, OnItemClickListener<Share> listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView can attach it itself.
        View row = LayoutInflater.from(context.getContext()).inflate(R.layout.item_my_share, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Share share = getItem(position);
        View row = holder.itemView;
        imageLoader.load(row.findViewById(R.id.iv_share_img), share.getShowImgUrl());
        ((TextView) row.findViewById(R.id.tv_share_title)).setText(share.getShareTitle());
        ((TextView) row.findViewById(R.id.tv_share_count)).setText("浏览 " + share.getBrowseCnt() + " · 报名 " + share.getSignCnt());
        // One handler for both targets: v is the row or the btn_share view, and the position is
        // read at tap time.
        View.OnClickListener click = v -> listener.onItemClick(v, holder.getAdapterPosition(), share);
        row.setOnClickListener(click);
        row.findViewById(R.id.btn_share).setOnClickListener(click);
    }
}
