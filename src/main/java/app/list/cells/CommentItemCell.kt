/*
 * Wraps one CommentItemData as a list cell for the item_my_comment layout, and builds a
 * CommentViewHolder that reads the data back from this cell when binding.
 */
package app.list.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.CommentItemData
import app.ui.binding.ItemMyCommentBinding

class CommentItemCell(val data: CommentItemData) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.item_my_comment

    /**
     * The name is the evaluation id, but the id is the whole record's toString(), so two records
     * can share a name and still differ in id.
     */
    override val cellName: String
        get() = data.evaluationId.toString()
    override val cellId: String
        get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // Binding is inflated through its static factory, looked up reflectively
        val vb = ItemMyCommentBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemMyCommentBinding
        return CommentViewHolder(vb, support)
    }
}
