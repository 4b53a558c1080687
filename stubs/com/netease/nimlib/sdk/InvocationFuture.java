// Stand-in for the NetEase IM SDK (not served): a request's result, handed to the callback on the
// main thread as the SDK does (at once if the callback is set after the result is ready).
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public final class InvocationFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean done;
    private T result;
    private int failCode;
    private Throwable exception;
    private RequestCallback<T> callback;

    public static <T> InvocationFuture<T> success(T result) {
        InvocationFuture<T> future = new InvocationFuture<>();
        future.finish(result, 0, null);
        return future;
    }

    public static <T> InvocationFuture<T> failure(int code) {
        InvocationFuture<T> future = new InvocationFuture<>();
        future.finish(null, code, null);
        return future;
    }

    /** Completes the request; used by the stand-in's own services. */
    public synchronized void finish(T result, int failCode, Throwable exception) {
        this.result = result;
        this.failCode = failCode;
        this.exception = exception;
        done = true;
        deliver();
    }

    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    private void deliver() {
        RequestCallback<T> target = callback;
        if (!done || target == null) {
            return;
        }
        callback = null;
        T r = result;
        int code = failCode;
        Throwable e = exception;
        MAIN.post(() -> {
            if (e != null) {
                target.onException(e);
            } else if (code != 0) {
                target.onFailed(code);
            } else {
                target.onSuccess(r);
            }
        });
    }
}
