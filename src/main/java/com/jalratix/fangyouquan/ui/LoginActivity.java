/*
 * Runs the login screen, where a phone-and-password login or a WeChat login both end the same way:
 * the returned employee record is handed to SaveEmpInfoService, EmpID and AppAuthKey are written
 * to AppConfigUtils, LoginHelper.onLogin is called, and MainActivity replaces this screen. For
 * WeChat, tapping the icon starts WxLoginIntentService, and the auth code comes back as a local
 * broadcast that wxCodeReceiver turns into loginWithWeChat. The receiver is registered in init and
 * unregistered in onDestroy. Live text streams from the two input fields drive the inline errors
 * and whether the login button is enabled. When the city list loads and contains the stored
 * CITY_CODE, the contact dictionary is fetched, cached as APP_CONTACT and shown, and the city name
 * appears in the toolbar menu.
 */
package com.jalratix.fangyouquan.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.CityApi;
import com.jalratix.fangyouquan.api.UserApi;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.config.AppConfig;
import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.DictRequest;
import com.jalratix.fangyouquan.entity.request.LoginRequest;
import com.jalratix.fangyouquan.entity.request.WxBindRequest;
import com.jalratix.fangyouquan.entity.response.CityChildJson;
import com.jalratix.fangyouquan.entity.response.Dict;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.observer.ApiSimpleObserver;
import com.jalratix.fangyouquan.service.SaveEmpInfoService;
import com.jalratix.fangyouquan.service.WxLoginIntentService;
import com.jalratix.fangyouquan.ui.activity.user.RegisterActivity;
import com.jalratix.fangyouquan.ui.activity.user.RetrievePwdActivity;
import com.jalratix.fangyouquan.ui.city.CityListActivity;
import com.jalratix.fangyouquan.ui.main.MainActivity;
import com.jalratix.fangyouquan.utils.LoginHelper;
import com.jalratix.fangyouquan.utils.PhoneUtils;
import com.jalratix.fangyouquan.utils.PhoneValidator;
import com.jalratix.fangyouquan.utils.PrefUtils;
import com.jalratix.fangyouquan.viewmodel.CityInfoViewModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity {

    private TextInputLayout accountLayout, passwordLayout;

    private EditText accountInput, passwordInput;

    private AppCompatButton loginButton;

    private AppCompatTextView registerView, forgetView;

    private AppCompatImageView wechatView;

    private LocalBroadcastManager localBroadcastManager;

    private Group contactGroup;

    private AppCompatTextView contactInfoView;

    private String cityName;

    /**
     * Drops broadcasts with a null intent or a null action, and acts only on the WX_CODE action.
     * The check on getAction comes first because equals is called on the action.
     */
    private BroadcastReceiver wxCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null){
                return;
            }

            if (intent.getAction() == null){
                return;
            }
            if (intent.getAction().equals("fyq.intent.action.WX_CODE")){
                // getStringExtra returns null when the extra is absent, and that value is passed
                // to loginWithWeChat unchanged.
                String wxCode = intent.getStringExtra("WX_CODE");
                loginWithWeChat(wxCode);
            }
        }
    };

    /**
     * Runs inside doOnNext, so the record reaches SaveEmpInfoService before the subscriber's
     * onNext writes the keys. A null record is skipped.
     */
    private void saveEmpInfo(final EmpJson empJson) {
        if (empJson == null) {
            return;
        }
        SaveEmpInfoService.start(this, empJson, true);
    }

    /**
     * Wraps the WeChat code in a WxBindRequest inside a NormalRequest. The call runs on the io
     * scheduler and delivers on the main thread. The callback order is: onSubscribe shows loading,
     * doOnNext saves the record, onNext stores the keys and marks the login, and onComplete
     * navigates.
     */
    private void loginWithWeChat(String wxCode) {
        NormalRequest<WxBindRequest> request = new NormalRequest<>();
        WxBindRequest requestJson = new WxBindRequest();
        requestJson.setWeiXinCode(wxCode);
        request.setvJsonData(requestJson);
        ApiClient.create(UserApi.class)
                .wxLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())     // 指定观察者线程
                .compose(this.<EmpJson>bindToLifecycle())
                .doOnNext((Consumer<EmpJson>) empJson -> saveEmpInfo(empJson))
                .subscribe(new ApiObserver<EmpJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(EmpJson empJson) {
                        // 保存用户信息
                        AppConfigUtils.putString("EmpID", empJson.getEmpID());
                        // AppAuthKey is the value SplashActivity checks on the next launch to
                        // decide whether to skip this screen.
                        AppConfigUtils.putString("AppAuthKey", empJson.getAppAuthKey());

                        LoginHelper.onLogin(LoginActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        // Navigation waits for onComplete, not onNext, so the keys and the login
                        // mark are already in place when MainActivity starts.
                        hideLoading();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so Back from MainActivity does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        hideLoading();
                        LoginActivity.this.showError(apiError);
                    }
                });
    }

    /**
     * 登录事件处理
     */
    private void login() {
        NormalRequest<LoginRequest> request = new NormalRequest<>();
        LoginRequest requestJson = new LoginRequest();
        // The account field holds text reformatted by PhoneNumberFormattingTextWatcher, so it goes
        // through PhoneUtils.stripFormat before it is sent as the login id. The password is sent
        // exactly as typed.
        requestJson.setLoginId(PhoneUtils.stripFormat(accountInput.getText().toString()));
        requestJson.setPassword(passwordInput.getText().toString());
        request.setvJsonData(requestJson);
        ApiClient.create(UserApi.class)
                .login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())     // 指定观察者线程
                .compose(this.<EmpJson>bindToLifecycle())
                .doOnNext((Consumer<EmpJson>) empJson -> saveEmpInfo(empJson))
                .subscribe(new ApiObserver<EmpJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hides the keyboard and shows the login loading text as soon as the
                        // request is subscribed.
                        hideKeyboard(accountLayout);
                        showLoadingText(R.string.loading_login);
                    }

                    @Override
                    public void onNext(EmpJson empJson) {
                        // 保存用户信息
                        AppConfigUtils.putString("EmpID", empJson.getEmpID());
                        AppConfigUtils.putString("AppAuthKey", empJson.getAppAuthKey());

                        LoginHelper.onLogin(LoginActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // Only the password login shows this toast. The WeChat path goes straight
                        // to MainActivity.
                        showToast(R.string.toast_login);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        hideLoading();
                        LoginActivity.this.showError(apiError);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Only looks up the views here. The EditTexts are taken from their TextInputLayouts in
        // initEvents, which relies on these fields being set first.
        initToolbar(getString(R.string.login), false);
        accountLayout = findViewById(R.id.til_account);
        passwordLayout = findViewById(R.id.til_password);
        loginButton = findViewById(R.id.btn_login);
        registerView = findViewById(R.id.tv_register);
        forgetView = findViewById(R.id.tv_forget);
        wechatView = findViewById(R.id.img_wechat);
        contactGroup = findViewById(R.id.group_contact);
        contactInfoView = findViewById(R.id.tv_contact_info);
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The receiver stays registered until onDestroy, so a WeChat code can arrive while the
        // service's screen is in front.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter("fyq.intent.action.WX_CODE");
        localBroadcastManager.registerReceiver(wxCodeReceiver, filter);
    }

    @Override
    protected void initEvents() {
        accountInput = accountLayout.getEditText();
        passwordInput = passwordLayout.getEditText();
        // Locale.CHINA.getCountry() gives "CN", so numbers are grouped in the Chinese format as
        // the user types.
        accountInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher(
                Locale.CHINA.getCountry()));

        // RxBinding's textChanges emits the current text as soon as it is subscribed. Each stream
        // is subscribed twice: once for its error check and once in combineLatest.
        Observable<CharSequence> accountObservable = RxTextView.textChanges(accountInput);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(passwordInput);

        accountObservable.compose(this.<CharSequence>bindUntilDestroy()).subscribe(new ApiSimpleObserver<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // The error shows only for non-empty text that fails PhoneValidator, and empty
                // text clears it. The early return keeps the same error from being set again on
                // every keystroke.
                if (!PhoneValidator.isValid(charSequence.toString()) && !TextUtils.isEmpty(charSequence)){
                    if (accountLayout.getError() != null){
                        return;
                    }
                    accountLayout.setError(getString(R.string.error_phone_number));
                }else {
                    accountLayout.setError(null);
                }
            }
        });

        passwordObservable.compose(this.<CharSequence>bindUntilDestroy()).subscribe(new ApiSimpleObserver<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // Lengths 1 to 5 show the error, while 0 or 6 and more clear it. For example,
                // "abc" (3) shows the error and "abcdef" (6) clears it.
                if (charSequence.length() == 0 || charSequence.length() > 5){
                    passwordLayout.setError(null);
                }else {
                    if (passwordLayout.getError() != null){
                        return;
                    }
                    passwordLayout.setError(getString(R.string.error_password));
                }
            }
        });

        // The button is enabled only when the phone is valid and the password has at least 6
        // characters. For example, a valid phone with a 5-character password stays disabled. The
        // initial emissions set the state as soon as the screen opens.
        Observable.combineLatest(accountObservable, passwordObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence phone, CharSequence password) throws Exception {
                return PhoneValidator.isValid(phone.toString()) && password.length() > 5;
            }
        }).compose(this.<Boolean>bindUntilDestroy()).subscribe(new ApiSimpleObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                loginButton.setEnabled(aBoolean);
            }
        });

        // throttleFirst drops extra taps within one second. It emits on the computation scheduler,
        // so observeOn moves back to the main thread before login reads the fields and shows the
        // loading text.
        RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                login();
            }
        });

        RxView.clicks(registerView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ApiSimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Request code 100 is handled in onActivityResult to log in directly after a
                // registration.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 100);
            }
        });

        RxView.clicks(forgetView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ApiSimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                startActivity(new Intent(LoginActivity.this, RetrievePwdActivity.class));
            }
        });

        RxView.clicks(wechatView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ApiSimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The service starts the WeChat authorization, and its result comes back through
                // wxCodeReceiver.
                startService(new Intent(LoginActivity.this, WxLoginIntentService.class));
            }
        });

        RxView.clicks(contactInfoView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ApiSimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Passes the cached contact string, or "" if none is cached, to handleContact.
                handleContact(PrefUtils.getString(LoginActivity.this, "APP_CONTACT", ""));
            }
        });

        CityInfoViewModel cityInfoViewModel = ViewModelProviders.of(this).get(CityInfoViewModel.class);
        // Searches the list for the entry whose code equals the stored CITY_CODE. On the first
        // match it fetches the contact dictionary, keeps the city name, and calls
        // invalidateOptionsMenu so onCreateOptionsMenu runs again with that name. An empty code, a
        // null list or no match changes nothing.
        cityInfoViewModel.getCityList().observe(this, new Observer<List<CityChildJson>>() {
            @Override
            public void onChanged(@Nullable List<CityChildJson> cityChildJsons) {
                String cityCode = PrefUtils.getString(LoginActivity.this, "CITY_CODE", "");
                if (!TextUtils.isEmpty(cityCode) && cityChildJsons != null){
                    for (CityChildJson cityChildJson : cityChildJsons){
                        if (cityCode.equals(cityChildJson.getCityCode())){
                            loadContactDict();
                            cityName = cityChildJson.getCityName();
                            invalidateOptionsMenu();
                            break;
                        }
                    }
                }
            }
        });

        // With no current city set, the city picker opens right away under request code 300.
        if (AppConfig.currentCity == null){
            startActivityForResult(new Intent(this, CityListActivity.class), 300);
        }
    }

    @Override
    protected void loadData() {
        // Shows whatever contact info is already cached before any dictionary fetch finishes.
        refreshContactInfo();
    }

    /**
     * Hides the whole contact group when APP_CONTACT is empty. Otherwise it shows the group and
     * puts the text in it.
     */
    private void refreshContactInfo(){
        String contactInfo = PrefUtils.getString(this, "APP_CONTACT", "");
        if (TextUtils.isEmpty(contactInfo)){
            contactGroup.setVisibility(View.GONE);
        }else {
            contactGroup.setVisibility(View.VISIBLE);
            contactInfoView.setText(contactInfo);
        }
    }

    /**
     * Fetches the dictionary and caches VAL2 of the first entry whose COL_DESC equals
     * "ContactInfo", ignoring case. If there is no such entry, the earlier cached value stays.
     * Both completion and failure call refreshContactInfo, so the view shows the cache either way.
     */
    private void loadContactDict(){
        NormalRequest<DictRequest> request = new NormalRequest<>();
        request.setvJsonData(new DictRequest());
        ApiClient.create(CityApi.class)
                .getDict(request)
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<Dict>>() {
                    // Left empty, so this background fetch shows no loading indicator.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Dict> dicts) {
                        if (dicts != null) {
                            for (Dict dict : dicts) {
                                if ("ContactInfo".equalsIgnoreCase(dict.getCOL_DESC())) {
                                    PrefUtils.putString(LoginActivity.this, "APP_CONTACT", dict.getVAL2());
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        refreshContactInfo();
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        refreshContactInfo();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. After registration (code 100), the REGISTER_ACTION flag
        // decides whether to treat the user as logged in and go straight to MainActivity.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                case 100:
                    if (PrefUtils.getBoolean(LoginActivity.this, "REGISTER_ACTION", false)){
                        LoginHelper.onLogin(this);
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing this activity, so Back never
        // leaves the login screen for an earlier one.
        moveTaskToBack(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);

        // The city item's action view shows the chosen city name, or the default city_list label
        // until one is found. Tapping it opens the picker under request code 300.
        TextView cityView = (TextView) menu.findItem(R.id.action_city).getActionView();
        if (TextUtils.isEmpty(cityName)){
            cityView.setText(R.string.city_list);
        }else {
            cityView.setText(cityName);
        }
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(LoginActivity.this, CityListActivity.class), 300);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in init.
        localBroadcastManager.unregisterReceiver(wxCodeReceiver);
    }
}
