/*
 * Base holder for adapter items. Subclasses bind from the whole list and their own adapter
 * position, using the passed lookup for related fields and the notify target for redraws.
 */
package com.cyrotor.fastuilib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrotor.fastuilib.iml.NotifyLogic;
import com.cyrotor.fastuilib.iml.RelativeFieldData;
import com.cyrotor.fastuilib.iml.WfwExtraInfo;

import java.util.List;

public abstract class BaseLibViewHolder<E> extends RecyclerView.ViewHolder {

    public BaseLibViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindView(
            RelativeFieldData<E> relativeFieldData,
            List<E> list, WfwExtraInfo wfwExtraInfo, NotifyLogic notifyLogic);
}
