/*
 * Binds one report row of a customer list. The constructor routes each action button to the shared
 * callback along with the holder's position. bind fills a nested detail list and shows or hides
 * buttons from the report's fields. The click lambdas read position when they fire, so the index
 * stays current after the holder is rebound to another row.
 */
package report.ui2

import adapter.CellSupport
import adapter.ReportDetailAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setDebouncedClick
import app.base.DividerDecoration
import app.res.R
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerInvalidBinding
import app.report.detail.ReportDetailItem
import enums.ReportType
import report.ui2.CustomerItemTypes.BaseViewHolder as BaseHolder
import report.ui2.CustomerItemTypes.ListItem as DataItem
import report.ui2.CustomerItemTypes.ItemSupport as ReportSupport

class CompactReportViewHolder(
    private val binding: ItemCustomerManagerInvalidBinding,
    support: ReportSupport,
) : BaseHolder(binding.root, support) {

    /**
     * Built on first access, which happens in init when it is attached, so one adapter serves
     * every rebind.
     */
    private val adapter: ReportDetailAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    private val lookFileView: View = binding.root.findViewById(R.id.tvLookFile)

    private val redDotView: View = binding.root.findViewById(R.id.imgRedDot)

    init {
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

        binding.recycler.adapter = adapter
        // Added once here, because adding it in bind would stack another gap on each rebind; the
        // transparent color makes the 6f divider pure spacing.
        binding.recycler.addItemDecoration(DividerDecoration(itemView.context).apply {
            setDividerSize(itemView.context, 6f)
            setDividerColor(Color.TRANSPARENT)
        })
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: DataItem) {
        // With no report it returns before touching any view, so the row keeps what the previous
        // bind showed.
        val report = data.report ?: return
        // A null detail result becomes an empty list, which clears rows left from the previous
        // report.
        adapter.setItems(
            report.packageReportDetailData(ReportType.VisitorManager)
                ?.map { ReportDetailItem(it) }
                ?: emptyList(),
        )

        bindFyqVisibility(lookFileView, redDotView, report)
        // A null status counts as 0, so 1 shows the button and 0, null or negatives hide it.
        binding.btnMingYuanLog.isVisible = (report.MingYuanDoStatus ?: 0) > 0
        // Only exactly 2 shows it; null or any other value hides it.
        binding.btnMingYuanCancel.isVisible = report.HanderType == 2
    }
}
