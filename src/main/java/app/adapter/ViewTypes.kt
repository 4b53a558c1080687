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

    // The same rows under the names other lists read.
    val instance get() = this
    @get:JvmName("emptyTypeValue")
    val emptyType = EMPTY
    val errorType = ERROR
    val loadingType = LOADING
    val placeholderType = LayoutIds.emptyRoot
    val actionType = EMPTY
    val spacerType = LayoutIds.itemMore
    val emptyItemType = EMPTY
    val footerItemType = LOADING
    val loadMoreItemType = LayoutIds.itemMore
    fun emptyType() = EMPTY
    fun errorType() = ERROR
    fun loadingType() = LOADING
    fun placeholderType() = placeholderType
    fun empty() = EMPTY
    fun error() = ERROR
    fun loading() = LOADING

    // The rows under the names the bill and employee lists read (onmisc).
    val blank = LayoutIds.emptyRoot
    val placeholder = LOADING
    fun headerType() = header()
}
