/*
 * Shows the employee's micro-shop entries as a paged, pull-to-refresh list that can be narrowed by
 * a search key and by up to three drop-down filter menus supplied by the server. Every refresh and
 * every load-more goes through loadMenus, which fetches the menus while none are held and then
 * calls loadShopList. That request is built from three shared pieces of state: microShopReq
 * (search key), searchFilterStore (chosen filters) and pageAttribute (page index). Search submits
 * and filter picks change that state and restart the refresh. Entries can also be deleted or
 * pinned through a dialog, and the share action turns a link from ShareViewModel into a
 * ShareIntentService start.
 */
package com.jalratix.fangyouquan.ui.activity.information;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import b.a.b.c_2;
import b.a.d.d_2;

import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.LoadMoreCallback;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.dropdown.DropDownContentView;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.AddStoreApi;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.app.PermissionRequester;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.FUMenu;
import com.jalratix.fangyouquan.entity.FUMenuItem;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.MicroShopReq;
import com.jalratix.fangyouquan.entity.request.MicroShopTopReq;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.entity.response.MicroShop;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.util.PermissionHelper;
import com.jalratix.fangyouquan.util.SearchFieldHolder;
import com.jalratix.fangyouquan.service.ShareIntentService;
import com.jalratix.fangyouquan.ui.adapter.DropDownMenuAdapter;
import com.jalratix.fangyouquan.ui.adapter.MenuItemAdapter;
import com.jalratix.fangyouquan.ui.adapter.MicroShopAdapter;
import com.jalratix.fangyouquan.ui.activity.estate.EstateDetailActivity;
import com.jalratix.fangyouquan.viewmodel.EmpInfoViewModel;
import com.jalratix.fangyouquan.viewmodel.ShareViewModel;
import com.jalratix.fangyouquan.widget.MaterialSearchView;
import com.jalratix.fangyouquan.widget.VoiceSearchHelper;
import com.jalratix.fangyouquan.widget.dropdown.DropDownItemList;
import com.g.a.b_2;

import java.util.List;
import java.util.Locale;

public class MicroShopActivity extends BaseActivity {

