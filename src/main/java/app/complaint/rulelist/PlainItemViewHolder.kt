/*
 * Holds a plain row with no click handling; bind ignores the item, so the row shows only what its
 * layout defines.
 */
package app.complaint.rulelist

import app.complaint.rulelist.FormItemKit.FormViewHolder as BaseItemViewHolder
import app.complaint.rulelist.FormItemKit.FormSupport as ItemSupport
import app.ui.binding.ImageItemBinding

class PlainItemViewHolder(private val binding: ImageItemBinding, support: ItemSupport) :
    BaseItemViewHolder(binding.root, support) {

    override fun bind(data: FormItem) {
    }

}
