/*
 * Binds one report row that has the full set of actions. The whole row and every action button
 * call the shared callback with the tapped view and the holder's position, read at tap time. bind
 * fills a nested detail list and decides which buttons are visible, partly from the report's
 * fields and partly through a shared status helper. It uses the same list setup and click routing
 * as the compact holder, with three extra buttons and a row-level click.
 */
package report.ui2

import adapter.CellSupport
import adapter.ReportDetailAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setDebouncedClick
import app.update.setOnSingleClickListener as setDebouncedItemClick
import app.base.DividerDecoration
import app.nav.ReportStatusUtils
import app.res.R
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerHetongBinding
import app.report.detail.ReportDetailItem
import enums.ReportType
import report.ui2.CustomerItemTypes.BaseViewHolder as BaseHolder
import report.ui2.CustomerItemTypes.ListItem as DataItem
import report.ui2.CustomerItemTypes.ItemSupport as ReportSupport

class FullReportViewHolder(
    private val binding: ItemCustomerManagerHetongBinding,
    support: ReportSupport,
) : BaseHolder(binding.root, support) {

    /**
     * Created on its first access in init and reused across rebinds.
     */
    private val adapter: ReportDetailAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    private val lookFileView: View = binding.root.findViewById(R.id.tvLookFile)

    private val redDotView: View = binding.root.findViewById(R.id.imgRedDot)

    init {
        // This helper takes the click block first and the interval second.
        itemView.setDebouncedItemClick({
            // The row passes itemView itself, so the callback can tell a row tap from a button tap
            // by the view it receives.
            support.callBack.onItemSelected(itemView, position)
        })
        binding.btnJieyong.setDebouncedClick {
            support.callBack.onItemSelected(binding.btnJieyong, position)
        }
        binding.btnContact.setDebouncedClick {
            support.callBack.onItemSelected(binding.btnContact, position)
        }
        binding.btnBranchOfficeStaff.setDebouncedClick {
            support.callBack.onItemSelected(binding.btnBranchOfficeStaff, position)
        }
        lookFileView.setDebouncedClick {
            support.callBack.onItemSelected(lookFileView, position)
        }
        binding.btnIntention.setDebouncedClick {
            support.callBack.onItemSelected(binding.btnIntention, position)
        }
        binding.lookDetail.setDebouncedClick {
            support.callBack.onItemSelected(binding.lookDetail, position)
        }
        binding.btnMingYuanLog.setDebouncedClick {
            support.callBack.onItemSelected(binding.btnMingYuanLog, position)
        }
        binding.btnMingYuanCancel.setDebouncedClick {
            support.callBack.onItemSelected(binding.btnMingYuanCancel, position)
        }

        binding.list.adapter = adapter
        // Added once in init, since adding it on each bind would stack gaps; the transparent color
        // leaves only 6f of spacing.
        binding.list.addItemDecoration(DividerDecoration(itemView.context).apply {
            setDividerSize(itemView.context, 6f)
            setDividerColor(Color.TRANSPARENT)
        })
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: DataItem) {
        // A null report leaves every view as the last bind set it.
        val report = data.report ?: return
        // A null detail result becomes an empty list, which clears stale rows.
        adapter.setItems(
            report.packageReportDetailData(ReportType.VisitorManager)
                ?.map { ReportDetailItem(it) }
                ?: emptyList(),
        )
        // Shown only when the value is exactly 0; null or any other value hides it.
        binding.btnJieyong.isVisible = report.HasDealSys == 0
        // Visibility of this button is decided by the shared helper from the whole report.
        ReportStatusUtils.setDockerButtonVisibility(binding.btnBranchOfficeStaff, report)
        bindFyqVisibility(lookFileView, redDotView, report)
        // Null counts as 0, so only positive values show it.
        binding.btnMingYuanLog.isVisible = (report.MingYuanDoStatus ?: 0) > 0
        // Shown only for exactly 2, and null hides it.
        binding.btnMingYuanCancel.isVisible = report.HanderType == 2
    }
}
