package net;

import android.app.Dialog;

import com.jalratix.fangyouquan.main.data.response.PageData;
import com.jalratix.fangyouquan.main.data.response.Response;

import app.callback.ApiErrorCallback;
import io.reactivex.observers.DisposableObserver;

/**
 * Takes one Rx request's answer (the envelope): 200 gives the content, then the page when there is
 * one; 1000, 401, 403 and 802 go to the screen's ApiErrorCallback when one was given; any other
 * code, and a request that failed (code 2000), give the code and message. onFinish follows the end
 * of the request either way; a loading dialog given as owner is dismissed then.
 * <p>
 * The screens name these hooks in several ways, so each answer is handed to every name of its hook:
 * a screen overrides the one it uses.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<Response<T>> {
    private final Object owner;

    public ResponseObserver() {
        this(null);
    }

    public ResponseObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Response<T> response) {
        int code = response.getRtnCode();
        String msg = response.getRtnMsg();
        ApiErrorCallback callback = owner instanceof ApiErrorCallback ? (ApiErrorCallback) owner : null;
        if (code == 200) {
            T content = response.getContent();
            onSuccess(content);
            onContent(content);
            onData(content);
            onDataLoaded(content);
            onListLoaded(content);
            PageData page = response.getPage();
            if (page != null) {
                onPage(page);
                onPageData(page);
                onPageSuccess(page);
                onPageResult(page);
                onPageLoaded(page);
            }
        } else if (callback != null && code == 1000) {
            callback.onVersionOutdated(msg);
        } else if (callback != null && (code == 401 || code == 403)) {
            callback.onTokenExpired(code, msg);
        } else if (callback != null && code == 802) {
            callback.onWechatUnbound(msg);
        } else {
            fail(code, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        fail(2000, e.getMessage() == null ? "网络错误" : e.getMessage());
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void fail(int code, String msg) {
        onFailure(code, msg == null ? "" : msg);
        onError(code, msg);
    }

    private void finish() {
        if (owner instanceof Dialog) {
            ((Dialog) owner).dismiss();
        }
        onFinish();
    }

    public void onSuccess(T data) {
    }

    public void onContent(T data) {
    }

    public void onData(T data) {
    }

    public void onDataLoaded(T data) {
    }

    public void onListLoaded(T data) {
    }

    public void onFailure(int rtnCode, String rtnMsg) {
    }

    public void onError(int code, String msg) {
    }

    public void onPage(PageData page) {
    }

    public void onPageData(PageData page) {
    }

    public void onPageSuccess(PageData page) {
    }

    public void onPageResult(PageData page) {
    }

    public void onPageLoaded(PageData page) {
    }

    public void onFinish() {
    }
}
