/*
 * Changes the user's mobile number in two steps: first requesting a verification code for the
 * typed number, then submitting that number together with the code. The phone field is formatted
 * as it is typed using China's country rules, and MobileUtil.normalize is applied to its text
 * before either request sends it. PhoneValidator decides whether the get-code button is enabled
 * and whether a phone error shows. A valid phone plus a code longer than five characters enables
 * the submit button. Requesting a code focuses the code field, shows loading and starts a 60-to-0
 * countdown that keeps the get-code button unclickable. A successful submit saves the returned
 * EmpJson through SaveEmpInfoService, shows a toast and closes the page.
 */
package com.jalratix.fangyouquan.ui.activity.user;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.widget.EditText;

import b.a.b.c_2;
import b.a.d.d_2;
import b.a.j_2;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService;
import com.jalratix.fangyouquan.app.ApiClient;
import app.fyq.ApiException;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.CheckMobileRequest;
import com.jalratix.fangyouquan.entity.request.MobileCodeEnum;
import com.jalratix.fangyouquan.entity.request.MobileCodeRequest;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.http.ResponseObserver;
import com.jalratix.fangyouquan.service.SaveEmpInfoService;
import com.jalratix.fangyouquan.util.MobileUtil;
import com.jalratix.fangyouquan.util.PhoneValidator;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 修改手机号码页面
 */
public class PhoneModifyActivity extends BaseActivity {

    /**
     * 手机号码
     */
    TextInputLayout phoneNumberLayout;

    /**
     * 验证码
     */
    TextInputLayout verifyCodeLayout;

    /**
     * 手机号码输入框
     */
    EditText phoneNumberInput;

    /**
     * 验证码输入框
     */
    EditText verifyCodeInput;

    /**
     * 提交更改
     */
    AppCompatButton commitButton;

    /**
     * 获取验证码
     */
    AppCompatButton getCodeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_modify;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * 保存员工信息
     *
     * @param empJson 员工信息
     */
    private void saveEmpInfo(EmpJson empJson) {
        // A null response body is skipped, so SaveEmpInfoService only receives a real EmpJson.
        if (empJson == null) {
            return;
        }
        SaveEmpInfoService.saveEmpInfo(this, empJson);
    }

    /**
     * 发送获取验证码的请求
     */
    private void requestMobileCode() {
        // The ChangeMobile purpose is set on the request. The field text may contain separators
        // added by the formatting watcher, so it goes through MobileUtil.normalize, just as
        // submitChangeMobile does, so both requests name the number the same way.
        NormalRequest<MobileCodeRequest> normalRequest = new NormalRequest<>();
        MobileCodeRequest mobileCodeRequest = new MobileCodeRequest(MobileCodeEnum.ChangeMobile);
        mobileCodeRequest.setMobile(MobileUtil.normalize(phoneNumberInput.getText().toString()));
        normalRequest.setvJsonData(mobileCodeRequest);
        ApiClient.create(ApiService.class)
                .getMobileCode(normalRequest)
                .a(applySchedulers())
                .a(bindLifecycle())
                .c(new ResponseObserver() {
                    @Override
                    public void a(c_2 d) {
                        // The countdown starts here, when the request begins, not after success. A
                        // failed request therefore still leaves the get-code button unclickable
                        // until the countdown reaches zero.
                        PhoneModifyActivity.this.requestFocus(verifyCodeLayout);
                        PhoneModifyActivity.this.showLoading();
                        PhoneModifyActivity.this.startCountdown();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // Failure hides the indicator and reports the error, but does not stop the
                        // countdown.
                        PhoneModifyActivity.this.hideLoading();
                        PhoneModifyActivity.this.handleError(exception);
                    }

                    // Not an override; it is reached only through a_, which casts the emitted
                    // object to MainResponse.
                    public void handleResult(MainResponse<String> response) {
                        PhoneModifyActivity.this.showToast(R.string.toast_mobile_code);
                    }

                    @Override
                    public void a_(Object o) {
                        handleResult((MainResponse) o);
                    }

                    @Override
                    public void g_() {
                        // Only the indicator is hidden; unlike the submit flow the page stays open
                        // so the user can type the received code.
                        PhoneModifyActivity.this.hideLoading();
                    }
                });
    }

    /**
     * 提交更改
     */
    private void submitChangeMobile() {
        // Sends the same normalized number as the code request plus the typed code, untrimmed. If
        // the phone field was edited after the code was requested, the new number is sent.
        NormalRequest<CheckMobileRequest> normalRequest = new NormalRequest<>();
        CheckMobileRequest checkMobileRequest = new CheckMobileRequest(MobileCodeEnum.ChangeMobile);
        checkMobileRequest.setMobile(MobileUtil.normalize(phoneNumberInput.getText().toString()));
        checkMobileRequest.setCode(verifyCodeInput.getText().toString());
        normalRequest.setvJsonData(checkMobileRequest);
        ApiClient.create(ApiService.class)
                .modifyMobile(normalRequest)
                .b(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a())
                .a(unwrapResponse())
                .a(bindLifecycle())
                .a(new d_2<EmpJson>() {
                    // The employee info returned for the new number is stored before the
                    // observer's callbacks run.
                    @Override
                    public void a(EmpJson empJson) throws Exception {
                        saveEmpInfo(empJson);
                    }
                }) // 保存员工信息
                .c(new ResponseObserver() {
                    @Override
                    public void a(c_2 d) {
                        PhoneModifyActivity.this.showLoading();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        PhoneModifyActivity.this.hideLoading();
                        PhoneModifyActivity.this.handleError(exception);
                    }

                    public void handleResult(EmpJson response) {
                        PhoneModifyActivity.this.showToast("修改成功");
                    }

                    @Override
                    public void a_(Object o) {
                        handleResult((EmpJson) o);
                    }

                    @Override
                    public void g_() {
                        // Closing the page happens only here; on failure the user stays on the
                        // page and can resubmit.
                        PhoneModifyActivity.this.hideLoading();
                        PhoneModifyActivity.this.finish();
                    }
                });
    }

