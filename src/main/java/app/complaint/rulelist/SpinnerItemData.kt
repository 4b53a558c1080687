/*
 * Describes a spinner form row: the caller supplies the title and hint, with a fixed spinner view
 * type, the SPINNER edit type and an id from uid.
 */
package app.complaint.rulelist

import app.complaint.item.ItemType
import app.complaint.rulelist.FormItemKit.Companion.createSpinnerViewType

class SpinnerItemData(private val uid: Int, override val title: String, val hint: String) : FormItem {
    override val viewType: Int
        get() = createSpinnerViewType
    override val itemId: Int
        get() = uid
    override val editType: ItemType
        get() = ItemType.SPINNER
}
