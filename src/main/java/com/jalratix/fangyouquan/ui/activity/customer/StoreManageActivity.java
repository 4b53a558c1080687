/*
 * Shows a store's customer reports as a paged, refreshable list, filtered by a status tab and an
 * optional department path. Every refresh or load-more goes through loadMenus. On first use it
 * fetches the status menu, builds the tabs and department suggestions, then calls loadReports with
 * the current page and both filters. The first refresh starts only when the copy history first
 * arrives in initData, and tab clicks are ignored until the first report page has loaded. Copying
 * a report puts a formatted summary on the clipboard and adds its referral ID to the saved copy
 * history.
 */
package com.jalratix.fangyouquan.ui.activity.customer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import b.a.b.c_2;
import b.a.d.d_2;

import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.LoadStatusView;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService;
import com.jalratix.fangyouquan.app.ApiClient;
import app.fyq.ApiException;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.FUMenu;
import com.jalratix.fangyouquan.entity.FUMenuItem;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.business.CopyManageSupport;
import com.jalratix.fangyouquan.entity.request.DockerDepartmentRequest;
import com.jalratix.fangyouquan.entity.request.ReportListRequest;
import com.jalratix.fangyouquan.entity.response.Department;
import com.jalratix.fangyouquan.entity.response.Report;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.storage.PreferenceStore;
import com.jalratix.fangyouquan.ui.adapter.DepartmentAdapter;
import com.jalratix.fangyouquan.ui.adapter.StoreManageAdapter;
import com.jalratix.fangyouquan.util.DateUtils;
import com.jalratix.fangyouquan.util.PhoneUtils;
import com.jalratix.fangyouquan.util.SearchFieldHolder;
import com.jalratix.fangyouquan.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 门店客户
 */
public class StoreManageActivity extends BaseActivity {

    private AutoCompleteTextView searchInput;

    private TabLayout tabLayout;

    private SwipeRecyclerView recyclerView;

    private StoreManageAdapter manageAdapter;

    private DepartmentAdapter departmentAdapter;

    /**
     * Page request shared by every loadReports call; the refresh callbacks set its index before
     * each load.
     */
    private PageAttribute pageAttribute = new PageAttribute();

    /**
     * Holds the status condition of the selected tab under index 0; loadReports sends its fields
     * with every request.
     */
    private SearchFieldHolder statusFilter = new SearchFieldHolder();

    /**
     * Department path condition, set under index 0 when the search text exactly equals a
     * department name and cleared when the text is emptied.
     */
    private SearchFieldHolder pathFilter = new SearchFieldHolder();

    /**
     * Items of the menu whose ID is "Status", in tab order, so a tab position indexes this list;
     * while empty, loadMenus fetches the menu again.
     */
    private List<FUMenuItem> menuItems = new ArrayList<>(20);

    /**
     * Referral IDs already copied; handed to the adapter, restored from history in initData and
     * persisted by saveCopyHistory.
     */
    private CopyManageSupport copySupport;

    private HistoryViewModel historyViewModel;

    /**
     * Set on the first history emission so later emissions neither reload the copy state nor start
     * another refresh.
     */
    private boolean historyLoaded;

