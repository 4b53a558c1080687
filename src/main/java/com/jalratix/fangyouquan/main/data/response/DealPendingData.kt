/*
 * Holds the pending-work lists for deals, each nullable, and turns them into a flat list of
 * display cells. packageDealItemCell walks the nine lists in a fixed order. For every non-empty
 * list it emits one header cell and then one cell that wraps the whole list, so each category
 * shows as a titled group.
 */
package com.jalratix.fangyouquan.main.data.response

import app.cell2.CellFactory
import app.list.cells.PendingHeadCell
import app.list.cells.PendingItemsCell
import com.squareup.moshi.JsonClass

/**
 * Moshi reads this class through DealPendingDataJsonAdapter, whose key strings must match these
 * property names.
 */
@JsonClass(generateAdapter = true)
data class DealPendingData(
        val DealAuditList: List<PendingItemData>?,//	待审批成交单
        val DealBoHuiAuditList: List<PendingItemData>?,//	驳回待处理成交单
        val LineDealAuditList: List<PendingItemData>?,//在线结算待审核
        val LineDealBoHuiAuditList: List<PendingItemData>?,//在线结算驳回待处理
        val LineDealWanShanList: List<PendingItemData>?,//在线结算待完善
        val LineDealCheXiaoList: List<PendingItemData>?,//在线结算已撤销
        val JiaoJieBiaoAuditCount: List<PendingItemData>?,//交接表待审批
        val EstateInfoCardCount: List<PendingItemData>?,//上架房源信息卡
        val FaPiaoManagerList: List<PendingItemData>?,
) {
    /**
     * Cells come in this order: DealAuditList, DealBoHuiAuditList, LineDealAuditList,
     * LineDealWanShanList, LineDealBoHuiAuditList, LineDealCheXiaoList, JiaoJieBiaoAuditCount,
     * EstateInfoCardCount, FaPiaoManagerList. This is not the declaration order. For example, two
     * DealAuditList items with every other list null or empty give exactly
     * [PendingHeadCell("待审批成交单"), PendingItemsCell(those two items)].
     */
    fun packageDealItemCell(): List<CellFactory> {
        val result = mutableListOf<CellFactory>()
        // takeIf turns an empty list into null, so null and empty lists both add no header and no
        // items cell.
        this.DealAuditList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("待审批成交单"))
            // flowNumberString(false) runs on each item before the list is wrapped, and its return
            // value is discarded.
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.DealBoHuiAuditList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("驳回待处理成交单"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.LineDealAuditList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("在线结算待审核"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.LineDealWanShanList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("在线结算待完善"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.LineDealBoHuiAuditList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("在线结算驳回待处理"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.LineDealCheXiaoList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("在线结算已撤销"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.JiaoJieBiaoAuditCount?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("交接表"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.EstateInfoCardCount?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("上架信息卡"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        this.FaPiaoManagerList?.takeIf { it.isNotEmpty() }?.let {
            result.add(PendingHeadCell("待处理事项汇总"))
            it.forEach { data -> data.flowNumberString(false) }

            result.add(PendingItemsCell(it))
        }
        return result
    }
}
