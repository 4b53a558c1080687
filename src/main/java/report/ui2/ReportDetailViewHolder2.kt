/*
 * Binds one customer list row that shows report details. Each tappable view reports itself and the
 * row's adapter position to the shared item listener. bind shows or hides the action buttons
 * according to the row's report, and the report's detail lines are rendered by an inner adapter on
 * the row's recycler view.
 */
package report.ui2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setClick
import app.update.setOnSingleClickListener as setClickListener
import app.base.DividerDecoration
import app.res.R
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerRengouzhongBinding
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import app.report.detail.ReportDetailItem
import enums.ReportType

class ReportDetailViewHolder2(binding: ItemCustomerManagerRengouzhongBinding, callback: CustomerItemTypes.ItemSupport) :
    CustomerItemTypes.BaseViewHolder(binding.root, callback) {

    private val binding = binding

    private val lookFileView: View = itemView.findViewById(R.id.tvLookFile)
    private val redDotView: View = itemView.findViewById(R.id.imgRedDot)

    /**
     * Lazy, so one adapter is created per holder, the first time it is used in init.
     */
    private val reportAdapter by lazy { ReportDetailAdapter(CellSupport()) }

    init {
        // adapterPosition is read when the click happens, not when the listener is set up, so it
        // follows the row's current position.
        itemView.setClickListener({ callback.itemListener.onItemSelected(itemView, adapterPosition) })
        binding.btnContact.setClick() { callback.itemListener.onItemSelected(binding.btnContact, adapterPosition) }
        lookFileView.setClick() { callback.itemListener.onItemSelected(lookFileView, adapterPosition) }
        binding.btnIntention.setClick() { callback.itemListener.onItemSelected(binding.btnIntention, adapterPosition) }
        binding.btnInput.setClickListener({ callback.itemListener.onItemSelected(binding.btnInput, adapterPosition) })
        binding.lookDetail.setClick() { callback.itemListener.onItemSelected(binding.lookDetail, adapterPosition) }
        binding.btnMingYuanLog.setClick() { callback.itemListener.onItemSelected(binding.btnMingYuanLog, adapterPosition) }
        binding.btnMingYuanCancel.setClick() { callback.itemListener.onItemSelected(binding.btnMingYuanCancel, adapterPosition) }

        binding.recyclerView.adapter = reportAdapter
        // This runs in init, so each holder gets exactly one decoration; a call from bind would
        // add another one on every rebind.
        binding.recyclerView.addItemDecoration(
            DividerDecoration(itemView.context).apply {
                setDividerSize(itemView.context, 6f)
                setDividerColor(Color.TRANSPARENT)
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: CustomerItemTypes.ListItem) {
        // Rows without a report return here and leave the views untouched.
        val report = data.report ?: return
        // The flag is a nullable Boolean, so only true shows the button; null or false hides it.
        binding.btnInput.isVisible = report.isHaveDealCoupon == true
        binding.moreText.text = report.StatusContent ?: "认购数据确认中!"
        reportAdapter.setItems(
            report.packageReportDetailData(ReportType.VisitorManager)?.map { ReportDetailItem(it) } ?: emptyList()
        )
        bindFyqVisibility(lookFileView, redDotView, report)
        // A null status counts as 0, so 1 shows the button and 0 or -1 hide it.
        binding.btnMingYuanLog.isVisible = (report.MingYuanDoStatus ?: 0) > 0
        binding.btnMingYuanCancel.isVisible = report.HanderType == 2
    }
}
