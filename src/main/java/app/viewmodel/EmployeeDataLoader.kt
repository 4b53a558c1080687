/*
 * Reads the stored login info preference and parses it with Moshi into EmployeeData, then passes
 * the result to the callback. If the preference is empty or parsing throws, it shows the same
 * toast and sends a LOGOUT event through sendCleanCityEvent, and the callback is not called.
 */
package app.viewmodel

import android.content.Context
import com.jalratix.fangyouquan.main.widgetKTX.sendCleanCityEvent
import app.approval.model.DisposeViewModel
import app.fyq.FyqApplication
import event.PageType
import app.prefs.getPref
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.squareup.moshi.Moshi

class EmployeeDataLoader : DisposeViewModel() {

    fun loadEmployeeData(context: Context, block: (EmployeeData) -> Unit) {
        val adapter = Moshi.Builder().build().adapter(EmployeeData::class.java)
        val loginInfoStr = FyqApplication.instance.getPref("LOGIN_INFO", "")

        if (loginInfoStr.isEmpty()) {
            context.showToastText("登录过期")
            sendCleanCityEvent(context, PageType.LOGOUT)
            return
        }

        try {
            val loadedEmployeeData = adapter.fromJson(loginInfoStr)
            // If fromJson returns null, for example when the stored JSON is the literal null,
            // nothing happens: no callback and no logout.
            if (loadedEmployeeData != null) {
                block(loadedEmployeeData)
            }
        } catch (e: Exception) {
            context.showToastText("登录过期")
            sendCleanCityEvent(context, PageType.LOGOUT)
        }
    }
}
