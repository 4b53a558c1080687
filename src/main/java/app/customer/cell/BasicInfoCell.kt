/*
 * Turns one CustomerDetailInfo into a list cell: the cell reports a layout-based view type and a
 * name and id derived from its data, createHolder inflates ConstraintDetailBinding, and the nested
 * holder fills the text views and level icon in bind. The holder's right-hand icon passes clicks
 * to the CellSupport callback with the row position, but drops any click that comes within 500 ms
 * of the last accepted one.
 */
package app.customer.cell

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalratix.fangyouquan.main.data.response.CustomerDetailInfo
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import app.cell2.CellFactory
import app.res.DrawableIds
import app.res.LayoutIds
import app.ui.binding.ConstraintDetailBinding
import app.adapter.CellSupport
import app.adapter.CellViewHolder

class BasicInfoCell(val data: CustomerDetailInfo) : CellFactory {
    override val viewType: Int
        get() = LayoutIds.basicInfoCell

    override val cellName: String get() {
        return "BasicInfoCell$data"
    }

    /**
     * Same string as cellName: the prefix plus the data's string form, so two cells whose data
     * prints the same get the same id.
     */
    override val cellId: String get() {
        return "BasicInfoCell$data"
    }

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // 创建视图绑定
        val binding = ConstraintDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BasicInfoViewHolder(binding, support)
    }

    class BasicInfoViewHolder(private val binding: ConstraintDetailBinding, support: CellSupport) :
        CellViewHolder(binding, support) {

        /**
         * The click timer is created once per holder and captured by the listener, so the debounce
         * survives rebinding to other rows. The starting value of 0 lets the first click through.
         */
        init {
            var lastClickTime = 0L
            binding.ivRight.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View) {
                    VdsAgent.onClick(this, view)
                    // The gap must be strictly greater than 500. With an accepted click at t, a
                    // click at t+300 is dropped, and one at t+600 is accepted and becomes the new
                    // baseline.
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignore repeated clicks within 500 ms
                    if (currentTimeMillis - lastClickTime > 500L) {
                        lastClickTime = currentTimeMillis
                        // Nothing happens if the callback is null. adapterPosition is read at
                        // click time, so it reflects the row the holder is bound to now.
                        support.callback?.invoke(view, adapterPosition)
                    }
                }
            })
        }

        @SuppressLint("SetTextI18n")
        override fun bind(itemCell: CellFactory, payloads: List<Any>) {
            super.bind(itemCell, payloads)
            // Other cell types are ignored, so the views keep whatever they showed before.
            if (itemCell is BasicInfoCell) {
                val detailInfo = itemCell.data

                binding.tv01.text = "客户姓名：" + (detailInfo.custName ?: "")
                binding.tv02.text = "客户手机号：" + (detailInfo.mobile ?: "")
                binding.tv03.text = "客户手机号2：" + (detailInfo.custMobile2 ?: "")
                // Ages below 1 show as an empty value: 0 gives only the label, and 35 gives the
                // label followed by 35.
                binding.tv04.text = "年龄：" + (detailInfo.age?.takeIf { it >= 1 } ?: "")
                binding.tv05.text = "微信号：" + (detailInfo.customerIntention?.wechatCode ?: "")
                // Unlike the other fields, the channel remark is shown without a label prefix.
                binding.tv06.text = (detailInfo.customerIntention?.channelRemark ?: "")
                // A non-null sexText wins. Otherwise code 1 and code 2 map to fixed labels, and
                // any other code, including null, gives an empty string.
                val sex = detailInfo.sexText ?: when (detailInfo.sex) {
                    1 -> "先生"
                    2 -> "女士"
                    else -> ""
                }
                binding.tv07.text = "客户性别：" + sex
                binding.tv08.text = "客户来源：" + (detailInfo.channelName ?: "")
                // Levels other than A–D, including a null intention, fall back to 0.
                val number = when (detailInfo.customerIntention?.custLevel) {
                    "A" -> (DrawableIds.custLevelA)
                    "B" -> (DrawableIds.custLevelB)
                    "C" -> (DrawableIds.custLevelC)
                    "D" -> (DrawableIds.custLevelD)
                    else -> 0
                }
                // A resource id of 0 leaves the icon without an image, which clears any icon left
                // from an earlier bind.
                binding.ivRight2.setImageResource(number)
            }
        }
    }
}
