/*
 * Lists the user's complaints page by page, opens a detail screen for a tapped item, and offers a
 * menu action that creates a new complaint. Refresh resets to page 1, and load-more derives the
 * page from the item count; both build a fresh request around the shared PageAttribute. A
 * successful first page marks the complaint desktop badge as read and broadcasts
 * ACTION_DESKTOP_UNREAD. A create screen started with request code 200 that returns RESULT_OK
 * triggers a new refresh.
 */
package com.jalratix.fangyouquan.ui.activity.information;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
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
import com.jalratix.fangyouquan.entity.response.Complaint;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.ui.adapter.ComplaintAdapter;
import com.jalratix.fangyouquan.util.DesktopUnreadHelper;

import java.util.List;

public class ComplaintActivity extends BaseActivity {
  private SwipeRecyclerView recyclerView;
  private ComplaintAdapter adapter;
  private PageAttribute pageAttribute = new PageAttribute();

  @Override protected int getLayoutId() {
    return R.layout.activity_complaint;
  }

  @Override protected void findViews() {
    setToolbarTitle(R.string.complaint_history);
    recyclerView = findViewById(R.id.swipeRecyclerView);
  }

  @Override protected void setupViews() {
    adapter = new ComplaintAdapter(new ActivityContext(this),
        new com.jalratix.cuc.adapter.OnItemClickListener<Complaint>() {
          @Override public void onItemClick(View view, int position, Complaint complaint) {
            // The detail screen receives the complaint's CMID under the extra key "CMID".
            startActivity(new Intent(ComplaintActivity.this,
                ComplaintDetailActivity.class).putExtra("CMID", complaint.getCMID()));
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
        // At ten items per page, 30 loaded items request page 30/10+1 = 4, and 35 items request
        // page 4 as well.
        pageAttribute.setPageIndex(adapter.getItemCount()/10+1);
        loadList();
      }
    });
  }

  @Override protected void initData() {
    // The first load is started as a refresh, so it begins at page 1.
    recyclerView.startRefresh();
  }

  private void loadList() {
    // Only the page attribute is set; no search fields are sent.
    ListRequest<String, SearchField> request = new ListRequest<>();
    request.setvPageAttribute(pageAttribute);
    ApiClient.create(ApiService3.class)
        .getComplaintList(request)
        .compose(applySchedulers())
        .compose(handleListResponse())
        .subscribe(new ApiObserver<MainResponse<List<Complaint>>>() {
          @Override public void onSubscribe(Disposable disposable) {

          }

          @Override public void onFailure(ApiError error) {
            // Failures only update the adapter; no error message is shown here.
            adapter.onLoadFailed();
          }

          @Override public void onNext(MainResponse<List<Complaint>> response) {
            // Without page info, the total falls back to the size of the returned content, or 0
            // when the content is null.
            if (response.getPage() != null) {
              adapter.setData(response.getContent(), response.getPage().getRows());
              updatePage(response.getPage());
            } else {
              adapter.setData(response.getContent(), response.getContent() == null ? 0 : response.getContent().size());
            }
            // Only a response reporting page index 1 clears the unread mark; later pages and
            // responses without page info leave it unchanged.
            if (response.getPage() != null && response.getPage().getPageIndex() == 1) {
              DesktopUnreadHelper.markRead(ComplaintActivity.this, DesktopUnreadRequest.DesktopType.COMPLAINT);
              LocalBroadcastManager.getInstance(ComplaintActivity.this).sendBroadcast(new Intent("ACTION_DESKTOP_UNREAD"));
            }
          }

          @Override public void onComplete() {

          }
        });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_complaint, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (R.id.action_create == item.getItemId()) {
      startActivityForResult(new Intent(this,
          ComplaintCreateActivity.class), 200);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so the list is not reloaded when the user backs out
    // of the create screen.
    if (RESULT_OK != resultCode) {
      return;
    }

    switch (requestCode) {
      // Request code 200 is the one used to start ComplaintCreateActivity, whose successful submit
      // sets RESULT_OK.
      case 200:
        recyclerView.startRefresh();
        break;
      default:
        break;
    }
  }
}
