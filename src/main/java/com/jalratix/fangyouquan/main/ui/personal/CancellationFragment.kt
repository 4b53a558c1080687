/*
 * Form for requesting account cancellation. The title and content are prefilled from the employee
 * data, and submitting sends a leave message with type 6 and those two texts, then closes the host
 * activity on success. Submission is debounced, requires both fields to be non-empty, and shows a
 * message dialog that is dismissed on success or failure. The subscription is registered with the
 * presenter's disposables.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.MessageApi
import binding.FragmentCancellationBinding
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.CreateLeaveMsgReq
import app.ui.ext.showFragmentToastText
import app.fyq.ApiClient
import net.ResponseObserver
import rx.RxSchedulers
import app.viewmodel.EmployeeDataLoader

internal class CancellationFragment : BaseViewBindFragment<FragmentCancellationBinding>() {
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupListeners()
    }

    private fun setupListeners() {
        // 500ms 内的重复点击忽略
        var lastClickTime = 0L
        viewBinding.btnCommit.setOnClickListener {
            val now = System.currentTimeMillis()
            // The gap is measured from the last accepted click, so rejected taps do not extend the
            // window.
            if (now - lastClickTime <= 500L) {
                return@setOnClickListener
            }
            lastClickTime = now
            val name = viewBinding.titleInput.text?.toString()
            val content = viewBinding.contentInput.text?.toString()

            // Only emptiness is checked, so whitespace-only text passes.
            if (name.isNullOrEmpty() || content.isNullOrEmpty()) {
                showFragmentToastText("标题或内容不能为空")
                return@setOnClickListener
            }

            showMessageDialog()
            // Sent with an empty first list, the constant type and the texts exactly as entered.
            val request = CreateLeaveMsgReq(
                arrayListOf(),
                6,
                name,
                content
            )

            ApiClient.create(MessageApi::class.java)
                .createLeaveMsg(request)
                .compose(RxSchedulers.ioScheduler())
                .subscribeWith(object : ResponseObserver<Int>(errorCallback) {
                    override fun onSuccess(t: Int) {
                        dismissMessageDialog()
                        requireActivity().finish()
                    }

                    // Only the dialog is closed here; the fragment stays open so the user can
                    // submit again.
                    override fun onFailure(code: Int, message: String?) {
                        dismissMessageDialog()
                    }
                }).also { presenter.addDisposable(it) }
        }

        // Runs once during view setup; the fields stay as inflated until the employee data
        // arrives.
        loadEmployeeInfo()
    }

    private fun loadEmployeeInfo() {
        ViewModelProvider(this).get(EmployeeDataLoader::class.java).loadEmployeeData(requireContext()) { emp ->
            viewBinding.titleInput.setText("${emp.empName}申请账号注销")
            // E.g. empName "A" and mobile "123" give the title "A申请账号注销" and the content "A 123
            // 申请账号注销".
            viewBinding.contentInput.setText("${emp.empName} ${emp.mobile} 申请账号注销")
        }
    }

    override fun createViewBinding(): FragmentCancellationBinding {
        // Also stores the binding in the viewBinding field that the listeners read.
        FragmentCancellationBinding.inflate(layoutInflater).also { viewBinding = it }
        return viewBinding
    }
}
