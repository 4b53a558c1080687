package com.jalratix.fangyouquan.ui.activity.information;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import io.reactivex.disposables.Disposable;

import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.RecyclerAdapterWrapper;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService3;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.DesktopUnreadRequest;
import com.jalratix.fangyouquan.entity.response.AppNotice;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.ui.adapter.AppNoticeAdapter;
import com.jalratix.fangyouquan.util.DesktopUnreadHelper;

import java.util.List;

/**
 * Paged notice list. The NoticeType filter and the title come from the starting intent, and
 * loading the first page marks the matching desktop badge read.
 */
public class AppNoticeActivity extends BaseActivity {
  private SwipeRecyclerView recyclerView;

  private SearchField searchField = new SearchField("int");
  private AppNoticeAdapter adapter;
  private PageAttribute pageAttribute = new PageAttribute();

  @Override protected int getLayoutId() {
    return R.layout.activity_app_notice;
  }

  @Override protected void findViews() {
    initToolbar();
    recyclerView = findViewById(R.id.swipeRecyclerView);
  }

  @Override protected void setupViews() {
    adapter = new AppNoticeAdapter(new ActivityContext(this), new com.jalratix.cuc.adapter.OnItemClickListener<AppNotice>() {
      @Override
      public void onItemClick(View view, int position, AppNotice appNotice) {
        // Notice type 2 opens NewNoticeDetailActivity and every other type opens
        // NoticeDetailActivity. Both receive the id under "NID".
        Intent intent = appNotice.getNoticeType() == 2 ?
            new Intent(AppNoticeActivity.this,NewNoticeDetailActivity.class):new Intent(AppNoticeActivity.this,NoticeDetailActivity.class);
        startActivity(intent.putExtra("NID",appNotice.getNID()));
      }
    });
    adapter.getAdapterWrapper().attach((RecyclerAdapterWrapper) recyclerView);
    recyclerView.setAdapterNotifyCallback(adapter.getAdapterWrapper());
    recyclerView.setAdapter(adapter.getAdapterWrapper());
    recyclerView.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
      @Override public void onRefresh2() {
        pageAttribute.setPageIndex(1);
        loadList();
      }

      @Override public void onLoadMore() {
        // Same next-page formula as the other lists: 30 loaded rows gives 30/10+1 = 4.
        pageAttribute.setPageIndex(adapter.getItemCount()/10+1);
        loadList();
      }
    });
  }

  @Override protected void initData() {
    setToolbarTitleText(getIntent().getStringExtra("ACTIVITY_TITLE"));
    searchField.setGroupName("NoticeType");
    searchField.setFieldName1("NoticeType");
    searchField.setMLogicWhere("=");
    // Set before the first refresh because loadList attaches this field to every request.
    searchField.setSearchValue(getIntent().getStringExtra("NOTICE_TYPE"));
    recyclerView.startRefresh();
  }

  private void loadList() {
    // A new request is built for each load. It carries the same page attribute and the single
    // NoticeType field.
    ListRequest<String, SearchField> request = new ListRequest<>();
    request.setvJsonData("");
    request.setvPageAttribute(pageAttribute);
    request.getvSearchFields().getFields().add(searchField);
    ApiClient.create(ApiService3.class)
        .getAppNoticeList(request)
        .compose(applySchedulers())
        .compose(handleListResponse())
        .subscribe(new ApiObserver<MainResponse<List<AppNotice>>>() {
          @Override public void onSubscribe(Disposable disposable) {
          }

          @Override public void onFailure(ApiError error) {
            adapter.onLoadFailed();
            showError(error);
          }

          @Override public void onNext(MainResponse<List<AppNotice>> response) {
            adapter.setData(response.getContent(), response.getPage()
                .getRows());
            updatePage(response.getPage());
            // Only a page-1 load marks notices read, so loading more pages does not repeat it.
            if (response.getPage() != null && response.getPage().getPageIndex() == 1) {
              // "1" maps to the NOTICE badge. Any other value, including a missing extra, maps to
              // NEWS.
              if ("1".equals(getIntent().getStringExtra("NOTICE_TYPE"))){
                DesktopUnreadHelper.markRead(AppNoticeActivity.this, DesktopUnreadRequest.DesktopType.NOTICE);
            }else {
                DesktopUnreadHelper.markRead(AppNoticeActivity.this, DesktopUnreadRequest.DesktopType.NEWS);
              }
              // Marks first, then tells in-process listeners to refresh their unread badges.
              LocalBroadcastManager.getInstance(AppNoticeActivity.this).sendBroadcast(new Intent("ACTION_DESKTOP_UNREAD"));
            }
          }

          @Override public void onComplete() {

          }
        });
  }
}
