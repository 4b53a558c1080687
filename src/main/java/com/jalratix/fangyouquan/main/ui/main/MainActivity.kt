/*
 * The signed-in home screen: a bottom bar of three tabs whose fragments are created on first use,
 * cached, and shown or hidden in one transaction. On start it registers a local receiver for login
 * events and logs in to instant messaging. It handles the launching push intent, checks the
 * version, and fetches the search config, the user configuration and menu, and the web-page
 * config. Pushes that arrive later come through onNewIntent, and the receiver stays registered
 * until onDestroy.
 */
package com.jalratix.fangyouquan.main.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.avchat.AvChatLauncher
import app.api.MainApi
import app.category.SearchTarget
import app.fyq.cleanCityInfo
import app.fyq.cleanLoginInfo
import app.fyq.saveSearchMenuContent
import app.im.ImLoginHelper
import app.nav.ConfigParser
import app.nav.NotificationRouter
import app.prefs.getPref
import app.viewmodel.EstateMoreMenuViewModel
import app.viewmodel.GlobalViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.jalratix.fangyouquan.api.CityApi
import com.jalratix.fangyouquan.app.ApiClient
import com.jalratix.fangyouquan.config.AppConfigUtils
import com.jalratix.fangyouquan.entity.NormalRequest
import com.jalratix.fangyouquan.entity.request.H5ConfigRequest
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.data.response.UserChatData
import com.jalratix.fangyouquan.main.intentService.AVChatWork
import com.jalratix.fangyouquan.main.ui.LoginActivity
import com.jalratix.fangyouquan.main.ui.citylist.CityListActivity
import com.jalratix.fangyouquan.main.ui.personal.PersonalFragment
import com.jalratix.fangyouquan.main.ui.webFragment.TabWebFragment
import com.jalratix.fangyouquan.room.AppDataBase
import com.jalratix.fangyouquan.room.entity.WebConfigEntity
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * 主页：楼盘、客户、我的 三个标签；处理推送跳转、登录事件与版本检查
 */
class MainActivity : BaseVBActivity<ViewBinding>() {

    /**
     * The titles also serve as fragment tags, and their positions serve as menu item ids and tab
     * indexes.
     */
    private val tabTitles = arrayOf("楼盘", "客户", "我的")
    private val fragments = arrayOfNulls<Fragment>(tabTitles.size)
    /**
     * -1 means no tab is shown yet, so the first showTab always runs.
     */
    private var currentIndex = -1
    private var lastBackTime = 0L
    private val estateMenus by viewModels<EstateMoreMenuViewModel>()
    private val globalViewModel by viewModels<GlobalViewModel>()
    private lateinit var container: FrameLayout
    private lateinit var navView: BottomNavigationView

    /**
     * Reacts to broadcasts on "Intent_Login_Action", chosen by their "Login_Event" extra; unknown
     * events are ignored.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("Login_Event")) {
                "LOGOUT" -> logout(intent.getBooleanExtra("CLEAN_CITY", false))
                "ESTATE_LIST" -> {
                    // An ad's estate list: the estate tab selects that ad's rules.
                    estateMenus.selectedAdId.value = intent.getLongExtra("ADID", 0L)
                    // Item id 0 is the estate tab; setting it runs the bar's selection listener
                    // and so showTab(0).
                    navView.selectedItemId = 0
                }
                // 云信登录：聊天前用保存的云信账号登录
                "LOGIN_YUN_XIN" -> WorkManager.getInstance(this@MainActivity).enqueue(
                    OneTimeWorkRequestBuilder<AVChatWork>()
                        .setInputData(workDataOf("ACCID" to getPref("NIM_ACCOUNT", ""))).build()
                )
            }
        }
    }

    override fun genericViewBinding(): ViewBinding {
        // The container needs a fixed id because fragments are added to it by that id and put back
        // into it after the activity is recreated.
        container = FrameLayout(this).apply { id = R.id.fl_content }
        navView = BottomNavigationView(this).apply {
            // Each item's id equals its index, so the selection listener can pass itemId straight
            // to showTab.
            tabTitles.forEachIndexed { index, title -> menu.add(0, index, index, title) }
            // Returning true lets the bar show the item as selected.
            setOnItemSelectedListener { showTab(it.itemId); true }
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 makes the container fill whatever space the bar leaves.
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(navView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        // The layout is built in code, so the binding only exposes the root.
        return ViewBinding { root }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        // Registered first, so events sent during the rest of start-up are received; it is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(loginReceiver, IntentFilter("Intent_Login_Action"))
        // 云信登录：用登录保存的云信账号
        ImLoginHelper.login(getPref("NIM_ACCOUNT", ""), this)
        showTab(0)
        // Only the launching intent is handled here; later ones come through onNewIntent.
        handleNotification(intent)
        checkVersion(false)
        loadSearchMenuContent()
        loadUserConfiguration()
        requestH5Config()
    }

    /** 搜索配置：登录后保存一次，客户、公司、门店、跟进等筛选从中读取 */
    private fun loadSearchMenuContent() = lifecycleScope.launch {
        // A thrown error or a code other than 200 leaves the saved search config as it was.
        runCatching { app.fyq.ApiClient.create<MainApi>().getAppSearchConfig("RuleList") }
            .getOrNull()?.takeIf { it.rtnCode == 200 }?.let { saveSearchMenuContent(it.content) }
    }

