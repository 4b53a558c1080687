/*
 * The checkbox variant of the estate row. It has the same key and sticky rule as EstateListItem
 * but does not override spanSize.
 */
package app.estate.list

import com.jalratix.fangyouquan.main.data.response.EstateListData

class EstateListItemCheckable(val estate: EstateListData) : EstateListItems.ListItem {
    override val key: String
        get() = estate.toString()
    override val isSticky: Boolean
        get() = estate.inMicroShop
    override fun type(): Int = EstateListItems.checkboxViewType
}
