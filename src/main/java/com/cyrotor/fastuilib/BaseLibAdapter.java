/*
 * Base RecyclerView adapter that keeps its items in one list, asks a TypeFactory for each item's
 * view type and holder, and lets each holder bind itself. Subclasses fill the list through
 * setList. The adapter passes itself to holders both as the related-field lookup and as the notify
 * target.
 */
package com.cyrotor.fastuilib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrotor.fastuilib.iml.NotifyLogic;
import com.cyrotor.fastuilib.iml.RelativeFieldData;
import com.cyrotor.fastuilib.iml.TypeFactory;
import com.cyrotor.fastuilib.iml.WfwExtraInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLibAdapter<E> extends RecyclerView.Adapter<BaseLibViewHolder<E>>
        implements NotifyLogic, RelativeFieldData<E> {
    protected final List<E> mList = new ArrayList<>();
    protected final TypeFactory<E> mTypeFactory;
    protected final WfwExtraInfo mWfwExtraInfo;

    public BaseLibAdapter(TypeFactory<E> typeFactory, WfwExtraInfo wfwExtraInfo) {
        mTypeFactory = typeFactory;
        mWfwExtraInfo = wfwExtraInfo;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mTypeFactory.getItemViewType(mList.get(position));
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it reach the screen only
     * after a notify call.
     */
    public List<E> getList() {
        return mList;
    }

    public abstract void setList(List<E> list);

    @Override
    public void onBindViewHolder(BaseLibViewHolder<E> holder, int position) {
        // Position is not passed, so the holder reads its own adapter position and picks its item
        // from the full list.
        holder.bindView(this, mList, mWfwExtraInfo, this);
    }

    @Override
    public BaseLibViewHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the layout resource id
        return mTypeFactory.createViewHolder(viewType, LayoutInflater.from(parent
                .getContext()).inflate(viewType, parent, false));
    }
}
