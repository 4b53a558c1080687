/*
 * Lets the user search contacts by keyword, tick several results and hand them back to the caller.
 * onViewBound reads PARENT_INDEX, then setupViews wires the list and search field and runs a first
 * load before any keyword is typed. Each search action writes the keyword into the shared req and
 * reloads the list. The confirm menu item returns the ticked items with the parent index as
 * RESULT_OK and closes the screen.
 */
package com.jalratix.fangyouquan.main.ui.company.owner

import docker.picker.CheckableDockerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.DockerReq
import com.jalratix.fangyouquan.main.data.response.DockerData
import net.ResponseObserver
import res.R
import app.ui.ext.showToastText
import app.activity.ktx.applyTitle
import app.activity.ktx.hideSystemBars
import app.ui.binding.ActivitySearchDockerBinding
import app.viewmodel.DeptViewModel

/**
 * 搜索框可联系人
 */
class SearchDockerActivity : BaseVBActivity<ActivitySearchDockerBinding>() {

    /**
     * Created once and reused, so each search only overwrites the keyword and every other field
     * carries over between queries.
     */
    private val reqLazy = lazy { DockerReq(null) }

    private val req: DockerReq
        get() = reqLazy.value

    private val viewModelLazy = lazy { ViewModelProvider(this).get(DeptViewModel::class.java) }

    private val viewModel: DeptViewModel
        get() = viewModelLazy.value

    /**
     * Assigned in setupViews. The click lambda reads it only when a row is tapped, after the
     * assignment, so it can refer to the adapter it is passed into.
     */
    private lateinit var mAdapter: CheckableDockerAdapter

    /**
     * 父级-数组中索引
     */
    private var parentIndex: Int = -1

    override fun genericViewBinding() = ActivitySearchDockerBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        applyTitle(R.string.search_docker_title)
        // Stays -1 when the caller passed no extra; it is echoed back unchanged in the result
        // intent.
        parentIndex = intent.getIntExtra("PARENT_INDEX", -1)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_docker, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Consumes the click whether or not anything is returned.
            R.id.confirm -> {
                submitSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() {
        mAdapter = CheckableDockerAdapter { index ->
            mAdapter.toggleSelection(index)
        }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.listView.adapter = mAdapter
        // Returns true for every editor action, so the default handling never runs, and
        // hideSystemBars is called even for non-search actions.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = binding.searchInput.text.toString()
                req.empNameMobile = keyword
                loadDockers()
            }
            v.hideSystemBars()
            true
        }
        // Initial query uses the request as constructed, before empNameMobile is set.
        loadDockers()
    }

    private fun loadDockers() {
        // The subscription is handed to the view model via addDisposable. A successful response
        // replaces the whole list, and an error shows a toast only when it carries a message.
        viewModel.addDisposable(viewModel.getDockersByReq(req).subscribeWith(object :
            ResponseObserver<List<DockerData>>(exposeAuthCallback()) {
            override fun onError(code: Int, msg: String?) {
                msg?.also { this@SearchDockerActivity.showToastText(it) }
            }

            override fun onDataLoaded(dockers: List<DockerData>) {
                mAdapter.setItems(dockers)
            }
        }))
    }

    private fun submitSelection() {
        val list = mAdapter.getSelectedItems()
        // With nothing ticked, no result is set and the screen stays open.
        if (list.isEmpty()) return
        val result = Intent()
        result.putParcelableArrayListExtra("DOCKER_LIST", list)
        result.putExtra("PARENT_INDEX", parentIndex)
        setResult(RESULT_OK, result)
        finish()
    }

}
