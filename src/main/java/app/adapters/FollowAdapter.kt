/*
 * Lists the follow-up entries for one day, with ItemEmptyTopBinding as the empty-state layout. The
 * base adapter gets a null click listener. Clicks on the footer text and the icon go to
 * onItemAction instead, with the row's FollowData and the id of the clicked view, so one callback
 * can serve both targets. bind only copies three text fields into the row.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import com.jalratix.fangyouquan.main.data.response.FollowData
import com.jalratix.fangyouquan.main.databinding.ItemCalenderFollowBinding
import com.jalratix.fangyouquan.main.databinding.ItemEmptyTopBinding
import com.growingio.android.sdk.autoburry.VdsAgent

@Suppress("PropertyName")
class FollowAdapter(val onItemAction: ((FollowData, Int) -> Unit)?) :
    EmptyAwareAdapter<FollowData>(null) {
    override fun inflateEmptyBinding(parent: ViewGroup): ViewBinding =
        ItemEmptyTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FollowData> {
        val binding =
            ItemCalenderFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FollowData>, position: Int) {
        if (holder is FollowViewHolder) {
            holder.bind(getList()[position])
        }
    }

    inner class FollowViewHolder(private val binding: ItemCalenderFollowBinding) :
        BaseViewHolder<FollowData>(binding) {
        init {
            binding.footerText.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                // getOrNull turns a stale index or NO_POSITION (-1) into null, so such clicks are
                // dropped instead of throwing.
                getList().getOrNull(bindingAdapterPosition)?.let { item -> onItemAction?.invoke(item, it.id) }
            }
            binding.iconView.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                getList().getOrNull(bindingAdapterPosition)?.let { item -> onItemAction?.invoke(item, it.id) }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(data: FollowData) {
            binding.detailText.text = data.timeText
            binding.subtitleText.text = data.nameAndPhone
            // A null nextRemark still shows the label, with nothing after it.
            binding.titleText.text = "跟进内容：${data.nextRemark.orEmpty()}"
        }
    }
}
