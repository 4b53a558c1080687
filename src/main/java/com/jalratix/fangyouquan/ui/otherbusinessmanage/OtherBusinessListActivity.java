/*
 * Shows a paged, tabbed list of other-business records. initData creates a ListDataManager for
 * fixed menu keys and starts a refresh; each refresh or load-more moves the manager's page and
 * calls loadMenus, which fetches the tab menus once, adds one tab per submenu and then calls
 * loadList. loadList sends the manager's request and builds items (audited or business style,
 * chosen by the current status, or an empty placeholder); page 1 replaces the list and later pages
 * append to it. Changing tabs, or returning with an estate rule, resets load-more and refreshes.
 */
package com.jalratix.fangyouquan.ui.otherbusinessmanage;

import android.content.Intent;
import android.support.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;


import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.BusinessApi;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.response.AttachmentPreview;
import com.jalratix.fangyouquan.entity.response.EstateRuleJson;
import com.jalratix.fangyouquan.entity.response.FileRelationJson;
import com.jalratix.fangyouquan.entity.response.OtherBusinessJson;
import com.jalratix.fangyouquan.entity.response.PaymentMenuJson;
import com.jalratix.fangyouquan.entity.response.PaymentSubmenuJson;
import com.jalratix.fangyouquan.listener.OnCityClickListener;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.util.ListDataManager;
import com.jalratix.fangyouquan.ui.WebViewActivity;
import com.jalratix.fangyouquan.main.ui.businessmanage.AttachmentPreviewActivity;
import com.jalratix.fangyouquan.widget.LoadMoreHelper;
import com.jalratix.fangyouquan.widget.decoration.ListDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他业务列表
 */
public class OtherBusinessListActivity extends BaseActivity {

    /**
     * Title read from the launching intent; it comes back as the toolbar title when no estate rule
     * is set.
     */
    private String displayName;

    /**
     * 布局控件
     */
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private AppCompatTextView tipsView;
    private RecyclerView recyclerView;

