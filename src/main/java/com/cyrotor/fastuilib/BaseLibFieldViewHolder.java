/*
 * Base holder for LibField rows that decides on every bind whether the row is hidden or shown, and
 * how tall it is. A row is hidden when its hrf points, through the adapter's relativeField lookup,
 * to a field whose v1 equals the row's hrv. Shown rows get match-parent width and either a fixed
 * height or wrap-content.
 */
package com.cyrotor.fastuilib;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyrotor.fastuilib.data.LibField;
import com.cyrotor.fastuilib.iml.NotifyLogic;
import com.cyrotor.fastuilib.iml.RelativeFieldData;
import com.cyrotor.fastuilib.iml.WfwExtraInfo;

import java.util.List;

public abstract class BaseLibFieldViewHolder extends BaseLibViewHolder<LibField> {
    public BaseLibFieldViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * These data types get the fixed R.dimen.field_height; all others wrap their content.
     */
    private boolean stableHeight(String dataType) {
        return "i".equals(dataType) || "iTi".equals(dataType)
                || "l".equals(dataType) || "lt".equals(dataType)
                || "d".equals(dataType) || "dTd".equals(dataType)
                || "t".equals(dataType)
                || "so".equals(dataType) || "sos".equals(dataType)
                || "sex".equals(dataType) || "yn".equals(dataType)
                || "seg".equals(dataType) || "tags".equals(dataType)
                || "ls".equals(dataType);
    }

    @Override
    public void bindView(RelativeFieldData<LibField> data, List<LibField> list,
                         WfwExtraInfo wfwExtraInfo, NotifyLogic notifyLogic) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        LibField field = list.get(getAdapterPosition());
        if (isHr(field.getHrf(), field.getHrv(), data.relativeField(field.getHrf()))) {
            itemView.setVisibility(View.GONE);
            // Setting zero size along with GONE keeps the hidden row from taking up space in the
            // list.
            params.width = 0;
            params.height = 0;
        } else {
            // -1 and -2 are the LayoutParams values for MATCH_PARENT and WRAP_CONTENT.
            params.width = -1;
            params.height = stableHeight(field.getDt()) ?
                    itemView.getContext().getResources()
                            .getDimensionPixelOffset(R.dimen.field_height)
                    : -2;
            itemView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isHr(String hrf, String hrv, LibField field) {
        // Example: a row with hrf "f2" and hrv "1" is hidden when the field whose fd1 is "f2" has
        // v1 "1". If no related field is found, the result is false.
        return (!TextUtils.isEmpty(hrf) && !TextUtils.isEmpty(hrv))
                && (field != null && hrv.equals(field.getV1()));
    }

    protected boolean isMf(LibField field) {
        // True only when mf is exactly "1".
        return !TextUtils.isEmpty(field.getMf()) && "1".equals(field.getMf());
    }

    protected boolean isMr(String mrf, String mrv, LibField field) {
        return (!TextUtils.isEmpty(mrf) && !TextUtils.isEmpty(mrv))
                && (field != null && mrv.equals(field.getV1()));
    }
}
