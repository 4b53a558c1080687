/*
 * Presents the next planned follow-up of one FollowInfo as a clickable list cell. Its cellName is
 * built from nextTime rather than followTime, and its holder forwards clicks on either the action
 * view or the whole row to support.onItemClick along with the current position. On bind it shows
 * the next time and the next remark under fixed labels, and hides each line when its value is null
 * or empty.
 */
package nornetix

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.LayoutIds
import app.ui.binding.LayoutFollowLastBinding
import com.jalratix.fangyouquan.main.data.response.FollowInfo

class LastFollowCell(private val data : FollowInfo): CellFactory {

    override val viewType: Int get() {
        return LayoutIds.layout_follow_last
    }

    override val cellName: String get() {
        return "${ data.followId }${ data.followContent }${ data.nextTime }"
    }

    override val cellId: String get() {
       return data.toString()
    }

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        val binding = LayoutFollowLastBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false)
        return LastFollowHolder(binding,support)
    }
    fun getInfo():FollowInfo{
        return data
    }

    /**
     * Declared inner, so each holder keeps a reference to the cell that created it, but bind reads
     * its data from the cell it is passed.
     */
    inner class LastFollowHolder(private val binding: LayoutFollowLastBinding, support: CellSupport)
        : CellViewHolder(binding,support)
    {
        init {
            binding.viewAction.setOnClickListener {
                // The position is read when the click happens, so it reflects where the row is at
                // that moment; a null onItemClick makes the click do nothing.
                support.onItemClick?.invoke(it, cellPosition())
            }
            binding.root.setOnClickListener {
                support.onItemClick?.invoke(it, cellPosition())
            }
        }
        @SuppressLint("SetTextI18n")
        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            super.bind(itemCell, payloads)
            if (itemCell is LastFollowCell) {
                val info = itemCell.getInfo()
                binding.textFollowTime.text = "待跟进时间："+(info.nextTime?:"")
                // A null nextTime yields the label with an empty value, and this check then hides
                // that line.
                binding.textFollowTime.isVisible = !info.nextTime.isNullOrEmpty()
                binding.textFollowRemake.text = "待跟进备注："+(info.nextRemark?:"")
                binding.textFollowRemake.isVisible = !info.nextRemark.isNullOrEmpty()
            }
        }
    }

}
