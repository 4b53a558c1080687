/*
 * Describes the form's image row. Every instance shares itemId 1000 and an empty title.
 */
package app.complaint.rulelist

import app.complaint.rulelist.FormItemKit.Companion.createEmptyImageViewType
import app.complaint.item.ItemType

class EmptyImageItem : FormItem {
  override val viewType: Int
    get() = createEmptyImageViewType
  override val itemId: Int
    get() = 1000
  override val title: String
    get() = ""
  override val editType: ItemType
    get() = ItemType.EMPTY_IMAGE
}
