package app.dropmenu

import com.jalratix.fangyouquan.main.data.MenuQuery

/**
 * Listener for query selection events from menu panels.
 *
 * 查询条件选择回调
 */
interface QueryListener {

    /**
     * Apply multiple queries to the search pipeline.
     *
     * 下发查询条件给 adapter 做查询
     *
     * @param queries selected queries to execute
     */
    fun onQueriesSelected(queries: List<MenuQuery>)
}
