/*
 * Describes one picked image as a form item, with a fixed image view type, the IMAGE edit type, an
 * empty title and an id taken from uid.
 */
package app.complaint.rulelist

import app.complaint.item.ItemType
import app.complaint.rulelist.FormItemKit.Companion.createImageViewType

class ImageItemData(val path: String, private val uid: Int) : FormItem {
    override val viewType: Int
        get() = createImageViewType
    override val itemId: Int
        get() = uid
    override val title: String
        get() = ""
    override val editType: ItemType
        get() = ItemType.IMAGE
}
