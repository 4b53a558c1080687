/*
 * Drives a password-reset screen for a phone account: the user picks an area code, requests a
 * verification code, then submits the code with a new password twice. onViewBound calls init,
 * which maps the four input fields, attaches watchers that show per-field errors, wires the two
 * buttons and loads the area codes. The confirm button calls requestCode, which starts a countdown
 * when the reply is processed. The action button calls reset, which shows a toast and closes the
 * screen when rtnCode is 200. Both requests read the account text and the spinner's selected area
 * code at click time.
 */
package com.jalratix.fangyouquan.main.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.api.UserApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ResetPwdReq
import com.jalratix.fangyouquan.main.data.request.VerifyCodeReq
import com.jalratix.fangyouquan.main.data.response.request
import app.ui.binding.PhoneInputFormBinding
import app.fyq.ApiClient
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.jalratix.fangyouquan.main.widgetKTX.countDownCoroutines
import app.activity.ktx.setDebounceClick
import res.R
import app.ui.ext.showToastRes
import app.activity.ktx.initToolbar
import app.util.buildRequestJson
import app.nav.PhoneValidator
import app.viewmodel.LoginViewModel

class ResetPwdActivity : BaseVBActivity<PhoneInputFormBinding>() {
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * The four lateinit fields are assigned only in init, so reading any of them before
     * onViewBound runs throws.
     */
    private lateinit var accountEditText: EditText
    lateinit var codeEditText: EditText
    lateinit var pwdEditText: EditText
    lateinit var repeatPwdEditText: EditText

    private fun startCountdown() {
        // Passes 60 as the count. Each tick formats the tick value into code_countdown and makes
        // the button unclickable, so another code request cannot start until onFinish restores the
        // button and its get_code label.
        countDownCoroutines(this, 60, lifecycleScope, onTick = {
            binding.confirmButton.isClickable = false
            binding.confirmButton.text = getString(R.string.code_countdown, it)
        }, onFinish = {
            binding.confirmButton.isClickable = true
            binding.confirmButton.text = getString(R.string.get_code)
        })
    }

    private fun initAreaCode() {
        lifecycleScope.launch {
            // Results go through resultProcessing, and a null or empty list leaves the spinner's
            // current area codes in place.
            viewModel.getPhoneCode().collect {
                it.resultProcessing {
                    if (!it.isNullOrEmpty()) {
                        binding.phoneSpinner.updateAreaCodes(it)
                    }
                }
            }
        }
    }

    private fun requestCode() {
        // The request is skipped only when the text is null. An empty account is still sent unless
        // the watcher has already disabled the confirm button.
        accountEditText.text?.toString()?.let { acc ->
            binding.phoneSpinner.selectValue.let { areaCode ->
                lifecycleScope.launch {
                    request {
                        ApiClient.createService(UserApi::class.java)
                            .verifyCode(
                                VerifyCodeReq(
                                    areaCode,
                                    acc,
                                    1
                                ), header = "".buildRequestJson()
                            )
                    }
                        .onStart {
                            // The loading dialog opens when the flow starts. onCompletion closes
                            // it whether the flow ends normally or with an error.
                            loadingDialog()
                        }
                        .onCompletion {
                            dismissLoading()
                        }.collect {
                            it.resultProcessing {
                                // The countdown runs only inside the resultProcessing block, so a
                                // reply that does not reach that block leaves the button
                                // clickable.
                                startCountdown()
                            }
                        }
                }
            }
        }
    }

    private fun reset() {
        // The errors shown by the field watchers do not block this call; all five values are sent
        // exactly as typed.
        accountEditText.text?.toString()?.let { acc ->
            binding.phoneSpinner.selectValue.let { areaCode ->
                lifecycleScope.launch {
                    request {
                        ApiClient.createService(UserApi::class.java)
                            .resetPassword(
                                ResetPwdReq(
                                    areaCode,
                                    acc,
                                    codeEditText.text.toString(),
                                    pwdEditText.text.toString(),
                                    repeatPwdEditText.text.toString()
                                )
                            )
                    }
                        .onStart {
                            loadingDialog()
                        }
                        .onCompletion {
                            dismissLoading()
                        }.collect {
                            // Only rtnCode 200 counts as success. Any other code is passed, with
                            // its message, to setAuthorizationCode, and the screen stays open.
                            if (it.rtnCode == 200) {
                                showToastRes(R.string.reset_success)
                                finish()
                            } else {
                                it.rtnCode.setAuthorizationCode(it.rtnMsg)
                            }
                        }
                }
            }
        }
    }

    private fun init() {
        initToolbar(R.string.reset_password)
        // The layout names do not match their roles: nameLayout holds the account, emailLayout the
        // code, phoneLayout the new password and codeLayout the repeat. Each `!!` throws if a
        // layout has no EditText.
        accountEditText = binding.nameLayout.editText!!
        codeEditText = binding.emailLayout.editText!!
        pwdEditText = binding.phoneLayout.editText!!
        repeatPwdEditText = binding.codeLayout.editText!!

        accountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Validity is checked against the area code selected at the moment of typing.
                // Changing only the spinner does not re-run this check.
                val localSatisfy = PhoneValidator.isValid(s.toString(), binding.phoneSpinner.selectValue)
                binding.confirmButton.isEnabled = localSatisfy
                binding.nameLayout.error =
                    if (!localSatisfy)
                        getString(R.string.phone_error)
                    else " "
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // One to three characters show code_error. For example, "123" is flagged while
                // "1234" and an empty field clear the error.
                binding.emailLayout.error =
                    s?.let { if (it.isNotEmpty() && it.length <= 3) getString(R.string.code_error) else null }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        pwdEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // One to five characters show password_error. "abcde" is flagged, while "abcdef"
                // clears the error.
                binding.phoneLayout.error =
                    s?.let { if (it.isNotEmpty() && it.length <= 5) getString(R.string.password_error) else null }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        repeatPwdEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty error string clears the error shown on the layout
                binding.codeLayout.error =
                    s?.let {
                        // Checks run in order: empty, then too short, then a mismatch with the
                        // password field, so "abc" shows the length error before any comparison.
                        // The mismatch is checked only when this field changes, so editing the
                        // first password later does not re-check it.
                        if (it.isEmpty()) null
                        else if (it.length <= 5) getString(R.string.password_error) else {
                            if (it.toString() != pwdEditText.text.toString()) getString(R.string.password_error)
                            else ""
                        }
                    }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        binding.confirmButton.setDebounceClick {
            requestCode()
        }

        binding.actionButton.setDebounceClick {
            reset()
        }

        // The area codes load after the watchers and buttons are set up, so they arrive in the
        // background once the screen is usable.
        initAreaCode()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    /**
     * Inflates the binding that supplies the binding property used throughout this activity.
     */
    override fun genericViewBinding(): PhoneInputFormBinding =
        PhoneInputFormBinding.inflate(layoutInflater)
}
