/*
 * Lets the user change the account's phone number in three steps. First, area codes are loaded
 * into the spinner. Next, the phone field is checked on every edit against the selected area code,
 * and a request for a verification code is sent. Last, the area code, code and new phone are
 * committed. Both network calls show the loading dialog while they run and pass results through
 * resultProcessing. A successful change sends a LOGOUT event so the user signs in again with the
 * new number.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.widgetKTX.countDownCoroutines
import com.jalratix.fangyouquan.main.widgetKTX.sendCleanCityEvent
import app.update.setOnSingleClickListener as setDebouncedClick
import app.api.UserApi
import app.fyq.ApiClient
import res.R
import app.nav.PhoneValidator
import app.nav.StatusBarUtils
import app.ui.ext.showToastText
import event.PageType
import app.viewmodel.LoginViewModel
import app.util.buildRequestJson
import databinding.ActivityPhoneModifyBinding
import app.activity.ktx.setupToolbar as setSaturation
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.MobileModifyReq
import com.jalratix.fangyouquan.main.data.request.VerifyCodeReq
import com.jalratix.fangyouquan.main.data.response.request
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PhoneModifyActivity : BaseVBActivity<ActivityPhoneModifyBinding>(){

    /**
     * Only loadAreaCodes uses this view model; both other requests call UserApi directly through
     * ApiClient.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun genericViewBinding() = ActivityPhoneModifyBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        StatusBarUtils.setTransparentStatusBar(this)
        setSaturation(this, R.string.modify_phone, true)

        // The phone is re-validated after each edit, and the result is written to the get-code
        // button's enabled state. This is the only place that enables or disables that button.
        binding.phoneInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = s?.takeIf { it.isNotEmpty() }?.toString() ?: ""
                val isValid = PhoneValidator.isValid(phone,binding.areaCodeSpinner.selectValue)
                binding.btnGetCode.isEnabled = isValid

                // An empty field disables the button but shows no error, so a cleared field is not
                // flagged. Non-empty invalid input shows the format error.
                if (!isValid && !s.isNullOrEmpty()) {
                    binding.phoneInputLayout.error = getString(R.string.phone_format_error)
                } else {
                    binding.phoneInputLayout.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.codeInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any code of 1 to 3 characters shows the format error. For example, "123" is
                // flagged, while "1234" or an empty field clears it. Submission is not blocked by
                // this check.
                if (!(s.isNullOrEmpty()) && s?.length!! <=3) {
                    binding.codeInputLayout.error = getString(R.string.verify_code_format_error)
                } else {
                    binding.codeInputLayout.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The countdown starts before the code request and is not undone if the request fails.
        binding.btnGetCode.setDebouncedClick {
            startCountdown()
            verifyCode()
        }
        binding.btnCommit.setDebouncedClick {
            commit()
        }
        loadAreaCodes()
    }


    private fun startCountdown() {
        // Counts down from 60, with each tick rewriting the button text. It toggles isClickable
        // rather than isEnabled, so it does not disturb the enabled state the phone watcher
        // controls. On finish, clickability and the default label are restored.
        countDownCoroutines(this,
            60,
            lifecycleScope,
            { second ->
                binding.btnGetCode.isClickable = false
                binding.btnGetCode.text = getString(R.string.get_code_countdown, second)
            },
            {
                binding.btnGetCode.isClickable = true
                binding.btnGetCode.text = this.getString(R.string.get_verify_code)
            }

        )
    }

    private fun commit() {
        // The field order here is area code, code, phone, which differs from VerifyCodeReq's area
        // code, phone order.
        val data = MobileModifyReq(
            binding.areaCodeSpinner.selectValue,
            binding.codeInputLayout.editText?.text.toString(),
            binding.phoneInputLayout.editText?.text.toString()
        )
        lifecycleScope.launch {
            request {
                ApiClient.create(UserApi::class.java).updateMobile(data)
            }
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    // The toast and logout event happen only when the returned data is non-null.
                    resultProcessing(it, { loginData ->
                        if (loginData != null) {
                            showToastText("手机号码修改成功,请使用新手机号重新登录")

                            sendCleanCityEvent(this@PhoneModifyActivity, PageType.LOGOUT)
                        }
                    })
                }
        }
    }

    private fun loadAreaCodes() {
        lifecycleScope.launch {
            viewModel.getPhoneCode().collect {
                resultProcessing(it, { result ->
                    if (result.isNullOrEmpty()){
                        return@resultProcessing
                    }
                    binding.areaCodeSpinner.updateAreaCodes(result)
                })
            }
        }
    }

    private fun verifyCode() {
        // Uses the area code selected at click time, which the phone was last validated against.
        val code = VerifyCodeReq(
            binding.areaCodeSpinner.selectValue,
            binding.phoneInputLayout.editText?.text.toString(),
            3//变更手机验证
        )
        lifecycleScope.launch {
            request {
                ApiClient.create(UserApi::class.java).verifyCode(code, "变更手机号".buildRequestJson())
            }
                .onStart { loadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    resultProcessing(it, { _ ->
                        showToastText("验证码发送成功")
                    })
                }
        }
    }
}
