/*
 * Manages the dockers of one store, whose data comes from the launching intent. The docker list
 * and, when enabled, an approval-process list share one RecyclerView through a ConcatAdapter.
 * Dockers picked in SearchDockerActivity are appended to the list. Saving first runs a contract
 * check and then saves. A successful save reloads the operation records after one second. It also
 * sets the store's dockerChangeDays to 1, so the next save shows the 30-day warning again.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.activity.ktx.setupActionBarTitle
import app.agent.AgentViewModel
import app.agent.ApproverAdapter
import app.agent.DockerAdapter
import app.fyq.ApiException
import app.ui.binding.ButtonRecyclerBinding
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.OperationRecordData
import com.jalratix.fangyouquan.main.data.response.StoreSaveAndEditData
import com.jalratix.fangyouquan.main.ui.company.owner.SearchDockerActivity
import net.evtator.ResponseObserver
import org.jetbrains.anko.alert
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *对接人
 */
class AgentManageActivity:BaseVBActivity<ButtonRecyclerBinding>(){

  /**
   * May be null; then company dockers are never loaded, loadOperations does nothing, and commit
   * sends null DeptId and StoreType.
   */
  private val storeData by lazy { intent.getParcelableExtra<StoreSaveAndEditData>("DEPT_INFO") }
  /**
   * Defaults to true when the extra is absent, which adds the approval-process list.
   */
  private val isContentMenu by lazy { intent?.getBooleanExtra("IsContentMenu",true) }
  private val viewModel by viewModels<AgentViewModel>()

  /**
   * Sends the current adapter items, including ones appended from the search screen.
   */
  private fun commit(){
    val param= mapOf(
      "DeptId" to storeData?.deptId,
      "Dockers" to dockerAdapter.itemList,
      "StoreType" to storeData?.storeType,
    )
    lifecycleScope.launch {
      viewModel.verifyDockerContract(param).collect {lce->
        if (lce.rtnCode == 200) {
          // An empty check result saves at once with no dialog; a non-empty one becomes the
          // message of a confirm dialog the user cannot cancel.
          if (lce.content.isNullOrEmpty()) {
            viewModel.saveStoreDocker(param)
          } else {
            alert {
              message = lce.content
              isCancelable = false
              positiveButton("确定") {
                // Only this path opens the loading dialog before saving.
                loadingDialog()
                viewModel.saveStoreDocker(param)
                it.dismiss()
              }
            }.show()
          }
        }else{
          // A failed check (code other than 200) still saves, without asking.
          viewModel.saveStoreDocker(param)
        }
      }
    }

  }

  /**
   * Null workflow types are sent as 0, with a page size of 30.
   */
  private fun loadOperations(){
    storeData?.apply {
      viewModel.loadOperationRecords(mapOf(
        "WFTypeValue" to WFTypeValue,
        "WFType" to (WFType?:0),
        "RecodeType" to (RecodeType?:0),
        "PageSize" to 30
      ))
    }

  }

  private fun observeData(){
    viewModel.companyDockers.observe(this,object :ResponseObserver<List<DockerData>>(exposeAuthCallback()){
      override fun onError(apiThrowable: ApiException) {
        dismissLoading()
        apiThrowable.message?.let { showToastText(this@AgentManageActivity,it) }
      }

      override fun onContent(content: List<DockerData>) {
        dismissLoading()
        dockerAdapter.replaceItems(content)
      }
    })

    viewModel.operationRecords.observe(this,object : ResponseObserver<OperationRecordData>(exposeAuthCallback()){
      override fun onError(apiThrowable: ApiException) {
        apiThrowable.message?.let { showToastText(this@AgentManageActivity,it) }
      }

      override fun onContent(content: OperationRecordData) {
        content.process?.let {
          processAdapter.setData(it,content.approver)
        }
      }
    })

    viewModel.storeDockerSaved.observe(this,object :ResponseObserver<Boolean>(exposeAuthCallback()){
      override fun onContent(boolean: Boolean) {
        dismissLoading()
        lifecycleScope.launch {
          // Waits one second before reloading the records after a save.
          delay(1000)
          loadOperations()
        }
      }

      override fun onError(apiThrowable: ApiException) {
        dismissLoading()
        apiThrowable.message?.let { showToastText(this@AgentManageActivity,it) }
      }

      override fun onMessage(s: String?) {
        // An empty message counts as success; setting days to 1 makes the next button press warn,
        // since 1 < 30.
        if (s.isNullOrEmpty()){
          storeData?.dockerChangeDays=1
          showToastText(this@AgentManageActivity,"对接人保存成功")
        }else{
          showToastText(this@AgentManageActivity,s)
        }
      }
    })

    storeData?.apply {
      loadingDialog()
      // A null deptId is sent as an empty string.
      viewModel.loadCompanyDockers(deptId?:"")
    }
    // Runs after the observers are attached, so their responses reach this screen.
    loadOperations()
  }

  private fun onDockerResult(result: ActivityResult){
    // Appends to the existing list rather than replacing it; a result with no data adds nothing.
    result.data?.getParcelableArrayListExtra<DockerData>("DOCKER_LIST")?.let {
      dockerAdapter.addItems(it)
    }
  }

  private val dockerResultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
    onDockerResult(it)
  }

  override fun onViewBound(savedInstanceState: Bundle?) {
    setupActionBarTitle("对接人管理")
    dockerAdapter.setSelectListener {
      dockerResultLauncher.launch(Intent(this,SearchDockerActivity::class.java))
    }

    // The docker list always comes first, and the process list, if shown, follows it.
    concatAdapter.addAdapter(dockerAdapter)
      if (isContentMenu==true){
          concatAdapter.addAdapter(processAdapter)
      }
    binding.list.adapter=concatAdapter
    binding.button.setOnClickListener {
      // A missing value counts as 0 and triggers the warning. For example, 12 warns, while 30
      // commits directly.
      val days=storeData?.dockerChangeDays?:0
      if (days<30){
        alert {
          message = "请注意，距离上次变更未满30天，确定要继续变更对接人吗？"
          negativeButton("取消") { it.dismiss() }
          positiveButton("确定") {
            commit()
            it.dismiss()
          }
        }.show()
      }else{
        commit()
      }

    }
    // Registers the observers and starts the initial loads only after the adapters are attached.
    observeData()
  }

  private val concatAdapter by lazy { ConcatAdapter() }
  private val dockerAdapter by lazy { DockerAdapter() }
  private val processAdapter by lazy { ApproverAdapter() }
  override fun genericViewBinding() = ButtonRecyclerBinding.inflate(layoutInflater)
}

// The list and the save button, under the names this screen reads.
private val ButtonRecyclerBinding.list get() = recyclerList
private val ButtonRecyclerBinding.button get() = bottomButton
