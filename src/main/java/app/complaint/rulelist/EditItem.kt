/*
 * Describes a plain text-entry row. Its uid becomes itemId, the key under which EditViewHolder
 * stores typed text.
 */
package app.complaint.rulelist

import app.complaint.rulelist.FormItemKit.Companion.createEditViewType
import app.complaint.item.ItemType

class EditItem(
  private val uid: Int,
  override val title: String,
  val hint: String
) : FormItem {

  override val viewType: Int
    get() = createEditViewType
  override val itemId: Int
    get() = uid
  override val editType: ItemType
    get() = ItemType.EDIT
}
