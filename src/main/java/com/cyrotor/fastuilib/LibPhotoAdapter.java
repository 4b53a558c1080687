/*
 * Adapter for a photo strip. Each initial path becomes a loaded-photo item, followed by an add
 * tile while there are fewer items than canAddCount. View types come from double dispatch through
 * PhotoTypeFactory and are layout ids that onCreateViewHolder inflates directly.
 */
package com.cyrotor.fastuilib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrotor.fastuilib.iml.PhotoLoadCallback;
import com.cyrotor.fastuilib.iml.PhotoVisitable;
import com.cyrotor.fastuilib.iml.WfwImageLoadEngine;
import com.cyrotor.fastuilib.viewholder.BasePhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LibPhotoAdapter extends RecyclerView.Adapter<BasePhotoViewHolder> {
    private final List<PhotoVisitable> mList = new ArrayList<>();
    private final PhotoTypeFactory mFactory;
    private final WfwImageLoadEngine mWfwImageLoadEngine;
    private final String mKey;
    private final PhotoLoadCallback mPhotoLoadCallback;

    public LibPhotoAdapter(int canAddCount, String key,
                           WfwImageLoadEngine wfwImageLoadEngine,
                           List<String> initList,
                           PhotoLoadCallback photoLoadCallback) {
        mKey = key;
        mWfwImageLoadEngine = wfwImageLoadEngine;
        mPhotoLoadCallback = photoLoadCallback;
        mFactory = new PhotoTypeFactory();
        // initList must not be null. With canAddCount 3, two paths give three items ending in the
        // add tile, while three paths give no add tile.
        for (String str : initList)
            mList.add(PhotoTypeFactory.photoLoad(str));
        if (mList.size() < canAddCount)
            mList.add(PhotoTypeFactory.photoAdd());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Calls the factory overload that matches the item's class.
        return mList.get(position).type(mFactory);
    }

    @Override
    public void onBindViewHolder(BasePhotoViewHolder holder, int position) {
        // The add tile's path is null, and every holder receives the same key, image engine and
        // callback.
        holder.bind(mKey, mList.get(position).getPath(), mWfwImageLoadEngine,
                mPhotoLoadCallback);
    }

    @Override
    public BasePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mFactory.createViewHolder(viewType, LayoutInflater.from(parent
                .getContext()).inflate(viewType, parent, false));
    }
}
