/*
 * Shows the employee's mobile number and WeChat binding state in the layout_personal_one row,
 * which has three tappable texts. Clicks on textWX, textChangePhone and textFavorites are wired
 * once in the holder's init. Each click reports the current position and the view id to the
 * CellSupport listener, leaving the action itself to that listener.
 */
package app.personal.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import app.update.setOnSingleClickListener as setDebouncedClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.databinding.LayoutPersonalOneBinding
import java.util.Locale

class PersonalOneCell(val mEmployeeData: EmployeeData) : CellFactory {
    inner class PersonalOneViewHolder(
        private val binding: LayoutPersonalOneBinding,
        support: CellSupport,
    ) : CellViewHolder(binding, support) {

        init {
            binding.textWX.setDebouncedClick { support.clickListener()?.invoke(position, binding.textWX.id) }
            binding.textChangePhone.setDebouncedClick { support.clickListener()?.invoke(position, binding.textChangePhone.id) }
            binding.textFavorites.setDebouncedClick { support.clickListener()?.invoke(position, binding.textFavorites.id) }
        }

        override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
            if (itemCell is PersonalOneCell) {
                val data = itemCell.mEmployeeData
                binding.valueThree.text = data.mobile
                // An empty or null WeiXinNickname shows the prompt to bind WeChat; otherwise the
                // nickname is formatted into the bound label, so nickname "abc" becomes "已绑定:
                // abc".
                binding.textWX.text =
                    if (data.WeiXinNickname.isNullOrEmpty()) "绑定微信号" else String.format(
                        Locale.CHINA,
                        "已绑定: %s",
                        data.WeiXinNickname
                    )
            }
        }
    }

    override val viewType: Int get() = LayoutIds.layout_personal_one

    /**
     * Both name and id are fixed strings, so every PersonalOneCell reports the same identity
     * whatever employee it holds.
     */
    override val cellName: String
        get() = "PersonalCellOne"

    override val cellId: String
        get() = "PersonalCellOne"

    override fun createHolder(
        parent: ViewGroup,
        support: CellSupport,
    ): CellViewHolder {
        return PersonalOneViewHolder(
            LayoutPersonalOneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            support
        )
    }
}
