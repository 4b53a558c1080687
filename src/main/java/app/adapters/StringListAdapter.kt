/*
 * Shows an array of strings as plain text rows, keeping its own copy in items instead of building
 * on EmptyAwareAdapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextBinding as ItemTextBinding

class StringListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StringViewHolder(binding)
    }

    /**
     * Replaces every row. For example, going from 3 strings to 5 notifies the removal of positions
     * 0 to 2, then the insertion of 5 rows at 0. The old count is saved before clear because the
     * removal notice needs it.
     */
    fun setItems(list: Array<String>) {
        val lastCount = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, lastCount)
        this.items.addAll(list)
        notifyItemRangeInserted(0, this.items.size)
    }

    override fun getItemCount() = items.size

    /**
     * The when must cover every case because it is the expression body, so other holder types fall
     * to the empty branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is StringViewHolder -> holder.bind()
        else                -> {}
    }

    inner class StringViewHolder(private val binding: ItemTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Reads the string by bindingAdapterPosition, because bind receives no position
            // argument.
            binding.textView.setText(items[bindingAdapterPosition])
        }
    }
}
