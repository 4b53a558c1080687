/*
 * Lets the user change their password through three input fields, a live validity check on each,
 * and a submit button that sends the change to the server. Each field shows an error while its
 * text is one to five characters long. A combined check flags a mismatch between the new and
 * confirmation passwords, and another enables the button only when all three are longer than five
 * characters and the new password equals the confirmation. A click builds a PWDModifyRequest from
 * the three fields and sends it with ApiService.modifyPassword. The returned EmpJson is stored
 * through SaveEmpInfoService, a toast confirms success, and the completion callback hides the
 * loading indicator and closes the page. bindListeners reads the EditText fields that initViews
 * assigns, so it depends on initViews having run first.
 */
package com.jalratix.fangyouquan.ui.activity.user;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.widget.EditText;

import b.a.b.c_2;
import b.a.d.d_2;
import b.a.d.f;
import b.a.j_2;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService;
import com.jalratix.fangyouquan.app.ApiClient;
import app.fyq.ApiException;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.PWDModifyRequest;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.http.ResponseObserver;
import com.jalratix.fangyouquan.service.SaveEmpInfoService;

import java.util.concurrent.TimeUnit;

/**
 * 修改密码页面
 */
public class PWDModifyActivity extends BaseActivity {

    /**
     * 原密码
     */
    TextInputLayout originalPwdLayout;

    /**
     * 设置新密码
     */
    TextInputLayout newPwdLayout;

    /**
     * 确认新密码
     */
    TextInputLayout confirmPwdLayout;

    /**
     * 原密码输入框
     */
    EditText originalPwdInput;

    /**
     * 新密码输入框
     */
    EditText newPwdInput;

    /**
     * 确认新密码输入框
     */
    EditText confirmPwdInput;

    /**
     * 提交更改
     */
    AppCompatButton commitButton;

    /**
     * 保存员工信息
     *
     * @param empJson 员工信息
     */
    private void saveEmpInfo(EmpJson empJson) {
        // A null response body is ignored, so SaveEmpInfoService is only ever handed a real
        // EmpJson.
        if (empJson == null) {
            return;
        }
        SaveEmpInfoService.saveEmpInfo(this, empJson);
    }

