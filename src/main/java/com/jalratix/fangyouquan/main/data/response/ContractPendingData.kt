/*
 * Holds four lists of pending contract items and turns them into list cells for display.
 * packageContractItemCell emits a header cell followed by one items cell for each list that is
 * non-null and non-empty, always in the order ContractAuditList, BoHuiAuditList, LingQuIngList,
 * ReceiveIngList.
 */
package com.jalratix.fangyouquan.main.data.response

import app.cell2.CellFactory
import app.list.cells.PendingHeadCell
import app.list.cells.PendingItemsCell
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractPendingData(
    val ContractAuditList: List<PendingItemData>?,
    val BoHuiAuditList: List<PendingItemData>?,
    val LingQuIngList: List<PendingItemData>?,
    val ReceiveIngList: List<PendingItemData>?
) {

    /**
     * For example, if only BoHuiAuditList has two items, the result is two cells: its header and
     * one PendingItemsCell holding both items. If every list is null or empty, the result is an
     * empty list.
     */
    fun packageContractItemCell(): List<CellFactory> {
        val cells = ArrayList<CellFactory>()
        ContractAuditList?.takeIf { it.isNotEmpty() }?.let { list ->
            cells.add(PendingHeadCell("待审批合同"))
            // flowNumberString(true) is called on every item before it is wrapped in the cell, and
            // its return value is not used.
            list.forEach {
                it.flowNumberString(true)
            }
            cells.add(PendingItemsCell(list))
        }
        BoHuiAuditList?.takeIf { it.isNotEmpty() }?.let { list ->
            cells.add(PendingHeadCell("驳回待处理"))
            list.forEach {
                it.flowNumberString(true)
            }
            cells.add(PendingItemsCell(list))
        }
        LingQuIngList?.takeIf { it.isNotEmpty() }?.let { list ->
            cells.add(PendingHeadCell("待领取合同"))
            list.forEach {
                it.flowNumberString(true)
            }
            cells.add(PendingItemsCell(list))
        }
        ReceiveIngList?.takeIf { it.isNotEmpty() }?.let { list ->
            cells.add(PendingHeadCell("待接收合同"))
            list.forEach {
                it.flowNumberString(true)
            }
            cells.add(PendingItemsCell(list))
        }
        return cells
    }

}
