/*
 * Shows a department's VIP level list in a pull-to-refresh RecyclerView, loaded by the deptId read
 * from the intent once the view is bound. Adapter clicks are routed by click type to reload, edit
 * or delete. Add and edit open SetVipLevelActivity for a result, and a RESULT_OK from it sets this
 * screen's result and refreshes the list. Deletion passes through a confirmation dialog and then
 * the view model's delete call. The IsContentMenu extra, true by default, picks the toolbar title,
 * whether the add menu shows, and the isEdit flag set on each loaded item.
 */
package com.jalratix.fangyouquan.main.ui.company.vip

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import net.ResponseObserver
import app.image.GlideStringImageLoader
import app.nav.ActivityNavigator.startForResult
import app.res.DimenRes
import app.res.MenuRes
import app.res.ResourceIdMapM
import app.res.ViewIds
import app.activity.ktx.initToolbar as initActionbar
import app.ui.binding.ActivityNowVipBinding
import app.ui.ext.showToastText
import app.vip.list.VipAdapter
import app.vip.list.VipItemConfig.VipAdapterBuilder
import app.vip.list.VipItemDecoration
import app.vip.list.VipViewModel as VipRepository
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert

class NowVipActivity : BaseVBActivity<ActivityNowVipBinding>() {
    /**
     * Assigned in initView; confirmDelete, openSetVipLevel and reqByIdVip all read it, so they
     * must not run before initView.
     */
    lateinit var mAdapter: VipAdapter

    private val viewModel: VipRepository by viewModels()

    private val contentMenuFlag by lazy {
        // Read once on first use; a null intent or a missing extra both give true.
        this.intent?.getBooleanExtra(IS_CONTENT_MENU, true) ?: true
    }

    /**
     * Set in onViewBound before initView; while it is null, reqByIdVip loads nothing and the add
     * screen receives a null COMPANY_ID.
     */
    private var deptId: String? = null

    /**
     * Status and id are captured before the dialog opens; statuses 1 and 3 are rejected only after
     * the user confirms, and a null id closes the dialog with no request.
     */
    private fun confirmDelete(position: Int) {
        val data = mAdapter.getItem(position) ?: return
        val status = data.LevelStatus
        val id = data.levelId
        alert("是否删除") {
            positiveButton("确定") {
                if (status == VIP_COUPON_FAILURE || status == VIP_ALL_FAILURE) {
                    this@NowVipActivity.showToastText("优惠规则已失效，无法删除")
                    return@positiveButton
                }
                id?.let {
                    deleteVipLevel(position, it)
                }
            }
            negativeButton("取消") {}
            show()
        }
    }

    /**
     * The observer returned by subscribeWith is passed to viewModel.attach; on failure a toast
     * appears only when the message is non-null.
     */
    fun deleteVipLevel(position: Int, id: Int) {
        val observer = viewModel.deleteLevel(id)
            .subscribeWith(object: ResponseObserver<Boolean>(exposeAuthCallback()) {
                override fun onError(code: Int, message: String?) {
                    message?.let { this@NowVipActivity.showToastText(it) }
                }

                override fun onSuccess(t: Boolean?) {
                    // The list is reloaded only when the server answers true, so the removed row
                    // is taken from the server rather than from the position captured at tap time.
                    if (t == true) binding.includeList.refreshLayout.autoRefresh()
                    // 无论删除成功不成功，结果都返回成功
                    setResult(RESULT_OK)
                }
            })
        viewModel.attach(observer)
    }

