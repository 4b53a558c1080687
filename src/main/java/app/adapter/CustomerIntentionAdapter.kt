/*
 * Lists customer intention estates by rule name and lets the user drop rows locally. Tapping a
 * row's delete icon removes that item from the list the adapter reads and reports just that one
 * removal, so the rows below shift up without rebinding everything. The item count comes straight
 * from the same list, keeping it in step with each removal.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.update.setOnSingleClickListener as setOnSingleClick
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import app.ui.binding.IconLabelBinding as AssignCustomersItemBinding
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate

class CustomerIntentionAdapter : EmptyAwareAdapter<CustomerIntentionEstate>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CustomerIntentionEstate> {
        return IntentionViewHolder(AssignCustomersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CustomerIntentionEstate>, position: Int) {
        if (holder is IntentionViewHolder) {
            holder.bind(getList()[position])
        }
    }

    /**
     * The item is taken out of the list before notifying, because the RecyclerView reads
     * getItemCount during the update; with 3 items, removing position 1 leaves 2 and the old
     * position 2 becomes 1.
     */
    private fun removeItem(position: Int) {
        getList().removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        return getList().size
    }

    inner class IntentionViewHolder(private val binding: AssignCustomersItemBinding) : BaseViewHolder<CustomerIntentionEstate>(binding) {
        init {
            binding.delect.setOnSingleClick {
                // The position is read at tap time, so it points at the row's current place after
                // earlier removals.
                removeItem(bindingAdapterPosition)
            }
        }

        override fun bind(data: CustomerIntentionEstate) {
            binding.text.text = data.ruleName
        }
    }
}

// The row's delete icon and its text, under the names this adapter reads.
private val AssignCustomersItemBinding.delect get() = iconImage
private val AssignCustomersItemBinding.text get() = labelText
