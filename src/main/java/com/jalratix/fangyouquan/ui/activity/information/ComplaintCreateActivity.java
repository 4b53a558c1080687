/*
 * Shows a server-defined complaint form and submits it, uploading any attached photos with it.
 * loadFastUI fetches the field definitions into formView and reveals the commit button once the
 * call completes; a click disables the button and starts validation. submitComplaint collects
 * every photo path from the form state. With photos, it compresses them, encodes each as Base64
 * and adds them to the parameters before creating the complaint; otherwise it sends the parameters
 * alone. On success it returns RESULT_OK and finishes; on a validation or request failure the
 * button is enabled again.
 */
package com.jalratix.fangyouquan.ui.activity.information;

import android.graphics.Bitmap;
import androidx.appcompat.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService3;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseFastUiActivity;
import com.jalratix.fangyouquan.entity.FastUIContent;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.UploadFile;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.util.PhoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComplaintCreateActivity extends BaseFastUiActivity {
  private AppCompatButton commitButton;
  private RecyclerView recyclerView;

  @Override protected void submitComplaint(final Map<String, Object> params) {
    // Paths from every photo group are flattened into one list in map iteration order; an empty
    // result takes the plain request branch below.
    final List<String> photos = new ArrayList<>();
    for (Map.Entry<String, List<String>> entry : formState.getPhotoMap().entrySet()) {
      for (String path : entry.getValue()) {
        photos.add(path);
      }
    }

    // Holds whichever of the two request streams is built below; it is subscribed once, at the
    // end, with the matching observer.
    Observable filesFlowable;
    ApiObserver<Integer> observer;
    if (photos.size() > 0) {
      showLoading();
      filesFlowable =
          Observable.<List<String>>just(photos)
              .map(new Function<List<String>, List<File>>() {
                @Override public List<File> apply(List<String> paths) throws Exception {
                  List<File> files = new ArrayList<>();
                  for (String path : paths) {
                    files.add(new File(path));
                  }
                  return files;
                }
              })
              .flatMap(new Function<List<File>, ObservableSource<List<File>>>() {
                @Override public ObservableSource<List<File>> apply(List<File> files)
                    throws Exception {
                  // Compresses all the files as one batch with a maximum size of 500, JPEG output
                  // and gear 4, and emits the compressed list.
                  return me.shaohui.advancedluban.Luban.compress(ComplaintCreateActivity.this, files)
                      .setMaxSize(500)
                      .setCompressFormat(Bitmap.CompressFormat.JPEG)
                      .putGear(4)
                      .asListObservable();
                }
              })
              .observeOn(Schedulers.io())
              .map(new Function<List<File>, List<String>>() {
                @Override public List<String> apply(List<File> files) throws Exception {
                  List<String> base64List = new ArrayList<>();
                  for (File file : files) {
                    base64List.add(PhoneUtils.fileToBase64(file));
                  }
                  return base64List;
                }
              })
              .flatMap(new Function<List<String>, ObservableSource<MainResponse<Integer>>>() {
                @Override
                public ObservableSource<MainResponse<Integer>> apply(List<String> base64List)
                    throws Exception {
                  NormalRequest<Map<String, Object>> request = new NormalRequest<>();

                  List<UploadFile> uploadFiles = new ArrayList<>();
                  for (String base64String : base64List) {
                    uploadFiles.add(new UploadFile(base64String));
                  }

                  // Adds the uploads to the caller's params map under "UploadFiles", so the map
                  // passed in is changed as well as sent.
                  params.put("UploadFiles", uploadFiles);
                  request.setvJsonData(params);

                  return ApiClient.create(ApiService3.class)
                      .createComplaint(request);
                }
              })
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(handleResponse());

      observer = new ApiObserver<Integer>() {
        @Override public void onSubscribe(Disposable d) {

        }

        // Re-enables the button that the click disabled, so the user can retry after the error.
        @Override public void onFailure(ApiError error) {
          hideLoading();
          commitButton.setEnabled(true);
          showError(error);
        }

        @Override public void onNext(Integer integer) {
        }

        // Success is signalled on completion rather than in onNext; RESULT_OK makes
        // ComplaintActivity reload its list.
        @Override public void onComplete() {
          hideLoading();
          setResult(RESULT_OK);
          finish();
        }
      };
    } else {
      // Without photos, the parameters are sent as they are, with no "UploadFiles" entry and no
      // loading indicator shown first.
      NormalRequest<Map<String, Object>> request = new NormalRequest<>();
      request.setvJsonData(params);
      filesFlowable = ApiClient.create(ApiService3.class)
          .createComplaint(request)
          .compose(applySchedulers())
          .compose(handleResponse());

      observer = new ApiObserver<Integer>() {
        @Override public void onSubscribe(Disposable d) {

        }

        @Override public void onFailure(ApiError error) {
          hideLoading();
          commitButton.setEnabled(true);
          showError(error);
        }

        @Override public void onNext(Integer integer) {
        }

        @Override public void onComplete() {
          hideLoading();
          setResult(RESULT_OK);
          finish();
        }
      };
    }
    filesFlowable.subscribe(observer);
  }

  @Override protected void onValidateFailed() {
    // The click handler disabled the button before validating; re-enabling it here lets the user
    // correct the form and submit again.
    commitButton.setEnabled(true);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_complaint_create;
  }

  @Override protected void findViews() {
    setToolbarTitle(R.string.complaint);
    commitButton = findViewById(R.id.commit);
    recyclerView = findViewById(R.id.recyclerView);
  }

  @Override protected void setupViews() {
    com.jakewharton.rxbinding2.view.RxView.clicks(commitButton)
        .compose(bindToLifecycle())
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object object) throws Exception {
            // Disabled before validating so that repeated taps do not submit twice while a request
            // is running.
            commitButton.setEnabled(false);
            validateAndSubmit();
          }
        });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The form fields are rendered through the adapter supplied by the base class.
    recyclerView.setAdapter(getFieldAdapter());
  }

  @Override protected void initData() {
    loadFastUI();
  }

  private void loadFastUI() {
    NormalRequest<String> request = new NormalRequest<>();
    request.setvJsonData("");

    ApiClient.create(ApiService3.class)
        .getComplaintFastUI(request)
        .compose(applySchedulers())
        .compose(handleResponse())
        .subscribe(new ApiObserver<FastUIContent>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onFailure(ApiError error) {
            showError(error);
            // The form view is switched to its load-error state.
            formView.loadError();
          }

          @Override public void onNext(FastUIContent fastUIContent) {
            // A null content or a null field list leaves the form unchanged.
            if (fastUIContent != null && null != fastUIContent.getFields()) {
              formView.setList(fastUIContent.getFields());
            }
          }

          @Override public void onComplete() {
            // The commit button appears only after the form request completes.
            commitButton.setVisibility(View.VISIBLE);
          }
        });
  }
}
