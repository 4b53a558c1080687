package dropmenu

import app.dropmenu.MenuTabData
import com.jalratix.fangyouquan.main.data.MenuQuery
import app.dropmenu.applyChannel as channel
import app.dropmenu.applyCustLevel as custLevel
import app.dropmenu.applyKeyedQueries as keyed
import app.dropmenu.applyReport as report

/** The tab updates of app.dropmenu in the form the channel list calls them (tab first). */
fun applyChannel(tab: MenuTabData, queries: List<MenuQuery>) = tab.channel(queries)

fun applyCustLevel(tab: MenuTabData, queries: List<MenuQuery>) = tab.custLevel(queries)

fun applyReport(tab: MenuTabData, queries: List<MenuQuery>) = tab.report(queries)

/** [logTitle] is the tab's own title, shown again when nothing is picked. */
fun applyKeyedQueries(tabData: MenuTabData, queries: List<MenuQuery>, logTitle: String, targetKey: String) =
    tabData.keyed(queries, logTitle, targetKey)
