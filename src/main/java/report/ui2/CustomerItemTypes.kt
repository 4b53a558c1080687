/*
 * Turns report records into typed list rows and builds the matching view holders for a list of
 * customer reports. A ReportItem maps its report's FYQStatus to a layout id, which serves as the
 * row's view type, while EmptyItem and PlaceholderItem map to shared empty and error types. The
 * ViewHolderFactory's create turns each view type back into an inflated binding and a holder.
 * Every holder receives one ItemSupport, which carries the click listener and small status checks.
 * BaseViewHolder also supplies helpers that set a row's state text, background and file-indicator
 * visibility.
 */
package report.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.base.BindingViewHolder
import app.base.ItemSelectListener
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerDaofangBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerHetongBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerInvalidBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerJieyongBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerRengouBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerRengouzhongBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerReportBinding
import com.jalratix.fangyouquan.main.databinding.ItemCustomerManagerStartBinding
import app.ui.binding.ItemEmptyBinding
import com.jalratix.fangyouquan.main.databinding.ItemErrorBinding
import app.adapter.ViewTypes
import app.res.LayoutIds
import res.StringIds

/**
 * Each row layout's resource id doubles as its view type, so no separate numbering has to be kept
 * in step with the layouts.
 */
private val daofangType = LayoutIds.itemCustomerManagerDaofang

private val hetongType = LayoutIds.itemCustomerManagerHetong

private val invalidType = LayoutIds.itemCustomerManagerInvalid

private val jieyongType = LayoutIds.itemCustomerManagerJieyong

private val rengouType = LayoutIds.itemCustomerManagerRengou

private val rengouzhongType = LayoutIds.itemCustomerManagerRengouzhong

private val reportType = LayoutIds.itemCustomerManagerReport

private val startType = LayoutIds.itemCustomerManagerStart

/**
 * The public getters below expose the private ids, and both getViewType and create compare against
 * them, so the two always agree on a type.
 */
fun getDaofangType(): Int = daofangType

fun getHetongType(): Int = hetongType

fun getInvalidType(): Int = invalidType

fun getJieyongType(): Int = jieyongType

fun getRengouType(): Int = rengouType

fun getRengouzhongType(): Int = rengouzhongType

fun getReportType(): Int = reportType

fun getStartType(): Int = startType

class CustomerItemTypes {