    /**
     * 发送更改密码请求
     */
    private void submitPasswordModify() {
        // All three field values are sent exactly as typed, untrimmed. The confirmation is sent
        // alongside the new password even though the enabled state of the button already required
        // them to match; nothing is re-validated here.
        NormalRequest<PWDModifyRequest> normalRequest = new NormalRequest<>();
        PWDModifyRequest changePswRequest = new PWDModifyRequest();
        changePswRequest.setOldPwd(originalPwdInput.getText().toString());
        changePswRequest.setNewPwd(newPwdInput.getText().toString());
        changePswRequest.setCheckNewPwd(confirmPwdInput.getText().toString());
        normalRequest.setvJsonData(changePswRequest);
        ApiClient.create(ApiService.class)
                .modifyPassword(normalRequest)
                .b(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a())
                .a(unwrapResponse())
                .a(new d_2<EmpJson>() {
                    // Each unwrapped EmpJson is passed to saveEmpInfo, so stored employee info
                    // comes from the server's reply and not from the typed fields.
                    @Override
                    public void a(EmpJson empJson) throws Exception {
                        saveEmpInfo(empJson);
                    }
                }) // 保存员工信息
                .c(new ResponseObserver() {
                    // Shows the loading indicator when the request chain starts; both onFailure
                    // and g_ hide it again.
                    @Override
                    public void a(c_2 d) {
                        PWDModifyActivity.this.showLoading();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // On failure the indicator is hidden and the exception goes to
                        // handleError, and the activity stays open so the user can edit the fields
                        // and submit again.
                        PWDModifyActivity.this.hideLoading();
                        PWDModifyActivity.this.handleError(exception);
                    }

                    // Not an override; it is reached only through a_, which casts the emitted
                    // object to EmpJson first.
                    public void handleResult(EmpJson response) {
                        PWDModifyActivity.this.showToast("密码修改成功");
                    }

                    @Override
                    public void a_(Object o) {
                        handleResult((EmpJson) o);
                    }

                    @Override
                    public void g_() {
                        PWDModifyActivity.this.hideLoading();
                        PWDModifyActivity.this.finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwdmodify;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle(R.string.password_modify);
        // Only the TextInputLayouts are looked up by id; the three EditTexts are taken from them,
        // so each layout must wrap an edit text or the later listeners would dereference null.
        originalPwdLayout = (TextInputLayout) findViewById(R.id.til_psw_original);
        newPwdLayout = (TextInputLayout) findViewById(R.id.til_psw_new);
        confirmPwdLayout = (TextInputLayout) findViewById(R.id.til_psw_re_input);
        originalPwdInput = originalPwdLayout.getEditText();
        newPwdInput = newPwdLayout.getEditText();
        confirmPwdInput = confirmPwdLayout.getEditText();
        commitButton = (AppCompatButton) findViewById(R.id.btn_commit);
    }

    @Override
    protected void bindListeners() {
        // Each stream is built once from its field and reused below by the single-field check, the
        // mismatch check and the button check.
        j_2<CharSequence> originalPwdObservable = com.c.a.d.c_2.a(originalPwdInput);
        j_2<CharSequence> newPwdObservable = com.c.a.d.c_2.a(newPwdInput);
        j_2<CharSequence> confirmPwdObservable = com.c.a.d.c_2.a(confirmPwdInput);

        // 原密码验证
        originalPwdObservable
                .a(bindLifecycle())
                .c(new d_2<CharSequence>() {
                    @Override
                    public void a(CharSequence charSequence) throws Exception {
                        // Length rule: 1–5 characters shows error_password, while empty or six or
                        // more clears it. For example "abc" (3) gets the error, "" clears it, and
                        // "abcdef" (6) clears it. While a message is already shown the handler
                        // returns early and leaves that text in place.
                        String error = null;
                        if (charSequence.length() != 0 && charSequence.length() <= 5) {
                            if (originalPwdLayout.getError() != null) {
                                return;
                            }
                            error = getString(R.string.error_password);
                        }
                        originalPwdLayout.setError(error);
                    }
                });

        // 新密码验证
        newPwdObservable
                .a(bindLifecycle())
                .c(new d_2<CharSequence>() {
                    @Override
                    public void a(CharSequence charSequence) throws Exception {
                        // Same rule as the original field: 1–5 characters shows error_password,
                        // empty or at least six clears, and an existing message is kept.
                        String error = null;
                        if (charSequence.length() != 0 && charSequence.length() <= 5) {
                            if (newPwdLayout.getError() != null) {
                                return;
                            }
                            error = getString(R.string.error_password);
                        }
                        newPwdLayout.setError(error);
                    }
                });

        // 确认密码验证
        confirmPwdObservable
                .a(bindLifecycle())
                .c(new d_2<CharSequence>() {
                    @Override
                    public void a(CharSequence charSequence) throws Exception {
                        // Same length rule again. The early return keeps whatever message is
                        // present, including the mismatch text that the combined check below may
                        // have put on this same layout.
                        String error = null;
                        if (charSequence.length() != 0 && charSequence.length() <= 5) {
                            if (confirmPwdLayout.getError() != null) {
                                return;
                            }
                            error = getString(R.string.error_password);
                        }
                        confirmPwdLayout.setError(error);
                    }
                });

        // 检测新密码和确认密码是否一致
        j_2.a(newPwdObservable, confirmPwdObservable, new b.a.d.b_2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean a(CharSequence newPwd, CharSequence confirmPwd) throws Exception {
                // True only when both passwords exceed five characters and differ. For example
                // "abcdef" vs "abcdeg" gives true, while "abc" vs "xyz" gives false, leaving short
                // inputs to the length error.
                return newPwd.length() > 5 && confirmPwd.length() > 5 && !confirmPwd.toString().equals(newPwd.toString());
            }
        })
                .a(bindLifecycle())
                .c(new d_2<Boolean>() {
                    @Override
                    public void a(Boolean notEqual) throws Exception {
                        // Only its own message is set or cleared here: if the layout shows a
                        // different error, such as the length one, the handler returns without
                        // touching it. The literal compared must stay identical to the one set
                        // below.
                        CharSequence error = confirmPwdLayout.getError();
                        if (error != null && !error.toString().equals("新密码两次输入不一致")) {
                            return;
                        }
                        confirmPwdLayout.setError(notEqual ? "新密码两次输入不一致" : null);
                    }
                });

        // 控制提交按钮
        j_2.a(originalPwdObservable, newPwdObservable, confirmPwdObservable, new f<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean a(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                // The button is enabled only when all three exceed five characters and the new
                // password equals the confirmation. For example, lengths 6/6/6 with new equal to
                // confirmation enable it, while an original of five characters disables it. The
                // original password is never compared with the new one.
                boolean originalPwdValid = charSequence.length() > 5;
                boolean newPwdValid = charSequence2.length() > 5;
                boolean confirmPwdValid = charSequence3.length() > 5;
                return originalPwdValid && newPwdValid && confirmPwdValid && charSequence2.toString().equals(charSequence3.toString());
            }
        }).a(bindLifecycle())
                .c(new d_2<Boolean>() {
                    @Override
                    public void a(Boolean aBoolean) throws Exception {
                        commitButton.setEnabled(aBoolean);
                    }
                });

        // 提交按钮点击事件
        com.c.a.c.a_2.a(commitButton)
                .c(1L, TimeUnit.SECONDS)
                .a(bindLifecycle())
                .c(new d_2<Object>() {
                    @Override
                    public void a(Object o) throws Exception {
                        submitPasswordModify();
                    }
                });
    }

}