    /**
     * 开启验证码倒计时操作
     */
    private void startCountdown() {
        // setClickable is used rather than setEnabled, so the enabled state driven by
        // PhoneValidator is left alone, and typing a valid number cannot make the button clickable
        // during the countdown.
        getCodeButton.setClickable(false);
        j_2.a(0L, 1L, TimeUnit.SECONDS)
                .a(61L)
                .b(new b.a.d.e<Long, Long>() {
                    @Override
                    public Long a(Long second) throws Exception {
                        // Converts an increasing tick into seconds left: tick 0 becomes 60, tick
                        // 59 becomes 1, and tick 60 becomes 0.
                        return 60 - second;
                    }
                })
                .a(applySchedulers())
                .a(bindLifecycle())
                .c(new d_2<Long>() {
                    @Override
                    public void a(Long second) throws Exception {
                        // Positive values show, for example, "60s后重试". Zero restores clickability
                        // and the original label, so the countdown must reach 0 for the button to
                        // work again.
                        if (second > 0) {
                            getCodeButton.setText(String.format(Locale.CHINA, "%ds后重试", second));
                        } else {
                            getCodeButton.setClickable(true);
                            getCodeButton.setText(R.string.get_verify_code);
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        setToolbarTitle(R.string.me_change_phone);
        phoneNumberLayout = (TextInputLayout) findViewById(R.id.til_phone_number);
        verifyCodeLayout = (TextInputLayout) findViewById(R.id.til_verify_code);
        phoneNumberInput = phoneNumberLayout.getEditText();
        verifyCodeInput = verifyCodeLayout.getEditText();
        commitButton = (AppCompatButton) findViewById(R.id.btn_commit);
        getCodeButton = (AppCompatButton) findViewById(R.id.btn_get_code);
    }

    @Override
    protected void bindListeners() {
        // The watcher formats with the "CN" country rules, so the field text, and what
        // PhoneValidator sees below, may include separators between digit groups.
        phoneNumberInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher(Locale.CHINA.getCountry()));
        j_2<CharSequence> phoneObservable = com.c.a.d.c_2.a(phoneNumberInput);
        j_2<CharSequence> verifyCodeObservable = com.c.a.d.c_2.a(verifyCodeInput);

        phoneObservable
                .a(bindLifecycle())
                .c(new d_2<CharSequence>() {
                    @Override
                    public void a(CharSequence charSequence) throws Exception {
                        // Get-code is enabled only for a number PhoneValidator accepts. The error
                        // shows only for non-empty invalid text, so an empty field clears it. An
                        // existing message is kept by the early return.
                        boolean enable = PhoneValidator.isValid(charSequence.toString());
                        getCodeButton.setEnabled(enable);
                        String error = null;
                        if (!enable && !TextUtils.isEmpty(charSequence)) {
                            if (phoneNumberLayout.getError() != null) {
                                return;
                            }
                            error = getString(R.string.error_phone_number);
                        }
                        phoneNumberLayout.setError(error);
                    }
                });
        verifyCodeObservable
                .a(bindLifecycle())
                .c(new d_2<CharSequence>() {
                    @Override
                    public void a(CharSequence charSequence) throws Exception {
                        String error = null;
                        // Length rule for the code: 1–5 characters shows error_verification_code,
                        // while empty or six or more clears it. For example "1234" gets the error
                        // and "123456" clears it.
                        if (charSequence.length() != 0 && charSequence.length() <= 5) {
                            if (verifyCodeLayout.getError() != null) {
                                return;
                            }
                            error = getString(R.string.error_verification_code);
                        }
                        verifyCodeLayout.setError(error);
                    }
                });

        // 控制提交按钮
        j_2.a(phoneObservable, verifyCodeObservable, new b.a.d.b_2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean a(CharSequence phone, CharSequence verifyCode) throws Exception {
                // Submit requires both checks. For example, a valid number with "12345" stays
                // disabled, and the same number with "123456" enables it.
                boolean phoneValid = PhoneValidator.isValid(phone.toString());
                boolean verifyCodeValid = verifyCode.length() > 5;
                return phoneValid && verifyCodeValid;
            }
        })
                .a(bindLifecycle())
                .c(new d_2<Boolean>() {
                    @Override
                    public void a(Boolean aBoolean) throws Exception {
                        commitButton.setEnabled(aBoolean);
                    }
                });

        // 获取验证码
        com.c.a.c.a_2.a(getCodeButton)
                .c(1L, TimeUnit.SECONDS)
                .a(bindLifecycle())
                .c(new d_2<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        requestMobileCode();
                    }
                });

        // 提交按钮点击事件
        com.c.a.c.a_2.a(commitButton)
                .c(1L, TimeUnit.SECONDS)
                .a(bindLifecycle())
                .c(new d_2<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        submitChangeMobile();
                    }
                });
    }

}
