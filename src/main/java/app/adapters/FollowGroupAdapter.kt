/*
 * Shows follow-ups grouped by day. Each group row holds a day label and a nested RecyclerView
 * driven by its own FollowAdapter. The outer onBindViewHolder binds the group at the position, and
 * bind pushes the group's follows into the nested adapter through replaceItems. The callback set
 * through setOnFollowAction is handed to each nested FollowAdapter, so clicks inside any group
 * reach one handler.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import com.jalratix.fangyouquan.main.data.response.FollowData
import com.jalratix.fangyouquan.main.data.response.FollowDataGroup
import com.jalratix.fangyouquan.main.databinding.ItemScheduleGroupBinding

@Suppress("PropertyName")
class FollowGroupAdapter : EmptyAwareAdapter<FollowDataGroup>(null) {
    private var itemAction: ((FollowData, Int) -> Unit)? = null

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FollowDataGroup> {
        val binding = ItemScheduleGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FollowDataGroup>, position: Int) {
        if (holder is FollowGroupViewHolder) {
            holder.bind(getList()[position])
        }
    }

    /**
     * Only holders created after this call pick up the new action.
     */
    fun setOnFollowAction(action: ((FollowData, Int) -> Unit)?) {
        itemAction = action
    }

    inner class FollowGroupViewHolder(
        private val binding: ItemScheduleGroupBinding,
    ) : BaseViewHolder<FollowDataGroup>(binding) {
        /**
         * The lazy value is read at once in init, so the nested adapter captures whatever
         * itemAction holds when the holder is created. Holders made before setOnFollowAction keep
         * the older value.
         */
        private val followAdapter: FollowAdapter by lazy {
            FollowAdapter(itemAction)
        }

        init {
            binding.recyclerView.adapter = followAdapter
        }

        @SuppressLint("SetTextI18n")
        override fun bind(data: FollowDataGroup) {
            binding.dayText.text = data.dayText
            // A non-null follows list replaces everything the nested adapter showed for the group
            // this holder was bound to before.
            data.follows?.let(followAdapter::replaceItems)
        }
    }
}
