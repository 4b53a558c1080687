package notice

import app.nav.MenuRouter

/** Tells the menu that the complaint list was loaded again, so its unread marks are refreshed. */
object ComplaintNotifier {
    fun onListLoaded() = MenuRouter.refreshMenu()
}