    /** 用户开关：登录后保存服务端的用户配置与菜单开关（通讯录、MO宝、添加公司、审核等从中读取） */
    private fun loadUserConfiguration() = lifecycleScope.launch {
        runCatching { app.fyq.ApiClient.create<MainApi>().getUserConfiguration() }
            .getOrNull()?.takeIf { it.rtnCode == 200 }?.let { ConfigParser.saveConfiguration(it.content) }
        // Collected only after the first request has finished, because both run one after the
        // other in the same coroutine.
        globalViewModel.fetchUserMenu().collect { menu ->
            menu.content?.takeIf { menu.rtnCode == 200 }?.let {
                ConfigParser.saveKeyBoolConfigs(it.Configs)
                ConfigParser.saveKeyObjects(it.IndexConfigs)
            }
        }
    }

    /** 请求Web页面参数：有内容时替换缓存的一行（旧版分享读取其中的链接模板） */
    private fun requestH5Config() {
        // subscribeOn with no observeOn keeps the result handling, including the database write,
        // on an IO thread; the empty error handler leaves the cached row unchanged on failure.
        ApiClient.create(CityApi::class.java).getH5Config(NormalRequest<H5ConfigRequest>().apply { setvJsonData(H5ConfigRequest()) })
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val content = response.content ?: return@subscribe
                val config = WebConfigEntity().apply {
                    setCompanyPath(AppConfigUtils.getValue("CompanyPath"))
                    setContent(Gson().toJson(content).toByteArray(Charset.defaultCharset()))
                }
                // Clearing before inserting keeps exactly one config row in the table.
                AppDataBase.getInstance().webConfigDao().run { clear(); insert(config) }
            }, {})
    }

    /** 楼盘、客户为 TabWebFragment（fromTabStyle），我的为 PersonalFragment；切换时隐藏上一个（重建后先隐藏恢复的标签，再按标题取回） */
    private fun showTab(index: Int) {
        // Reselecting the tab already shown does nothing.
        if (index == currentIndex) return
        val transaction = supportFragmentManager.beginTransaction()
        // On the first call currentIndex is -1, getOrNull gives null, and every fragment found by
        // its title tag is hidden instead; these exist only if the system put them back after the
        // activity was recreated.
        fragments.getOrNull(currentIndex)?.let { transaction.hide(it) }
            ?: tabTitles.forEach { title -> supportFragmentManager.findFragmentByTag(title)?.let { transaction.hide(it) } }
        currentIndex = index
        // The fragment is taken from the cache first, then by its tag, and only then created; the
        // inner also adds just the newly created one, and the outer also caches whichever was
        // found.
        val fragment = fragments[index] ?: (supportFragmentManager.findFragmentByTag(tabTitles[index]) ?: when (index) {
            0 -> TabWebFragment().apply { arguments = bundleOf("fromTabStyle" to SearchTarget.ESTATE.ordinal) }
            1 -> TabWebFragment().apply { arguments = bundleOf("fromTabStyle" to SearchTarget.CUSTOMER.ordinal) }
            else -> PersonalFragment()
        }.also { transaction.add(container.id, it, tabTitles[index]) }).also { fragments[index] = it }
        // Allows the commit after the state is saved, for example when a broadcast switches the
        // tab in the background, at the cost of the change possibly being lost on restore.
        transaction.show(fragment).commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An auth error replaces this screen with the login screen.
        if (intent.action == "ACTION_AUTH_ERROR") {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else handleNotification(intent)
    }

    /** 推送进入：聊天推送打开会话，自定义推送交给 NotificationRouter */
    private fun handleNotification(intent: Intent?) {
        if (intent?.action != "NOTIFICATION") return
        // A chat push and a custom push are checked separately, so one intent can carry both.
        intent.getParcelableExtra<UserChatData>("IM_PUSH_EXTRA")?.let {
            AvChatLauncher.openChatFromSession(this, it)
        }
        val custom = intent.getStringExtra("CUSTOM_PUSH_EXTRA")
        if (!custom.isNullOrEmpty()) NotificationRouter.route(this, JSONObject(custom))
    }

    /** 退出登录：清除登录信息（需要时连同城市），回到登录或城市选择 */
    private fun logout(cleanCity: Boolean) {
        // true clears the city as well and leads to city selection; false clears only the login
        // and leads to the login screen.
        if (cleanCity) cleanCityInfo() else cleanLoginInfo()
        startActivity(Intent(this, if (cleanCity) CityListActivity::class.java else LoginActivity::class.java))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // Example: a press at 10 000 ms shows the toast; a second press at 11 500 ms is within
        // 2000 ms and exits, while one at 12 500 ms only shows the toast again.
        if (now - lastBackTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackTime = now
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        super.onDestroy()
    }
}
