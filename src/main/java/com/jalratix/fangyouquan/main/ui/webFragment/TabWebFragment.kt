/*
 * Shows a tab strip over a ViewPager2 whose pages come from table configuration held in the
 * activity-scoped view model. Each onResume remembers the last loaded value, shows a message
 * dialog and requests the tables again. The observer registered in initView rebuilds tabs and
 * pages only when the new list differs from that remembered one, and it dismisses the dialog on
 * content or on error. The navigation argument fromTabStyle picks which table group is shown and
 * which native page stands in for entries marked as own; other entries become web pages built from
 * their H5Url.
 */
package com.jalratix.fangyouquan.main.ui.webFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.category.SearchTarget
import app.fyq.ApiException
import binding.TabWebBinding
import app.viewmodel.MainActivityViewModel
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.Table
import com.jalratix.fangyouquan.main.data.response.WebTables
import com.jalratix.fangyouquan.main.ui.estate.EstateFragment
import com.jalratix.fangyouquan.main.ui.search.XFSearchFragment
import com.jalratix.fangyouquan.main.ui.toke.TokeCustomerFragment as TokeFragment
import com.google.android.material.tabs.TabLayoutMediator
import net.evtator.ResponseObserver
import tab.web.TabPagerAdapter
import tab.web.TabWebFragmentArgs

/**  WebView 管理
 * TableLayout 只区分3种 其它归于一个
 * 房源，客户，查，  =TabTypeViewModel
 */
class TabWebFragment : BaseViewBindFragment<TabWebBinding>() {
    private val webTablesViewModel: MainActivityViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Snapshot taken in onResume before the request; the observer compares the next result with it
     * so that an unchanged list does not rebuild the pager.
     */
    private var tables: List<WebTables>? = null
    private val tabTypeViewModel by navArgs<TabWebFragmentArgs>()
    //根据传递过来的类别过滤
    private fun filterTables(webTables: List<WebTables>): List<Table>? {
        // Matches fromTabStyle against SearchTarget ordinals: ESTATE selects type Rule, CUSTOMER
        // selects Customer and SEARCH selects RuleSearch. A known style with no matching group
        // gives an empty list, and any other style gives null; callers treat null the same as
        // empty.
        if (tabTypeViewModel.fromTabStyle ==SearchTarget.ESTATE .ordinal) {
            val find = webTables.find {
                it.type == "Rule"
            }
            return find?.table ?: emptyList()
        }
        if (tabTypeViewModel.fromTabStyle ==SearchTarget.CUSTOMER .ordinal) {
            val find = webTables.find {
                it.type == "Customer"
            }
            return find?.table ?: emptyList()
        }
        if (tabTypeViewModel.fromTabStyle ==SearchTarget.SEARCH .ordinal) {
            val find = webTables.find {
                it.type == "RuleSearch"
            }
            return find?.table ?: emptyList()
        }
        return null
    }

    /**
     * Builds one page per filtered table in order, so page positions line up with the tab titles
     * taken from filterTables. For example, style CUSTOMER with tables [IsOwn true, IsOwn false
     * with url u] gives a TokeFragment and then a WebFragment carrying WEB_URL u. With no tables
     * it gives only the native page.
     */
    private fun createFragments(content: List<WebTables>) =  mutableListOf<Fragment>().apply {
            // 然后 往List  装 Fragment
            val fragment =  run {
                if (tabTypeViewModel.fromTabStyle ==SearchTarget.ESTATE .ordinal){
                    EstateFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("EstateFragment",false)
                            putInt("RULE_ARRAY_NUMBER_MAX",0)
                        }
                    }
                }else if (tabTypeViewModel.fromTabStyle ==SearchTarget.CUSTOMER .ordinal){
                    TokeFragment()
                }else if (tabTypeViewModel.fromTabStyle ==SearchTarget.SEARCH .ordinal){
                    XFSearchFragment()
                }else  WebFragment()
            }
            if (filterTables(content).isNullOrEmpty()) {
                add(fragment)
            } else filterTables(content)?.forEach {
                // 静态的"原生"字段或者为 true,则为 原生,
                if (it.IsOwn == true) {
                    //原生"房源"
                    add(fragment)
                } else add(WebFragment().apply {
                    arguments = Bundle().apply { putString("WEB_URL", it.H5Url) }
                })
            }
        }

    private fun observeTables() {
        webTablesViewModel.appTablesLiveData.observe(this, object : ResponseObserver<List<WebTables>>() {
            override fun onError(apiThrowable: ApiException) {
                // An error still builds the pager from an empty list, so the screen shows a single
                // native page with the tab strip hidden.
                initTabLayout(emptyList())
                dismissMessageDialog()
            }

            override fun onContent(content: List<WebTables>) {
                // Skips rebuilding when the result equals the value captured in onResume.
                if (tables != content) {
                    initTabLayout(content)
                }
                dismissMessageDialog()
            }
        })
    }

    private fun initTabLayout(list: List<WebTables>) {
        viewBinding.tabLayout.visibility =
            if (filterTables(list).isNullOrEmpty()) View.GONE else View.VISIBLE
        filterTables(list)?.forEach {
            viewBinding.tabLayout.addTab(
                viewBinding.tabLayout.newTab().setText(it.Name)
            )
        }
        viewBinding.vpContainer.apply {
            offscreenPageLimit = 1
            adapter = TabPagerAdapter(this@TabWebFragment).apply {
                setFragments(createFragments(list))
            }
        }
        // The mediator titles each tab from the same filtered list and uses an empty title for
        // positions past its end.
        TabLayoutMediator(
            viewBinding.tabLayout, viewBinding.vpContainer
        ) { tab, position ->
            tab.text = filterTables(list)?.getOrNull(position)?.Name ?: ""
            viewBinding.vpContainer.run {
                setCurrentItem(tab.position, true)
            }
        }.attach()

        //reduce drag sensitivity
        try {
            // Reads the object in ViewPager2's field j by reflection, then multiplies that
            // object's Int field V by four, so 8 becomes 32. If any step throws, the exception is
            // dropped and the pager keeps its existing values.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("j")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField[viewBinding.vpContainer]
            val touchSlopField = RecyclerView::class.java.getDeclaredField("V")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = touchSlop * 4
        } catch (e: Exception) {
        }
    }

    override fun createViewBinding(): TabWebBinding =
        TabWebBinding.inflate(layoutInflater).run { viewBinding = this; viewBinding }

    override fun initView(view: View, saveInstanceState: Bundle?) {
        observeTables()
    }
    // 每次进入都重新请求表格配置
    override fun onResume() {
        super.onResume()
        // Captured before the request so that observeTables can tell whether the fresh response
        // differs from what was already shown.
        tables = webTablesViewModel.appTablesLiveData.value?.content
        showMessageDialog()
        webTablesViewModel.getAppTables()
    }
}
