package com.jalratix.fangyouquan.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the older screens for streams that only need their values: a screen overrides onNext.
 */
public abstract class ApiSimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
