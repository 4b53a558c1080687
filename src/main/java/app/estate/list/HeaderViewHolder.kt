/*
 * Shows a HeaderItem's text in tvHeard. bind casts without checking, so binding any other item
 * type throws ClassCastException.
 */
package app.estate.list

import com.jalratix.fangyouquan.main.databinding.ItemEstateHeardBinding

class HeaderViewHolder(private val binding: ItemEstateHeardBinding, support: EstateListItems.ListSupport) : EstateListItems.BaseListViewHolder(binding.root, support) {
    override fun bind(data: EstateListItems.ListItem) {
        val headerText = (data as HeaderItem).heardString
        binding.tvHeard.text=headerText
    }
}
