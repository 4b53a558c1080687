/*
 * Shows rule day report rows in a list, with an empty-state layout from EmptyAwareAdapter when
 * there are no rows. The holders read the task detail stored by setTaskDetail only while they
 * bind, so it has to be set before binding, or the rows rebound afterwards, for the first row's
 * link to reflect it. Clicks on that link go to listCallback with the holder's adapter position.
 */
package app.job

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import app.base.ItemClickListener
import com.jalratix.fangyouquan.main.data.response.RuleDayReportData
import com.jalratix.fangyouquan.main.data.response.WorkTaskDetailData
import app.ui.binding.ItemEmptyBinding as TaskOperationEmptyItemBinding
import app.ui.binding.DetailBinding as TaskOperationItemBinding

class TaskOperationAdapter(listBack: ItemClickListener) :
    EmptyAwareAdapter<RuleDayReportData>(listBack) {

    /**
     * Stays null until setTaskDetail is called, and while it is null the first row's link stays
     * hidden.
     */
    private var detail: WorkTaskDetailData? = null

    override fun inflateEmptyBinding(parent: ViewGroup): TaskOperationEmptyItemBinding {
        return TaskOperationEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RuleDayReportData> {
        val binding = TaskOperationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RuleDayViewHolder(binding)
    }

    /**
     * Only RuleDayViewHolder gets data here. Any other holder, such as the empty row, is left as
     * it was created.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<RuleDayReportData>, position: Int) {
        when (holder) {
            is RuleDayViewHolder -> {
                holder.bind(getItems()[position])
            }
            else -> {
            }
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old link visibility until
     * they are bound again.
     */
    fun setTaskDetail(content: WorkTaskDetailData) {
        detail = content
    }

    inner class RuleDayViewHolder(private val binding: TaskOperationItemBinding) :
        BaseViewHolder<RuleDayReportData>(binding) {

        init {
            binding.ageText.setOnClickListener {
                // The ?. means nothing is called while listCallback is null.
                listCallback?.onItemClick(it, bindingAdapterPosition)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(data: RuleDayReportData) {
            binding.run {
                // The name header appears on position 0 only.
                nameText.isVisible = bindingAdapterPosition == 0
                // Only the first row offers "continue typing", and only when the task allows entering.
                ageText.isVisible = bindingAdapterPosition == 0 && detail?.isEnter == true
                // The last row has no divider. With 3 items, only positions 0 and 1 show one.
                divider.isVisible = bindingAdapterPosition != getItems().size - 1
                // A companyName equal to "empty" hides the group views.
                group.isVisible = data.companyName != "empty"
                jobText.text = data.titleName()
                // Null counts and amounts are shown as 0, and a null remark as empty text, never
                // as "null".
                companyText.text = "带访数量：" + (data.daofangCount ?: 0)
                emailText.text = "认购数量：" + (data.rengouCount ?: 0)
                phoneText.text = "认购佣金：" + (data.rengouAmount ?: 0)
                remarkText.text = "小定数量：" + (data.xiaodingCount ?: 0)
                noteText.text = "小定佣金：" + (data.xiaodingAmount ?: 0).toString()
                genderText.text = "排卡数量：" + (data.paikaCount ?: 0)
                addressText.text = "备注：" + (data.remark ?: "")
            }
        }
    }
}
