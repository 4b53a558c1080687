package observer;

import app.callback.ApiErrorCallback;
import com.jalratix.fangyouquan.main.data.response.PageData;
import com.jalratix.fangyouquan.main.data.response.Response;
import io.reactivex.observers.DisposableObserver;

/**
 * Takes one Rx request's answer for a screen: 200 gives the content (null as sent) and then the
 * page; 1000, 401, 403 and 802 go to the screen's authCallback; any other code and a failed
 * request reach onError and onFailure with the code and message. Screens override the hooks they
 * use, under the names they use.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<Response<T>> {
  private final ApiErrorCallback authCallback;

  public ResponseObserver() {
    this(null);
  }

  public ResponseObserver(ApiErrorCallback authCallback) {
    this.authCallback = authCallback;
  }

  @Override
  public void onNext(Response<T> response) {
    int code = response.getRtnCode();
    String msg = response.getRtnMsg();
    if (code == 200) {
      onSuccess(response.getContent());
      PageData page = response.getPage();
      if (page != null) {
        onPage(page);
        onPageResult(page);
        onPageData(page);
      }
    } else if (code == 1000 && authCallback != null) {
      authCallback.onVersionOutdated(msg);
    } else if ((code == 401 || code == 403) && authCallback != null) {
      authCallback.onTokenExpired(code, msg);
    } else if (code == 802 && authCallback != null) {
      authCallback.onWechatUnbound(msg);
    } else {
      fail(code, msg);
    }
  }

  @Override
  public void onError(Throwable e) {
    fail(2000, "网络错误");
  }

  @Override
  public void onComplete() {
  }

  private void fail(int code, String msg) {
    onError(code, msg);
    onFailure(code, msg);
  }

  public void onSuccess(T data) {
  }

  public void onError(int code, String msg) {
  }

  public void onFailure(int code, String msg) {
  }

  public void onPage(PageData page) {
  }

  public void onPageResult(PageData page) {
  }

  public void onPageData(PageData page) {
  }
}
