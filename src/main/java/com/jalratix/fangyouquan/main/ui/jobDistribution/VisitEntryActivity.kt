/*
 * Collects a visit record into one shared VisitEntryReq, which both pickers and submitVisit write
 * into. Tapping labelEleven shows a loading dialog and asks ruleViewModel for estate rules; the
 * estateRules observer stores them and opens estatePicker, whose choice sets ruleId. A search
 * action in inputOne runs estateDockerLoad with the typed text; the dockers observer stores its
 * results and opens staffPicker, whose choice sets staffId and fills the broker fields.
 * submitVisit validates the request and sends it through visitViewModel, and a true visitResult
 * closes the screen.
 */
package com.jalratix.fangyouquan.main.ui.jobDistribution

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.request.VisitEntryReq
import com.jalratix.fangyouquan.main.data.response.DockerData
import app.ui.binding.ProfileFormBinding
import customer.filter.JobDistributionModel
import customer.filter.SingleChoicePopup
import app.activity.ktx.bindTimeText
import app.activity.ktx.highlightText
import app.update.setOnSingleClickListener as setOnSingleClick
import app.activity.ktx.setupActionBarTitle
import net.evtator.ResponseObserver
import res.Strings
import app.ui.ext.showToastText
import app.viewmodel.GlobalViewModel
import app.viewmodel.estateDockerLoad
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 来访录入页面.
 */
class VisitEntryActivity: BaseVBActivity<ProfileFormBinding>() {

    private val visitViewModel by viewModels<JobDistributionModel>()
    private val ruleViewModel  by viewModels<GlobalViewModel>()

    /**
     * One request lives for the whole screen, so ruleId and staffId from earlier picks stay set
     * across later submit attempts.
     */
    private val request by lazy { VisitEntryReq() }
    private var brokerName = ""

    /**
     * Assigned in the estateRules onContent before estatePicker is ever shown, so the picker
     * callback only runs once this list exists.
     */
    private lateinit var estateRules: List<EstateRule>
    private val estatePicker by lazy {
        SingleChoicePopup(this) { i ->
            with(estateRules[i]) {
                // A null estate name is shown as an empty label.
                binding.labelEleven.text = estateExtName ?: ""
                request.ruleId = ruleId
            }
        }.apply { setTitleText("") }
    }

    /**
     * Assigned in the dockers onContent before staffPicker is shown, and getOrNull ignores an
     * index outside the list.
     */
    private lateinit var dockerData: List<DockerData>
    private val staffPicker by lazy {
        SingleChoicePopup(this) { i ->
            dockerData.getOrNull(i)?.let {
                request.staffId = it.staffId
                binding.apply {
                    // Setting the text fires the TextWatcher below, so brokerName also becomes the
                    // chosen empName.
                    inputOne.setText(Editable.Factory.getInstance().newEditable(it.empName))
                    labelTwo.text = it.mobile
                    labelThree.text = it.customerChannel ?: ""
                    labelFour.text = it.name ?: ""
                }
            }
        }.apply { setTitleText("") }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle(this, resources.getString(Strings.visitEntryTitle))
        observeViewModels()
        binding.apply {
            labelFive.highlightText("*")
            labelSix.highlightText("*")
            labelSeven.highlightText("*")
            labelEight.highlightText("*")
            labelNine.highlightText("*")
            labelTen.setOnSingleClick {
                bindTimeText(labelTen, "yyyy-MM-dd HH:mm")
            }
            labelEleven.setOnSingleClick {
                loadingDialog()
                // The loading dialog is dismissed in both the onError and the onContent handlers
                // of the estateRules observer.
                ruleViewModel.fetchDataByKey(null)
            }
            inputOne.addTextChangedListener(object : TextWatcher {
                // brokerName mirrors the field and is the only value sent as the search key.
                override fun afterTextChanged(text: Editable?) { brokerName = text.toString() }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // The listener returns true for every editor action, so all actions are consumed, not
            // only search.
            inputOne.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query map has the single key EmpNoNameMobile; an empty field sends an
                    // empty string.
                    ruleViewModel.viewModelScope.launch { estateDockerLoad(ruleViewModel, mapOf("EmpNoNameMobile" to brokerName)) }
                    ViewCompat.getWindowInsetsController(root)?.
                    hide(WindowInsetsCompat.Type.ime())
                }; true  // 返回true表示事件已被处理
            }
            labelOne.setOnSingleClick { submitVisit() }
        }
    }

    override fun genericViewBinding() = ProfileFormBinding.inflate(layoutInflater).also { binding = it }
    /**
     * The three typed fields are copied first, then the checks run in order, and the first failure
     * shows its toast and returns. For example, with a time chosen but no estate picked, only
     * "请搜索选择盘源" appears and nothing is sent. ruleId and staffId are set only by picker choices,
     * never by typing.
     */
    private fun submitVisit() {
        binding.let {
            request.visitTime   = it.labelTen.text.toString()
            request.customerName = it.inputTwo.text.toString()
            request.mobile       = it.inputThree    .text.toString()
        }
        if (request.visitTime.isNullOrEmpty()) return showToastText(this, "请选择到访日期")
        if (request.ruleId == null) return showToastText(this, "请搜索选择盘源")
        if (request.customerName.isNullOrEmpty()) return showToastText(this, "请填写客户姓名")
        if (request.mobile.isNullOrEmpty()) return showToastText(this, "请填写客户手机号")
        if (request.staffId == null) return showToastText(this, "请搜索选择经纪人")
        visitViewModel.submitCustomerVisit(request)
    }
    private fun observeViewModels() {
        ruleViewModel.estateRules.observe(this, object : ResponseObserver<List<EstateRule>>() {
            // Dismisses the loading dialog, then toasts the error message if there is one.
            override fun onError(apiThrowable: ApiException) = dismissLoading()
                .apply { apiThrowable.message?.let { showToastText(this@VisitEntryActivity, it) } }
            override fun onContent(content: List<EstateRule>) {
                estateRules = content
                // Labels follow the order of content, so a picker index maps straight back to
                // estateRules. An empty result opens no picker, but the loading dialog is still
                // dismissed.
                ArrayList<String>(content.size).apply {
                    content.forEach { add(it.estateExtName ?: "") }
                }.takeIf { it.isNotEmpty() }?.run {
                    estatePicker.setDataArray(this); estatePicker.show()
                }
                dismissLoading()
            }
        })
        ruleViewModel.dockers.observe(this, object : ResponseObserver<List<DockerData>>() {
            // No dismissLoading here, because the search path never shows the dialog.
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(this@VisitEntryActivity, it) }
            }
            override fun onContent(content: List<DockerData>) {
                dockerData = content
                ArrayList<String>(content.size).apply {
                    // Each label is empName joined directly to mobile, so "A" and "123" become
                    // "A123".
                    content.forEach { add(it.empName + it.mobile) }
                }.takeIf { it.isNotEmpty() }?.run {
                    staffPicker.setDataArray(this); staffPicker.show()
                }
            }
        })
        visitViewModel.visitResult.observe(this, object : ResponseObserver<Boolean>(exposeAuthCallback()) {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(this@VisitEntryActivity, it) }
            }
            override fun onContent(content: Boolean) {
                // On false the screen stays open so the user can resubmit the same request. On
                // true it toasts and finishes.
                if (!content) return showToastText(this@VisitEntryActivity, "提交失败")
                showToastText(this@VisitEntryActivity, "提交成功"); finish()
            }
        })
    }
}
