package app.estate.list

import app.ui.binding.ImageItemBinding

class FooterViewHolder(binding: ImageItemBinding, support: EstateListItems.ListSupport) : EstateListItems.BaseListViewHolder(binding.root, support) {
    /**
     * Nothing to bind; the row shows only its static layout.
     */
    override fun bind(data: EstateListItems.ListItem) {
    }
}
