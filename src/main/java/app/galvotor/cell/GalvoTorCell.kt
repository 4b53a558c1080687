/*
 * Shows one GalvoTorData customer record in a row with three action buttons. The holder wires the
 * buttons once, when it is created. Each click forwards the holder's position and the clicked
 * button's view id to the listener from CellSupport, so a single listener can tell both rows and
 * buttons apart. bind then fills the labels from whichever cell is passed in, adding fixed label
 * prefixes to some fields.
 */
package app.galvotor.cell

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.update.setOnSingleClickListener as setDebouncedClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.GalvoTorData
import app.ui.binding.ButtonGridBinding as GalvoTorItemBinding

class GalvoTorCell(val data: GalvoTorData) : CellFactory {
    inner class GalvoTorViewHolder(
        private val binding: GalvoTorItemBinding,
        support: CellSupport,
    ) : CellViewHolder(binding, support) {
        init {
            // position is read inside the lambda, so it is the holder's position at click time,
            // not when the holder was made; when no listener is set, the click does nothing.
            binding.button.setDebouncedClick {
                support.clickListener()?.invoke(position, binding.button.id)
            }
            binding.button1.setDebouncedClick {
                support.clickListener()?.invoke(position, binding.button1.id)
            }
            binding.button2.setDebouncedClick {
                support.clickListener()?.invoke(position, binding.button2.id)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(
            itemCell: CellFactory,
            payloads: MutableList<Any>,
        ) {
            if (itemCell is GalvoTorCell) {
                val data = itemCell.data
                binding.label6.text = "客户姓名：${data.custName.orEmpty()}"
                binding.label7.text = "客户手机号：${data.custMobile.orEmpty()}"
                binding.label11.text = data.qudaoRemark.orEmpty()
                binding.label3.text = "意向区域：${data.intentionReginName.orEmpty()}"
                binding.label9.text = data.buildStyle
                // joinToString uses its default ", " separator, so estates ["A", "B"] show as "A,
                // B", and a null list shows as an empty string.
                binding.label5.text = data.intentionEstates?.joinToString().orEmpty()
                binding.label12.text = "总价预算：${data.hopeTotalPrice.orEmpty()}"
                binding.label2.text = data.custRemark.orEmpty()
            }
        }
    }

    /**
     * The two ids are joined with no separator, so custId 12 and deptCustId 3 give "123".
     */
    override val cellName: String
        get() = "${data.custId}${data.deptCustId}"
    override val cellId: String
        get() = data.toString()

    override fun createHolder(
        parent: ViewGroup,
        support: CellSupport,
    ): CellViewHolder {
        return GalvoTorViewHolder(
            GalvoTorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            support
        )
    }

    override val viewType: Int get() = LayoutIds.flow_pool_item
}

// The three actions of the row, under the names this cell reads.
private val GalvoTorItemBinding.button get() = firstButton
private val GalvoTorItemBinding.button1 get() = secondButton
private val GalvoTorItemBinding.button2 get() = thirdButton
