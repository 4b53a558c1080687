package app.estate.list

import com.jalratix.fangyouquan.main.databinding.ItemEmptyBinding

class FooterViewHolder(binding: ItemEmptyBinding, support: EstateListItems.ListSupport) : EstateListItems.BaseListViewHolder(binding.root, support) {
    /**
     * Nothing to bind; the row shows only its static layout.
     */
    override fun bind(data: EstateListItems.ListItem) {
    }
}
