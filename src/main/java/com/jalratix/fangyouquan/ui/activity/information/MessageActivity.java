/*
 * Shows the user's messages as a paged, pull-to-refresh list split into tabs whose filters come
 * from a server menu, and shows each message in a dialog on tap. Employee info from
 * EmpInfoViewModel sets search field 0, limiting results to messages sent after the registration
 * date, and then calls loadMenuOrMessages. The first such call fetches the menu, builds one tab
 * per item and sets search field 1 from the first item; later calls, from refresh, load-more or
 * tab changes, load a page of messages. searchParams (keys 0 and 1), pageAttribute and menuItems
 * are the state these paths share, and the menu must be loaded before any message request is sent.
 */
package com.jalratix.fangyouquan.ui.activity.information;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.jalratix.widget.SwipeRecyclerView;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.cuc.adapter.RecyclerAdapterWrapper;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService3;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.FUMenu;
import com.jalratix.fangyouquan.entity.FUMenuItem;
import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.PageAttribute;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.DesktopUnreadRequest;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.entity.response.Message;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.ui.adapter.MessageAdapter;
import com.jalratix.fangyouquan.util.DateFormatUtils;
import com.jalratix.fangyouquan.util.DesktopUnreadHelper;
import com.jalratix.fangyouquan.util.ParamUtil;
import com.jalratix.fangyouquan.util.PhoneUtils;
import com.jalratix.fangyouquan.util.SearchFieldHolder;
import com.jalratix.fangyouquan.viewmodel.EmpInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {

    private TabLayout tabLayout;
    private SwipeRecyclerView recyclerView;

    private MessageAdapter adapter;
    /**
     * Key 0 holds the send-date filter and key 1 the filter of the selected tab.
     */
    private SearchFieldHolder searchParams = new SearchFieldHolder();
    private PageAttribute pageAttribute = new PageAttribute();

    /**
     * Filled once from the first menu returned; tab positions match indexes in this list because
     * tabs are added in this order.
     */
    private List<FUMenuItem> menuItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        initTitleToolbar(R.string.my_message);

        tabLayout = findViewById(R.id.tl_msg_type);
        recyclerView = findViewById(R.id.srv_content);
    }

    @Override
    protected void initAdapter() {
        adapter = new MessageAdapter(new OnItemClickListener<Message>() {
            @Override
            public void onItemClick(View view, int position, final Message msg) {

                // The dialog text is the message, a blank line, then the date; the style split is
                // at the start of the date, so a 5-character message gives a 17-character text
                // split at 7.
                String date = DateFormatUtils.format("yyyy-MM-dd", msg.getSendDate());
                String content = msg.getMesCon() + "\n" + "\n" + date;
                SpannableString ss = PhoneUtils.createSpannable(MessageActivity.this
                , content, R.style.styleMsgCon, R.style.styleMsgDate,
                        content.length() - date.length());

                AlertDialog.Builder builder = new AlertDialog.Builder(MessageActivity.this)
                        .setTitle(msg.getMesTitle())
                        .setMessage(ss);

                // A "detail" button is added only when ParamUtil reports that the message's flag
                // and parameter key can be handled, and it passes the parsed parameters on.
                final Map<String, String> params = ParamUtil.parse(msg.getMesParams());
                if (ParamUtil.canHandle(msg.getMesDoFlag(), ParamUtil.extractKey(params))) { //只有能处理的才有按钮
                    builder.setPositiveButton(R.string.detail, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ParamUtil.handle(MessageActivity.this, msg.getMesDoFlag(), params);
                        }
                    });
                }

                builder.create().show();
            }
        });

        // The list is given the adapter's wrapper rather than the adapter, and notifies that
        // wrapper of changes.
        adapter.getWrapper().attach((RecyclerAdapterWrapper) recyclerView);
        recyclerView.setAdapterNotifyCallback(adapter.getWrapper());

        recyclerView.setAdapter(adapter.getWrapper());

        recyclerView.setRefreshCallback(new SwipeRecyclerView.RefreshCallback() {
            @Override
            public void onRefresh2() {
                // A refresh always starts again from the first page.
                pageAttribute.setPageIndex(1);
                loadMenuOrMessages();
            }

            @Override
            public void onLoadMore() {
                //总是以10个10个为单位翻页
                pageAttribute.setPageIndex(adapter.getItemCount() / 10 + 1);
                loadMenuOrMessages();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The selected position indexes menuItems directly; an item with no V1 value
                // removes filter 1, so only the date filter applies.
                int index = tabLayout.getSelectedTabPosition();
                FUMenuItem menuItem = menuItems.get(index);
                if (TextUtils.isEmpty(menuItem.getV1()))
                    searchParams.remove(1);
                else {
                    SearchField searchField = new SearchField(menuItem.getVwdt());

                    searchField.setGroupName(menuItem.getFd1());
                    searchField.setFieldName1(menuItem.getFd1());
                    searchField.setMLogicWhere(menuItem.getVwl());
                    searchField.setSearchValue(menuItem.getV1());
                    searchParams.put(1, searchField);
                }
                // The refresh callback resets the page and reloads with the new filter.
                recyclerView.startRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        // The callback passed to getEmpInfo also calls loadMenuOrMessages, ignoring its argument.
        ViewModelProviders.of(this).get(EmpInfoViewModel.class).getEmpInfo(ignored -> loadMenuOrMessages())
                .observe(this, new Observer<EmpJson>() {
            @Override
            public void onChanged(@Nullable EmpJson empJson) {
                // A null value is skipped, so no date filter is set and no load starts from it.
                if (empJson == null)
                    return;

                SearchField field = new SearchField("datetime");
                field.setGroupName("SendDate");
                field.setFieldName1("SendDate");
                field.setMLogicWhere(">");

                // Only messages sent after the employee's registration date are requested.
                String regDate = DateFormatUtils.format("yyyy-MM-dd HH:mm:ss", empJson.getRegDate());
                field.setSearchValue(regDate);
                searchParams.put(0, field);

                loadMenuOrMessages();
            }
        });
    }

    private void loadMenuOrMessages() {
        // An empty menuItems means the menu has not been loaded, so this call fetches it instead
        // of messages; a menu with no items leaves it empty and the next call tries again.
        if (menuItems.size() == 0) {
            NormalRequest<String> request = new NormalRequest<>();
            request.setvJsonData("");

            ApiService3 service3 = ApiClient.create(ApiService3.class);
            service3.getMessageMenus(request)
                    .compose(lifecycleTransformer())
                    .compose(contentTransformer())
                    .subscribe(new ApiObserver<List<FUMenu>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onFailure(@NonNull ApiError exception) {
                            showError(exception);
                            adapter.setLoadFailed();
                        }

                        @Override
                        public void onNext(List<FUMenu> list) {
                            // Only the first menu is used, and nothing is set up when it has no
                            // items.
                            if (list == null || list.size() == 0 || list.get(0).getMenuItems() == null
                                    || list.get(0).getMenuItems().isEmpty())
                                return;

                            menuItems.addAll(list.get(0).getMenuItems());

                            //默认选中第一个就查出默认
                            FUMenuItem menuItem = menuItems.get(0);
                            // Mirrors the tab listener so the first tab's filter is in place
                            // before any message request.
                            if (!TextUtils.isEmpty(menuItem.getV1())) {
                                SearchField field = new SearchField(menuItem.getVwdt());
                                field.setGroupName(menuItem.getFd1());
                                field.setFieldName1(menuItem.getFd1());
                                field.setMLogicWhere(menuItem.getVwl());
                                field.setSearchValue(menuItem.getV1());
                                searchParams.put(1, field);
                            }

                            // Adding the first tab makes TabLayout select it, which runs the tab
                            // listener and starts the first refresh that loads messages.
                            for (FUMenuItem item : menuItems) {
                                tabLayout.addTab(tabLayout.newTab().setText(item.getDn()));
                            }
                            tabLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            return;
        }
        loadMessages();
    }

    private void loadMessages() {
        ListRequest<String, SearchField> request = new ListRequest<>();
        // The request takes every field currently in searchParams, the date filter and any tab
        // filter, along with the shared page settings.
        request.getvSearchFields().getFields().addAll(searchParams.getFields());
        request.setvPageAttribute(pageAttribute);

        ApiService3 service3 = ApiClient.create(ApiService3.class);
        service3.getMessages(request)
                .compose(lifecycleTransformer())
                .compose(responseTransformer())
                .subscribe(new ApiObserver<MainResponse<List<Message>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onFailure(@NonNull ApiError exception) {
                        showError(exception);
                        adapter.setLoadFailed();
                    }

                    @Override
                    public void onNext(@NonNull MainResponse<List<Message>> response) {
                        // With paging info the total row count goes to the adapter and the page
                        // state is updated; without it the count is the content size, or 0 for no
                        // content.
                        if (response.getPage() != null) {
                            adapter.setItems(response.getContent(), response.getPage().getRows());
                            updatePage(response.getPage());
                        } else {
                            adapter.setItems(response.getContent(), response.getContent() == null ? 0 : response.getContent().size());
                        }

                        // Only a first-page load clears the desktop unread mark for messages and
                        // broadcasts ACTION_DESKTOP_UNREAD so listeners can update.
                        if (response.getPage() != null && response.getPage().getPageIndex() == 1) {
                            //桌面未读
                            DesktopUnreadHelper.markRead(MessageActivity.this, DesktopUnreadRequest.DesktopType.MESSAGE);
                            LocalBroadcastManager.getInstance(MessageActivity.this)
                                    .sendBroadcast(new Intent("ACTION_DESKTOP_UNREAD"));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
