package com.jalratix.fangyouquan.http;

import com.jalratix.fangyouquan.app.ApiError;

/**
 * Observer of the older screens' server calls (deal to-dos, complaints): the observer package's
 * ApiObserver, but each caller writes onFailure, where a failure (an error answer or no answer) reaches.
 */
public abstract class ApiObserver<T> extends com.jalratix.fangyouquan.observer.ApiObserver<T> {
    @Override
    public abstract void onFailure(ApiError error);
}
