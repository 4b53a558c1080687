/*
 * Each bind rebuilds a report row from scratch: a vertical LinearLayout is cleared, three plain
 * text lines are added, then up to two clickable judgement texts chosen by the report's FYQStatus.
 * The row list comes from PagingAdapter's items. Judgement texts carry resource ids and plain
 * lines carry NO_ID, so the listener can tell which judgement was tapped from v.getId().
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.PagingAdapter;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.entity.response.Report;
import com.jalratix.fangyouquan.util.ReportStatusFormatter;

/**
 * Reports to judge: customer, estate and agent, with the judgements the row's status allows
 * (10: 有效报备 tv_agentType / 无效报备 tv_invalidType; 11: 有效到访 tv_agentVisitType, or tv_otherType
 * on a follow-up row, / 无效到访 tv_invalidVisitType). A tapped judgement reaches the listener with its view.
 */
public class ReportAdapter extends PagingAdapter<Report> {
    private final OnItemClickListener<Report> listener;

    public ReportAdapter(OnItemClickListener<Report> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder starts empty; everything inside it is added in onBindViewHolder.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Report report = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // Holders are recycled, so without this a reused row would keep the previous report's
        // lines and actions and keep growing with every bind.
        row.removeAllViews();
        addText(row, View.NO_ID, report.getCustName() + " " + report.getContactNumber());
        addText(row, View.NO_ID, report.getEstateExtName() + "  " + ReportStatusFormatter.getStatusName(report.getFYQStatus()));
        addText(row, View.NO_ID, report.getEmpName() + " " + report.getMobile() + "  " + report.getCompanyName());
        // Only statuses 10 and 11 get actions. Status 10 shows the names of statuses 11 and 70,
        // status 11 shows the names of 1 and 76, and any other status shows the three text lines
        // only.
        if (report.getFYQStatus() == 10) {
            addAction(holder, row, R.id.tv_agentType, 11, report);
            addAction(holder, row, R.id.tv_invalidType, 70, report);
        } else if (report.getFYQStatus() == 11) {
            // Only the row bound at position 0 gets tv_agentVisitType; every later status-11 row
            // gets tv_otherType for the same action. The id is fixed at bind time, so a row that
            // moves without being rebound keeps its old id.
            addAction(holder, row, position == 0 ? R.id.tv_agentVisitType : R.id.tv_otherType, 1, report);
            addAction(holder, row, R.id.tv_invalidVisitType, 76, report);
        }
    }

    /**
     * Returns the new view so addAction can attach a click listener to it.
     */
    private TextView addText(LinearLayout row, int id, String text) {
        TextView view = new TextView(row.getContext());
        view.setId(id);
        view.setText(text);
        row.addView(view);
        return view;
    }

    /**
     * nextStatus only chooses the label text and is not passed on. The listener has to work out
     * the judgement from the view's id.
     */
    private void addAction(RecyclerView.ViewHolder holder, LinearLayout row, int id, int nextStatus, Report report) {
        addText(row, id, ReportStatusFormatter.getStatusName(nextStatus))
                .setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), report));
    }
}
