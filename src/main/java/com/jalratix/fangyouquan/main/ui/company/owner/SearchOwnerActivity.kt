/*
 * Lets the user search shop owners within the department passed as DEPT_ID and pick exactly one.
 * onViewBound stores the department and parent index, then setupViews wires the list and search
 * field and runs a first load. A search action writes the keyword into the shared req and reloads.
 * Tapping a row returns that owner as DOCKER_INFO with PARENT_INDEX as RESULT_OK and finishes at
 * once.
 */
package com.jalratix.fangyouquan.main.ui.company.owner

import docker.picker.DockerListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ShopOwnerReq
import com.jalratix.fangyouquan.main.data.response.DockerData
import app.base.ItemSelectListener
import net.ResponseObserver
import res.R
import app.ui.ext.showToastText
import app.activity.ktx.applyTitle
import app.activity.ktx.hideSystemBars
import app.ui.binding.ListSearchBinding
import app.viewmodel.DeptViewModel

/**
 * 搜索框可联系人
 */
class SearchOwnerActivity : BaseVBActivity<ListSearchBinding>() {

    private lateinit var mAdapter: DockerListAdapter

    /**
     * 父级-数组中索引
     */
    private var parentIndex: Int = -1

    /**
     * One request is reused for every query, so DeptId set at start-up stays in place while only
     * EmpNameStr changes per search.
     */
    private val reqLazy = lazy { ShopOwnerReq(null, null) }

    private val req: ShopOwnerReq
        get() = reqLazy.value

    private val viewModelLazy = lazy { ViewModelProvider(this).get(DeptViewModel::class.java) }

    private val viewModel: DeptViewModel
        get() = viewModelLazy.value

    override fun genericViewBinding() = ListSearchBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        applyTitle(R.string.search_owner_title)
        // Set before setupViews triggers the first load, so even the initial query is scoped to
        // this department; it is null if the extra is missing.
        req.DeptId = intent.getStringExtra("DEPT_ID")
        parentIndex = intent.getIntExtra("PARENT_INDEX", -1)
        setupViews()
    }

    private fun setupViews() {
        binding.searchInput.setHint(R.string.search_owner_hint)
        mAdapter = DockerListAdapter(object : ItemSelectListener {
            override fun onItemSelected(view: View, position: Int) {
                // If the adapter has no item at that position, the tap does nothing.
                val docker = mAdapter.getItem(position) ?: return
                val result = Intent()
                result.putExtra("DOCKER_INFO", docker)
                result.putExtra("PARENT_INDEX", parentIndex)
                setResult(RESULT_OK, result)
                finish()
            }
        })
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = mAdapter
        // Returns true for every action, so the default handling never runs, and hideSystemBars is
        // called even for non-search actions.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = binding.searchInput.text.toString()
                req.EmpNameStr = keyword
                loadOwners()
            }
            v.hideSystemBars()
            true
        }
        loadOwners()
    }

    private fun loadOwners() {
        // The subscription is handed to the view model via addDisposable. Results replace the
        // whole list, and errors toast only when a message is present.
        viewModel.addDisposable(viewModel.getShopOwnerDockers(req).subscribeWith(object :
            ResponseObserver<List<DockerData>>(exposeAuthCallback()) {
            override fun onError(code: Int, msg: String?) {
                msg?.also { this@SearchOwnerActivity.showToastText(it) }
            }

            override fun onDataLoaded(owners: List<DockerData>) {
                mAdapter.setItems(owners)
            }
        }))
    }

}
