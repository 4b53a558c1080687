/*
 * Holds one inflated search-text row and writes a given string into its message text view.
 */
package search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSearchTextBinding

class SearchTextViewHolder(private val binding: ItemSearchTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindText(data: String) {
        binding.messageText.text = data
    }
}
