/*
 * Describes one large text row of the form. Its viewType selects the holder, and its uid becomes
 * the itemId that keys stored text.
 */
package app.complaint.rulelist

import app.complaint.rulelist.FormItemKit.Companion.createEditBigTextViewType
import app.complaint.item.ItemType

class EditBigTextItem(
  private val uid: Int,
  override val title: String,
  val hint: String
) : FormItem {

  override val viewType: Int
    get() = createEditBigTextViewType
  override val itemId: Int
    get() = uid
  override val editType: ItemType
    get() = ItemType.EDIT_BIG_TEXT
}
