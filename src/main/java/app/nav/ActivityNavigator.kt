/*
 * Starts screens from a Context or Activity, with extras built from key/value pairs. Each generic
 * entry point, whatever its name, ends in createIntent, which packs the pairs into a Bundle and
 * sets it on an Intent for the target class. The for-result variants then hand that Intent to the
 * Activity with the caller's request code. openBusinessScreen works apart from the rest: it maps a
 * numeric code to one of five fixed destinations and builds those intents by hand.
 */
package app.nav

import android.app.Activity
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
    /** The intent that starts clazz with params as its extras. */
    fun createIntent(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
        Intent(context, clazz).putExtras(bundleOf(*params))

    /** Starts clazz with params as its extras. */
    fun startActivity(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) {
        context.startActivity(createIntent(context, clazz, *params))
    }

    /**
     * A vararg parameter and an Array parameter erase to the same JVM signature, so each Array
     * overload needs its own JVM name to compile beside its vararg twin.
     */
    @JvmName("startActivityWith")
    fun startActivity(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>) =
        startActivity(context, clazz, *params)

    fun start(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) = startActivity(context, clazz, *params)

    @JvmName("startWith")
    fun start(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>) = startActivity(context, clazz, *params)

    fun navigate(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) = startActivity(context, clazz, *params)

    fun navigateTo(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) = startActivity(context, clazz, *params)

    fun launch(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) = startActivity(context, clazz, *params)

    /**
     * Inline and reified so T::class.java is known at the call site, for example
     * openActivity<WebActivity>(context, "key" to value).
     */
    inline fun <reified T : Activity> openActivity(context: Context, vararg params: Pair<String, Any?>) =
        startActivity(context, T::class.java, *params)

    /** Starts clazz for a result with params as its extras. */
    fun startForResult(activity: Activity, clazz: Class<*>, requestCode: Int, vararg params: Pair<String, Any?>) {
        // startActivityForResult is an Activity method, so this takes an Activity rather than a
        // Context; the result returns to that Activity tagged with requestCode.
        activity.startActivityForResult(createIntent(activity, clazz, *params), requestCode)
    }

    @JvmName("startForResultWith")
    fun startForResult(activity: Activity, clazz: Class<*>, requestCode: Int, params: Array<out Pair<String, Any?>>) =
        startForResult(activity, clazz, requestCode, *params)

    fun startActivityForResult(activity: Activity, clazz: Class<*>, requestCode: Int, vararg params: Pair<String, Any?>) =
        startForResult(activity, clazz, requestCode, *params)

    @JvmName("startActivityForResultWith")
    fun startActivityForResult(activity: Activity, clazz: Class<*>, requestCode: Int, params: Array<out Pair<String, Any?>>) =
        startForResult(activity, clazz, requestCode, *params)

    /**
     * Same call as openBusinessScreen with the same defaults; url defaults to an empty string, not
     * null.
     */
    fun openFlowScreen(context: Context, code: Int, displayName: String, url: String? = "", flowType: String? = null) =
        openBusinessScreen(context, code, displayName, url, flowType)

    fun openBusinessScreen(
        context: Context,
        code: Int,
        displayName: String,
        url: String? = "",
        flowType: String? = null
    ) {
        // A code with no branch, such as 121, matches nothing, and no screen is started.
        when (code) {
            //工作流
            119 -> {
                // Codes 119 and 123 send ACTIVITY_TITLE plus an optional FLOW_TYPE. Codes 120 and
                // 124 send only ACTIVITY_TITLE. Code 200 ignores displayName and passes url, with
                // null turned into an empty string, to WebActivity.start.
                val intent = Intent(context, UpComingActivity::class.java)
                intent.putExtra("ACTIVITY_TITLE", displayName)
                // FLOW_TYPE is put only when flowType is non-null, so the receiver finds the extra
                // absent rather than null.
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
                ).putExtra("ACTIVITY_TITLE", displayName).also { i -> flowType?.let { i.putExtra("FLOW_TYPE", it) } }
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
