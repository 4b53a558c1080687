/*
 * Shows a paged, filterable list of estates and returns the ones the user picks to the caller.
 * initData reads the rule ids the caller has already chosen, works out how many more may be
 * picked, adds a fixed open-status filter and starts a refresh. Each refresh or load-more calls
 * requestEstates, which merges drop-down filters, keyword filters and the "more" panel into one
 * request. The first successful response that carries menus builds the drop-down filter bar, and
 * later menu picks rewrite the filters and refresh again. Tapping an estate toggles its checked
 * state within the limit, and the confirm button returns the checked items through the result
 * intent.
 */
package com.jalratix.fangyouquan.ui.activity.estate;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.dropdown.DropDownContentView;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.app.PermissionRequester;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.EstateRequest;
import com.jalratix.fangyouquan.entity.FUMenu;
import com.jalratix.fangyouquan.entity.FUMenuItem;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.response.EstateContent;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.util.SearchFieldHolder;
import com.jalratix.fangyouquan.ui.adapter.DropDownMenuAdapter;
import com.jalratix.fangyouquan.ui.adapter.EstateAdapter;
import com.jalratix.fangyouquan.ui.adapter.MenuItemAdapter;
import com.jalratix.fangyouquan.widget.MaterialSearchView;
import com.jalratix.fangyouquan.widget.VoiceSearchHelper;
import com.jalratix.fangyouquan.widget.dropdown.DropDownItemList;
import com.jalratix.fangyouquan.widget.dropdown.MoreMenuView;
import com.jalratix.fangyouquan.widget.dropdown.MultiRegionMenuView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 选择报备盘源界面
 */
public class SelectReportEstatesActivity extends BaseActivity {

    /**
     * Search bar. Typing rewrites keywordSearchFields, and submitting triggers a list refresh.
     */
    private MaterialSearchView searchView;

    /**
     * Bar of menu titles, made visible only after a response first supplies menus.
     */
    private RecyclerView dropList;
    /**
     * Enabled only while at least one estate is checked; see updateCount.
     */
    private AppCompatTextView sureButton;
    private AppCompatTextView countText;
    /**
     * Its refresh and load-more callbacks are the only place requestEstates is called from.
     */
    private SwipeRecyclerView estateList;
    /**
     * 下拉菜单视图
     */
    private DropDownContentView dropDownView;

    /**
     * Created on the first voice tap, reused afterwards, and released in onDestroy if it was ever
     * created.
     */
    private VoiceSearchHelper voiceHelper;
    /**
     * Shared by the title bar and the drop-down view. An item count of zero means the menus have
     * not been built yet; requestEstates and onSuccess both test for that.
     */
    private DropDownMenuAdapter menuAdapter;
    private EstateAdapter estateAdapter;
    /**
     * Kept as fields so that their own click callbacks can mark the chosen entry.
     */
    private MenuItemAdapter firstMenuAdapter;
    private MenuItemAdapter secondMenuAdapter;
    /**
     * Stays null until a response with a third menu arrives, so requestEstates checks it before
     * reading its fields.
     */
    private MoreMenuView moreMenu;

    /**
     * One instance reused for every request; its page index is overwritten before each call.
     */
    private PageAttribute pageAttribute = new PageAttribute();
    /**
     * Slots keyed by menu position. Slot 0 holds the first menu's filter, which starts as the
     * open-status filter. Slot 1 holds the second menu's filter.
     */
    private SearchFieldHolder menuSearchFields = new SearchFieldHolder();
    /**
     * Slots 0 to 2 hold the name, address and developer keyword filters.
     */
    private SearchFieldHolder keywordSearchFields = new SearchFieldHolder();

    /**
     * Rule ids passed in by the caller. Estates with these ids cannot be checked again.
     */
    private List<Long> selectedRuleIds = new ArrayList<>();

