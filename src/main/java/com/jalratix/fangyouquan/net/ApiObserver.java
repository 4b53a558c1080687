package com.jalratix.fangyouquan.net;

import com.jalratix.fangyouquan.app.ApiError;

import io.reactivex.disposables.Disposable;

/**
 * Observer of an older screen's server call, in the _on* form: the observer package's ApiObserver,
 * whose failures (an error answer or no answer) reach _onFailed.
 */
public abstract class ApiObserver<T> extends com.jalratix.fangyouquan.observer.ApiObserver<T> {
    @Override
    public final void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public final void onNext(T value) {
        _onNext(value);
    }

    @Override
    public final void onFailure(ApiError error) {
        _onFailed(error);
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
