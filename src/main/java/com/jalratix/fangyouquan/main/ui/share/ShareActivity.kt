/*
 * Hosts a screen with two labels that switch the navigation host between a customer fragment and a
 * share fragment, plus a one-tab drop-down menu for picking a channel. onViewBound sets the title
 * bar, wires the tab view and drop menu, attaches the click listeners, starts loading the
 * share-target menu entries and then opens the customer fragment. Choosing entries in the menu
 * writes the selected tab's channel into the view model's channel value. The switch writes its
 * checked state into the same view model's loading value. Both labels ignore rapid repeat taps and
 * disable whichever label is current.
 */
package com.jalratix.fangyouquan.main.ui.share

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.browse.ShareViewModel
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.jalratix.fangyouquan.main.widget.dropmenu.SingleMenu
import databinding.ActivityShareBinding
import app.dropmenu.MenuTabData
import app.dropmenu.QueryListener
import app.dropmenu.applyChannel
import app.base.ItemSelectListener
import app.res.ViewIds
import app.viewmodel.SearchMenuRepository
import app.prefs.ActivityUtil

class ShareActivity : BaseVBActivity<ActivityShareBinding>() {
    private val ubViewModel: ShareViewModel by viewModels()
    private val menuViewModel: SearchMenuRepository by viewModels()
    /**
     * Resolved on first use, which is switchTab called from onViewBound, so the navigation host
     * fragment must already be in the inflated layout by then.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment).navController
    }
    /**
     * Created on first use in initTabs, which registers it as drop menu item 0; the callback reads
     * binding at selection time, not at creation.
     */
    private val singleMenu: SingleMenu by lazy {
        SingleMenu(this).apply {
            setMenuCallback(object : QueryListener {
                override fun onQueriesSelected(result: List<MenuQuery>) {
                    val tabData = binding.tabView.selectedTabData
                    if (tabData != null) {
                        tabData.applyChannel(result)
                        // Built with a string template, so a missing "Channel" entry becomes the
                        // text "null" rather than a null value.
                        ubViewModel.channel.value = "${tabData.hashMap["Channel"]}"
                    }
                    binding.tabView.release()
                }
            })
        }
    }

    /**
     * Index 0 and any value other than 1 both open the customer fragment; only 1 opens the share
     * fragment.
     */
    private fun switchTab(tab: Int) {
        when(tab) {
            0 -> {
                navController.navigate(ViewIds.customerDynamicFragment)
            }
            1 -> {
                navController.navigate(ViewIds.shareDynamicFragment)
            }
            else -> {
                navController.navigate(ViewIds.customerDynamicFragment)
            }
        }
    }

    private fun loadShareTargets() {
        menuViewModel.loadSearchConfigs(listOf("ShareTarget")) {
            // Only the first returned config is used; an empty result gives the menu an empty
            // list.
            val list = it.getOrNull(0)?.changeToMenuContentList() ?: emptyList()
            singleMenu.setItems(list)
        }
    }

    private fun bindTabClicks() = binding.run {
        tvCustomerDynamic.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp starting at 0, so the first tap always passes
            // the 500 ms check, while a tap 300 ms after an accepted one is ignored.
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    tvShareDynamic.isEnabled = true
                    // Disabling the current label stops it from navigating again to the fragment
                    // already shown; the other label is re-enabled.
                    tvCustomerDynamic.isEnabled = false
                    tvShareDynamic.setTextColor(Color.parseColor("#333333"))
                    tvCustomerDynamic.setTextColor(Color.parseColor("#EE4848"))

                    // The layout is visible only with the customer view and is hidden for the
                    // share view.
                    layout.visibility = View.VISIBLE
                    switchTab(0)
                }
            }
        })
        tvShareDynamic.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // 防止频繁点击
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    tvShareDynamic.isEnabled = false
                    tvCustomerDynamic.isEnabled = true
                    tvShareDynamic.setTextColor(Color.parseColor("#EE4848"))
                    tvCustomerDynamic.setTextColor(Color.parseColor("#333333"))

                    layout.visibility = View.GONE
                    switchTab(1)
                }
            }
        })
        // Every change of the switch is pushed straight into the view model, with no debounce.
        shareSwitch.setOnCheckedChangeListener { _, isChecked ->
            ubViewModel.loading.value = isChecked
        }
    }

    private fun initTabs() = binding.run {
        tabView.setup(1, object : ItemSelectListener {
            override fun onItemSelected(view: View, position: Int) {
                // The tapped tab position is used as the menu index, so the single tab at position
                // 0 opens the menu added at index 0 below.
                dropMenu.showMenu(position)
            }
        })
        // One tab with an empty map; after applyChannel the menu callback reads its "Channel"
        // entry.
        tabView.setData(listOf(MenuTabData("渠道", HashMap())))
        dropMenu.addMenuItem(0, singleMenu)
    }
    override fun onViewBound(savedInstanceState: Bundle?) {
        ActivityUtil.setupTitleBar(this, "我的分享", true)
        initTabs()
        bindTabClicks()
        loadShareTargets()
        // Opens the customer fragment as the first view, the same target the first label navigates
        // to.
        switchTab(0)
    }

    override fun genericViewBinding(): ActivityShareBinding {
        return ActivityShareBinding.inflate(layoutInflater)
    }
}