  private MaterialSearchView searchView;
  private RecyclerView dropList;
  private SwipeRecyclerView swipeRecycler;
  private DropDownContentView dropDownView;
  private DropDownMenuAdapter menuAdapter;
  private MenuItemAdapter firstFilterAdapter;
  private MenuItemAdapter secondFilterAdapter;
  private MenuItemAdapter thirdFilterAdapter;
  private MicroShopAdapter microShopAdapter;
  /**
   * Created on the first voice click and kept for later clicks; onDestroy releases it only if it
   * was created.
   */
  private VoiceSearchHelper voiceHelper;
  private ShareViewModel shareViewModel;
  /**
   * Set by the observer registered in initData; while it is still null, shareMicroShop does
   * nothing.
   */
  private EmpJson empInfo;
  /**
   * Holds the chosen filters keyed by menu index 0 to 2, so a new pick in a menu replaces that
   * menu's earlier one; loadShopList copies its fields into each list request.
   */
  private SearchFieldHolder searchFilterStore = new SearchFieldHolder();
  /**
   * Sent as the JSON data of every list request; the search listener writes the key here even when
   * no reload follows.
   */
  private MicroShopReq microShopReq = new MicroShopReq();
  /**
   * Shared by refresh and load-more: refresh sets page 1, load-more computes the next page from
   * the item count.
   */
  private PageAttribute pageAttribute = new PageAttribute();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_micro_shop;
  }

  @Override
  protected void initViews() {
    setToolbarTitle(R.string.micro_shop);
    searchView = findViewById(R.id.msv_customer);
    dropList = findViewById(R.id.rv_drop);
    swipeRecycler = findViewById(R.id.swipeRecyclerView);
    dropDownView = findViewById(R.id.ddv_content);
  }

  @Override
  protected void initListeners() {
    searchView.setHint(getString(R.string.hint_estate));
    searchView.setVoiceClickListener(new MaterialSearchView.VoiceClickListener() {
      @Override
      public void onVoiceClick() {
        MicroShopActivity.this.startVoiceSearch();
      }
    });
    searchView.setOnQueryTextListener(new MaterialSearchView.QueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        swipeRecycler.startRefresh();
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Clearing the text reloads only when a key was set, so repeated empty events do not
        // trigger repeated refreshes.
        if (TextUtils.isEmpty(newText)) {
          if (microShopReq.getSearchKey() != null) {
            microShopReq.setSearchKey(null);
            swipeRecycler.startRefresh();
          }
        } else {
          // Typing only stores the trimmed key and a reload waits for a submit; "  abc " is stored
          // as "abc", and a text of spaces alone passes the empty check and is stored as "".
          String key = newText.trim();
          microShopReq.setSearchKey(key);
        }
        return false;
      }
    });
    menuAdapter = new DropDownMenuAdapter(dropList, dropDownView, new OnItemClickListener<FUMenu>() {
      @Override
      public void onItemClick(View v, int position, FUMenu entry) {
        MenuItemAdapter adapter = null;
        // A menu's items are copied into its filter adapter only while that adapter is still
        // empty, so reopening the menu keeps the selection already made; a position above 2 only
        // toggles the panel.
        switch (position) {
          case 0:
            if (firstFilterAdapter.getItemCount() == 0) {
              adapter = firstFilterAdapter;
            }
            break;
          case 1:
            if (secondFilterAdapter.getItemCount() == 0) {
              adapter = secondFilterAdapter;
            }
            break;
          case 2:
            if (thirdFilterAdapter.getItemCount() == 0) {
              adapter = thirdFilterAdapter;
            }
            break;
        }
        if (adapter != null) {
          adapter.setItems(entry.getMenuItems());
        }
        dropDownView.toggle(position);
      }
    });
    dropList.setAdapter(menuAdapter);
    dropDownView.setAdapter(menuAdapter);

    // The three filter lists are built the same way, each adapter receiving its menu index 0, 1 or
    // 2; that index keys both the header title and the entry in searchFilterStore.
    DropDownItemList mv1 = new DropDownItemList(this);
    firstFilterAdapter = new MenuItemAdapter(0, new OnItemClickListener<FUMenuItem>() {
      @Override
      public void onItemClick(View v, int position, FUMenuItem entry) {
        firstFilterAdapter.setSelectedPosition(position);
        int index = firstFilterAdapter.getMenuIndex();
        // An item whose V1 is empty clears this menu: the header goes back to its default title
        // and the filter is removed; any other item puts its Dn in the header and stores a
        // SearchField built from Fd1, Vwl and V1.
        if (TextUtils.isEmpty(entry.getV1())) {
          menuAdapter.setMenuTitle(index, null);
          searchFilterStore.remove(index);
        } else {
          menuAdapter.setMenuTitle(index, entry.getDn());
          // This first menu uses the no-argument SearchField constructor, while the second and
          // third menus pass entry.getVwdt().
          SearchField filter = new SearchField();
          filter.setGroupName(entry.getFd1());
          filter.setFieldName1(entry.getFd1());
          filter.setMLogicWhere(entry.getVwl());
          filter.setSearchValue(entry.getV1());
          searchFilterStore.put(index, filter);
        }
        // The panel is closed before the refresh, and the refresh restarts at page 1 so the list
        // matches the new filter.
        dropDownView.close();
        swipeRecycler.startRefresh();
      }
    });
    mv1.setAdapter(firstFilterAdapter);
    dropDownView.addMenuView(mv1);
    dropDownView.addItem(mv1);

    DropDownItemList mv2 = new DropDownItemList(this);
    secondFilterAdapter = new MenuItemAdapter(1, new OnItemClickListener<FUMenuItem>() {
      @Override
      public void onItemClick(View v, int position, FUMenuItem entry) {
        secondFilterAdapter.setSelectedPosition(position);
        int index = secondFilterAdapter.getMenuIndex();
        if (TextUtils.isEmpty(entry.getV1())) {
          menuAdapter.setMenuTitle(index, null);
          searchFilterStore.remove(index);
        } else {
          menuAdapter.setMenuTitle(index, entry.getDn());
          SearchField filter = new SearchField(entry.getVwdt());
          filter.setGroupName(entry.getFd1());
          filter.setFieldName1(entry.getFd1());
          filter.setMLogicWhere(entry.getVwl());
          filter.setSearchValue(entry.getV1());
          searchFilterStore.put(index, filter);
        }
        dropDownView.close();
        swipeRecycler.startRefresh();
      }
    });
    mv2.setAdapter(secondFilterAdapter);
    dropDownView.addMenuView(mv2);
    dropDownView.addItem(mv2);

    DropDownItemList mv3 = new DropDownItemList(this);
    thirdFilterAdapter = new MenuItemAdapter(2, new OnItemClickListener<FUMenuItem>() {
      @Override
      public void onItemClick(View v, int position, FUMenuItem entry) {
        thirdFilterAdapter.setSelectedPosition(position);
        int index = thirdFilterAdapter.getMenuIndex();
        if (TextUtils.isEmpty(entry.getV1())) {
          menuAdapter.setMenuTitle(index, null);
          searchFilterStore.remove(index);
        } else {
          menuAdapter.setMenuTitle(index, entry.getDn());
          SearchField filter = new SearchField(entry.getVwdt());
          filter.setGroupName(entry.getFd1());
          filter.setFieldName1(entry.getFd1());
          filter.setMLogicWhere(entry.getVwl());
          filter.setSearchValue(entry.getV1());
          searchFilterStore.put(index, filter);
        }
        dropDownView.close();
        swipeRecycler.startRefresh();
      }
    });
    mv3.setAdapter(thirdFilterAdapter);
    dropDownView.addMenuView(mv3);
    dropDownView.addItem(mv3);

    // A click with a null view opens the delete/pin dialog; a click with a view opens
    // EstateDetailActivity for the entry's rule id.
    microShopAdapter = new MicroShopAdapter(new ActivityContext(this), new OnItemClickListener<MicroShop>() {
      @Override
      public void onItemClick(View v, int position, MicroShop entry) {
        if (v == null) {
          showActionDialog(position, entry);
        } else {
          Intent intent = new Intent(MicroShopActivity.this, EstateDetailActivity.class);
          intent.putExtra("RULE_ID", entry.getRuleId());
          startActivity(intent);
        }
      }
    });
    // The wrapper reports load-more requests to the list view; the cast depends on
    // SwipeRecyclerView implementing LoadMoreCallback.
    microShopAdapter.getWrapper().setLoadMoreCallback((LoadMoreCallback) swipeRecycler);
    swipeRecycler.setAdapterNotifyCallback(microShopAdapter.getWrapper());
    swipeRecycler.setAdapter(microShopAdapter.getWrapper());
    swipeRecycler.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
      @Override
      public void onRefresh() {
        pageAttribute.setPageIndex(1);
        loadMenus();
      }

      @Override
      public void onLoadMore() {
        int pageRows = 10;
        // Assumes pages of 10 rows: with 20 items this asks for page 20/10+1 = 3, and with 25
        // items integer division also gives page 3.
        pageAttribute.setPageIndex((microShopAdapter.getItemCount() / pageRows) + 1);
        loadMenus();
      }
    });
  }

  private void showActionDialog(final int position, final MicroShop entry) {
    // pinning is not offered for the first item
    String[] items;
    if (position == 0) {
      items = new String[]{"删除"};
    } else {
      items = new String[]{"删除", "置顶"};
    }
    // The dialog is titled with the estate name; choice 0 deletes the entry and any other choice
    // pins it, and the dialog is dismissed once the request has been started.
    new AlertDialog.Builder(this)
        .setTitle(entry.getEstateName())
        .setItems(items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
              deleteShop(position, entry.getMSIID());
            } else {
              setTopShop(position, entry.getMSIID());
            }
            dialog.dismiss();
          }
        }).create().show();
  }

  /**
   * Sends the entry's MSIID with Top set to 1; on success the row is moved to the top of the
   * adapter locally, with no reload.
   */
  private void setTopShop(final int position, long id) {
    NormalRequest<MicroShopTopReq> request = new NormalRequest<>();
    MicroShopTopReq shop = new MicroShopTopReq();
    shop.setMSIID(id);
    shop.setTop(1);
    request.setvJsonData(shop);
    ApiClient.create(AddStoreApi.class)
        .topMicroShop(request)
        .b(b.a.h.a_2.b())
        .a(b.a.a.b.a_2.a())
        .a(bindToLifecycle())
        .c(new ApiObserver<MainResponse<String>>() {
          @Override
          public void onError(ApiError e) {
            // The loading indicator is hidden here as well, so a failed request does not leave it
            // on screen.
            hideLoading();
            MicroShopActivity.this.showError(e);
          }

          @Override
          public void a(c_2 disposable) {
            showLoading();
          }

          @Override
          public void a_(MainResponse<String> response) {
            microShopAdapter.moveToTop(position);
          }

          @Override
          public void g_() {
            hideLoading();
          }
        });
  }

  /**
   * Sends only the id as the request's JSON data; on success the row at position is removed
   * locally, where position is the index captured when the dialog opened.
   */
  private void deleteShop(final int position, Long id) {
    NormalRequest<Long> request = new NormalRequest<>();
    request.setvJsonData(id);
    ApiClient.create(AddStoreApi.class)
        .deleteMicroShop(request)
        .b(b.a.h.a_2.b())
        .a(b.a.a.b.a_2.a())
        .a(bindToLifecycle())
        .c(new ApiObserver<MainResponse<String>>() {
          @Override
          public void onError(ApiError e) {
            hideLoading();
            MicroShopActivity.this.showError(e);
          }

          @Override
          public void a(c_2 disposable) {
            showLoading();
          }

          @Override
          public void a_(MainResponse<String> response) {
            microShopAdapter.remove(position);
          }

          @Override
          public void g_() {
            hideLoading();
          }
        });
  }

  @Override
  protected void initData() {
    // The share view model is obtained before anything can call shareMicroShop, and startRefresh
    // starts the first load through the refresh callback.
    shareViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
    swipeRecycler.startRefresh();
    // Employee info arrives asynchronously and is only stored here; sharing stays unavailable
    // until it arrives.
    ViewModelProviders.of(this)
        .get(EmpInfoViewModel.class)
        .getEmp().observe(this, empJson -> MicroShopActivity.this.empInfo = empJson);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_shop, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    if (voiceHelper != null) {
      voiceHelper.release();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Both actions close the filter panel first so that it does not stay open over the search view
    // or the share chooser.
    switch (item.getItemId()) {
      case R.id.action_search:
        dropDownView.close();
        searchView.showSearch();
        break;
      case R.id.action_share:
        dropDownView.close();
        showShareDialog();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void showShareDialog() {
    // A chooser result of 1 becomes shareToT = true; any other count becomes false.
    PermissionHelper.showShareChooser(this, count -> shareMicroShop(count == 1));
  }

  /**
   * The title puts the employee's name into the who_micro_shop format with Locale.CHINA, and
   * shareToT chooses between the two descriptions sent to createShareUrl (id 0, page
   * "store_mystore"). On success the URL goes to shareToWeChat; on failure the error message is
   * shown as a toast.
   */
  private void shareMicroShop(final boolean shareToT) {
    if (empInfo != null) {
      final String iconUrl = empInfo.getPhotoFilePath();
      final String title = String.format(Locale.CHINA, getString(R.string.who_micro_shop), empInfo.getEmpName());
      final String description = getString(shareToT ? R.string.share_wxQ_des : R.string.share_wxF_des);
      shareViewModel.createShareUrl(0, title, description, "store_mystore")
          .a((d_2<String>) url -> shareToWeChat(title, url, shareToT, iconUrl),
              throwable -> showToast(throwable.getMessage()));
    }
  }

  /**
   * The helper is built once with a permission requester that asks for RECORD_AUDIO; each
   * recognised result is written into the search view as its query.
   */
  private void startVoiceSearch() {
    if (voiceHelper == null) {
      PermissionRequester pr = new PermissionRequester(this) {
        @Override
        public void request(d_2<Boolean> consumer) {
          b_2 permissions = new b_2(MicroShopActivity.this);
          permissions.b(new String[]{Manifest.permission.RECORD_AUDIO})
              .a(MicroShopActivity.this.applySchedulers())
              .c(consumer);
        }
      };
      voiceHelper = new VoiceSearchHelper(this, pr, new VoiceSearchHelper.VoiceResultListener() {
        @Override
        public void onResult(String result) {
          searchView.setQuery(result, true);
        }
      });
    }
    voiceHelper.start();
  }

  private void loadMenus() {
    // the filter menus are fetched before the list while none are shown
    if (menuAdapter.getItemCount() == 0) {
      ApiClient.create(AddStoreApi.class)
          .getMenus(new NormalRequest<>())
          .a(applySchedulers())
          .a(bindUntilDestroy())
          .c(new ApiObserver<List<FUMenu>>() {
            // A menu failure shows the error and marks the list as failed to load, and
            // loadShopList is not called.
            @Override
            public void onError(ApiError e) {
              MicroShopActivity.this.showError(e);
              microShopAdapter.showLoadError();
            }

            @Override
            public void a(c_2 disposable) {

            }

            @Override
            public void a_(List<FUMenu> fuMenus) {
              // An empty or null menu list still loads the shop list; when there are menus, the
              // header row is shown and the defaults are applied before the list request, so the
              // request is built after the menus are set.
              if (fuMenus == null || fuMenus.size() == 0) {
                menuAdapter.setMenus(null);
                loadShopList();
              } else {
                menuAdapter.setMenus(fuMenus);
                dropList.setVisibility(View.VISIBLE);
                applyDefaultMenus(fuMenus);
                loadShopList();
              }
            }

            @Override
            public void g_() {

            }
          });
    } else {
      loadShopList();
    }
  }

  private void loadShopList() {
    ListRequest<MicroShopReq, SearchField> request = new ListRequest<>();
    request.setvJsonData(microShopReq);
    // The menu flag is true only when the menu adapter holds no menus at the moment this request
    // is built.
    request.setvFlagMenu(menuAdapter.getItemCount() == 0);
    // Copies the current filters into the request, so later picks do not change a request already
    // sent.
    request.getvSearchFields().getFields().addAll(searchFilterStore.getFields());
    request.setvPageAttribute(pageAttribute);

    ApiClient.create(AddStoreApi.class)
        .getMicroShopList(request)
        .a(applySchedulers())
        .a(bindToLifecycle())
        .c(new ApiObserver<MainResponse<List<MicroShop>>>() {
          @Override
          public void onError(ApiError e) {
            MicroShopActivity.this.showError(e);
            microShopAdapter.showLoadError();
          }

          @Override
          public void a(c_2 disposable) {

          }

          @Override
          public void a_(MainResponse<List<MicroShop>> response) {
            // The adapter receives the page's rows together with the content, and the page info is
            // passed on to updatePage.
            microShopAdapter.setData(response.getContent(), response.getPage().getRows());
            MicroShopActivity.this.updatePage(response.getPage());
          }

          @Override
          public void g_() {

          }
        });
  }

  /**
   * Only the first three menus are read and any further menu is ignored. For each of them, a
   * defaultIndex above -1 with non-null items puts that item's Dn in the header; for example,
   * defaultIndex 2 on the second menu shows items[2].Dn and selects position 2. The selection is
   * set even for -1, and defaults never enter searchFilterStore.
   */
  private void applyDefaultMenus(List<FUMenu> menus) {
    int size = menus.size();
    MenuItemAdapter adapter;
    for (int i = 0; i < size; i++) {
      FUMenu menu = menus.get(i);
      adapter = null;
      switch (i) {
        case 0:
          adapter = firstFilterAdapter;
          if (menu.getDefaultIndex() > -1 && menu.getMenuItems() != null) {
            menuAdapter.setMenuTitle(0, menu.getMenuItems().get(menu.getDefaultIndex()).getDn());
          }
          break;
        case 1:
          adapter = secondFilterAdapter;
          if (menu.getDefaultIndex() > -1 && menu.getMenuItems() != null) {
            menuAdapter.setMenuTitle(1, menu.getMenuItems().get(menu.getDefaultIndex()).getDn());
          }
          break;
        case 2:
          adapter = thirdFilterAdapter;
          if (menu.getDefaultIndex() > -1 && menu.getMenuItems() != null) {
            menuAdapter.setMenuTitle(2, menu.getMenuItems().get(menu.getDefaultIndex()).getDn());
          }
          break;
      }
      if (adapter != null) {
        adapter.setSelectedPosition(menu.getDefaultIndex());
      }
    }
  }

  /**
   * Hands the share to ShareIntentService: "scene" carries shareToT, the description is always
   * share_micro_shop_des rather than the text given to createShareUrl, and a drawable id is
   * supplied as the default thumbnail.
   */
  private void shareToWeChat(String title, String webpageUrl, boolean shareToT, String thumbData_url) {
    Intent intent = new Intent(this, ShareIntentService.class);
    intent.putExtra("title", title);
    intent.putExtra("webpageUrl", webpageUrl);
    intent.putExtra("description", getString(R.string.share_micro_shop_des));
    intent.putExtra("scene", shareToT);
    intent.putExtra("thumbData_url", thumbData_url);
    intent.putExtra("def_thumbData_url", R.drawable.ic_def_avatar_share);
    startService(intent);
  }
}
