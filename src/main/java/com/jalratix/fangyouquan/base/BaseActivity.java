package com.jalratix.fangyouquan.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.jalratix.fangyouquan.app.ApiError;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the older screens: sets the layout, then runs the screen's steps in order
 * (findViews, initViews, initListeners, setupList, initEvents in onCreate; initData, loadData once onCreate is done,
 * so a subclass's own onCreate work is in place first).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void setupViews() {
    }

    protected void initWebView() {
    }

    protected void loadInitialUrl() {
    }

    protected void setupList() {
    }

    protected void initAdapter() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initViews();
        initView();
        setupViews();
        initListeners();
        initListener();
        setupList();
        initAdapter();
        initEvents();
        initWebView();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
        loadData();
        loadInitialUrl();
    }

    protected void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    protected void initToolbar(int titleRes) {
        setTitle(titleRes);
    }

    protected void initToolbar() {
    }

    protected void initToolbar(CharSequence title, boolean back) {
        setTitleBar(title, back);
    }

    protected void setupToolbar() {
    }

    protected void setToolbarTitle(int titleRes) {
        setTitle(titleRes);
    }

    protected void setToolbarTitle(CharSequence title) {
        setTitle(title);
    }

    protected void setToolbarText(CharSequence title) {
        setTitle(title);
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showError(ApiError error) {
        handleError(error);
    }

    /** The paging state is kept by the list's adapter wrapper (setData gets the total rows). */
    protected void updatePage(Object page) {
    }

    protected void onPageLoaded(Object page) {
        updatePage(page);
    }

    /** Opens the dialer with the number. */
    protected void callPhone(String phone) {
        startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone)));
    }

    protected void showToast(int textRes) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(int textRes) {
        hideLoading();
        loadingDialog = ProgressDialog.show(this, null, getString(textRes));
    }

    protected void showToastRes(int textRes) {
        showToast(textRes);
    }

    protected void setTitleText(CharSequence title) {
        setTitle(title);
    }

    /** Safe from any thread (a stream's doOnSubscribe may run on its io thread): the dialog shows on the main thread. */
    protected void showLoading() {
        runOnUiThread(() -> {
            hideLoading();
            loadingDialog = ProgressDialog.show(this, null, null);
        });
    }

    /** The screen's title; back shows the up arrow. */
    protected void setTitleBar(CharSequence title, boolean back) {
        setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        }
    }

    /** The bar's up arrow (setTitleBar's back) closes the screen. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void dismissLoading() {
        hideLoading();
    }

    protected void handleApiError(ApiError error) {
        handleError(error);
    }

    protected <T> ObservableTransformer<T, T> applyListSchedulers() {
        return loading();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** Shows the server's message of a failed call. */
    protected void handleError(ApiError error) {
        String message = error.getMessage();
        Toast.makeText(this, TextUtils.isEmpty(message) ? "网络异常(" + error.getCode() + ")" : message, Toast.LENGTH_SHORT).show();
    }

    protected void focusInput(TextInputLayout layout) {
        if (layout.getEditText() != null) {
            layout.getEditText().requestFocus();
        }
    }

    /** Delivers the stream's values on the main thread. */
    protected <T> ObservableTransformer<T, T> mainThread() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /** A server call: made on the io thread, answered on the main thread. */
    protected <T> ObservableTransformer<T, T> loading() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The SMS-code call: as loading(). */
    protected <T> ObservableTransformer<T, T> codeLoading() {
        return loading();
    }

    protected <T> ObservableTransformer<T, T> loadingTransformer() {
        return loading();
    }

    protected <T> ObservableTransformer<T, T> refreshTransformer() {
        return loading();
    }

    protected <T> ObservableTransformer<T, T> applySchedulers() {
        return loading();
    }

    protected <T> ObservableTransformer<T, T> applySchedulersSilently() {
        return loading();
    }

    /** The envelope's content. */
    protected <T> ObservableTransformer<com.jalratix.fangyouquan.entity.MainResponse<T>, T> handleResponse() {
        return upstream -> upstream.map(com.jalratix.fangyouquan.entity.MainResponse::getContent);
    }

    /** A list page's server call (the estate picker): as loading(). */
    protected <T> ObservableTransformer<T, T> bindRetry() {
        return loading();
    }

    /** A request's stream: ends with the screen. */
    protected <T> ObservableTransformer<T, T> requestTransformer() {
        return bindUntilDestroy();
    }

    protected <T> ObservableTransformer<T, T> bindToLifecycle() {
        return bindUntilDestroy();
    }

    protected <T> ObservableTransformer<T, T> schedulerTransformer() {
        return loading();
    }

    protected <T> ObservableTransformer<T, T> lifecycleTransformer() {
        return bindUntilDestroy();
    }

    protected <T> ObservableTransformer<T, T> bindViewLifecycle() {
        return bindUntilDestroy();
    }

    protected <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindUntilDestroy();
    }

    /** Ends the stream when the screen is destroyed. */
    protected <T> ObservableTransformer<T, T> bindUntilDestroy() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    private final android.arch.lifecycle.ViewModelStore archViewModels = new android.arch.lifecycle.ViewModelStore();

    /** An older (android.arch) view model of this screen; cleared when the screen is destroyed. */
    protected <T extends android.arch.lifecycle.ViewModel> T getViewModel(Class<T> type) {
        return new android.arch.lifecycle.ViewModelProvider(archViewModels, new android.arch.lifecycle.ViewModelProvider.NewInstanceFactory()).get(type);
    }

    @Override
    protected void onDestroy() {
        archViewModels.clear();
        hideLoading();
        destroyed.onNext(Boolean.TRUE);
        super.onDestroy();
    }
}
