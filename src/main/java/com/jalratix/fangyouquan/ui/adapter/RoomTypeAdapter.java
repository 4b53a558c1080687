/*
 * Holds a list of room-type groups plus a selected group index. The rows are the room types of the
 * selected group only, one picture page each. setData resets the selection to the first group and
 * selectPosition switches to another group, and both redraw everything. details() decides the row
 * list, so getItemCount and onBindViewHolder always see the same group.
 */
package com.jalratix.fangyouquan.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.entity.response.RoomType;
import com.jalratix.fangyouquan.entity.response.RoomTypeDetail;

import java.util.List;

/**
 * The plan pictures of the selected room-type group (a bedroom count): one page per room type.
 */
public class RoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ActivityContext activityContext;
    /**
     * Kept by reference, not copied. May be null, in which case the adapter shows no rows.
     */
    private List<RoomType> data;
    private int selected;

    public RoomTypeAdapter(ActivityContext activityContext) {
        this.activityContext = activityContext;
    }

    public void setData(List<RoomType> data) {
        this.data = data;
        // Reset so that a new data set always starts at its first group, even if the old selection
        // would be out of range.
        selected = 0;
        notifyDataSetChanged();
    }

    public List<RoomType> getData() {
        return data;
    }

    /**
     * An index at or past the end of data gives zero rows instead of an exception, because
     * details() returns null for it.
     */
    public void selectPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    private List<RoomTypeDetail> details() {
        // Any of three cases yields null, and therefore a count of 0. For example, with 2 groups
        // and selected set to 2, the index is past the end, so no pages are shown.
        if (data == null || selected >= data.size() || data.get(selected).getRoomTypes() == null) {
            return null;
        }
        return data.get(selected).getRoomTypes();
    }

    @Override
    public int getItemCount() {
        List<RoomTypeDetail> details = details();
        return details == null ? 0 : details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Before layout the parent's width is 0, so MATCH_PARENT is used; after layout each page
        // is exactly the parent's width.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // details() is not null here, because binding only happens for positions below
        // getItemCount, which is 0 whenever details() is null. Only the first picture of a room
        // type is loaded; a null or empty picture list loads null.
        List<String> images = details().get(position).getRoomeTypeImages();
        Glide.with(activityContext.getContext())
                .load(images == null || images.isEmpty() ? null : images.get(0))
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.itemView);
    }
}
