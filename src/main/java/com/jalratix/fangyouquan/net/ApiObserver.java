package com.jalratix.fangyouquan.net;

import com.jalratix.fangyouquan.app.ApiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an older screen's server call, in the _on* form: a failure (an error answer or no
 * answer) reaches _onFailed.
 */
public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public final void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public final void onNext(T value) {
        _onNext(value);
    }

    @Override
    public final void onError(Throwable e) {
        _onFailed(e instanceof ApiError ? (ApiError) e : new ApiError(-1, e.getMessage()));
    }

    @Override
    public final void onComplete() {
        _onComplete();
    }

    public void _onSubscribe(Disposable d) {
    }

    public abstract void _onNext(T value);

    public void _onFailed(ApiError error) {
    }

    public void _onComplete() {
    }
}
