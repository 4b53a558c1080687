/*
 * Runs the splash screen: it asks for storage, location and contacts permissions, then opens
 * MainActivity if an AppAuthKey is stored and LoginActivity otherwise, and finishes itself.
 */
package com.jalratix.fangyouquan.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.observer.ApiSimpleObserver;
import com.jalratix.fangyouquan.main.ui.LoginActivity;
import com.jalratix.fangyouquan.main.ui.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 闪屏界面，检测权限
 *
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {
        checkPermissions();
    }

    private void checkPermissions(){
        // RxPermissions emits a single Boolean for the whole request, but map discards it, so the
        // next screen opens whether or not the permissions are granted. The key is read on the io
        // scheduler, and the result returns to the main thread before startActivity.
        new RxPermissions(this)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_CONTACTS
                )
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // A non-empty AppAuthKey, written after a successful login, counts as
                        // being logged in.
                        return !TextUtils.isEmpty(AppConfigUtils.getString("AppAuthKey"));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilDestroy())
                .subscribe(new ApiSimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // 判断用户信息中是否有AppAuthKey参数值，如果有，直接进入应用，没有，进入登录界面
                        if (aBoolean){
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }else {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        }
                        // Finishing removes the splash screen, so Back from the next screen does
                        // not return here.
                        finish();
                    }
                });
    }
}
