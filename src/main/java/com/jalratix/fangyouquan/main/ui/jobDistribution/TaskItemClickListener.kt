/*
 * Sends both item clicks and action clicks from the operations list to the activity's daily report
 * web page.
 */
package com.jalratix.fangyouquan.main.ui.jobDistribution

import android.view.View
import app.base.ItemClickListener

class TaskItemClickListener(private val activity: TaskDetailActivity) : ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        activity.openDailyReport()
    }

    override fun onActionClick() {
        activity.openDailyReport()
    }
}
