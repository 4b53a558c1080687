package com.jalratix.fangyouquan.http;

import com.jalratix.fangyouquan.app.ApiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the older screens' server calls (deal to-dos, complaints): a failure (an error answer or
 * no answer) reaches onFailure.
 */
public abstract class ApiObserver<T> implements Observer<T> {
    public abstract void onFailure(ApiError error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiError ? (ApiError) e : new ApiError(-1, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
