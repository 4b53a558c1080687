/*
 * Routes an action from a follow-up list item by its view id: the save-follow id opens
 * SaveFollowActivity for the item's customer, and the call-phone id shows a confirmation dialog
 * with the number before starting a direct call to the item's mobile; any other id does nothing.
 */
package com.jalratix.fangyouquan.main.ui.toke

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import res.StringIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.FollowData
import com.jalratix.fangyouquan.main.ui.customer.follow.SaveFollowActivity
import java.util.Locale

internal class FollowActionHandler(val fragment: ScheduleFragment) : Function2<FollowData, Int, Unit> {

    override fun invoke(followData: FollowData, actionId: Int) {
        if (actionId == ViewIds.saveFollow) {
            // A null customer id is passed on as an empty string.
            SaveFollowActivity.start(fragment.requireContext(), followData.customerId ?: "")
        } else if (actionId == ViewIds.callPhone) {
            val msg = String.format(Locale.CHINA, "确认拨打:${followData.mobile}")
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(msg)
                .setPositiveButton(StringIds.confirm) { _, _ ->
                    fragment.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${followData.mobile}")))
                }.setNegativeButton(StringIds.cancel, null)
                .show()
        }
    }

}
