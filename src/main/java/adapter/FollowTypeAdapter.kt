package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoreFollowFormBinding
import com.jalratix.fangyouquan.main.widgetKTX.showDateTimePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The one-row follow form of 面访, 非面访 and 客户跟进: reason, remark and an optional reminder with its
 * text and time. What is entered is kept in getFormParams under the keys the store follow is saved
 * with (FollowReason, Remark, IsNextRemind "1"/"0", NextRemark, NextTime).
 */
class FollowTypeAdapter : RecyclerView.Adapter<FollowTypeAdapter.FormHolder>() {
    private val formParams = hashMapOf<String, String>()

    fun getFormParams(): MutableMap<String, String> = formParams

    inner class FormHolder(val binding: StoreFollowFormBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.reasonInput.doAfterTextChanged { formParams.putText("FollowReason", it?.toString()) }
            binding.remarkInput.doAfterTextChanged { formParams.putText("Remark", it?.toString()) }
            binding.nextRemarkInput.doAfterTextChanged { formParams.putText("NextRemark", it?.toString()) }
            binding.remindSwitch.setOnCheckedChangeListener { _, checked ->
                formParams["IsNextRemind"] = if (checked) "1" else "0"
                binding.nextRemarkInput.isVisible = checked
                binding.nextTimeText.isVisible = checked
            }
            binding.nextTimeText.setOnClickListener { view ->
                view.context.showDateTimePicker("yyyy-MM-dd HH:mm", "提醒时间") { time ->
                    val text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
                    formParams["NextTime"] = text
                    binding.nextTimeText.text = text
                }
            }
        }

        /** Shows what the form holds, so a cleared form shows empty fields. */
        fun bind() {
            binding.reasonInput.setText(formParams["FollowReason"].orEmpty())
            binding.remarkInput.setText(formParams["Remark"].orEmpty())
            binding.nextRemarkInput.setText(formParams["NextRemark"].orEmpty())
            binding.nextTimeText.text = formParams["NextTime"].orEmpty()
            binding.remindSwitch.isChecked = formParams["IsNextRemind"] == "1"
            binding.nextRemarkInput.isVisible = binding.remindSwitch.isChecked
            binding.nextTimeText.isVisible = binding.remindSwitch.isChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FormHolder(StoreFollowFormBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FormHolder, position: Int) = holder.bind()

    override fun getItemCount() = 1
}

/** Keeps the field's text under key; an emptied field leaves "", so the screen's checks see it as not filled. */
internal fun MutableMap<String, String>.putText(key: String, text: String?) {
    put(key, text.orEmpty())
}
