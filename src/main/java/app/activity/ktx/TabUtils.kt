/*
 * Sets the title view inside the selected tab's custom view, doing nothing if either is missing.
 */
package app.activity.ktx

import androidx.appcompat.widget.AppCompatTextView
import app.res.ViewIds
import com.google.android.material.tabs.TabLayout

fun TabLayout.setTabTitle(value: String) {
    getTabAt(selectedTabPosition)?.also { tab ->
        tab.customView?.findViewById<AppCompatTextView>(ViewIds.tv_tab_title)?.also {
            it.text = value
        }
    }

}
