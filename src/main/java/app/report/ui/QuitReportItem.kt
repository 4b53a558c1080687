/*
 * Wraps one employee record as a list item whose key is its title and whose type is the reinstated
 * type.
 */
package app.report.ui

import com.jalratix.fangyouquan.main.data.response.EmployeeData

class QuitReportItem(private val title: String,
                     val reportData: EmployeeData) : EmployeeListItems.ListItem {

    override val key: String
        get() = title

    override val itemType: Int
        get() = EmployeeListItems.reinstatedType

    override val employee: EmployeeData
        get() = reportData
}
