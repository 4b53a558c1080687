/*
 * Wraps one FollowInfo record as a list cell that supplies a view type, two identity strings and a
 * holder that renders the record. The holder is built from an inflated FollowItemBinding, and on
 * bind it reads the record back through getInfo to show the follow time and the followString()
 * text; a cell of any other type leaves the views untouched.
 */
package nornetix

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.FollowItemBinding
import com.jalratix.fangyouquan.main.data.response.FollowInfo

private typealias Data = FollowInfo

class FollowCell(private val data : Data): CellFactory {

    override val viewType: Int get() {
        return LayoutIds.follow_item
    }

    override val cellName: String get() {
        // Joins id, content and time with no separator; for example, id 12 with content "ab" gives
        // "12ab" followed by the time.
        return "${ data.followId }${ data.followContent }${ data.followTime }"
    }

    override val cellId: String get() {
       return data.toString()
    }

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val binding = FollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowHolder(binding,support)
    }
    fun getInfo():FollowInfo{
        return data
    }

    class FollowHolder(private val binding: FollowItemBinding, support: CellSupport)
        : CellViewHolder(binding,support)
    {
        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            if (itemCell is FollowCell) {
                val info = itemCell.getInfo()
                binding.textFollowTime.text = info.followTime
                binding.textFollowContent.text = info.followString()
            }
        }
    }

}
