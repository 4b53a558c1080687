/*
 * A section title row whose text is also its diff key, so two headers with equal text count as the
 * same item.
 */
package app.estate.list

class HeaderItem(val heardString: String) : EstateListItems.ListItem {
    override val key: String
        get() = heardString
    override val isSticky: Boolean
        get() = false
    override fun type(): Int = EstateListItems.headerViewType
    override val spanSize: Int?
        get() = null
}
