/*
 * Wraps one estate as a list row. The key is the estate's toString text, isSticky follows
 * inMicroShop, and settlementType serves as the span size.
 */
package app.estate.list

import com.jalratix.fangyouquan.main.data.response.EstateListData

class EstateListItem(val estate: EstateListData) : EstateListItems.ListItem {
    override val key: String
        get() = estate.toString()
    override val isSticky: Boolean
        get() = estate.inMicroShop
    override val spanSize: Int?
        get() = estate.settlementType
    override fun type(): Int = EstateListItems.estateViewType
}
