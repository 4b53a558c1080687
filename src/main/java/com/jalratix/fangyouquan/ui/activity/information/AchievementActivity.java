/*
 * Shows a contract achievement screen: a header with four totals and a paged list filtered by the
 * selected trade-status tab. Selecting a tab writes that tab's status value into the shared list
 * request and starts a refresh. Refresh and load-more both go through loadSummary, which fetches
 * the totals only while the header is hidden and then chains into loadList. The same PageAttribute
 * object is held by the list request, so setting its page index in the refresh callbacks changes
 * the page the next list call asks for.
 */
package com.jalratix.fangyouquan.ui.activity.information;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.callback.RecyclerAdapterWrapper;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService3;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.response.Achievement;
import com.jalratix.fangyouquan.entity.response.TotalAchievementContent;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.ui.adapter.AchievementAdapter;

import java.util.List;
import java.util.Locale;

public class AchievementActivity extends BaseActivity {
  /**
   * TradeStatus search values indexed by tab position; positions 0 to 2 are covered, and any
   * higher position would throw ArrayIndexOutOfBoundsException in loadTab.
   */
  private static final String[] TAB_SEARCH_VALUES = {"8","14","7"};

  private ConstraintLayout topLayout;
  private AppCompatTextView totalAmountView;
  private AppCompatTextView contractingAmountView;
  private AppCompatTextView completedAmountView;
  private AppCompatTextView unStartAmountView;
  private TabLayout tabLayout;
  private SwipeRecyclerView recyclerView;
  private AchievementAdapter adapter;

  /**
   * Built once in initData and reused by every list call; only its search value and page index
   * change between calls.
   */
  private ListRequest<String, SearchField> listRequest = new ListRequest<>();
  private PageAttribute pageAttribute = new PageAttribute();

  @Override protected int getLayoutId() {
    return R.layout.activity_achievement;
  }

  @Override protected void findViews() {
    topLayout = findViewById(R.id.cl_top);
    totalAmountView = findViewById(R.id.atv_all_amount);
    contractingAmountView = findViewById(R.id.tv_contract_ing);
    completedAmountView = findViewById(R.id.tv_contract_complete);
    unStartAmountView = findViewById(R.id.tv_contract_un_start);
    tabLayout = findViewById(R.id.tl_achievement_type);
    recyclerView = findViewById(R.id.srv_content);
  }

  @Override protected void setupViews() {
    setToolbarTitle(R.string.my_contract);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        loadTab(tabLayout.getSelectedTabPosition());
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    //合同
    adapter = new AchievementAdapter(new OnItemClickListener<Achievement>() {
      @Override public void onItemClick(View view, int position, Achievement achievement) {

      }
    });
    adapter.getAdapterWrapper().attach((RecyclerAdapterWrapper) recyclerView);
    recyclerView.setAdapterNotifyCallback(adapter.getAdapterWrapper());
    recyclerView.setAdapter(adapter.getAdapterWrapper());
    recyclerView.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
      @Override public void onRefresh2() {
        // A pull-to-refresh always restarts at the first page.
        pageAttribute.setPageIndex(1);
        loadSummary();
      }

      @Override public void onLoadMore() {
        // The next page is derived from the loaded item count at ten items per page: 20 items give
        // 20/10+1 = 3, and 25 items also give 3 because integer division drops the remainder.
        pageAttribute.setPageIndex(adapter.getItemCount()/10+1);
        loadSummary();
      }
    });
  }

  @Override protected void initData() {

    // The single search field must be added before loadTab(0), because loadTab reads field index 0
    // and would fail on an empty field list.
    SearchField searchField = new SearchField("int");
    searchField.setFieldName1("TradeStatus");
    searchField.setGroupName("TradeStatus");
    searchField.setMLogicWhere("=");
    listRequest.getvSearchFields().add(searchField);
    listRequest.setvPageAttribute(pageAttribute);
     // The tab listener fires only when the selection changes, so the first tab is loaded
     // explicitly.
     loadTab(0);
  }

  private void loadTab(int position) {
    // Overwrites the value of the one TradeStatus field so the next list request filters by the
    // selected tab.
    listRequest.getvSearchFields().getFields().get(0).setSearchValue(TAB_SEARCH_VALUES[position]);
    recyclerView.startRefresh();
  }

  private void loadSummary() {
    // The totals are fetched only until the header has been shown once; after that, each refresh
    // or page load goes straight to the list. If the totals call fails, the header stays hidden,
    // so the next refresh tries the totals again.
    if (topLayout.getVisibility() == View.VISIBLE) {
      loadList();
      return;
    }

    NormalRequest<String> request = new NormalRequest<>();
    request.setvJsonData("");
    ApiClient.create(ApiService3.class)
            .getTotalAchievement(request)
            .compose(applySchedulers())
            .compose(this.<TotalAchievementContent>handleResponse())
            .subscribe(new ApiObserver<TotalAchievementContent>() {
              @Override public void onSubscribe(Disposable disposable) {

              }

              // On failure the list is not loaded at all; the adapter is only told that the load
              // failed.
              @Override public void onFailure(ApiError error) {
                showError(error);
                adapter.onLoadError();
              }

              @Override public void onNext(TotalAchievementContent totalAchievementContent) {
                final double initDivider = 10000; // 业绩显示的除数

                // Each amount is divided by 10000 and printed with no decimals: a total of 1234567
                // gives 123.4567 and shows "123".
                totalAmountView.setText(String.format(Locale.CHINA, "%.0f", totalAchievementContent.getTotaAmountTotal()/initDivider));//总的业绩
                contractingAmountView.setText(String.format(Locale.CHINA, "%.0f万元", totalAchievementContent.getStartAmountTotal()/initDivider));//签约中
                completedAmountView.setText(String.format(Locale.CHINA, "%.0f万元", totalAchievementContent.getInComeAmountTotal()/initDivider));//已完成
                unStartAmountView.setText(String.format(Locale.CHINA, "%.0f万元", totalAchievementContent.getUnStartAmountTotal()/initDivider));//没启动
              }

              @Override public void onComplete() {
                // The header is shown and the list is loaded only after the totals stream
                // completes, so later calls skip straight to loadList.
                topLayout.setVisibility(View.VISIBLE);
                loadList();
              }
            });

    //获取总的业绩，签约中,已完成,未起动合同
  }

  private void loadList() {
    ApiClient.create(ApiService3.class)
        .getAchievementList(listRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ApiObserver<MainResponse<List<Achievement>>>() {
          @Override public void onSubscribe(Disposable disposable) {
          }

          @Override public void onFailure(ApiError error) {
            showError(error);
            adapter.onLoadError();
          }

          @Override public void onNext(MainResponse<List<Achievement>> response) {
            // The adapter gets the page's row count as the total along with the content.
            adapter.setData(response.getContent(), response.getPage().getRows());
            updatePage(response.getPage());
          }

          @Override public void onComplete() {

          }
        });
  }
}