    /**
     * {@link #dataManager 数据源}、{@link #loadMoreHelper 滑动加载}、{@link #listAdapter Adapter}
     */
    private ListDataManager dataManager;
    /**
     * Scroll-based loading attached to the RecyclerView; it is reset to 0 before every forced
     * refresh.
     */
    private LoadMoreHelper loadMoreHelper;
    private OtherBusinessAdapter listAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_business_list;
    }

    @Override
    protected void findViews() {
        displayName = getIntent().getStringExtra("DISPLAY_NAME");
        initToolbar(displayName, true);

        tabLayout = findViewById(R.id.tabLayout);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        tipsView = findViewById(R.id.tv_tips);
    }


    @Override
    protected void setupViews() {
        //Tab选项卡监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of position reloads. Selecting the position already recorded does
                // nothing, as can happen when TabLayout selects the first tab added in loadMenus.
                if (dataManager.getTabPosition() != tab.getPosition()) {
                    dataManager.setTabPosition(tab.getPosition());
                    // The refresh triggers onRefresh, which goes back to the first page for the
                    // new tab.
                    loadMoreHelper.reset(0);
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //下拉/上拉 监听
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page index is moved before the request, because loadList reads it both for
                // the request and to decide whether to replace or append.
                dataManager.firstPage();
                loadMenus();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                dataManager.nextPage();
                loadMenus();
            }
        });

        //RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new ListDivider(this));

        loadMoreHelper = new LoadMoreHelper(this, recyclerView, llm);

        ItemClickHandler adapter = new ItemClickHandler(new OnCityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The attachment button opens previews; a click anywhere else opens the item's
                // detail URL, and only when that URL is not empty.
                if (view.getId() == R.id.tv_browse_attach) {
                    ArrayList<AttachmentPreview> previewList = getAttachmentPreviews(position);
                    if (previewList == null) {
                        // A null list means the item has no files.
                        showToast(R.string.browse_attach_no);
                    } else {
                        // The previews are turned back into file relations before they are passed
                        // to the preview screen.
                        startActivity(new Intent(OtherBusinessListActivity.this, AttachmentPreviewActivity.class)
                                .putParcelableArrayListExtra("ATTACHMENT_PREVIEW", AttachmentPreview.toFileRelations(previewList)));
                    }
                } else {
                    OtherBusinessItem item = listAdapter.getItem(position);
                    if (!TextUtils.isEmpty(item.getDetailUrl())) {//使用内置浏览器打开详情
                        startActivity(new Intent(OtherBusinessListActivity.this, WebViewActivity.class)
                                .putExtra("WEB_URL", item.getDetailUrl()));
                    }
                }
            }
        });

        listAdapter = new OtherBusinessAdapter(adapter);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // These keys are the same ones passed to getMenus below. The autoRefresh that follows runs
        // onRefresh and the first load.
        dataManager = new ListDataManager("QiTaManager", "List");

        refreshLayout.autoRefresh();
    }

    /**
     * 加载菜单
     */
    private void loadMenus() {
        // Menus are fetched only while the manager holds none; after that, a refresh goes straight
        // to the list request.
        if (dataManager.hasMenus()) {//已加载过菜单
            loadList();
        } else {
            ApiClient.create(BusinessApi.class)
                    .getMenus("QiTaManager", "List")
                    .compose(lifecycleTransformer())
                    .compose(loadingTransformer())
                    .subscribe(new ApiObserver<PaymentMenuJson>() {
                        @Override
                        public void onNext(PaymentMenuJson content) {
                            // If the menu list is null, no tabs are added, no list request is
                            // made and the refresh is finished as failed.
                            if (content.getMenus() != null) {
                                dataManager.setMenus(content.getMenus());
                                // Adds one tab per submenu, in the order the manager returns them.
                                for (PaymentSubmenuJson submenu : dataManager.getMenus()) {
                                    tabLayout.addTab(tabLayout.newTab().setText(submenu.getShowText()));
                                }
                                loadList();
                            } else {
                                refreshLayout.finishRefresh(false);
                            }
                        }

                        @Override
                        public void onFailure(ApiError apiError) {
                            // A failed menu request ends the refresh as failed and no list is
                            // requested.
                            refreshLayout.finishRefresh(false);
                        }

                    });
        }
    }

    /**
     * 加载列表
     */
    private void loadList() {
        ApiClient.create(BusinessApi.class)
                .getOtherBusinessList(dataManager.getRequest())
                .compose(lifecycleTransformer())
                .compose(refreshTransformer())
                .subscribe(new ApiObserver<MainResponse<List<OtherBusinessJson>>>() {
                    @Override
                    public void onNext(MainResponse<List<OtherBusinessJson>> response) {
                        List<OtherBusinessItem> itemList = new ArrayList<>(10);
                        // Page 1 replaces the whole list; any later page is appended.
                        if (1 == dataManager.getPageIndex()) {
                            if (response.getContent() != null && 0 != response.getContent().size()) {
                                for (OtherBusinessJson data : response.getContent()) {
                                    // A current status of "audited", in any letter case, builds
                                    // AuditedItem rows; any other status builds BusinessItem rows.
                                    itemList.add("audited".equalsIgnoreCase(dataManager.getCurrentStatus()) ?
                                            new AuditedItem(data) : new BusinessItem(data));
                                }
                            } else {
                                // An empty or null first page shows a single EmptyItem
                                // placeholder.
                                itemList.add(new EmptyItem());
                            }

                            listAdapter.setItems(itemList);
                            // The total row count from the response decides whether load-more
                            // stays enabled and what the tips text says.
                            refreshLayout.setNoMoreData(dataManager.isLastPage(response.getPage().getRows()));
                            refreshLayout.finishRefresh();

                            tipsView.setText(dataManager.getTips(response.getPage().getRows()));
                        } else {
                            // A later page with null content appends nothing but still updates the
                            // no-more-data flag and finishes load-more.
                            if (response.getContent() != null) {
                                for (OtherBusinessJson data : response.getContent()) {
                                    itemList.add("audited".equalsIgnoreCase(dataManager.getCurrentStatus()) ?
                                            new AuditedItem(data) : new BusinessItem(data));
                                }
                            }

                            listAdapter.addItems(itemList);
                            refreshLayout.setNoMoreData(dataManager.isLastPage(response.getPage().getRows()));
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        // A failed first page shows the EmptyItem placeholder and passes true to
                        // c, the same as an empty result. Later pages keep the rows already shown,
                        // and the failed page is asked for again by the next load.
                        if (1 == dataManager.getPageIndex()) {
                            List<OtherBusinessItem> itemList = new ArrayList<>(1);
                            itemList.add(new EmptyItem());
                            listAdapter.setItems(itemList);
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishRefresh();
                        } else {
                            dataManager.previousPage();
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                });
    }

    /**
     * 获取附件预览数据
     *
     * @param position 列表项下标
     * @return 附件预览数据 {@link AttachmentPreview}
     */
    private ArrayList<AttachmentPreview> getAttachmentPreviews(int position) {
        // Copies the tapped item's file fields into previews one by one. A null or empty file list
        // returns null, which the click handler shows as no attachments.
        List<FileRelationJson> files = listAdapter.getItem(position).getFiles();
        ArrayList<AttachmentPreview> previewList = null;
        if (files != null && !files.isEmpty()) {
            previewList = new ArrayList<>(files.size());
            AttachmentPreview preview;
            for (FileRelationJson file : files) {
                preview = new AttachmentPreview();
                preview.setFileTypeName(file.getFileTypeName());
                preview.setFileExtension(file.getFileExtension());
                preview.setFilePath(file.getFilePath());
                preview.setFileUrl(file.getFileUrl());
                previewList.add(preview);
            }
        }
        return previewList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies the returned estate rule. A null rule puts displayName back as
        // the title, otherwise the estate's extended name is shown; load-more is then reset and
        // the list refreshed with the new rule.
        if (RESULT_OK == resultCode) {
            EstateRuleJson estateRule = data.getParcelableExtra("ESTATE_RULE");
            dataManager.setEstateRule(estateRule);
            setToolbarTitle(dataManager.getEstateRule() == null ? displayName : dataManager.getEstateRule().getEstateExtName());
            loadMoreHelper.reset(0);
            refreshLayout.autoRefresh();
        }
    }
}