    /**
     * Base for every holder that create returns, so the factory can give one return type for all
     * rows.
     */
    abstract class BaseViewHolder(
        itemView: View,
        callBack: ItemSupport
    ) : BindingViewHolder<ListItem, ItemSupport>(itemView, callBack) {

        /** The support under the names the row holders read. */
        protected val support: ItemSupport get() = sharedBinding
        /**
         * Returns the same object as support, taken from the base class's sharedBinding.
         */
        fun getItemSupport(): ItemSupport = sharedBinding
        fun setButtonBackground(tv: View, iconRes: Int) = setBackgroundRes(tv, iconRes)
        fun setViewIsReceiveStr(tv: AppCompatTextView, isOne: Boolean) = setStateText(tv, isOne)
        fun setReportViewLookFile(tv: View, unView: View, report: ReportData) = bindFyqVisibility(tv, unView, report)

        /**
         * Replaces the whole background of the view with the given drawable resource.
         */
        fun setBackgroundRes(tv: View, iconRes: Int) {
            tv.setBackgroundResource(iconRes)
        }

        /**
         * Sets the text from resources through the view's own context, so the text follows the
         * current configuration.
         */
        fun setStateText(tv: AppCompatTextView, isOne: Boolean) {
            if (isOne) {
                tv.text = tv.context.resources.getString(StringIds.trueStateText)
            } else {
                tv.text = tv.context.resources.getString(StringIds.falseStateText)
            }
        }

        /**
         * Shows tv for exactly the statuses that getViewType maps to a report layout. It shows
         * unView only when StaffNewUploadFile is 1, so a null upload flag also hides it.
         */
        fun bindFyqVisibility(
            tv: View,
            unView: View,
            report: ReportData
        ) {
            // Example: status 31 shows tv, and with StaffNewUploadFile 1 it also shows unView.
            // Status 20 hides tv. For that case, unView keeps whatever visibility it last had.
            when (report.FYQStatus) {
                10, 11, 1, 30, 31, 40, 50 -> {
                    tv.visibility = View.VISIBLE
                    val staffNewUploadFile = report.StaffNewUploadFile
                    unView.visibility = if (staffNewUploadFile != null && staffNewUploadFile == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE

                    }
                }
                in 70..80 -> {
                    tv.visibility = View.VISIBLE
                    val staffNewUploadFile = report.StaffNewUploadFile
                    unView.visibility = if (staffNewUploadFile != null && staffNewUploadFile == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE

                    }
                }
                else -> {
                    tv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Built for any view type create does not recognise, including PlaceholderItem rows.
     */
    class ErrorViewHolder(binding: ItemErrorBinding, callBack: ItemSupport) :
        BaseViewHolder(binding.root, callBack) {

        init {
            // Forwards taps on the error row to the shared listener. The position is read when the
            // tap happens, not when the holder is created.
            itemView.setOnClickListener {
                callBack.callBack.onItemSelected(itemView, position)
            }
        }

        /**
         * The row has no data to show, so binding does nothing.
         */
        override fun bind(data: ListItem) {
            // No bindData
        }
    }

    /**
     * One instance is passed to every holder that create builds, so all rows report selections to
     * the same listener.
     */
    class ItemSupport(val callBack: ItemSelectListener) {

        /** The click listener under the names the row holders read. */
        val itemListener: ItemSelectListener get() = callBack
        fun clickListener(): ItemSelectListener = callBack
        fun isCopy(i: Int?): Boolean = isStatusOne(i)

        /**
         * Null and any value other than 1 both give false. For example, null gives false, 0 gives
         * false and 1 gives true.
         */
        fun isStatusOne(i: Int?): Boolean {
            return i != null && i == 1
        }

        /**
         * Has the same test as isStatusOne, with a separate name for upload flags.
         */
        fun isUploadFlagOne(i: Int?): Boolean {
            return i != null && i == 1
        }

    }

    /**
     * Holder for the empty-list row; binding leaves the inflated layout as it is.
     */
    class EmptyViewHolder(binding: ItemEmptyBinding, callBack: ItemSupport) :
        BaseViewHolder(binding.root, callBack) {

        override fun bind(data: ListItem) {
            // No bindData
        }
    }

    /**
     * A row model only has to name its view type. Rows without a report fall back to the null
     * default of getReport.
     */
    interface ListItem {
        fun getViewType(): Int
        fun getReport(): ReportData? = null
    }

    class ReportItem(
        private val report: ReportData
    ) : ListItem {
        /**
         * Never null for this row, unlike the default in ListItem.
         */
        override fun getReport(): ReportData {
            return report
        }

        override fun getViewType(): Int {
            // Example: status 40 selects the hetong layout, and 75 selects the invalid layout for
            // the whole range 70 to 80. A status such as 20 or 0 falls back to the error type.
            return when (report.FYQStatus) {
                11 -> getReportType()
                1 -> getDaofangType()
                10 -> getStartType()
                30 -> getRengouType()
                31 -> getRengouzhongType()
                40 -> getHetongType()
                50 -> getJieyongType()
                in 70..80 -> getInvalidType()
                else -> ViewTypes.errorType()
            }
        }
    }

    /**
     * Row that stands for an empty list. It carries no report.
     */
    class EmptyItem : ListItem {
        override fun getViewType(): Int {
            return ViewTypes.emptyType()
        }
    }

    /**
     * Reuses the error type, so create gives it an ErrorViewHolder.
     */
    class PlaceholderItem : ListItem {
        override fun getViewType(): Int {
            return ViewTypes.errorType()
        }
    }

    // 工厂方法，统一创建 ViewHolder
    companion object ViewHolderFactory {
        /**
         * Inflates without attaching to parent, so the list can attach the row later. The branches
         * are checked in order, and the first id equal to viewType wins.
         */
        fun create(
            viewType: Int, parent: ViewGroup, support: ItemSupport
        ): BaseViewHolder {
            return when (viewType) {
                ViewTypes.emptyType() -> {
                    val binding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    EmptyViewHolder(binding, support)
                }
                getDaofangType() -> {
                    val binding = ItemCustomerManagerDaofangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportItemViewHolder(binding, support)
                }
                getReportType() -> {
                    val binding = ItemCustomerManagerReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportDetailViewHolder3(binding, support)
                }
                getRengouType() -> {
                    val binding = ItemCustomerManagerRengouBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportHolder(binding, support)
                }
                getRengouzhongType() -> {
                    val binding = ItemCustomerManagerRengouzhongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportDetailViewHolder2(binding, support)
                }
                getHetongType() -> {
                    val binding = ItemCustomerManagerHetongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    FullReportViewHolder(binding, support)
                }
                getJieyongType() -> {
                    val binding = ItemCustomerManagerJieyongBinding.inflate(LayoutInflater.from(parent.context), parent, false
                    )
                    ReportDetailViewHolder(binding, support)
                }
                getStartType() -> {
                    val binding = ItemCustomerManagerStartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ReportDetailViewHolder4(binding, support)
                }
                getInvalidType() -> {
                    val binding = ItemCustomerManagerInvalidBinding.inflate(LayoutInflater.from(parent.context), parent, false
                    )
                    CompactReportViewHolder(binding, support)
                }
                else -> {
                    val binding = ItemErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ErrorViewHolder(binding, support)
                }
            }
        }
    }

}
