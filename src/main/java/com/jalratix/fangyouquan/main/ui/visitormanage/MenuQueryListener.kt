/*
 * Handles a choice from the activity's sort popup. It closes the popup and writes the choice's
 * label on the selected tab. It then either restores the default sort or stores the choice's value
 * as the referral order and starts a pull-to-refresh reload.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalratix.fangyouquan.main.data.MenuContent
import app.res.ViewIds

class MenuQueryListener(private val activity: StationManageActivity) : (MenuContent) -> Unit {
    override fun invoke(content: MenuContent) {
        activity.sortPopup().dismiss()
        // The default option puts the generic label "排序方式" on the tab instead of its own text.
        activity.binding.tabLayout.getTabAt(activity.binding.tabLayout.selectedTabPosition)?.customView?.findViewById<AppCompatTextView>(
            ViewIds.tabTitle
        )?.text = if (content.query.text == "默认") "排序方式" else content.query.text
        // The two checkboxes belong only to the upload-time sort, so every other choice hides
        // them.
        activity.binding.cbLook.visibility = if (content.query.text == "按上传资料时间") View.VISIBLE else View.GONE
        activity.binding.cbClient.visibility = if (content.query.text == "按上传资料时间") View.VISIBLE else View.GONE
        if (content.query.text == "默认") {
            activity.loadDefaultSort()
        } else {
            // 查询
            activity.referralRequest().ReferralOrderBy = content.query.value
            activity.binding.includeList.refreshLayout.autoRefresh()
        }
    }
}
