/*
 * A placeholder row for a failed load. Its fixed key makes diffing treat every instance as the
 * same item.
 */
package app.estate.list

import app.adapter.ViewTypes

class ErrorItem : EstateListItems.ListItem {
    override val key: String
        get() = "EstateListError"
    override val isSticky: Boolean
        get() = false
    override fun type(): Int = ViewTypes.errorType()

    companion object
}