    private fun initView() {
        mAdapter = VipAdapter(
            // clickType: -1 重新加载，1 删除，2 编辑
            VipAdapterBuilder(GlideStringImageLoader(this)) { position, clickType ->
                when (clickType) {
                    -1 -> reqByIdVip()
                    2 -> openSetVipLevel(false, position)
                    1 -> confirmDelete(position)
                }
            }.apply {
                // The company name is applied to the builder only when the intent carries it.
                intent.getStringExtra(COMPANY_NAME)?.let { companyName(it) }
            }
        )
        binding.includeList.recyclerView.layoutManager = LinearLayoutManager(this)
        // item padding
        val space = resources.getDimensionPixelSize(DimenRes.itemSpace)
        binding.includeList.recyclerView.addItemDecoration(VipItemDecoration(space, 2))
        binding.includeList.recyclerView.adapter = mAdapter

        binding.includeList.refreshLayout.apply {
            // Load-more is off, so the whole list only ever comes from a refresh.
            setEnableLoadMore(false)
            setOnRefreshListener {
                reqByIdVip()
            }
            // Starts the first load through the refresh listener, so the initial request also ends
            // the spinner.
            autoRefresh()
        }
    }

    fun isContentMenu(): Boolean = contentMenuFlag

    /**
     * 根据 deptId 请求等级列表
     */
    private fun reqByIdVip() {
        // Without a department id there is nothing to request, and the refresh spinner is left as
        // it is.
        val deptId = deptId ?: return

        lifecycleScope.launch {
            // onStart shows the loading dialog before the request; each item's isEdit follows the
            // content-menu mode before the adapter updates, and the error callback shows the empty
            // view.
            viewModel.getByCompanyIdVip(deptId)
                .onStart { loadingDialog() }
                .catch {
                    // On an error the spinner and loading dialog are closed here, as collect does
                    // for a response.
                    binding.includeList.refreshLayout.finishRefresh()
                    dismissLoading()
                }
                .collect { response ->
                    binding.includeList.refreshLayout.finishRefresh()
                    resultProcessing(
                        response,
                        onSuccess = { list ->
                            list?.forEach { item ->
                                item.isEdit = isContentMenu()
                            }
                            mAdapter.updateItems(list)
                        },
                        errorCallBack = {
                            mAdapter.showEmptyView()
                        }
                    )
                }
        }
    }

    private fun openSetVipLevel(isAdd: Boolean, position: Int) {
        if (isAdd) {
            startForResult(this, SetVipLevelActivity::class.java, SET_VIP_CODE, "COMPANY_ID" to deptId)
        } else {
            val data = mAdapter.getItem(position) ?: return
            // Only status 3 blocks editing, while deletion also blocks status 1; for example, a
            // level with status 1 can be edited but not deleted.
            if (data.LevelStatus == VIP_ALL_FAILURE) {
                // 失效时不可编辑
                showToastText("优惠规则已失效，无法编辑")
                return
            }

            startForResult(this, SetVipLevelActivity::class.java, SET_VIP_CODE, "NOW_VIP" to data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for SET_VIP_CODE is passed on to this screen's caller and triggers a
        // reload.
        if (requestCode == SET_VIP_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            binding.includeList.refreshLayout.autoRefresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add action exists only in content-menu mode, so the history view has no way to add
        // levels.
        if (isContentMenu()) {
            menuInflater.inflate(MenuRes.menuAdd, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 新增 VIP 等级
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.actionAdd) {
            // With isAdd true, the -1 position is never read.
            openSetVipLevel(true, -1)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        if (isContentMenu()) {
            initActionbar(ResourceIdMapM.titleNowVip)
        } else {
            initActionbar("更多历史等级")
        }

        // deptId 部门ID
        deptId = intent.getStringExtra(DEPT_ID)

        initView()
    }

    override fun genericViewBinding(): ActivityNowVipBinding = ActivityNowVipBinding.inflate(layoutInflater)

    companion object {
        private const val VIP_COUPON_FAILURE = 1

        private const val VIP_ALL_FAILURE = 3

        private const val IS_CONTENT_MENU = "IsContentMenu"
        private const val COMPANY_NAME = "COMPANY_NAME"

        private const val DEPT_ID = "DEPT_ID"

        // Shared by the add and edit launches, so onActivityResult treats both the same way.
        private const val SET_VIP_CODE = 200
    }
}
