package app.report.ui

import app.report.ui.EmployeeListItems.ListItem
import com.jalratix.fangyouquan.main.data.response.EmployeeData

/**
 * Employee row rendered as passType, so PassViewHolder binds it; s becomes the diff key.
 */
class EmployeeItem(s: String, val reportData: EmployeeData) : ListItem {

    override val key: String = s

    override val itemType: Int
        get() = EmployeeListItems.passType

    override val employee: EmployeeData
        get() = reportData
}
