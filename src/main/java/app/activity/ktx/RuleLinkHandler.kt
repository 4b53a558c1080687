package app.activity.ktx

import android.content.Context
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import app.nav.ActivityNavigator

/**
 * 处理规则事件链接
 * @receiver String
 * @param context Context
 */
fun String.openRuleLink(context: Context): Boolean {

    // return@run falls through to false. The return true inside let exits the whole function.
    kotlin.run {

        // 检查是否包含规则跳转参数
        if (!contains("jumptoapp=true", true)) return@run

        // 提取 ruleid
        val startIndex = indexOf("ruleid=", ignoreCase = true)
        if (startIndex == -1) return@run

        // The id runs until the next '&' or the end of the string. In
        // "x?ruleid=42&jumptoapp=true" (length 26) the id spans 9 until 11, giving "42".
        val endIndex: Int = indexOf('&', startIndex + 7).let { if (it == -1) length else it }

        substring(startIndex + 7, endIndex)
            .toIntOrNull()?.let { ruleId ->
                ActivityNavigator.startActivity(
                    context,
                    ProjectDetailActivity::class.java,
                    arrayOf<Pair<String, Any?>>("rule_id" to ruleId)
                )
                return true
            }

    }
    return false
}

object RuleLinkHandler {
    fun handleRuleLink(url: String, context: Context) = url.openRuleLink(context)
}
