/*
 * Password reset screen that turns the phone, verification code, new password and repeat-password
 * fields into RxBinding text streams, which set each field's error and enable the get-code and
 * commit buttons. Tapping get-code sends a find-password code request for the normalized phone
 * number. When that request completes, a 60-second countdown runs on the button, after which it
 * takes taps again. Tapping commit sends the phone, code and both passwords in one reset request
 * and closes the screen when it completes. initListeners reads the EditTexts from the layouts that
 * initViews looks up, so those layouts must be set first.
 */
package com.jalratix.fangyouquan.ui.activity.user;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatButton;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService2;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.ForgetPWDRequest;
import com.jalratix.fangyouquan.entity.request.MobileCodeEnum;
import com.jalratix.fangyouquan.entity.request.MobileCodeRequest;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.util.PhoneUtils;
import com.jalratix.fangyouquan.util.PhoneValidator;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 重置密码
 */

public class RetrievePwdActivity extends BaseActivity {

    private TextInputLayout phoneLayout;
    /**
     * Taken from phoneLayout in initListeners rather than looked up by id, so it stays null until
     * then.
     */
    private EditText phoneEdit;

    private TextInputLayout codeLayout;
    private EditText codeEdit;
    private AppCompatButton getCodeButton;

    private TextInputLayout pwdLayout;
    private EditText pwdEdit;

