/*
 * Shows each report as a single code-built TextView holding two lines, customer and number, then
 * estate and status name. A tap anywhere on the row hands the listener the view, the current
 * position and the report.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.PagingAdapter;
import com.jalratix.fangyouquan.entity.response.Report;
import com.jalratix.fangyouquan.util.ReportStatusFormatter;

/** Reports as a plain list: customer and number, then estate and status. */
public class ReportListAdapter2 extends PagingAdapter<Report> {
    private final OnItemClickListener<Report> listener;

    public ReportListAdapter2(OnItemClickListener<Report> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Report report = items.get(position);
        TextView row = (TextView) holder.itemView;
        // Java string concatenation turns a null field into the text "null". For example, a
        // missing contact number shows as "Wang null".
        row.setText(report.getCustName() + " " + report.getContactNumber() + "\n"
                + report.getEstateExtName() + "  " + ReportStatusFormatter.getStatusName(report.getFYQStatus()));
        // Setting the listener on every bind replaces the one left on a recycled view, so a tap
        // always reports the report bound last.
        row.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), report));
    }
}
