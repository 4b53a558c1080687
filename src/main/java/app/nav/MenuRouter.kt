package app.nav

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.jalratix.fangyouquan.main.data.response.MenuData

/**
 * What the message screens tell the menu: after a list of messages, notices or left messages was
 * loaded the menu's unread marks are out of date (menuRefresh counts the requests), and whether
 * the notice tab is shown. The menu screen observes these.
 */
object MenuRouter {
    val menuRefresh = MutableLiveData(0)
    val tabVisible = MutableLiveData(false)

    fun refreshMenu() {
        menuRefresh.value = (menuRefresh.value ?: 0) + 1
    }

    fun onLeaveMsgLoaded() = refreshMenu()

    fun setTabVisible(visible: Boolean) {
        tabVisible.value = visible
    }

    fun reset() {
        menuRefresh.value = 0
        tabVisible.value = false
    }

    /**
     * Opens a menu entry: an H5 entry opens its page, an APP entry the business screen its numeric
     * target names (as DealManageActivity opens its menus); a non-numeric APP target opens nothing.
     */
    fun route(context: Context, menu: MenuData) {
        when (menu.TargetType) {
            "H5" -> ActivityNavigator.openBusinessScreen(context, 200, menu.menuName ?: "", menu.TargetUrl)
            "APP" -> menu.TargetUrl?.toIntOrNull()?.let {
                ActivityNavigator.openBusinessScreen(context, it, menu.menuName ?: "", "")
            }
        }
    }
}
