/*
 * Shows one FollowInfo record in the two_line_text layout. After createHolder inflates the binding
 * without attaching it to the parent, the holder's bind puts the record's followString() on the
 * primary line and followTime on the secondary line.
 */
package app.galvotor.cell

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.FollowInfo
import app.ui.binding.TwoLineTextBinding

class FollowInfoCell(val data: FollowInfo) : CellFactory {
    inner class FollowInfoViewHolder(
        private val binding: TwoLineTextBinding,
        support: CellSupport
    ) :
        CellViewHolder(binding, support) {

        @SuppressLint("SetTextI18n")
        override fun bind(
            itemCell: CellFactory,
            payloads: MutableList<Any>,
        ) {
            if (itemCell is FollowInfoCell) {
                val data = itemCell.data
                binding.secondaryText.text = data.followTime
                binding.primaryText.text = data.followString()
            }
        }
    }

    /**
     * cellName is just the followId as text, while cellId is the record's whole toString(), so the
     * id changes whenever any part of that text changes, even if the followId stays the same.
     */
    override val cellName: String
        get() = "${data.followId}"
    override val cellId: String
        get() = data.toString()

    override fun createHolder(
        parent: ViewGroup,
        support: CellSupport,
    ): CellViewHolder {
        return FollowInfoViewHolder(
            TwoLineTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }

    override val viewType: Int get() = LayoutIds.two_line_text
}
