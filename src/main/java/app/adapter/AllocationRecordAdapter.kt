/*
 * Shows allocation records in a list, one row per RecordData, and passes button taps back to the
 * caller. Each row's holder fills in the record's time, department and recipient, then shows or
 * hides the cancel button, the cancelled mark and the detail button from the record's flags. Both
 * buttons call the constructor callback with the tapped button's view id and the record, so the
 * caller tells the two actions apart by id.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as setOnSingleClick
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import com.jalratix.fangyouquan.main.data.response.RecordData
import app.ui.binding.DialogButtonsBinding as AllocationRecordItemBinding

class AllocationRecordAdapter(
    val callback: (Int, RecordData) -> Unit
) : EmptyAwareAdapter<RecordData>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RecordData> {
        return RecordViewHolder(AllocationRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RecordData>, position: Int) {
        if (holder is RecordViewHolder) {
            holder.bind(getList()[position])
        }
    }

    inner class RecordViewHolder(private val binding: AllocationRecordItemBinding) : BaseViewHolder<RecordData>(binding) {
        init {
            binding.btnCancle.setOnSingleClick {
                // The position is read when the tap happens, not at bind time, so the callback
                // gets the record now at this row even after items moved.
                callback(binding.btnCancle.id, getList()[bindingAdapterPosition])
            }
            binding.btnDetail.setOnSingleClick {
                callback(binding.btnDetail.id, getList()[bindingAdapterPosition])
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(data: RecordData) {
            binding.apply {
                // A null CreateTime or DeptName leaves the label followed by nothing, not the word
                // null.
                titleText.text = "分配时间：${data.CreateTime ?: ""}"
                subtitleText.text = "接收部门/门店：${data.DeptName ?: ""}"
                valueText.text = "接收人：${data.nameAndPhone()}"

                // Only an explicit true shows the cancel button; false or null hide it,
                // independent of the cancelled state.
                btnCancle.isVisible = data.IsCanDistribution == true
                // IsCancel equal to 1 shows the mark and hides detail; null or any other value,
                // for example 0, does the reverse, so exactly one of the two is visible.
                imageCancle.isVisible = data.IsCancel?.equals(1) == true
                btnDetail.isVisible = data.IsCancel?.equals(1) != true
            }
        }
    }
}

// The record's cancel and detail buttons and its cancelled mark, under the names this adapter reads.
private val AllocationRecordItemBinding.btnCancle get() = firstButton
private val AllocationRecordItemBinding.btnDetail get() = secondButton
private val AllocationRecordItemBinding.imageCancle get() = iconImage
