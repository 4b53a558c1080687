package com.jalratix.fangyouquan.observer;

import com.jalratix.fangyouquan.app.ApiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the older screens' server calls: a failure (an error answer or no answer) reaches onFailure.
 */
public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiError ? (ApiError) e : new ApiError(-1, e.getMessage()));
    }

    public void onFailure(ApiError error) {
        onError(error);
    }

    /** The older screens' name for onFailure. */
    public void onError(ApiError error) {
    }

    @Override
    public void onComplete() {
    }
}
