package app.adapter

import app.res.LayoutIds

/**
 * View types of the rows that hold no data. A view type is also the layout the row inflates.
 */
object ViewTypes {
    val EMPTY = LayoutIds.item_empty
    val ERROR = LayoutIds.item_error
    val LOADING = LayoutIds.item_loading
    fun getEmptyType() = EMPTY
    fun getClearType() = LayoutIds.emptyRoot
    fun header() = LayoutIds.headerContainer
    fun footer() = LayoutIds.itemMore
    fun footerType() = LOADING
    fun blankType() = LayoutIds.emptyRoot
    fun moreType() = LayoutIds.itemMore
}
