/*
 * View holder for an empty-layout row. bind does nothing, so the inflated layout shows as it is.
 */
package app.estate.list

import app.ui.binding.ItemEmptyBinding

class FooterViewHolder(binding: ItemEmptyBinding, support: EstateListItems.ListSupport) : EstateListItems.BaseListViewHolder(binding.root, support) {
    override fun bind(data: EstateListItems.ListItem) {
    }
}
