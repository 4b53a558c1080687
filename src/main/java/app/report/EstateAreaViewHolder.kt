/*
 * Binds one EditEstateInfo into a row that also carries the area section handled by
 * ReportInfoViewHolder, which receives areaListener. Clicks go to callback as (adapterPosition,
 * code): 1 for delete, 2 for change, and the tip image's own view id for the tip. bind keeps the
 * bean so the checkbox listener can write phoneShowFlag back into it, and bind itself may set
 * empNo on the bean. Own-state rows skip the docker-list logic and show a company name instead.
 */
package app.report

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.res.ViewIds
import com.jalratix.fangyouquan.main.ui.report.EditEstateInfo
import com.google.android.material.checkbox.MaterialCheckBox

class EstateAreaViewHolder(
    itemView: View,
    callback: (Int, Int) -> Unit,
    areaListener: (Int, Int) -> Unit
) : ReportInfoViewHolder(itemView, areaListener) {

    /**
     * Null until the first bind, so a checkbox click before then changes nothing.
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
        // adapterPosition is read at click time, so it matches the row's current place after
        // inserts and removals.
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
        // The code sent here is the id of this image view rather than 1 or 2.
        it.setOnClickListener { view ->
            callback(adapterPosition, view.id)
        }
    }

    fun bind(bean: EditEstateInfo, editMode: Int) {
        estate = bean
        title.text = bean.estateName
        if (bean.CouponLable.isNullOrEmpty()) {
            remarkLayout.isVisible = false
        } else {
            remarkLayout.isVisible = true
            remark.text = bean.CouponLable
        }
        delImage.isVisible = bean.IsCanDel
        subText.isVisible = !bean.ReportContentStr.isNullOrEmpty()
        val sub = bean.ReportContentStr ?: ""
        // 空白或 "null" 都按空处理
        val dockerStrLocal: String =
            if (bean.dockerName.isNullOrBlank() || bean.dockerName == "null") "" else bean.dockerName ?: ""
        subText.text = HtmlCompat.fromHtml(sub, HtmlCompat.FROM_HTML_MODE_LEGACY)

        valueText.isVisible = bean.isOwnState
        valueText.text = bean.getCompanyDisplayName(valueText.context)

        tipImage.isVisible = !bean.ConfirmFlag.isNullOrEmpty()

        // Own-state rows always label the button 请选择 and show the stored name; editMode and the
        // docker list are not used here.
        if (bean.isOwnState) {
            changeButton.text = "请选择"
            dockerName.text = dockerStrLocal
        } else {
            val dockerList = bean.distinctDockerList
            val size: Int = dockerList?.size ?: 0
            if (editMode == 2) {
                changeButton.isVisible = false
            } else {
                // Only editMode 1 with no stored docker name gives 请选择; for example editMode 0
                // with an empty name still reads 更改.
                changeButton.text = if (editMode != 1 || dockerStrLocal.isNotEmpty()) "更改" else "请选择"
                changeButton.isVisible = true
            }
            // Outside editMode 1, a single docker in the list with no stored name is picked
            // automatically, and its id is written into the bean's empNo as a side effect of
            // binding.
            if (editMode != 1 && size == 1 && dockerStrLocal.isEmpty()) {
                val docker = dockerList?.get(0)
                dockerName.text = docker?.dockerEmpName ?: ""
                bean.empNo = docker?.dockerEmpId
            } else {
                dockerName.text = dockerStrLocal
            }
        }

        // 0 shows the phone range and a checkbox checked when phoneShowFlag is 1, 1 hides both, 2
        // shows only the range; any other value leaves both views as they were.
        when (bean.PhonePermission) {
            0 -> {
                rangeText.isVisible = true
                rangeText.text = "前${bean.startPhone}后${bean.endPhone}"
                checkBox.isVisible = true
                checkBox.isChecked = bean.phoneShowFlag == 1
            }
            1 -> {
                checkBox.isVisible = false
                rangeText.isVisible = false
            }
            2 -> {
                rangeText.isVisible = true
                rangeText.text = "前${bean.startPhone}后${bean.endPhone}"
                checkBox.isVisible = false
            }
        }
        val isVis = bean.isOnlineSee == 1 && !bean.isOwnState
        setFrameLineVisible(isVis)
        setOnlineSee(bean.radioIsOnlineSee)
        bind(bean.visInfo, bean.remarks)
    }

    /**
     * Runs after the checkbox has toggled, so checked stores 1 and unchecked stores 2.
     */
    private fun onCheckClick(view: View) {
        estate?.let { it.phoneShowFlag = 1.takeIf { checkBox.isChecked } ?: 2 }
    }
}
