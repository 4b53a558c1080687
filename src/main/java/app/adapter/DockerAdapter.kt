/*
 * Shows DockerData entries as name-and-phone labels, each with a delete icon that removes the
 * entry from the adapter's list. Removal mutates the list first and then reports only that
 * position, so the remaining rows shift without a full rebind and the count read from the list
 * matches. A tap arriving after the holder has lost its adapter position is ignored.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setOnSingleClick
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import com.jalratix.fangyouquan.main.data.response.DockerData
import app.ui.binding.IconLabelBinding as AssignCustomersItemBinding

class DockerAdapter : EmptyAwareAdapter<DockerData>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DockerData> {
        return DockerViewHolder(AssignCustomersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DockerData>, position: Int) {
        if (holder is DockerViewHolder) {
            holder.bind(getList()[position])
        }
    }

    /**
     * Mutating before notifying keeps getItemCount equal to the count the RecyclerView expects
     * after one removal.
     */
    private fun removeItem(position: Int) {
        getList().removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        return getList().size
    }

    inner class DockerViewHolder(private val binding: AssignCustomersItemBinding) : BaseViewHolder<DockerData>(binding) {

        init {
            binding.delect.setOnSingleClick {
                val position = bindingAdapterPosition
                // NO_POSITION is -1 and comes back when the holder is no longer bound, such as a
                // second quick tap during the removal animation; passing it on would make removeAt
                // fail.
                if (position != RecyclerView.NO_POSITION) {
                    removeItem(position)
                }
            }
        }

        override fun bind(data: DockerData) {
            binding.text.text = data.nameAndPhone()
        }
    }
}

// The row's delete icon and its text, under the names this adapter reads.
private val AssignCustomersItemBinding.delect get() = iconImage
private val AssignCustomersItemBinding.text get() = labelText
