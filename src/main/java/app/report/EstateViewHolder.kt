/*
 * Binds one EditEstateInfo into a row with no area section, extending RecyclerView.ViewHolder
 * directly. Delete and change clicks go to callback as (adapterPosition, 1) and (adapterPosition,
 * 2), the tip image sends its own view id, and the checkbox writes phoneShowFlag back into the
 * bean stored by bind. Mode 2 hides the change button, and outside mode 1 a lone docker is chosen
 * automatically.
 */
package app.report

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.report.EditEstateInfo
import com.google.android.material.checkbox.MaterialCheckBox

class EstateViewHolder(itemView: View, callback: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind; a checkbox click before any bind does nothing.
     */
    private var estate: EditEstateInfo? = null

    private val title: AppCompatTextView = itemView.findViewById(ViewIds.estateName)
    private val remarkLayout: FrameLayout = itemView.findViewById(ViewIds.couponLayout)
    private val remark: AppCompatTextView = itemView.findViewById(ViewIds.couponLabel)
    private val checkBox: MaterialCheckBox = itemView.findViewById<MaterialCheckBox>(ViewIds.phoneCheck).also {
        it.setOnClickListener(::onCheckClick)
    }
    private val rangeText: AppCompatTextView = itemView.findViewById(ViewIds.phoneRange)
    private val delImage: AppCompatImageView = itemView.findViewById<AppCompatImageView>(ViewIds.imgDel).also {
        // adapterPosition is read when the click happens, so it follows the row's current place.
        it.setOnClickListener {
            // 1：删除
            callback(adapterPosition, 1)
        }
    }
    private val dockerName: AppCompatTextView = itemView.findViewById(ViewIds.dockerName)
    private val changeButton: AppCompatTextView = itemView.findViewById<AppCompatTextView>(ViewIds.changeDocker).also {
        it.setOnClickListener {
            // 2：更改
            callback(adapterPosition, 2)
        }
    }
    private val valueText: AppCompatTextView = itemView.findViewById(ViewIds.companyName)
    private val subText: AppCompatTextView = itemView.findViewById(ViewIds.reportContent)

    private val tipImage: AppCompatImageView = itemView.findViewById<AppCompatImageView>(ViewIds.imageTip).also {
        // The code passed here is the tip image's view id rather than 1 or 2.
        it.setOnClickListener { view ->
            callback(adapterPosition, view.id)
        }
    }

    fun bind(estate: EditEstateInfo, mode: Int) {
        this.estate = estate
        title.text = estate.estateName
        if (estate.CouponLable.isNullOrEmpty()) {
            remarkLayout.isVisible = false
        } else {
            remarkLayout.isVisible = true
            remark.text = estate.CouponLable
        }
        delImage.isVisible = estate.IsCanDel
        // The text is set even when hidden, with a null ReportContentStr parsed as an empty
        // string.
        subText.isVisible = !estate.ReportContentStr.isNullOrEmpty()
        subText.text = HtmlCompat.fromHtml(estate.ReportContentStr ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        valueText.isVisible = estate.isOwnState
        valueText.text = estate.getCompanyDisplayName(valueText.context)

        tipImage.isVisible = !estate.ConfirmFlag.isNullOrEmpty()
        val dockerList = estate.distinctDockerList
        val size: Int = dockerList?.size ?: 0
        // 空白或 "null" 都按空处理
        val dockerStrLocal: String =
            if (estate.dockerName.isNullOrBlank() || estate.dockerName == "null") "" else estate.dockerName ?: ""
        if (mode == 2) {
            changeButton.isVisible = false
        } else {
            changeButton.isVisible = true
            // Example: mode 1 with no stored docker name reads 请选择; mode 0, or mode 1 with a name,
            // reads 更改.
            changeButton.text = "请选择".takeIf { mode == 1 && dockerStrLocal.isEmpty() } ?: "更改"
        }
        // With exactly one docker in the list and no stored name, the row shows that docker and
        // stores its dockerEmpId in empNo, so binding changes the bean.
        if (mode != 1 && size == 1 && dockerStrLocal.isEmpty()) {
            val docker = dockerList?.get(0)
            dockerName.text = docker?.dockerEmpName ?: ""
            estate.empNo = docker?.dockerEmpId
        } else {
            dockerName.text = dockerStrLocal
        }
        // Only 1 hides both views; 2 shows the range alone, and 0 or any other value shows the
        // range plus a checkbox checked when phoneShowFlag is 1.
        when (estate.PhonePermission) {
            1 -> {
                checkBox.isVisible = false
                rangeText.isVisible = false
            }
            else -> {
                rangeText.isVisible = true
                rangeText.text = "前${estate.startPhone}后${estate.endPhone}"
                if (estate.PhonePermission == 2) {
                    checkBox.isVisible = false
                } else {
                    checkBox.isVisible = true
                    checkBox.isChecked = estate.phoneShowFlag == 1
                }
            }
        }

    }

    /**
     * Reads the state after the toggle: checked stores 1, unchecked 2.
     */
    private fun onCheckClick(view: View) {
        estate?.let { it.phoneShowFlag = 1.takeIf { checkBox.isChecked } ?: 2 }
    }
}
