/*
 * Lists the shares the employee has made as a paged, pull-to-refresh list in which each entry can
 * be reopened or shared again. Refresh and load-more both set pageAttribute and call loadShares,
 * whose request takes the employee id from its own auth object. Clicking an entry's share button
 * runs the chooser, then shareCard, then createShareUrl, and finally starts ShareIntentService;
 * any other click goes to openShare, which loads the share URL into WebViewActivity. Share type 1
 * maps to page "store_mystore" and every other type maps to "store_details".
 */
package com.jalratix.fangyouquan.ui.activity.information;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;


import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.callback.RecyclerAdapterWrapper;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ShareApi;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.request.ShareListReq;
import com.jalratix.fangyouquan.entity.response.Share;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.util.PermissionHelper;
import com.jalratix.fangyouquan.service.ShareIntentService;
import com.jalratix.fangyouquan.ui.WebViewActivity;
import com.jalratix.fangyouquan.ui.adapter.ShareAdapter;
import com.jalratix.fangyouquan.viewmodel.ShareViewModel;

import java.util.List;

public class MyShareActivity extends BaseActivity {

  private SwipeRecyclerView shareList;
  private ShareAdapter shareAdapter;
  private ShareViewModel shareViewModel;
  private PageAttribute pageAttribute = new PageAttribute();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_share;
  }

  @Override
  protected void initViews() {
    setToolbarTitle(R.string.my_share);
    shareList = findViewById(R.id.swipeRecyclerView);
  }

  @Override
  protected void initListeners() {
    // Avatars are cropped to circles, and one placeholder drawable covers the loading, error and
    // null-URL cases.
    final RequestOptions options = new RequestOptions()
        .circleCrop()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder);
    shareAdapter = new ShareAdapter(new ActivityContext(this),
        (view, url) -> Glide.with(this)
            .load(url)
            .apply(options)
            .into(view),
        new OnItemClickListener<Share>() {
      @Override
      public void onItemClick(View v, int position, Share entry) {
        // The clicked view's id chooses the action: the share button re-shares the entry, and any
        // other view opens it.
        if (v.getId() == R.id.btn_share) {
          showShareChoice(entry);
        } else {
          openShare(entry);
        }
      }
    });
    shareAdapter.getWrapper().setLoadMoreCallback((RecyclerAdapterWrapper) shareList);
    shareList.setAdapterNotifyCallback(shareAdapter.getWrapper());
    shareList.setAdapter(shareAdapter.getWrapper());
    shareList.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
      @Override
      public void onRefresh() {
        pageAttribute.setPageIndex(1);
        loadShares();
      }

      @Override
      public void onLoadMore() {
        int pageRows = 10;
        // Same paging rule as refresh but for the next page: 30 items with 10 rows per page gives
        // page 30/10+1 = 4.
        pageAttribute.setPageIndex((shareAdapter.getItemCount() / pageRows) + 1);
        loadShares();
      }
    });
  }

  private void showShareChoice(final Share entry) {
    PermissionHelper.request(this, count -> shareCard(entry, count == 1));
  }

  private void openShare(final Share entry) {
    // An entry with delete status 0 and share type 2 only shows the off_project notice, and no URL
    // is requested for it.
    if (entry.getDeleteStatus() == 0 && entry.getShareType() == 2) {
      new AlertDialog.Builder(this)
          .setMessage(R.string.off_project)
          .setNegativeButton(R.string.sure, null).create().show();
      return;
    }

    String pageName = entry.getShareType() == 1 ? "store_mystore" : "store_details";
    shareViewModel.getShareUrl(entry.getRID(), entry.getShareCode(), pageName)
        .subscribe(url -> {
          Intent intent = new Intent(MyShareActivity.this, WebViewActivity.class);
          intent.putExtra("WEB_URL", url);
          startActivity(intent);
        }, throwable -> showToast(throwable.getMessage()));

  }

  /**
   * Type 1 uses share_micro_shop_des and the avatar default icon; other types use the entry's show
   * title and the general default icon.
   */
  private void shareCard(final Share entry, final boolean shareFootMark) {
    final String title = entry.getShareTitle();
    final long RID = entry.getRID();
    final String imgUrl = entry.getShowImgUrl();
    final String desc;
    final String pageName;
    final int defIconRes;
    String description;
    if (entry.getShareType() == 1) {
      description = getString(R.string.share_micro_shop_des);
      pageName = "store_mystore";
      defIconRes = R.drawable.ic_def_avatar_share;
    } else {
      description = entry.getShowTitle();
      pageName = "store_details";
      defIconRes = R.drawable.ic_def_share;
    }
    // The type-based text is saved in desc before description is reused for the chooser-based
    // text, because the lambda below can only capture variables that do not change.
    desc = description;
    description = getString(shareFootMark ? R.string.share_wxQ_des : R.string.share_wxF_des);
    shareViewModel.createShareUrl(RID, title, description, pageName)
        .subscribe(url -> sendShareIntent(title, url, shareFootMark, desc, imgUrl, defIconRes),
            throwable -> showToast(throwable.getMessage()));
  }

  @Override
  protected void initData() {
    shareViewModel = getViewModel(ShareViewModel.class);
    shareList.startRefresh();
  }

  private void loadShares() {
    ListRequest<ShareListReq, String> request = new ListRequest<>();
    // The employee id for the list filter is read from the request's own auth object.
    request.setvJsonData(new ShareListReq(request.getvAuthObj().getEmpID()));
    request.setvPageAttribute(pageAttribute);
    ApiClient.create(ShareApi.class)
        .getShareList(request)
        .compose(applySchedulers())
        .compose(bindToLifecycle())
        .subscribe(new ApiObserver<MainResponse<List<Share>>>() {
          @Override
          public void onFailure(ApiError e) {
            shareAdapter.showLoadFailed();
            MyShareActivity.this.showError(e);
          }

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

          }

          @Override
          public void onNext(MainResponse<List<Share>> response) {
            shareAdapter.setData(response.getContent(), response.getPage().getRows());
            MyShareActivity.this.updatePage(response.getPage());
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * "scene" carries the chooser result, and defIconRes depends on the share type chosen in
   * shareCard.
   */
  private void sendShareIntent(String title, String webpageUrl, boolean shareToT, String description, String thumbData_url, int defIconRes) {
    Intent intent = new Intent(this, ShareIntentService.class);
    intent.putExtra("title", title);
    intent.putExtra("webpageUrl", webpageUrl);
    intent.putExtra("description", description);
    intent.putExtra("scene", shareToT);
    intent.putExtra("thumbData_url", thumbData_url);
    intent.putExtra("def_thumbData_url", defIconRes);
    startService(intent);
  }
}