    /**
     * True until the first report page arrives; it stops the automatic tab selection that happens
     * when tabs are first added in loadMenus from triggering a second load.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manage;
    }

    @Override
    protected void initViews() {
        initToolbar();
        searchInput = (AutoCompleteTextView) findViewById(R.id.actv_search);
        tabLayout = (TabLayout) findViewById(R.id.tl_atb);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initListeners() {
        // Each text value from searchInput, after a 500 ms timing step, is handled as follows. An
        // exact department name sets the path filter and refreshes. Empty text removes an existing
        // path filter and refreshes. Any other text leaves the filter as it was, so a partial name
        // changes nothing until it matches.
        com.c.a.d.c_2
                .a(searchInput)
                .c(500L, TimeUnit.MILLISECONDS)
                .a(lifecycleTransformer())
                .a(uiTransformer())
                .c(new d_2<CharSequence>() {
                    @Override
                    public void a(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 0) {
                            // Only the first department whose name equals the text is used; the
                            // return skips the rest of the loop.
                            for (Department department : departmentAdapter.getData()) {
                                if (department.getName().equals(charSequence.toString())) {
                                    SearchField field = new SearchField();
                                    field.setFieldName1("Path");
                                    field.setGroupName("Path");
                                    field.setMLogicWhere("=");
                                    field.setSearchValue(department.getPath());
                                    pathFilter.put(0, field);
                                    recyclerView.startRefresh();
                                    return;
                                }
                            }
                        } else if (charSequence.length() == 0 && pathFilter.size() > 0) {
                            // Clearing only when a path filter exists avoids a refresh whenever
                            // the box is already empty.
                            pathFilter.clear();
                            recyclerView.startRefresh();
                        }
                    }
                });
        // Created after the subscription above; the callback reads this field only when text
        // arrives.
        departmentAdapter = new DepartmentAdapter();
        // Suggestions appear from the first typed character.
        searchInput.setThreshold(1);
        searchInput.setAdapter(departmentAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignored before the first report page, since loadMenus sets the first tab's
                // filter itself.
                if (!firstLoad) {
                    FUMenuItem item = menuItems.get(tab.getPosition());
                    // Built the same way as the first-tab condition in loadMenus: field and group
                    // from getFd1, operator from getVwl, value from getV1.
                    SearchField field = new SearchField(item.getVwdt());
                    field.setGroupName(item.getFd1());
                    field.setFieldName1(item.getFd1());
                    field.setMLogicWhere(item.getVwl());
                    field.setSearchValue(item.getV1());
                    statusFilter.put(0, field);
                    recyclerView.startRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads with unchanged filters.
                recyclerView.startRefresh();
            }
        });

        copySupport = new CopyManageSupport();
        manageAdapter = new StoreManageAdapter(copySupport, new OnItemClickListener<Report>() {
            @Override
            public void onItemClick(View view, int position, Report value) {
                switch (view.getId()) {
                    case R.id.tv_copy:
                        // Order matters: copy the text, record the referral ID, persist the whole
                        // ID list, then redraw only this row so it reflects the new copy state.
                        copyReport(value);
                        copySupport.add(value.getReferralID());
                        saveCopyHistory();
                        manageAdapter.refreshItem(position);
                        break;
                    default:
                        break;
                }
            }
        });
        // The recycler view gets the load-more wrapper, not the plain adapter, so load status and
        // paging callbacks go through it.
        manageAdapter.getLoadMoreAdapter().setStatusView((LoadStatusView) recyclerView);
        recyclerView.setAdapterNotifyCallback(manageAdapter.getLoadMoreAdapter());
        recyclerView.setAdapter(manageAdapter.getLoadMoreAdapter());
        recyclerView.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh() {
                // Refresh the list content.
                pageAttribute.setPageIndex(1);
                // A refresh restarts at page 1; loadMenus fetches the menu first only if menuItems
                // is still empty.
                loadMenus();
            }

            @Override
            public void onLoadMore() {
                // Load next page.
                pageAttribute.setPageIndex(manageAdapter.getItemCount() / 10 + 1);
                // The next page is derived from the rows shown, assuming ten per page: 20 rows
                // gives 20 / 10 + 1 = 3, and 25 rows also gives page 3.
                loadMenus();
            }
        });
    }

    @Override
    protected void initData() {
        historyViewModel = new HistoryViewModel();
        historyLoaded = false;
        historyViewModel.getHistory().observe(this, list -> {
            // Only the first emission counts; later history updates return here.
            if (historyLoaded) {
                historyLoaded = true;
                return;
            }
            historyLoaded = true;
            // Copy state is restored before the list loads so rows reflect earlier copies; this
            // startRefresh is the list's initial load.
            copySupport.load(list);
            recyclerView.startRefresh();
        });
    }

    /**
     * Builds a multi-line summary of one report and places it on the clipboard as plain text, one
     * labelled line per field.
     */
    private void copyReport(Report report) {
        // 带看项目: %s
        // 报备时间: %s
        // 客户姓名: %s
        // 客户电话: %s
        // 经纪人姓名: %s
        // 经纪人电话: %s
        // 公司: %s
        // 部门: %s
        // 预计到访时间:
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(Locale.CHINA, "带看项目: %s", report.getEstateExtName())).append("\n");
        builder.append(String.format(Locale.CHINA, "报备时间: %s", DateUtils.format("yyyy-MM-dd HH:mm", report.getRecordDate()))).append("\n");
        builder.append(String.format(Locale.CHINA, "客户姓名: %s", report.getCustName())).append("\n");
        String phoneNumber = report.getContactNumber();
        // Flag 1 masks the number through PhoneUtils.hide; any other value copies it unchanged.
        if (report.getPhoneShowFlag() == 1) {
            phoneNumber = PhoneUtils.hide(phoneNumber);
        }
        // The branches differ only in the department line, which is left out when the company name
        // is non-empty and equal to getName().
        if (!TextUtils.isEmpty(report.getCompanyName()) && report.getCompanyName().equals(report.getName())) {
            builder.append(String.format(Locale.CHINA, "客户电话: %s", phoneNumber)).append("\n");
            builder.append(String.format(Locale.CHINA, "经纪人姓名: %s", report.getEmpName())).append("\n");
            builder.append(String.format(Locale.CHINA, "经纪人电话: %s", report.getMobile())).append("\n");
            builder.append(String.format(Locale.CHINA, "公司: %s", report.getCompanyName())).append("\n");
        } else {
            builder.append(String.format(Locale.CHINA, "客户电话: %s", phoneNumber)).append("\n");
            builder.append(String.format(Locale.CHINA, "经纪人姓名: %s", report.getEmpName())).append("\n");
            builder.append(String.format(Locale.CHINA, "经纪人电话: %s", report.getMobile())).append("\n");
            builder.append(String.format(Locale.CHINA, "公司: %s", report.getCompanyName())).append("\n");
            builder.append(String.format(Locale.CHINA, "部门: %s", report.getName())).append("\n");
        }
        // The visit-time line ends without a value or newline.
        builder.append("预计到访时间:");
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText("text", builder);
            cm.setPrimaryClip(mClipData);
            showToast(R.string.toast_copy);
        }
    }

    private void saveCopyHistory() {
        // Saves the full ID list on each copy; the callbacks are empty, so neither success nor
        // failure changes the screen.
        if (copySupport.getList() != null) {
            historyViewModel
                    .saveHistory(copySupport.getList())
                    .a(new b.a.j.a_2<Integer>() {
                        @Override
                        public void b_(Integer result) {

                        }

                        @Override
                        public void a(Throwable e) {

                        }

                        @Override
                        public void b() {

                        }
                    });
        }
    }

    private void loadMenus() {
        // Empty menuItems means the menu was never loaded, or held no status items, so it is
        // requested again.
        if (menuItems.size() == 0) {
            ApiClient
                    .create(ApiService.class)
                    .getMenus(new NormalRequest<>())
                    .a(lifecycleTransformer())
                    .a(requestTransformer())
                    .c(new ApiObserver<List<FUMenu>>() {
                        @Override
                        public void a(c_2 disposable) {

                        }

                        @Override
                        public void onError(ApiException error) {
                            handleError(error);
                            // make sure reset the list loading status.
                            manageAdapter.loadFailed();
                        }

                        @Override
                        public void g_() {

                        }

                        @Override
                        public void a_(List<FUMenu> result) {
                            // A null or empty menu response, like a request error, resets the list
                            // loading state through loadFailed.
                            if (result != null && result.size() != 0) {
                                for (FUMenu menu : result) {
                                    // Only items of menus whose ID equals "Status", ignoring case,
                                    // become tabs.
                                    if ("Status".equalsIgnoreCase(menu.getMenuID()) && menu.getMenuItems() != null) {
                                        menuItems.addAll(menu.getMenuItems());
                                    }
                                }
                                for (FUMenuItem menuItem : menuItems) {
                                    TabLayout.Tab tab = tabLayout.newTab().setText(menuItem.getDn());
                                    tabLayout.addTab(tab);
                                }
                                // With at least one tab, departments load alongside the first
                                // report page.
                                if (tabLayout.getTabCount() > 0) {
                                    tabLayout.setVisibility(View.VISIBLE);
                                    loadDepartments();
                                    // The first tab's filter is set here because onTabSelected
                                    // skips while firstLoad is true.
                                    FUMenuItem item = menuItems.get(0);
                                    SearchField field = new SearchField(item.getVwdt());
                                    field.setGroupName(item.getFd1());
                                    field.setFieldName1(item.getFd1());
                                    field.setMLogicWhere(item.getVwl());
                                    field.setSearchValue(item.getV1());
                                    statusFilter.put(0, field);
                                    loadReports();
                                } else {
                                    // make sure reset the list loading status.
                                    manageAdapter.loadFailed();
                                }
                            } else {
                                // make sure reset the list loading status.
                                manageAdapter.loadFailed();
                            }
                        }
                    });
        } else {
            loadReports();
        }
    }

    private void loadDepartments() {
        ListRequest<DockerDepartmentRequest, SearchField> request = new ListRequest<>();
        DockerDepartmentRequest param = new DockerDepartmentRequest();
        // Uses the employee ID from preferences and asks for one page of 20 departments.
        param.setEmpId(PreferenceStore.getString("EmpID"));
        PageAttribute pageAttribute = new PageAttribute();
        pageAttribute.setPageSize(20);
        request.setvJsonData(param);
        request.setvPageAttribute(pageAttribute);
        ApiClient
                .create(ApiService.class)
                .getDepartments(request)
                .a(lifecycleTransformer())
                .a(requestTransformer())
                .c(new ApiObserver<List<Department>>() {
                    @Override
                    public void a(c_2 disposable) {

                    }

                    // Errors are ignored; the suggestions keep their previous data.
                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void g_() {

                    }

                    @Override
                    public void a_(List<Department> result) {
                        // Replaces the suggestions searched by the text callback in initListeners.
                        departmentAdapter.setData(result);
                    }
                });
    }

    private void loadReports() {
        ListRequest<ReportListRequest, SearchField> request = new ListRequest<>();
        ReportListRequest param = new ReportListRequest();
        // Status range sent is 0 to 69 (8 * 0 and 8 * 8 + 5).
        param.setMinStatus(8 * 0);
        param.setMaxStatus(8 * 8 + 5);
        // The store employee ID comes from the request's auth object, not from preferences as in
        // loadDepartments.
        param.setStoreEmpId(request.getvAuthObj().getEmpID());
        // Status fields come first, then the path field if one is set.
        request.getvSearchFields().getFields().addAll(statusFilter.getFields());
        request.getvSearchFields().getFields().addAll(pathFilter.getFields());
        request.setvJsonData(param);
        // The shared pageAttribute carries the index set by onRefresh or onLoadMore.
        request.setvPageAttribute(pageAttribute);
        ApiClient
                .create(ApiService.class)
                .getReports(request)
                .a(lifecycleTransformer())
                .a(listTransformer())
                .c(new ApiObserver<MainResponse<List<Report>>>() {
                    @Override
                    public void a(c_2 disposable) {

                    }

                    @Override
                    public void onError(ApiException error) {
                        // make sure reset the list loading status.
                        manageAdapter.loadFailed();
                        // loadFailed runs before handleError, the reverse of the order in
                        // loadMenus.
                        handleError(error);
                    }

                    @Override
                    public void g_() {

                    }

                    @Override
                    public void a_(MainResponse<List<Report>> result) {
                        // Passes the page's total row count with the rows so the adapter can judge
                        // whether more pages remain.
                        manageAdapter.setData(result.getContent(), result.getPage().getRows());
                        handlePage(result.getPage());
                        // Clearing firstLoad enables tab clicks from now on.
                        if (firstLoad) {
                            firstLoad = false;
                        }
                    }
                });
    }
}
