/*
 * Binds one report row in the customer report list and forwards its button clicks to
 * support.callBack.onItemSelected with the clicked view and the holder's current adapter position.
 * The receiver tells the actions apart by the view it gets. A nested RecyclerView shows the
 * report's detail rows through its own adapter. In bind, several action buttons are shown or
 * hidden from report fields, and each visibility change is passed to VdsAgent.
 */
package report.ui2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.base.DividerDecoration
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerRengouBinding
import app.report.detail.ReportDetailItem
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import enums.ReportType
import app.update.setOnSingleClickListener as setThrottledClick
import app.update.setOnSingleClickListener as setThrottledItemClick
import res.R
import app.nav.ReportStatusUtils

class ReportHolder (private val binding:ItemCustomerManagerRengouBinding, support: CustomerItemTypes.ItemSupport) : CustomerItemTypes.BaseViewHolder(binding.root, support) {
    /**
     * These two views are looked up by id instead of through the binding.
     */
    private val lookFileView: View = itemView.findViewById(R.id.tvLookFile)

    private val redDotView: View = itemView.findViewById(R.id.imgRedDot)

    /**
     * Created when init first assigns it to recyclerView, so each holder gets its own detail
     * adapter.
     */
    private val adapter by lazy { ReportDetailAdapter(CellSupport()) }

    init {
        // Both click helpers are aliases of the same setOnSingleClickListener. The row click
        // passes itemView itself.
        itemView.setThrottledItemClick({
            // The position is read when the click happens, not when the listener is set, so it
            // follows rebinding and moves.
            support.callBack.onItemSelected( itemView, bindingAdapterPosition)
        })
        binding.btnHetong.setThrottledClick {
            support.callBack.onItemSelected( binding.btnHetong, bindingAdapterPosition)
        }
        binding.btnContact.setThrottledClick {
            support.callBack.onItemSelected( binding.btnContact, bindingAdapterPosition)
        }
        binding.btnBranchOfficeStaff.setThrottledClick {
            support.callBack.onItemSelected( binding.btnBranchOfficeStaff, bindingAdapterPosition)
        }
        lookFileView.setThrottledClick {
            support.callBack.onItemSelected( lookFileView, bindingAdapterPosition)
        }
        binding.btnIntention.setThrottledClick {
            support.callBack.onItemSelected( binding.btnIntention, bindingAdapterPosition)
        }
        binding.lookDetail.setThrottledClick {
            support.callBack.onItemSelected( binding.lookDetail, bindingAdapterPosition)
        }
        binding.btnMingYuanLog.setThrottledClick {
            support.callBack.onItemSelected( binding.btnMingYuanLog, bindingAdapterPosition)
        }

        binding.btnMingYuanCancel.setThrottledClick {
            support.callBack.onItemSelected( binding.btnMingYuanCancel, bindingAdapterPosition)
        }
        binding.recyclerView.adapter=adapter
        // The decoration is added once here. Adding it in bind would stack another divider on
        // every rebind.
        binding.recyclerView.addItemDecoration(
            DividerDecoration(itemView.context).apply {
                // A transparent 6-unit divider adds spacing between detail rows without drawing a
                // line.
                setDividerSize(itemView.context,6f)
                setDividerColor(Color.TRANSPARENT)
            }
        )

    }


    @SuppressLint("SetTextI18n")
    override fun bind(data: CustomerItemTypes.ListItem) {
        val item=data.getReport()
        // Without a report the holder returns early and keeps whatever a previous bind left in its
        // views.
        item?:return

        binding.tvDealCoupon.text=item.DealCouponStr
        // A null detail list becomes an empty one, so rows from an earlier report are cleared.
        val list = item.packageReportDetailData(ReportType.VisitorManager)?.map { ReportDetailItem(it) }?: emptyList()
        adapter.submitItems(list)

        // Contract button is shown only when hasDealSys is exactly 0
        val hetongVisibility = if (item.HasDealSys == 0) View.VISIBLE else View.GONE
        binding.btnHetong.visibility = hetongVisibility
        VdsAgent.onSetViewVisibility(binding.btnHetong, hetongVisibility)

        ReportStatusUtils.setDockerButtonVisibility(binding.btnBranchOfficeStaff, item)

        bindFyqVisibility(lookFileView,redDotView,item)

        // A null status counts as 0. The log button shows only for a status of 1 or more.
        val logVisibility = if ((item.MingYuanDoStatus ?: 0) > 0) View.VISIBLE else View.GONE
        binding.btnMingYuanLog.visibility = logVisibility
        VdsAgent.onSetViewVisibility(binding.btnMingYuanLog, logVisibility)

        // A null or any other value of HanderType hides the cancel button.
        val cancelVisibility = if (item.HanderType == 2) View.VISIBLE else View.GONE
        binding.btnMingYuanCancel.visibility = cancelVisibility
        VdsAgent.onSetViewVisibility(binding.btnMingYuanCancel, cancelVisibility)
    }


}