    private TextInputLayout pwdRepeatLayout;
    private EditText pwdRepeatEdit;
    private AppCompatButton commitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_retrieve;
    }

    @Override
    protected void initViews() {
        initToolbar(R.string.password_reset);

        phoneLayout = findViewById(R.id.til_phone_input);
        codeLayout = findViewById(R.id.til_code_input);
        getCodeButton = findViewById(R.id.btn_get_code);
        pwdLayout = findViewById(R.id.til_pwd_input);
        pwdRepeatLayout = findViewById(R.id.til_pwd_re_input);
        commitButton = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initListeners() {
        // getEditText returns each layout's child field, which the streams and both request
        // methods below read.
        phoneEdit = phoneLayout.getEditText();
        codeEdit = codeLayout.getEditText();
        pwdEdit = pwdLayout.getEditText();
        pwdRepeatEdit = pwdRepeatLayout.getEditText();
        // Inserts locale formatting characters as the number is typed, so both request methods
        // pass the text through PhoneUtils.normalize before sending it.
        phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        Observable<CharSequence> phoneObservable = RxTextView.textChanges(phoneEdit);
        Observable<CharSequence> codeObservable = RxTextView.textChanges(codeEdit);
        Observable<CharSequence> pwdObservable = RxTextView.textChanges(pwdEdit);
        // textChanges emits the current text as soon as it is subscribed, so every pipeline below
        // runs once at start and sets the initial error and button states.
        InitialValueObservable<CharSequence> pwdReObservable = RxTextView.textChanges(pwdRepeatEdit);

        // A valid number enables get-code and clears the error. A non-empty invalid number
        // disables it and shows the error. An empty field disables it with no error.
        phoneObservable.compose(mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence chars) throws Exception {
                if (PhoneValidator.isValid(chars.toString())) {
                    getCodeButton.setEnabled(true);
                    phoneLayout.setError(null);
                    return;
                }
                getCodeButton.setEnabled(false);
                if (!TextUtils.isEmpty(chars)) {
                    // Leaves an error that is already shown in place instead of setting it again
                    // on every keystroke.
                    if (phoneLayout.getError() != null) return;
                    phoneLayout.setError(getString(R.string.error_phone_number));
                    return;
                }
                phoneLayout.setError(null);
            }
        });

        pwdObservable.compose(mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence chars) throws Exception {
                // Shows the error only for 1 to 5 characters, matching the commit rule of at least
                // 6. For example, "abc" (length 3) shows it, while "" or "abcdef" clears it.
                if (chars.length() == 0 || chars.length() > 5) {
                    pwdLayout.setError(null);
                    return;
                }
                pwdLayout.setError(getString(R.string.error_password));
            }
        });

        // combineLatest emits only after both fields have emitted, then again on each change to
        // either. An empty result is passed to setError unless both passwords have at least 6
        // characters and differ, so "secret1" against "secret2" gets the mismatch text.
        Observable.combineLatest(pwdObservable, pwdReObservable, new BiFunction<CharSequence, CharSequence, CharSequence>() {

            @Override
            public CharSequence apply(CharSequence s1, CharSequence s2) throws Exception {
                if (s1.length() < 6 || s2.length() < 6) {
                    return "";
                }
                if (s1.toString().equals(s2.toString())) {
                    return "";
                }
                return "2次输入密码不一致";
            }
        }).compose(mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                pwdRepeatLayout.setError(s);
            }
        });

        Observable.combineLatest(phoneObservable, codeObservable, pwdObservable, pwdReObservable, new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean apply(CharSequence phone, CharSequence code, CharSequence pwd,
                                 CharSequence pwdRe) throws Exception {
                // Commit turns on only when the phone is valid, the code is non-empty, and both
                // passwords have at least 6 characters and are equal. For example, "abcdef" and
                // "abcdef" with code "1" and a valid phone give true.
                return PhoneValidator.isValid(phone.toString()) && code.length() > 0 &&
                        pwd.length() > 5 && pwdRe.length() > 5 &&
                        pwd.toString().equals(pwdRe.toString());
            }

        }).compose(mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isOk) throws Exception {
                commitButton.setEnabled(isOk);
            }
        });

        codeObservable.compose(mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence chars) throws Exception {
                // Same 1-to-5-character rule as the password field, so a code of 6 or more
                // characters, or an empty code, shows no error.
                if (chars.length() == 0 || chars.length() > 5) {
                    codeLayout.setError(null);
                    return;
                }
                if (codeLayout.getError() != null) return;
                codeLayout.setError(getString(R.string.error_verification_code));
            }
        });

        // throttleFirst drops any tap within one second of an accepted tap, so a double tap sends
        // only one code request.
        RxView.clicks(getCodeButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        requestMobileCode();
                    }
                });

        RxView.clicks(commitButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        commitPasswordReset();
                    }
                });
    }

    @Override
    protected void initData() {
    }


    /**
     * Requests a find-password SMS code for the normalized phone number, then starts the countdown
     * when the request completes.
     */
    private void requestMobileCode() {
        NormalRequest<MobileCodeRequest> normalRequest = new NormalRequest<>();
        MobileCodeRequest mobileCodeRequest = new MobileCodeRequest(MobileCodeEnum.FindPassWord);
        mobileCodeRequest.setMobile(PhoneUtils.normalize(phoneEdit.getText().toString()));
        normalRequest.setvJsonData(mobileCodeRequest);

        ApiService2 apiService = ApiClient.create(ApiService2.class);
        apiService.sendMobileCode(normalRequest)
                .compose(this.<MainResponse<String>>bindLifecycle())
                .compose(this.<MainResponse<String>>codeLoading())
                .subscribe(new ApiObserver<MainResponse<String>>(){

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Turns off clickability rather than enabled state, because the phone
                        // watcher owns enabled. The button keeps its look but ignores taps until a
                        // failure or the end of the countdown.
                        getCodeButton.setClickable(false);
                        focusInput(codeLayout);
                        showLoading(R.string.loading_mobile_code);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        handleError(error);
                        // Restores taps at once on failure, since onComplete and its countdown do
                        // not run on this path.
                        getCodeButton.setClickable(true);
                    }

                    @Override
                    public void onNext(MainResponse<String> response) {
                        showToast(R.string.toast_mobile_code);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // The countdown starts only after a completed request, so the button stays
                        // locked for the full countdown from that point.
                        startCountdown();
                    }

                });
    }

    /**
     * Sends phone, code, new password and confirmation in one request. The commit button is
     * enabled only after the stream above has checked them.
     */
    private void commitPasswordReset() {
        NormalRequest<ForgetPWDRequest> normalRequest = new NormalRequest<>();
        ForgetPWDRequest forgetPWDRequest = new ForgetPWDRequest(MobileCodeEnum.FindPassWord);
        forgetPWDRequest.setMobile(PhoneUtils.normalize(phoneEdit.getText().toString()));
        forgetPWDRequest.setCode(codeEdit.getText().toString());
        forgetPWDRequest.setNewPwd(pwdEdit.getText().toString());
        forgetPWDRequest.setCheckNewPwd(pwdRepeatEdit.getText().toString());
        normalRequest.setvJsonData(forgetPWDRequest);

        ApiService2 apiService = ApiClient.create(ApiService2.class);
        apiService.resetPassword(normalRequest)
                .compose(this.<EmpJson>bindLifecycle())
                .compose(this.<EmpJson>loading())
                .subscribe(new ApiObserver<EmpJson>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading(R.string.loading_commit);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        handleError(error);
                    }

                    @Override
                    public void onNext(EmpJson empJson) {
                        showToast(R.string.toast_retrieve_pwd);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // Closes the screen once the reset completes. The success toast was
                        // already shown in onNext.
                        finish();
                    }

                });
    }

    private void startCountdown() {
        // interval with zero initial delay emits at once, and take(61) yields ticks 0 to 60. These
        // map to 60 down to 0: tick 0 shows "60s后重试", and tick 60 gives 0, which restores the
        // button.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long second) throws Exception {
                        return 60 - second;
                    }
                })
                .compose(this.<Long>bindLifecycle())
                .compose(mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) throws Exception {
                        if (second > 0) {
                            getCodeButton.setText(String.format(Locale.CHINA, "%ds后重试", second));
                        } else {
                            // At zero the button takes taps again and gets back its original
                            // label.
                            getCodeButton.setClickable(true);
                            getCodeButton.setText(R.string.get_verify_code);
                        }
                    }

                });
    }
}
