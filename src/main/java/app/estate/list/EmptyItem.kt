/*
 * A placeholder row for an empty list. Its fixed key makes diffing treat every instance as the
 * same item.
 */
package app.estate.list

import app.adapter.ViewTypes

class EmptyItem : EstateListItems.ListItem {
    override val key: String
        get() = "EstateListEmpty"
    override val isSticky: Boolean
        get() = false
    override fun type(): Int = ViewTypes.emptyType()

    companion object
}
