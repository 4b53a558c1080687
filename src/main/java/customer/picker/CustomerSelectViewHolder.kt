package customer.picker

import app.update.setOnSingleClickListener as setThrottledClick
import app.ui.binding.CustomerItemBinding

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
    data.data?.let { item ->
      val selected = support.cache.containsKey(item.contactNumber)
      binding.checkBox.isChecked = selected
      binding.nameText.text = item.custName
      binding.phoneText.text = item.contactNumber
    }
  }
}
