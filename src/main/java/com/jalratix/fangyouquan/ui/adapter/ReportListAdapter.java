/*
 * Builds each customer-report row in code on every bind: three text lines (customer, estate with
 * status, agent with company), then a horizontal strip of clickable action texts. The strip holds
 * the next steps allowed by FYQStatus, followed by a copy action that is present on every row. The
 * copy label comes from copyManager at bind time, so after a copy the caller has to call
 * refreshItem to relabel that row. Every action passes its own view to the listener, which tells
 * the actions apart by view id.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalratix.cuc.adapter.AdapterWrapper;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.PagingAdapter;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.entity.business.CopyManageSupport;
import com.jalratix.fangyouquan.entity.response.Report;
import com.jalratix.fangyouquan.util.ReportStatusFormatter;

/**
 * The reports of the agent's customers (客户管理): customer, estate and status, agent, the next steps the
 * status allows (10: btn_report / btn_report_failure; 11: btn_daofang / btn_daofang_failure; 1: btn_rengou /
 * btn_rengou_failure; 30: btn_hetong / btn_hetong_failure; 40: btn_jieyong) and tv_copy (复制, 已复制 once
 * copied). A tapped button reaches the listener with its view.
 */
public class ReportListAdapter extends PagingAdapter<Report> {
    /**
     * Asked on each bind whether the report's ReferralID has already been copied. Only the label
     * depends on the answer; the copy action is always added.
     */
    private final CopyManageSupport copyManager;
    private final OnItemClickListener<Report> listener;

    public ReportListAdapter(CopyManageSupport copyManager, OnItemClickListener<Report> listener) {
        this.copyManager = copyManager;
        this.listener = listener;
    }

    /**
     * Hands out the wrapper held by PagingAdapter.
     */
    public AdapterWrapper getWrapperAdapter() {
        return getWrapper();
    }

    public void refreshItem(int position) {
        // The change is announced on the wrapper, not on this adapter, and the position is passed
        // through unchanged.
        getWrapper().notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Raw pixel padding, not dp.
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Report report = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // Clears the children of the recycled row, so lines and actions from the report shown
        // there before are not left behind.
        row.removeAllViews();
        addText(row, View.NO_ID, report.getCustName() + " " + report.getContactNumber());
        addText(row, View.NO_ID, report.getEstateExtName() + "  " + ReportStatusFormatter.getStatusName(report.getFYQStatus()));
        addText(row, View.NO_ID, report.getEmpName() + " " + report.getMobile() + "  " + report.getCompanyName());
        // A new LinearLayout is horizontal by default, so the actions sit side by side. A new
        // strip is made on each bind, after the old one was removed above.
        LinearLayout actions = new LinearLayout(row.getContext());
        row.addView(actions);
        // Each status shows a forward step and, for most statuses, a failure step, labelled with
        // the names of the target statuses. For example, status 30 shows the names of 40 and 85,
        // while status 40 shows only the name of 50. Statuses not listed get no step actions, only
        // the copy action.
        switch (report.getFYQStatus()) {
            case 10:
                addAction(holder, actions, R.id.btn_report, ReportStatusFormatter.getStatusName(11), report);
                addAction(holder, actions, R.id.btn_report_failure, ReportStatusFormatter.getStatusName(70), report);
                break;
            case 11:
                addAction(holder, actions, R.id.btn_daofang, ReportStatusFormatter.getStatusName(1), report);
                addAction(holder, actions, R.id.btn_daofang_failure, ReportStatusFormatter.getStatusName(76), report);
                break;
            case 1:
                addAction(holder, actions, R.id.btn_rengou, ReportStatusFormatter.getStatusName(30), report);
                addAction(holder, actions, R.id.btn_rengou_failure, ReportStatusFormatter.getStatusName(80), report);
                break;
            case 30:
                addAction(holder, actions, R.id.btn_hetong, ReportStatusFormatter.getStatusName(40), report);
                addAction(holder, actions, R.id.btn_hetong_failure, ReportStatusFormatter.getStatusName(85), report);
                break;
            case 40:
                addAction(holder, actions, R.id.btn_jieyong, ReportStatusFormatter.getStatusName(50), report);
                break;
            default:
                break;
        }
        // Added for every status, after any step actions, so it is always the last item in the
        // strip.
        addAction(holder, actions, R.id.tv_copy, copyManager.contains(report.getReferralID()) ? "已复制" : "复制", report);
    }

    private TextView addText(LinearLayout row, int id, String text) {
        TextView view = new TextView(row.getContext());
        view.setId(id);
        view.setText(text);
        view.setPadding(0, 4, 24, 4);
        row.addView(view);
        return view;
    }

    /**
     * Unlike the step actions, the copy action's label is not a status name, so the listener must
     * rely on the id rather than the text.
     */
    private void addAction(RecyclerView.ViewHolder holder, LinearLayout row, int id, String label, Report report) {
        addText(row, id, label).setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), report));
    }
}
