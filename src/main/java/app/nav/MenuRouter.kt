package app.nav

import androidx.lifecycle.MutableLiveData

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
}