    /**
     * 最大可选数量
     */
    private int maxSelectable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_report_estate;
    }

    /**
     * Only looks up views. The fields set here are used by the listeners and the data loading
     * below.
     */
    @Override
    protected void initViews() {
        setToolbarTitle(R.string.select_report_estates);
        searchView = findViewById(R.id.msv_estate);

        dropList = findViewById(R.id.rv_drop);
        sureButton = findViewById(R.id.tv_sure);
        countText = findViewById(R.id.tv_count);

        estateList = findViewById(R.id.swipeRecyclerView);
        dropDownView = findViewById(R.id.ddv_estate);
    }

    @Override
    protected void initListeners() {
        //设置搜索框提示文字内容
        searchView.setHint(getString(R.string.hint_estate));

        //开启语音搜索
        searchView.setVoiceClickListener(new MaterialSearchView.VoiceClickListener() {
            @Override
            public void onVoiceClick() {
                startVoiceSearch();
            }
        });

        //搜索框文字监听事件
        searchView.setOnQueryTextListener(new MaterialSearchView.QueryTextListener() {

            // Only refreshes. The keyword fields were already stored by onQueryTextChange as the
            // text changed.
            @Override
            public boolean onQueryTextSubmit(String query) {
                estateList.startRefresh();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clears the keywords and refreshes only if any were stored, so emptying an
                // already empty box sends no request.
                if (TextUtils.isEmpty(newText)) {

                    //清空搜索内容后重新开始搜索
                    if (keywordSearchFields.size() > 0) {
                        keywordSearchFields.clear();
                        estateList.startRefresh();
                    }
                    return false;
                }

                // The trimmed text is matched with "alllike" against three columns in the shared
                // "searchKey" group. Fixed slot keys mean each keystroke replaces the previous
                // values instead of adding to them. Text made only of spaces passes the empty
                // check above and stores an empty search value. Nothing is requested here; the
                // list updates on submit.
                String searchValue = newText.trim();
                SearchField nameField = new SearchField();
                nameField.setGroupName("searchKey");
                nameField.setFieldName1("EstateName");
                nameField.setMLogicWhere("alllike");
                nameField.setSearchValue(searchValue);
                keywordSearchFields.put(0, nameField);

                SearchField addressField = new SearchField();
                addressField.setGroupName("searchKey");
                addressField.setFieldName1("Address");
                addressField.setMLogicWhere("alllike");
                addressField.setSearchValue(searchValue);
                keywordSearchFields.put(1, addressField);

                SearchField companyField = new SearchField();
                companyField.setGroupName("searchKey");
                companyField.setFieldName1("CompanyDev");
                companyField.setMLogicWhere("alllike");
                companyField.setSearchValue(searchValue);
                keywordSearchFields.put(2, companyField);

                return false;
            }
        });

        // Titles and drop-down panels are matched by index, so clicking title N toggles panel N.
        menuAdapter = new DropDownMenuAdapter(dropList, dropDownView, new OnItemClickListener<FUMenu>() {
            @Override
            public void onItemClick(View view, int position, FUMenu menu) {
                dropDownView.toggle(position);
            }
        });
        dropList.setAdapter(menuAdapter);
        dropDownView.setAdapter(menuAdapter);

        estateAdapter = new EstateAdapter(new ActivityContext(this), new OnItemClickListener<EstateContent>() {
            @Override
            public void onItemClick(View view, int position, EstateContent estate) {
                //检查是否已存在于选用列表中
                if (selectedRuleIds.contains(estate.getRuleId())) {
                    showToast("该盘源已添加！");
                    return;
                }

                // Checked states are keyed by adapter position. Unchecking is always allowed, and
                // only checking is limited.
                if (estateAdapter.getCheckedStates().get(position)) {
                    estateAdapter.getCheckedStates().put(position, false);
                } else {
                    // Example: if the caller passed 2 ids, maxSelectable is 3, so with 3 items
                    // checked a fourth tap is refused.
                    if (estateAdapter.getSelectedItems().size() >= maxSelectable) {
                        showToast(String.format(Locale.CHINA, "最多可选择%d个盘源！", 5));
                        return;
                    }

                    estateAdapter.getCheckedStates().put(position, true);
                }

                // Redraws only the tapped row, then updates the count bar from the adapter's
                // selection.
                estateAdapter.refreshItem(position);
                //更新底部栏
                updateCount();
            }
        });
        estateAdapter.getAdapter().bindTo(estateList);
        estateList.setAdapterNotifyCallback(estateAdapter.getAdapter());
        estateList.setAdapter(estateAdapter.getAdapter());
        estateList.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and empties the rows and the count before requesting, so old
                // rows and selections do not linger during the load.
                pageAttribute.setPageIndex(1);
                estateAdapter.clear();
                //更新底部栏
                updateCount();
                requestEstates();
            }

            @Override
            public void onLoadMore() {
                // Assumes 10 rows per page and uses integer division. Example: 20 loaded items
                // gives 20 / 10 + 1 = page 3.
                pageAttribute.setPageIndex(estateAdapter.getItemCount() / 10 + 1);
                requestEstates();
            }
        });

        //确定按钮监听事件
        RxView.clicks(sureButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(bindUntilDestroy())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) throws Exception {
                        //返回所选盘源
                        Intent intent = new Intent();
                        // The checked items go back under "REPORT_ESTATE_LIST" with RESULT_OK, and
                        // the screen closes.
                        intent.putParcelableArrayListExtra("REPORT_ESTATE_LIST", estateAdapter.getSelectedItems());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        // If the caller passes no array, the list stays empty and five estates may be picked.
        long[] ids = getIntent().getLongArrayExtra("RULE_ARRAY");
        if (ids != null) {
            for (long id : ids) {
                selectedRuleIds.add(id);
            }
        }

        // Example: 3 passed ids leave 2 picks. With 5 or more ids the limit is zero or negative,
        // so every check attempt fails the size >= maxSelectable test.
        maxSelectable = 5 - selectedRuleIds.size();
        updateCount();

        //设置在营搜索条件
        SearchField field = new SearchField("int");
        field.setGroupName("IsOpen");
        field.setFieldName1("IsOpen");
        field.setMLogicWhere("=");
        field.setSearchValue("1");
        menuSearchFields.put(0, field);

        // First load. The refresh callback resets the page and calls requestEstates.
        estateList.startRefresh();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Removing the action view makes the search item act as a plain button, handled in
        // onOptionsItemSelected.
        menu.findItem(R.id.action_search).setActionView(null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The helper only exists if voice search was used.
        if (voiceHelper != null) {
            voiceHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Closes both the drop-down panel and the search bar.
        if (id == R.id.action_search) {
            dropDownView.close();
            searchView.closeSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 请求盘源列表数据
     */
    private void requestEstates() {

        //构建请求参数
        EstateRequest requestParams = new EstateRequest();
        // A new request is built on each call. Menu fields, keyword fields and then the more-panel
        // fields are appended in that order.
        requestParams.setvPageAttribute(pageAttribute);
        requestParams.getvSearchFields().getFields().addAll(menuSearchFields.getFields());
        requestParams.getvSearchFields().getFields().addAll(keywordSearchFields.getFields());
        if (moreMenu != null)
            requestParams.getvSearchFields().getFields().addAll(moreMenu.getSearchFieldUtil().getFields());
        // True only while menuAdapter holds no menus, which is the same condition under which
        // onSuccess builds them.
        requestParams.setvFlagMenu(menuAdapter.getItemCount() == 0);

        //请求盘源数据
        ApiClient.create(ApiService.class).getEstates(requestParams)
                .compose(bindLifecycle())
                .compose(bindRetry())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onError(ApiError error) {
                        // Failure goes to the adapter; the page index is left as it was set.
                        estateAdapter.onLoadFailed();
                    }

                    public void onSuccess(MainResponse<List<EstateContent>> response) {

                        // A first page means a new list, so checked states tied to old positions
                        // are dropped before the new rows are added.
                        if (response.getPage().getPageIndex() == 1) {
                            estateAdapter.getCheckedStates().clear();
                        }
                        estateAdapter.addData(response.getContent(), response.getPage().getRows());
                        updatePage(response.getPage());

                        // Menus are built at most once: only while menuAdapter is empty and the
                        // response carries menus.
                        if (menuAdapter.getItemCount() == 0 && response.getMenus() != null) {

                            menuAdapter.setMenus(response.getMenus());
                            dropList.setVisibility(View.VISIBLE);

                            // The position decides the panel type. Position 0 is a single list, 1
                            // is a region tree or a single list, 2 is the "more" panel, and later
                            // positions get no panel. Panels are added in position order so they
                            // line up with the titles.
                            for (int i = 0, count = response.getMenus().size(); i < count; i++) {

                                FUMenu api = response.getMenus().get(i);
                                MenuItemAdapter adapter;
                                switch (i) {
                                    case 0:
                                        DropDownItemList firstList = new DropDownItemList(SelectReportEstatesActivity.this);
                                        firstMenuAdapter = new MenuItemAdapter(new OnItemClickListener<FUMenuItem>() {
                                            @Override
                                            public void onItemClick(View view, int position, FUMenuItem menuItem) {

                                                // Entry 0 means no filter: the title resets and slot
                                                // 0 is cleared.
                                                firstMenuAdapter.setSelected(position);
                                                if (position == 0) {
                                                    menuAdapter.setMenuTitle(0, null);
                                                    menuSearchFields.clear(0);
                                                } else {
                                                    menuAdapter.setMenuTitle(0, menuItem.getDn());
                                                    // The menu item's type, column, operator and value
                                                    // become a SearchField, with column fd1 serving as
                                                    // both group and field name.
                                                    SearchField field = new SearchField(menuItem.getVwdt());
                                                    field.setGroupName(menuItem.getFd1());
                                                    field.setFieldName1(menuItem.getFd1());
                                                    field.setMLogicWhere(menuItem.getVwl());
                                                    field.setSearchValue(menuItem.getV1());
                                                    menuSearchFields.put(0, field);
                                                }
                                                dropDownView.close();
                                                estateList.startRefresh();
                                            }
                                        });
                                        firstList.setAdapter(firstMenuAdapter);
                                        dropDownView.addMenuView(firstList);
                                        dropDownView.addItem(firstList);

                                        // Shows the default entry's name as the title, but only
                                        // when the default index is not -1.
                                        if (api.getDefaultIndex() > -1 && api.getMenuItems() != null) {
                                            menuAdapter.setMenuTitle(0, api.getMenuItems().get(api.getDefaultIndex()).getDn());
                                        }
                                        firstMenuAdapter.setItems(api.getMenuItems());
                                        adapter = firstMenuAdapter;
                                        break;
                                    case 1:
                                        //判断是否有多级菜单
                                        if (api.getSearchMenus() != null && api.getSearchMenus().size() != 0) {
                                            MultiRegionMenuView regionMenuView = new MultiRegionMenuView(SelectReportEstatesActivity.this);
                                            regionMenuView.setMultiRegionCallback(new MultiRegionMenuView.MultiRegionCallback() {
                                                @Override
                                                public void onSelected(FUMenuItem selected, String item) {
                                                    // A null selection clears the title and slot 1.
                                                    if (selected == null) {
                                                        menuAdapter.setMenuTitle(1, null);
                                                        menuSearchFields.clear(1);
                                                    } else {
                                                        menuAdapter.setMenuTitle(1, item);
                                                        SearchField field = new SearchField(selected.getVwdt());
                                                        field.setGroupName(selected.getFd1());
                                                        field.setFieldName1(selected.getFd1());
                                                        field.setMLogicWhere(selected.getVwl());
                                                        field.setSearchValue(selected.getV1());
                                                        menuSearchFields.put(1, field);
                                                    }
                                                    dropDownView.close();
                                                    estateList.startRefresh();
                                                }
                                            });
                                            dropDownView.addMenuView(regionMenuView);
                                            dropDownView.addItem(regionMenuView);
                                            regionMenuView.setData(api.getSearchMenus());
                                            // No list adapter exists for the region tree, so the
                                            // default-index highlight at the end of the loop is
                                            // skipped.
                                            continue;
                                        }

                                        DropDownItemList secondList = new DropDownItemList(SelectReportEstatesActivity.this);
                                        secondMenuAdapter = new MenuItemAdapter(new OnItemClickListener<FUMenuItem>() {
                                            @Override
                                            public void onItemClick(View view, int position, FUMenuItem menuItem) {

                                                secondMenuAdapter.setSelected(position);
                                                if (position == 0) {
                                                    menuAdapter.setMenuTitle(1, null);
                                                    menuSearchFields.clear(1);
                                                } else {
                                                    menuAdapter.setMenuTitle(1, menuItem.getDn());
                                                    SearchField field = new SearchField(menuItem.getVwdt());
                                                    field.setGroupName(menuItem.getFd1());
                                                    field.setFieldName1(menuItem.getFd1());
                                                    field.setMLogicWhere(menuItem.getVwl());
                                                    field.setSearchValue(menuItem.getV1());
                                                    menuSearchFields.put(1, field);
                                                }
                                                dropDownView.close();
                                                estateList.startRefresh();
                                            }
                                        });
                                        secondList.setAdapter(secondMenuAdapter);
                                        dropDownView.addMenuView(secondList);
                                        dropDownView.addItem(secondList);

                                        if (api.getDefaultIndex() > -1 && api.getMenuItems() != null) {
                                            menuAdapter.setMenuTitle(1, api.getMenuItems().get(api.getDefaultIndex()).getDn());
                                        }
                                        secondMenuAdapter.setItems(api.getMenuItems());
                                        adapter = secondMenuAdapter;
                                        break;
                                    case 2://更多
                                        // Its fields are read directly in requestEstates rather
                                        // than copied into menuSearchFields; confirming only
                                        // closes the panel and refreshes.
                                        moreMenu = new MoreMenuView(SelectReportEstatesActivity.this);
                                        moreMenu.setMoreMenuCallback(new MoreMenuView.MoreMenuCallback() {
                                            @Override
                                            public void onConfirm() {
                                                dropDownView.close();
                                                estateList.startRefresh();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        dropDownView.addMenuView(moreMenu);
                                        dropDownView.addItem(moreMenu);
                                        moreMenu.setData(api.getSearchMenus());
                                        continue;
                                    // Menus past the third get a title but no panel.
                                    default:
                                        continue;
                                }
                                // Highlights the default entry in either flat-list menu.
                                adapter.setSelected(api.getDefaultIndex());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Each value the observer receives is cast and handed to onSuccess.
                        onSuccess((MainResponse) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * 更新底部数量栏
     */
    private void updateCount() {
        // The count comes from the adapter's checked items, so it stays in step after toggles,
        // refreshes and page-1 clears.
        int count = estateAdapter.getSelectedItems().size();
        countText.setText(getString(R.string.select_report_estates_count, count));
        sureButton.setEnabled(count > 0);
    }

    private void startVoiceSearch() {
        // The helper is built once with a permission requester for RECORD_AUDIO, bound to the
        // activity lifecycle. Its recognised text is put into the search bar through setQuery.
        if (voiceHelper == null) {
            voiceHelper = new VoiceSearchHelper(this, new PermissionRequester(this) {
                @Override
                public void requestPermission(Consumer<Boolean> onNext) {
                    new RxPermissions(SelectReportEstatesActivity.this)
                            .request(new String[]{"android.permission.RECORD_AUDIO"})
                            .compose(bindLifecycle())
                            .subscribe(onNext);
                }
            }, new VoiceSearchHelper.VoiceResultListener() {
                @Override
                public void onResult(String text) {
                    searchView.setQuery(text, true);
                }
            });
        }
        voiceHelper.start();
    }

}
