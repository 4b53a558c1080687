/*
 * Describes the row that EditMobileViewHolder shows. Its viewType selects that holder in the
 * factory, and its hint becomes the field's hint.
 */
package app.complaint.rulelist

import app.complaint.rulelist.FormItemKit.Companion.createEditMobileViewType
import app.complaint.item.ItemType

class EditMobileItem(
  private val uid: Int,
  override val title: String,
  val hint: String
) : FormItem {

  override val viewType: Int
    get() = createEditMobileViewType
  override val itemId: Int
    get() = uid
  override val editType: ItemType
    get() = ItemType.EDIT_MOBILE
}
