/*
 * Shows a paged, tabbed list of customer reports with a search box, voice input and a status
 * dropdown, and lets the user delete, re-report, show a QR code or open the detail screen for each
 * row. The first load fetches a report layout that sets the search hint and adds one tab per
 * status, and tab selection then drives every later load. When the selected status has min and max
 * both 0, loads query the customer list; otherwise they query the report list, filtered by status
 * range, dropdown value and search text. Tab, menu and search listeners write shared filter state
 * that loadData reads when the list's refresh callback fires. Create screens use request code 200,
 * and a RESULT_OK for it selects the first tab again.
 */
package com.jalratix.fangyouquan.ui.activity.report;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import b.a.b.c_2;
import b.a.d.d_2;
import b.a.d.e;
import b.a.j_2;
import b.a.m;

import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.DataSource;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.RecyclerAdapterWrapper;
import com.jalratix.cuc.dropdown.DropDownContentView;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.CustomerApi;
import com.jalratix.fangyouquan.api.ReportApi;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.app.PermissionRequester;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.CustomerListRequest;
import com.jalratix.fangyouquan.entity.request.CustomerReportSaveReq;
import com.jalratix.fangyouquan.entity.request.ReportListRequest;
import com.jalratix.fangyouquan.entity.response.PhoneBook;
import com.jalratix.fangyouquan.entity.response.Report;
import com.jalratix.fangyouquan.entity.response.ReportLayoutContent;
import com.jalratix.fangyouquan.entity.response.ReportMenu;
import com.jalratix.fangyouquan.entity.response.ReportStatus;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.util.SearchFieldHolder;
import com.jalratix.fangyouquan.ui.adapter.factory.ReportCardFactory;
import com.jalratix.fangyouquan.ui.adapter.CustomerListAdapter;
import com.jalratix.fangyouquan.ui.adapter.ReportMenuAdapter;
import com.jalratix.fangyouquan.ui.adapter.ReportLabelAdapter;
import com.jalratix.fangyouquan.ui.activity.customer.CustomerCreateActivity;
import com.jalratix.fangyouquan.ui.activity.customer.CustomerCreateFromContactActivity;
import com.jalratix.fangyouquan.ui.activity.customer.CustomerCreateReportActivity;
import com.jalratix.fangyouquan.widget.MaterialSearchView;
import com.jalratix.fangyouquan.widget.VoiceSearchHelper;
import com.jalratix.fangyouquan.widget.dropdown.DropDownItemList;
import com.g.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerListActivity extends BaseActivity {

    private MaterialSearchView searchView;
    private TabLayout tabLayout;
    private RecyclerView dropRecyclerView;
    private SwipeRecyclerView listView;

    private DropDownContentView dropDownView;

    private ReportMenuAdapter menuAdapter;
    private ReportLabelAdapter labelAdapter;
    private CustomerListAdapter customerAdapter;
    private ReportCardFactory reportCardFactory;

    private ImageView qrImageView;
    private AlertDialog qrDialog;
    private DataSource<String> dataSource;

    /**
     * True when the selected tab's status has min 0 and max 0; it picks loadAllReports over
     * loadFilteredReports and is one of the conditions for allowing delete.
     */
    private boolean showAll;

    /**
     * Reused for every filtered load; loadFilteredReports overwrites its min and max status from
     * the selected tab each time.
     */
    private ReportListRequest reportRequest = new ReportListRequest();
    /**
     * Only slot 0 is written, with the FYQStatus "=" filter from the dropdown; it is cleared on
     * every tab selection and sent only by loadFilteredReports.
     */
    private SearchFieldHolder menuSearchFields = new SearchFieldHolder();
    /**
     * Slots 0 and 1 hold the name and phone "alllike" filters for the typed text; both loaders and
     * the post-delete query send them.
     */
    private SearchFieldHolder textSearchFields = new SearchFieldHolder();
    /**
     * Shared page cursor: a refresh sets index 1 and load-more derives the index from the row
     * count.
     */
    private PageAttribute pageAttribute = new PageAttribute();
    /**
     * Request body for customer-list queries; its FYQStatus mirrors the dropdown choice and is
     * reset to "" on each tab change.
     */
    private CustomerListRequest customerRequest = new CustomerListRequest();

    private VoiceSearchHelper voiceInputHelper;

    /**
     * Filled once from the layout response in the same order the tabs are added, so a tab position
     * indexes it directly; while empty, loadData fetches the layout instead of the list.
     */
    private List<ReportStatus> statusList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.title_customer);
        searchView = (MaterialSearchView) findViewById(R.id.msv_customer);
        tabLayout = (TabLayout) findViewById(R.id.tl_atb);
        dropRecyclerView = (RecyclerView) findViewById(R.id.rv_drop);
        listView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        dropDownView = (DropDownContentView) findViewById(R.id.ddv_report);
    }

    @Override
    protected void initListeners() {
        searchView.setVoiceClickListener(new MaterialSearchView.VoiceClickListener() {
            @Override
            public void onVoiceClick() {
                startVoiceInput();
            }
        });
        // Submitting only refreshes, because onQueryTextChange has already stored the filters for
        // the current text.
        searchView.setOnQueryTextListener(new MaterialSearchView.QueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                listView.startRefresh();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text refreshes only when filters were present, so an empty box that
                // was already empty causes no reload.
                if (TextUtils.isEmpty(newText)) {
                    if (textSearchFields.size() > 0) {
                        textSearchFields.clear();
                        listView.startRefresh();
                    }
                    return false;
                }
                // Non-empty text overwrites both slots without reloading; the query runs on
                // submit, with name and phone sharing the group name "CustName".
                SearchField field = new SearchField();
                field.setFieldName1("CustName");
                field.setGroupName("CustName");
                field.setMLogicWhere("alllike");
                field.setSearchValue(newText);
                textSearchFields.set(0, field);

                field = new SearchField();
                field.setFieldName1("ContactNumber");
                field.setGroupName("CustName");
                field.setMLogicWhere("alllike");
                field.setSearchValue(newText);
                textSearchFields.set(1, field);

                return false;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs were added in statusList order, so the tab position is a valid index here.
                ReportStatus status = statusList.get(tab.getPosition());
                // Example: a status with min 0 and max 0 gives showAll true and factory mode 0,
                // while min 70 and max 80 gives false and mode 1.
                showAll = status.getMin() == 0 && status.getMax() == 0;
                reportCardFactory.setMode(showAll ? 0 : 1);
                // Resets the dropdown selection, the customerRequest status and the menu filters
                // so that a choice made under the previous tab does not carry over.
                menuAdapter.select(-1);
                customerRequest.setFYQStatus("");
                menuSearchFields.clear();
                // A status with menus shows the label bar with no selected label and loads its
                // menus; without menus the bar is hidden and the menus are emptied.
                if (status.getMenus() != null && status.getMenus().size() > 0) {
                    dropRecyclerView.setVisibility(View.VISIBLE);
                    labelAdapter.setSelectedLabel(null);
                    labelAdapter.notifyDataSetChanged();
                    menuAdapter.setMenus(status.getMenus());
                    dropDownView.close();
                } else {
                    dropRecyclerView.setVisibility(View.GONE);
                    dropDownView.close();
                    menuAdapter.setMenus(null);
                }
                // Requests a list refresh with the new tab's filters.
                listView.startRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads it with its filters kept as they are.
                listView.startRefresh();
            }
        });

        // One label adapter serves both the bar and the dropdown panel, and tapping a label
        // toggles the panel at that position.
        labelAdapter = new ReportLabelAdapter(dropRecyclerView, dropDownView, new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, int position, String data) {
                dropDownView.toggle(position);
            }
        });
        // A single empty placeholder label gives the bar one slot, matching the single menu
        // container added to dropDownView below.
        List<String> labels = new ArrayList<>();
        labels.add("");
        labelAdapter.setLabels(labels);
        dropRecyclerView.setAdapter(labelAdapter);
        dropDownView.setAdapter(labelAdapter);

        DropDownItemList menuContainer = new DropDownItemList(this);
        menuAdapter = new ReportMenuAdapter(new OnItemClickListener<ReportMenu>() {
            @Override
            public void onItemClick(View itemView, int position, ReportMenu data) {
                // The chosen menu's value is stored in two places: as an int "=" filter in
                // menuSearchFields slot 0 for filtered loads, and in customerRequest for
                // customer-list loads and the delete check. The list is then refreshed.
                menuAdapter.select(position);
                labelAdapter.setSelectedLabel(data.getName());
                labelAdapter.notifyDataSetChanged();
                dropDownView.close();
                SearchField field = new SearchField("int");
                field.setFieldName1("FYQStatus");
                field.setMLogicWhere("=");
                field.setSearchValue(data.getValue());
                field.setGroupName("FYQStatus");
                menuSearchFields.set(0, field);
                customerRequest.setFYQStatus(data.getValue());
                listView.startRefresh();
            }
        });
        menuContainer.setAdapter(menuAdapter);
        dropDownView.addMenuView(menuContainer);
        dropDownView.addItem(menuContainer);

        dataSource = new ActivityContext(this);
        reportCardFactory = new ReportCardFactory();
        customerAdapter = new CustomerListAdapter(dataSource, reportCardFactory, new OnItemClickListener<Report>() {
            @Override
            public void onItemClick(View itemView, int position, Report data) {
                // Actions are routed by the id of the clicked view; any other view opens the
                // detail screen keyed by the customer code.
                switch (itemView.getId()) {
                    case R.id.btn_delete:
                        confirmDelete(position, data);
                        break;
                    case R.id.img_qr:
                        showQrCode(data.getQRCodeUrl());
                        break;
                    case R.id.btn_report_in_failed:
                        showReportTypeDialog(data);
                        break;
                    case R.id.btn_report:
                        openCreateReport(data);
                        break;
                    default:
                        startActivity(new Intent(CustomerListActivity.this, ReportDetailActivity.class)
                                .putExtra("CUSTOMER_ID", data.getCustomerCode()));
                }
            }
        });
        customerAdapter.getWrapper().attachTo((RecyclerAdapterWrapper) listView);
        listView.setAdapterNotifyCallback(customerAdapter.getWrapper());
        listView.setAdapter(customerAdapter.getWrapper());
        listView.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and recomputes delete permission: it is
                // allowed only in show-all mode with no dropdown status and no search text.
                pageAttribute.setPageIndex(1);
                customerAdapter.setAllowDelete(showAll
                        && TextUtils.isEmpty(customerRequest.getFYQStatus())
                        && textSearchFields.size() == 0);
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The next page is derived from the row count in tens: 20 rows give 20/10+1 = 3,
                // and 25 rows also give page 3.
                pageAttribute.setPageIndex(customerAdapter.getItemCount() / 10 + 1);
                loadData();
            }
        });
    }

    @Override
    protected void refreshList() {
        listView.startRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 200 is handled; selecting tab 0 fires either the
        // selected or the reselected listener, and both refresh the list.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 200:
                        TabLayout.Tab first = tabLayout.getTabAt(0);
                        if (first != null) {
                            first.select();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The helper exists only after the first voice input, hence the null check.
        if (voiceInputHelper != null) {
            voiceInputHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu action first closes an open dropdown panel.
        dropDownView.close();
        switch (item.getItemId()) {
            case R.id.action_search:
                dropDownView.close();
                searchView.show();
                break;
            case R.id.action_customer_create:
                Intent intent = new Intent(this, CustomerCreateActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.action_customer_add_contact:
                intent = new Intent(this, CustomerCreateFromContactActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirmDelete(final int position, final Report data) {
        // The prompt shows the customer name and phone number, and the delete runs only from the
        // positive button.
        new AlertDialog.Builder(this)
                .setMessage(String.format(Locale.CHINA, "删除%s(%s)？", data.getCustName(), data.getContactNumber()))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteReport(position, data);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    private void showQrCode(String url) {
        // The dialog is built once and reused; later calls only load the new URL into the same
        // image view.
        if (qrDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_qr_browser, null);
            qrImageView = (ImageView) view.findViewById(R.id.img_qr);
            qrDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();
        }
        dataSource.load(qrImageView, url);
        qrDialog.show();
    }

    private void loadData() {
        // On the first load there are no statuses yet, so this fetches the layout and builds the
        // tabs. Adding the first tab and calling select() fire onTabSelected, which sets the
        // filters and starts the refresh that takes the list branch.
        if (statusList.size() == 0) {
            NormalRequest<String> request = new NormalRequest<>();
            request.setvJsonData("");
            ApiClient.create(ReportApi.class)
                    .getReportLayout(request)
                    .a(bindLifecycle())
                    .a(scheduleIoWithProgress())
                    .c(new ApiObserver<ReportLayoutContent>() {
                        @Override
                        public void a(c_2 d) {

                        }

                        @Override
                        public void a_(ReportLayoutContent layout) {
                            if (layout != null && layout.getSearchparam() != null) {
                                searchView.setHint(layout.getSearchparam().getSearchkey());
                                // This local list shadows the field, and the field is reached
                                // through CustomerListActivity.this.
                                List<ReportStatus> statusList = layout.getSearchparam().getStatus();
                                if (statusList != null) {
                                    tabLayout.setVisibility(View.VISIBLE);
                                    CustomerListActivity.this.statusList.addAll(statusList);
                                    TabLayout.Tab tab;
                                    for (ReportStatus status : CustomerListActivity.this.statusList) {
                                        // A status with min above 69 is selected as soon as it is
                                        // added, for example min 70; if several qualify, the last
                                        // one added stays selected.
                                        if (status.getMin() > 69) {
                                            tab = tabLayout.newTab().setText(status.getName());
                                            tabLayout.addTab(tab);
                                            tab.select();
                                        } else {
                                            tabLayout.addTab(tabLayout.newTab().setText(status.getName()));
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            // A failed layout fetch leaves the list empty.
                            customerAdapter.clear();
                            handleError(error);
                        }

                        @Override
                        public void g_() {

                        }
                    });
        } else {
            if (showAll) {
                loadAllReports();
            } else {
                loadFilteredReports();
            }
        }
    }

    // 加载全部报备
    private void loadAllReports() {
        // The customer list takes the dropdown status through customerRequest, so only the text
        // filters are added as search fields.
        ListRequest<CustomerListRequest, SearchField> request = new ListRequest<>();
        request.setvJsonData(customerRequest);
        request.getvSearchFields().getFields().addAll(textSearchFields.getFields());
        request.setvPageAttribute(pageAttribute);
        ApiClient.create(CustomerApi.class)
                .getCustomerList(request)
                .a(bindLifecycle())
                .a(scheduleIo())
                .c(new ApiObserver<MainResponse<List<Report>>>() {
                    @Override
                    public void a(c_2 d) {

                    }

                    @Override
                    public void a_(MainResponse<List<Report>> result) {
                        // The adapter receives the rows and the total row count from the page
                        // info.
                        customerAdapter.setData(result.getContent(), result.getPage().getRows());
                        showPage(result.getPage());
                    }

                    @Override
                    public void onError(ApiError error) {
                        customerAdapter.clear();
                        handleError(error);
                    }

                    @Override
                    public void g_() {

                    }
                });
    }

    // 加载有筛选条件的报备
    private void loadFilteredReports() {
        ListRequest<ReportListRequest, SearchField> request = new ListRequest<>();
        // The status range comes from the currently selected tab, and the dropdown filter and text
        // filters are combined in one request.
        ReportStatus status = statusList.get(tabLayout.getSelectedTabPosition());
        reportRequest.setMinStatus(status.getMin());
        reportRequest.setMaxStatus(status.getMax());
        request.getvSearchFields().getFields().addAll(menuSearchFields.getFields());
        request.getvSearchFields().getFields().addAll(textSearchFields.getFields());
        request.setvJsonData(reportRequest);
        request.setvPageAttribute(pageAttribute);
        ApiClient.create(ReportApi.class)
                .getReportList(request)
                .a(bindLifecycle())
                .a(scheduleIo())
                .c(new ApiObserver<MainResponse<List<Report>>>() {
                    @Override
                    public void a(c_2 d) {

                    }

                    @Override
                    public void a_(MainResponse<List<Report>> result) {
                        customerAdapter.setData(result.getContent(), result.getPage().getRows());
                        showPage(result.getPage());
                    }

                    @Override
                    public void onError(ApiError error) {
                        customerAdapter.clear();
                        handleError(error);
                    }

                    @Override
                    public void g_() {

                    }
                });
    }

    private void openCreateReport(Report data) {
        // Pre-fills the create-report screen with the row's name and phone number, and uses
        // request code 200 so that a success selects the first tab again.
        PhoneBook book = new PhoneBook();
        book.setCustName(data.getCustName());
        book.setContactNumber(data.getContactNumber());
        startActivityForResult(new Intent(this, CustomerCreateReportActivity.class)
                .putExtra("CUSTOMER", book), 200);
    }

    private void showReportResult(List<String> list) {
        // A null or empty result gets the generic toast; otherwise only the first message is
        // shown, in a dialog.
        if (list == null || list.size() == 0) {
            showToast(R.string.toast_report);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.prompt)
                    .setMessage(list.get(0))
                    .setNegativeButton(R.string.sure, null)
                    .create()
                    .show();
        }
    }

    private void deleteReport(final int position, final Report data) {
        NormalRequest<String> request = new NormalRequest<>();
        // The delete is keyed by the row's ECBID_Apply, and a success chains into a fetch for one
        // replacement row so that the loaded page stays filled.
        request.setvJsonData(data.getECBID_Apply());
        ApiClient.create(CustomerApi.class)
                .deleteReport(request)
                .a(new e<MainResponse<Long>, m<MainResponse<List<Report>>>>() {
                    @Override
                    public m<MainResponse<List<Report>>> a(MainResponse<Long> r) throws Exception {
                        if (200 == r.getRtnCode()) {
                            // This asks for page index equal to the row count with page size 1.
                            // Example: with 10 rows loaded it asks for the 10th one-row page,
                            // which after one deletion is the record just past those already
                            // loaded.
                            if (customerAdapter.hasItems()) {
                                ListRequest<CustomerListRequest, SearchField> request = new ListRequest<>();
                                request.setvJsonData(customerRequest);
                                request.getvSearchFields().getFields().addAll(textSearchFields.getFields());
                                PageAttribute attr = new PageAttribute();
                                attr.setPageIndex(customerAdapter.getItemCount());
                                attr.setPageSize(1);
                                request.setvPageAttribute(attr);
                                return ApiClient.create(CustomerApi.class).getCustomerList(request);
                            }
                            // With no rows loaded, no replacement is fetched, and an ApiError
                            // carrying 200 is sent down the error path instead.
                            return j_2.b(new ApiError(200));
                        }
                        // A failed delete passes the server's return code and message on as the
                        // error.
                        return j_2.b(new ApiError(r.getRtnCode(), r.getRtnMsg()));
                    }
                })
                .a(bindLifecycle())
                .a(scheduleIo())
                .c(new ApiObserver<MainResponse<List<Report>>>() {
                    @Override
                    public void a(c_2 d) {
                        showLoading(R.string.loading_delete);
                    }

                    @Override
                    public void a_(MainResponse<List<Report>> result) {
                        hideLoading();
                        if (result.getContent() != null && result.getContent().size() > 0) {
                            // The fetched replacement takes the deleted row's position; when none
                            // comes back, null is passed for that position instead.
                            customerAdapter.updateItem(position, result.getContent().get(0));
                        } else {
                            customerAdapter.updateItem(position, null);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        hideLoading();
                        // When handleError returns false, the row at that position is updated with
                        // null and the delete toast is shown.
                        if (!handleError(error)) {
                            customerAdapter.updateItem(position, null);
                            showToast(R.string.toast_delete);
                        }
                    }

                    @Override
                    public void g_() {
                        showToast(R.string.toast_delete);
                    }
                });
    }

    private void showReportTypeDialog(final Report report) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_report_type)
                .setItems(R.array.report_in_failed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first dialog option sets PhoneShowFlag to 1 and any other option
                        // sets it to 0; the report is then resubmitted with that flag.
                        report.setPhoneShowFlag(which == 0 ? 1 : 0);
                        saveReport(report);
                    }
                })
                .create()
                .show();
    }

    private void saveReport(final Report data) {
        // The save request holds a one-element list built from this row's flag, phone, name and
        // rule id.
        NormalRequest<List<CustomerReportSaveReq>> request = new NormalRequest<>();
        List<CustomerReportSaveReq> list = new ArrayList<>();
        CustomerReportSaveReq req = new CustomerReportSaveReq();
        req.setPhoneShowFlag(data.getPhoneShowFlag());
        req.setMobile(data.getContactNumber());
        req.setCustomerName(data.getCustName());
        req.setRuleId(data.getRID());
        list.add(req);
        request.setvJsonData(list);
        ApiClient.create(ReportApi.class)
                .saveReport(request)
                .a(bindLifecycle())
                .a(scheduleIo())
                .c(new ApiObserver<MainResponse<List<String>>>() {
                    @Override
                    public void a(c_2 d) {
                        showLoading(R.string.loading_commit);
                    }

                    @Override
                    public void a_(MainResponse<List<String>> result) {
                        showReportResult(result.getContent());
                    }

                    @Override
                    public void onError(ApiError error) {
                        hideLoading();
                        handleError(error);
                    }

                    @Override
                    public void g_() {
                        hideLoading();
                    }
                });
    }

    // 语音输入
    private void startVoiceInput() {
        if (voiceInputHelper == null) {
            // The helper is created lazily on the first voice tap, and its permission request asks
            // for RECORD_AUDIO bound to this activity's lifecycle.
            voiceInputHelper = new VoiceSearchHelper(this, new PermissionRequester(this) {
                @Override
                public void requestPermission(d_2<Boolean> consumer) {
                    new b_2(CustomerListActivity.this)
                            .b(new String[]{"android.permission.RECORD_AUDIO"})
                            .a(CustomerListActivity.this.bindLifecycle())
                            .c(consumer);
                }
            }, new VoiceSearchHelper.VoiceResultListener() {
                @Override
                public void onResult(String result) {
                    // The recognized text goes into the search box with the submit flag set to
                    // true.
                    searchView.setQuery(result, true);
                }
            });
        }
        voiceInputHelper.start();
    }
}
