/*
 * Gathers the parts of a multi-type report list: the view type values, the support object handed
 * to every holder, the item interface, a factory that maps a type to a holder, and placeholder
 * items and holders for the empty, loading and error states. An item's viewType decides which
 * holder the factory builds. Every holder receives the same StoreManageSupport, so the click
 * callback and the isReferral flag are shared across all rows.
 */
package app.report.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BindingViewHolder
import app.base.ItemClickListener
import app.adapter.ViewTypes
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.data.response.ReportData
import app.ui.binding.ItemEmptyBinding
import com.jalratix.fangyouquan.main.databinding.ItemErrorBinding
import app.ui.binding.ItemLoadingBinding
import com.jalratix.fangyouquan.main.databinding.ItemStoreManageDaofangBinding
import app.ui.binding.TextListLinearBinding as ItemStoreManageRengouBinding
import app.ui.binding.ItemStoreManageRengouzhongBinding
import app.ui.binding.StatsListBinding as ItemStoreManageReportBinding
import app.ui.binding.ListScreenBinding2 as ItemStoreManageStartBinding

class StoreManage {

    /**
     * Each type takes a layout resource id as its value, which keeps the five values distinct from
     * one another.
     */
    companion object {
        val daofangType = R.layout.item_store_manage_daofang
        val rengouType = R.layout.item_store_manage_rengou
        val rengouzhongType = R.layout.item_store_manage_rengouzhong
        val reportType = R.layout.item_store_manage_report
        val startType = R.layout.item_store_manage_start
    }

    /**
     * One instance is passed to every holder. By default each support gets its own new, mutable
     * ArrayList.
     */
    class StoreManageSupport(
        val isReferral: Boolean,
        val callback: ItemClickListener,
        val list: ArrayList<String> = ArrayList()
    )

    /**
     * viewType has to match a branch in StoreManageViewHolderFactory, otherwise the row gets
     * EmptyViewHolder.
     */
    interface StoreManageItem {
        val viewType: Int
        val referralId: String
        val report: ReportData?
    }

    abstract class StoreManageViewHolder(itemView: View, support: StoreManageSupport) : BindingViewHolder<StoreManageItem, StoreManageSupport>(itemView, support) {

        /**
         * The file view is shown only when StaffUploadFile is exactly 1, so values such as 0 or 2
         * hide it. Both branches hide unView.
         */
        fun updateUploadFileVisibility(tv: View, unView: View, report: ReportData) {
            if (report.StaffUploadFile == 1) {
                tv.isVisible = true
                unView.isVisible = false
            } else {
                tv.isVisible = false
                unView.isVisible = false
            }
        }
    }

    /**
     * Any view type not listed here, ViewTypes.empty() included, gets the empty holder.
     */
    class StoreManageViewHolderFactory {
        /**
         * Builds a new holder on each call and inflates with attachToRoot false, as RecyclerView
         * expects. The when checks its branches in order, so if a ViewTypes value ever equalled
         * one of the layout ids, the earlier branch would win.
         */
        fun createViewHolder(viewType: Int, parent: ViewGroup, support: StoreManageSupport): StoreManageViewHolder {
            return when (viewType) {
                daofangType -> {
                    val binding = ItemStoreManageDaofangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    DaofangReportViewHolder(binding, support)
                }
                rengouType -> {
                    val binding = ItemStoreManageRengouBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportFileHolder(binding, support)
                }
                rengouzhongType -> {
                    val binding = ItemStoreManageRengouzhongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportStatusHolder(binding, support)
                }
                reportType -> {
                    val binding = ItemStoreManageReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportCopyHolder(binding, support)
                }
                startType -> {
                    val binding = ItemStoreManageStartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportDetailViewHolder(binding, support)
                }
                ViewTypes.loading() -> {
                    val binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    LoadingViewHolder(binding, support)
                }
                ViewTypes.error() -> {
                    val binding = ItemErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ErrorViewHolder(binding, support)
                }
                else -> {
                    val binding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    EmptyViewHolder(binding, support)
                }
            }
        }
    }

    /**
     * Placeholder items carry a fixed referralId and a null report, so any bind code that reads
     * data.report through ?.let skips them.
     */
    class EmptyItem : StoreManageItem {
        override val viewType: Int
            get() = ViewTypes.empty()
        override val referralId: String
            get() {
                return "Empty"
            }

        override val report: ReportData?
            get() = null
    }

    class LoadingItem : StoreManageItem {
        override val viewType: Int
            get() = ViewTypes.loading()
        override val referralId: String
            get() {
                return "Loading"
            }

        override val report: ReportData?
            get() = null
    }

    class ErrorItem : StoreManageItem {
        override val viewType: Int
            get() = ViewTypes.error()
        override val referralId: String
            get() {
                return "Error"
            }

        override val report: ReportData?
            get() = null

    }

    /**
     * The placeholder holders bind nothing, and what they show comes only from the inflated
     * layout.
     */
    class LoadingViewHolder(binding: ItemLoadingBinding, support: StoreManageSupport) : StoreManageViewHolder(binding.root, support) {
        override fun bind(data: StoreManageItem) {
        }
    }

    class EmptyViewHolder(binding: ItemEmptyBinding, support: StoreManageSupport) : StoreManageViewHolder(binding.root, support) {
        override fun bind(data: StoreManageItem) {
        }
    }

    class ErrorViewHolder(binding: ItemErrorBinding, support: StoreManageSupport) : StoreManageViewHolder(binding.root, support) {
        init {
            // This listener object keeps its own lastClickTime for each holder, starting at 0, so
            // the first click always gets through.
            itemView.setOnClickListener(object : View.OnClickListener {
                var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    // Ignores clicks that follow the previous one within 500 ms.
                    val currentTimeMillis = System.currentTimeMillis()
                    // The gap is measured from the last accepted click, and exactly 500 ms is
                    // still ignored. Clicks at 1000, 1300 and 1600 ms: 1000 fires, 1300 is dropped
                    // (300 ms), and 1600 fires (600 ms after 1000).
                    if (currentTimeMillis - lastClickTime > 500) {
                        lastClickTime = currentTimeMillis
                        // Reports the error row as a whole, without an item position.
                        support.callback.onActionClick()
                    }
                }
            })
        }

        override fun bind(data: StoreManageItem) {
        }
    }
}
