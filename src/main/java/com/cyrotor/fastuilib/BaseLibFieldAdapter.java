/*
 * Adapter for form fields of type LibField. It starts with a single loading row, which setList
 * replaces with the real fields or loadError replaces with an error row. Date and single-select
 * requests are forwarded to an ItemOperate. setList also builds a position-to-fd1 index that
 * relativeField searches, so holders can find the field a row depends on. notifyHrf and notifyMfr
 * redraw the rows that depend on a changed field.
 */
package com.cyrotor.fastuilib;

import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.cyrotor.fastuilib.data.LibField;
import com.cyrotor.fastuilib.data.SelectContent;
import com.cyrotor.fastuilib.iml.DateTimeCallback;
import com.cyrotor.fastuilib.iml.ItemOperate;
import com.cyrotor.fastuilib.iml.SelectCallback;
import com.cyrotor.fastuilib.iml.TypeFactory;
import com.cyrotor.fastuilib.iml.WfwExtraInfo;

import java.util.List;

public class BaseLibFieldAdapter extends BaseLibAdapter<LibField> {
    protected final ItemOperate<LibField, SelectCallback<SelectContent>> mItemOperate;
    /**
     * Key is the list position and value is that field's fd1; setList rebuilds it.
     */
    protected SparseArrayCompat<String> mAllFields = new SparseArrayCompat<>();

    public BaseLibFieldAdapter(TypeFactory<LibField> typeFactory, WfwExtraInfo wfwExtraInfo,
                               ItemOperate<LibField, SelectCallback<SelectContent>> itemOperate) {
        super(typeFactory, wfwExtraInfo);
        mItemOperate = itemOperate;
        // The dt "loading" makes the type factory pick the loading layout until setList or
        // loadError replaces the list.
        LibField loading = new LibField();
        loading.setDt("loading");
        mList.add(loading);
    }

    @Override
    public void dateTimePick(String title, long minTime, long maxTime, long curTime,
                             boolean b, DateTimeCallback callback) {
        mItemOperate.dateTimePick(title, minTime, maxTime, curTime, b, callback);
    }

    public void loadError() {
        mList.clear();
        LibField error = new LibField();
        error.setDt("error");
        mList.add(error);
        notifyDataSetChanged();
    }

    @Override
    public void notifyHrf(String hrf) {
        if (TextUtils.isEmpty(hrf)) return;
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            // More than one row may name the same field in hrf, and each match is redrawn so its
            // bind rechecks whether it is hidden.
            if (hrf.equals(mList.get(i).getHrf())) notifyItemChanged(i);
        }
    }

    @Override
    public void notifyMfr(String mrf) {
        if (TextUtils.isEmpty(mrf)) return;
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mrf.equals(mList.get(i).getMrf())) notifyItemChanged(i);
        }
    }

    @Override
    public void setList(List<LibField> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        int size = mList.size();
        mAllFields.clear();
        // maps each list position to the field's fd1
        for (int i = 0; i < size; i++) {
            mAllFields.append(i, mList.get(i).getFd1());
        }
        notifyDataSetChanged();
    }

    @Override
    public void singleSelect(LibField data, SelectCallback<SelectContent> callback) {
        mItemOperate.singleSelect(data, callback);
    }

    @Override
    public LibField relativeField(String hrf) {
        if (TextUtils.isEmpty(hrf))
            return null;
        for (int i = 0; i < mAllFields.size(); i++) {
            // Keys are appended in ascending order, so with duplicate fd1 values the lowest
            // position wins. For example, fd1 values "a", "b", "c" and hrf "b" return
            // mList.get(1).
            if (hrf.equals(mAllFields.valueAt(i))) return mList.get(mAllFields.keyAt(i));
        }
        return null;
    }
}
