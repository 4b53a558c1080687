/*
 * Models rows of a bill list as BillItem values and builds a view holder for each row kind. Each
 * item class wraps one response record, or none for the placeholder and empty rows, and reports a
 * view type, a batch number and whichever optional fields that record carries. Factory.create
 * takes a view type, as reported by an item's viewType, and returns the matching holder. Data rows
 * take their view types from the private LayoutIds values at the end, which the items and the
 * factory share.
 */
package app.bill.holder

import android.view.View
import app.base.BindingViewHolder
import app.base.ItemActionListener
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.BatchJSData
import com.jalratix.fangyouquan.main.data.response.BatchSYData
import com.jalratix.fangyouquan.main.data.response.FileRelationData
import com.jalratix.fangyouquan.main.data.response.TodoBillData
import app.adapter.ViewTypes

abstract class BillHolder(itemView: View, support: ActionSupport): BindingViewHolder<BillItem, ActionSupport>(itemView, support)
class PlainHolder(itemView: View, support: ActionSupport): BillHolder(itemView, support){
    override fun bind(data: BillItem) {

    }
}
/**
 * Clicks anywhere on the row go to the shared callback with action code -2 and the holder's
 * adapter position.
 */
class DebouncedHolder(itemView: View, support:ActionSupport): BillHolder(itemView, support){
    init{
        // The timestamp is captured by the listener, so each holder has its own. Starting at 0
        // lets the first click through, since now minus 0 is far above 500.
        var lastClickTime = 0L
        itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            // Ignore clicks that follow the last accepted one within 500 ms
            if (now - lastClickTime > 500L) {
                lastClickTime = now
                support.callBack.onChildAction(itemView, adapterPosition, -2)
            }
        }
    }
    override fun bind(data: BillItem) {

    }
}
/**
 * Carries the listener that holders forward row actions to.
 */
class ActionSupport(val callBack: ItemActionListener)
/**
 * Implementations override only the fields their record has; the rest stay null.
 */
interface BillItem{
    val viewType: Int
    val batchNo: Int
    val todoBill: TodoBillData? get() = null
    val syBatch: BatchSYData? get() = null
    val jsBatch: BatchJSData? get() = null
    val isFileRelations: List<FileRelationData?>? get() = null
    val detailUrl: String? get() = null
}
/**
 * Fixed batch numbers -3 here and -2 for EmptyItem tell the two non-data rows apart.
 */
class PlaceholderItem: BillItem{
    override val viewType: Int
        get() = ViewTypes.placeholderType
    override val batchNo: Int
        get() = -3
}
class EmptyItem: BillItem{
    override val viewType: Int
        get() = ViewTypes.emptyType
    override val batchNo: Int
        get() = -2
}
class TodoBillItem(private val bill: TodoBillData): BillItem{
    override val viewType: Int
        get() {
            // Any FlowType not listed becomes a placeholder row, so it gets a PlainHolder that
            // binds nothing. For example, "QianYue" maps to qianYueType, and the factory turns
            // that into a SigningBillViewHolder.
            return when (bill.FlowType) {
                "RenGou" -> renGouType
                "BoHui" -> boHuiType
                "QiGou" -> qiGouType
                "TiaoYong" -> tiaoYongType
                "QianYue" -> qianYueType
                else -> ViewTypes.placeholderType
            }
        }
    override val batchNo: Int get() = bill.BillNo
    override val todoBill: TodoBillData get()= bill
    override val isFileRelations: List<FileRelationData?>?
        get() = bill.FileRelations
    override val detailUrl: String? get() = bill.DetailUrl
}
class SyBatchItem(private val syItem: BatchSYData): BillItem{
    override val viewType: Int
        get() = syType
    override val batchNo: Int get() = syItem.SYBatchNo
    override val syBatch: BatchSYData get() = syItem
    override val isFileRelations: List<FileRelationData?>?
        get() = syItem.FileRelations
    override val detailUrl: String
        get() = syItem.DetailUrl

}
class JsBatchItem(private val jsItem: BatchJSData): BillItem{
    override val viewType: Int
        get() = jsType
    override val batchNo: Int get() = jsItem.JSBatchNo
    override val jsBatch: BatchJSData get() = jsItem
    /**
     * The file list comes from the BillFile field.
     */
    override val isFileRelations: List<FileRelationData?>?
        get() = jsItem.BillFile
    override val detailUrl: String? get() = jsItem.DetailUrl
}
class Factory{
    fun create(viewType: Int, itemView: View, support: ActionSupport): BillHolder{
        return when(viewType){
            ViewTypes.placeholderType -> PlainHolder(itemView, support)
            ViewTypes.emptyType -> DebouncedHolder(itemView, support)
            renGouType -> TodoBillViewHolder(itemView, support)
            boHuiType -> TodoBillHolder(itemView, support)
            qiGouType -> TodoBillViewHolder2(itemView, support)
            qianYueType -> SigningBillViewHolder(itemView, support)
            tiaoYongType -> TransactionViewHolder(itemView, support)
            syType -> BatchShouYongHolder(itemView, support)
            jsType -> BatchSettlementHolder(itemView, support)
            else -> TodoBillViewHolder(itemView, support)
        }
    }
}
private val renGouType = LayoutIds.itemRenGou
private val boHuiType = LayoutIds.itemBoHui
private val qiGouType = LayoutIds.itemQiGou
private val qianYueType = LayoutIds.itemQianYue
private val tiaoYongType = LayoutIds.itemTiaoYong
private val syType = LayoutIds.itemBatchSy
private val jsType = LayoutIds.itemBatchJs
/**
 * A single shared Factory instance for building bill list holders.
 */
val billListFactory = Factory()
