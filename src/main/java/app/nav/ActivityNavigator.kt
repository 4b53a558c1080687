package app.nav

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.OtherBusinessActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.OtherBusinessRecordActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.UpComingActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.UpComingRecordActivity

/**
 * 用来管理Activity的跳转
 */
internal object ActivityNavigator {
    /** Starts clazz with params as its extras. */
    fun startActivity(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>> = emptyArray()) {
        context.startActivity(Intent(context, clazz).putExtras(bundleOf(*params)))
    }

    fun start(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>> = emptyArray()) =
        startActivity(context, clazz, params)

    fun openBusinessScreen(
        context: Context,
        code: Int,
        displayName: String,
        url: String? = "",
        flowType: String? = null
    ) {
        // Codes not listed do nothing. Only 200 uses url, a null url becoming an empty string; the
        // others pass displayName as ACTIVITY_TITLE.
        when (code) {
            //工作流
            119 -> {
                val intent = Intent(context, UpComingActivity::class.java)
                intent.putExtra("ACTIVITY_TITLE", displayName)
                // FLOW_TYPE is added only when given, so the receiver finds it absent rather than
                // null.
                flowType?.let { intent.putExtra("FLOW_TYPE", it) }
                context.startActivity(intent)
            }
            //工作流跳转H5
            200 -> WebActivity.start(context, url ?: "")
            //工作流填报
            120 -> context.startActivity(
                Intent(context, UpComingRecordActivity::class.java).putExtra(
                    "ACTIVITY_TITLE", displayName
                )
            )
            //其他业务
            123 -> context.startActivity(
                Intent(
                    context, OtherBusinessActivity::class.java
                ).putExtra("ACTIVITY_TITLE", displayName)
            )
            //其他业务填报
            124 -> context.startActivity(
                Intent(
                    context, OtherBusinessRecordActivity::class.java
                ).putExtra("ACTIVITY_TITLE", displayName)
            )

        }
    }

}
