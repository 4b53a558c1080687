/*
 * Binds one customer row, filling the checkbox, name and phone from the item's data, and sends
 * clicks through setThrottledClick to support.itemClick with the position. Items whose getData
 * returns null leave the row unchanged.
 */
package customer.picker

import app.update.setOnSingleClickListener as setThrottledClick
import com.jalratix.fangyouquan.main.databinding.ItemSelectCustomerBinding as CustomerItemBinding
import customer.picker.CustomerSelectItems.*

class CustomerSelectViewHolder(
  private val binding: CustomerItemBinding,
  support: Support,
) : ItemViewHolder(binding.root, support) {
  init {
    itemView.setThrottledClick {
      support.itemClick.onItemClick(itemView, bindingAdapterPosition)
    }
  }

  override fun bind(data: Item) {
    data.getData()?.let { item ->
      val selected = sharedBinding.cache.containsKey(item.contactNumber)
      binding.checkBox.isChecked = selected
      binding.nameText.text = item.custName
      binding.phoneText.text = item.contactNumber
    }
  }
}
