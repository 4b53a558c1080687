package com.jalratix.fangyouquan.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the older screens: sets the layout, then runs the screen's steps in order
 * (findViews, initViews, setupList, initEvents in onCreate; initData, loadData once onCreate is done,
 * so a subclass's own onCreate work is in place first).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void setupList() {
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
        setupList();
        initEvents();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
        loadData();
    }

    protected void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    /** Ends the stream when the screen is destroyed. */
    protected <T> ObservableTransformer<T, T> bindUntilDestroy() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(Boolean.TRUE);
        super.onDestroy();
    }
}
