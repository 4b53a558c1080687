/*
 * Changes the user's password. Three text fields are checked for length as the user types, and the
 * commit button sends the old, new and confirmation values to updatePassword. The request also
 * carries a JSON value built from the optional needChangePwd_token intent extra. A successful
 * response shows a toast and closes the screen; an API error shows its message as a toast.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.api.UserApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.PWDModifyReq
import databinding.PwdModifyBinding
import app.ui.ext.showToastText
import rx.ApiCallback
import rx.RxSchedulers
import app.update.setOnSingleClickListener as setSafeClickListener
import app.nav.StatusBarUtils
import app.fyq.ApiClient
import app.fyq.ApiException
import app.prefs.ActivityUtil
import res.Strings
import app.util.buildRequestJson

class PWDModifyActivity : BaseVBActivity<PwdModifyBinding>() {

    /**
     * Stays null when the launching intent has no needChangePwd_token extra. It is read once in
     * init and used only when building the request.
     */
    private var needChangePwdToken: String? = null

    private fun modifyPWD() {
        // Values are sent exactly as typed. The length errors set by the watchers are only
        // displayed and do not block this request, and nothing here compares the new password with
        // the confirmation.
        val modifyReq = PWDModifyReq(
            binding.tilOldPwd.editText?.text.toString(),
            binding.tilNewPwd.editText?.text.toString(),
            binding.tilConfirmPwd.editText?.text.toString())

        ApiClient.create(UserApi::class.java)
            .updatePassword(modifyReq, "我的".buildRequestJson(needChangePwdToken))
            .compose(RxSchedulers.io())
            .subscribe(object : ApiCallback<Boolean>(exposeDisposables()) {
                override fun onError(apiThrowable: ApiException) {
                    this@PWDModifyActivity.showToastText(apiThrowable.message.toString())
                }

                override fun onSuccess(content: Boolean) {
                    this@PWDModifyActivity.showToastText("密码修改成功！")
                    finish()
                }

            })
    }

    private fun init() {
        StatusBarUtils.setTransparentStatusBar(this)

        ActivityUtil.setStatusBarColor(this, Strings.pwdModify, true)

        this.needChangePwdToken = intent.getStringExtra("needChangePwd_token")

        binding.tilOldPwd.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the too-short error for 1 to 5 characters and clears it otherwise. For
                // example, "abc" (3 characters) shows it, while an empty field or "abcdef" (6
                // characters) clears it, so an untouched field shows no error.
                if (s?.isNotEmpty() == true && s.length <= 5) {
                    binding.tilOldPwd.error = getString(Strings.pwdTooShort)
                } else {
                    binding.tilOldPwd.error = null
                }
            }
        })

        binding.tilNewPwd.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same 1-to-5 character rule as the old-password field.
                if (s?.isNotEmpty() == true && s.length <= 5) {
                    binding.tilNewPwd.error = getString(Strings.pwdTooShort)
                } else {
                    binding.tilNewPwd.error = null
                }
            }
        })

        binding.tilConfirmPwd.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule again for the confirmation field.
                if (s?.isNotEmpty() == true && s.length <= 5) {
                    binding.tilConfirmPwd.error = getString(Strings.pwdTooShort)
                } else {
                    binding.tilConfirmPwd.error = null
                }
            }
        })

        binding.btnCommit.setSafeClickListener {
            this.modifyPWD()
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun genericViewBinding()= PwdModifyBinding.inflate(layoutInflater)

}
