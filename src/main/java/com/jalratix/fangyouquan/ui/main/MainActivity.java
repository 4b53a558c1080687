/*
 * Hosts the app's four bottom-navigation pages as fragments in one container, switching pages by
 * hiding and showing them rather than replacing them. setupViews builds a four-column nav grid
 * whose clicks update the adapter's selection and call showFragment. initData shows page 0, starts
 * an upgrade check, fetches web-page configuration into the local database and handles a launching
 * push notification. Local broadcasts "UPGRADE" and "UPGRADE_LAST" show an upgrade dialog or a
 * toast; the receiver is registered in setupViews and unregistered in onDestroy. onNewIntent sends
 * later intents either to login or to notification handling.
 */
package com.jalratix.fangyouquan.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import b.a.d.e;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.CityApi;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.request.H5ConfigRequest;
import com.jalratix.fangyouquan.entity.response.WebConfigJson;
import com.jalratix.fangyouquan.listener.OnCityClickListener;
import com.jalratix.fangyouquan.observer.ApiSimpleObserver;
import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.WebConfigEntity;
import com.jalratix.fangyouquan.ui.LoginActivity;
import com.jalratix.fangyouquan.ui.customer.CustomerFragment;
import com.jalratix.fangyouquan.ui.estate.EstateFragment;
import com.jalratix.fangyouquan.ui.estate.MeFragment;
import com.jalratix.fangyouquan.ui.home.HomeFragment;
import com.jalratix.fangyouquan.util.PushMessageUtils;
import com.jalratix.fangyouquan.widget.UpgradeDialogFragment;
import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * 程序入口容器
 */
public class MainActivity extends BaseActivity {

    /**
     * Fragment数据集
     */
    private final Fragment[] fragments = new Fragment[4];

    /**
     * 当前Fragment的下标
     */
    private int currentFragmentIndex = -1;

    /**
     * 底部导航按钮列表
     */
    private RecyclerView recyclerNav;
    /**
     * Holds the NavItem rows; a selection change is passed to it as the old and new positions
     * through updateSelection.
     */
    private NavAdapter navAdapter;
    /**
     * Handler shared by the adapter and the click listener; it also stores the selected position,
     * which is read before and written after each change.
     */
    private NavItemClickHandler navItems;

    /**
     * 最近一次返回键被按下的时间
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        recyclerNav = findViewById(R.id.rv_nav);
    }

    @Override
    protected void setupViews() {
        // 初始化底部导航控件
        recyclerNav.setLayoutManager(new GridLayoutManager(this, 4));
        // The listener reads navAdapter from the field when a click happens, so it works even
        // though the adapter is created after this handler.
        navItems = new NavItemClickHandler(new OnCityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items are cast to NavItem to read their selected flag; tapping the page already
                // shown does nothing.
                if (((NavItem) navAdapter.getItems().get(position)).isSelected()) {
                    return;
                }
                // The old position must be read before setSelectedPosition overwrites it on the
                // next line, so the adapter can clear that row.
                navAdapter.updateSelection(navItems.getSelectedPosition(), position);
                navItems.setSelectedPosition(position);

                switch (position) {
                    case 0:
                        showFragment(0);
                        // Pages 0 to 2 use a white status bar and page 3 uses the accent color;
                        // for example, tapping position 3 shows MeFragment and tints the bar.
                        getWindow().setStatusBarColor(Color.WHITE);
                        break;
                    case 1:
                        showFragment(1);
                        getWindow().setStatusBarColor(Color.WHITE);
                        break;
                    case 2:
                        showFragment(2);
                        getWindow().setStatusBarColor(Color.WHITE);
                        break;
                    case 3:
                        showFragment(3);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                        break;
                    default:
                        break;
                }
            }
        });
        navAdapter = new NavAdapter(navItems);
        recyclerNav.setAdapter(navAdapter);

        // 注册全局广播接收器
        IntentFilter filter = new IntentFilter();
        // These two actions are the ones matched in upgradeReceiver.
        filter.addAction("UPGRADE");
        filter.addAction("UPGRADE_LAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(upgradeReceiver, filter);
    }

    @Override
    protected void initData() {
        // At this point currentFragmentIndex is still -1, so showFragment hides every fragment the
        // manager already holds before it shows HomeFragment.
        showFragment(0);

        // 检查版本更新
        Beta.checkUpgrade(false, true);

        // 请求Web页面参数
        requestH5Config();

        // Handles a notification that started the activity; notifications that arrive while it is
        // already running come through onNewIntent.
        if ("ACTION_NOTIFICATION".equals(getIntent().getAction())) {
            handleNotificationIntent(getIntent());
        }
    }

    /**
     * 显示指定页面的Fragment
     *
     * @param index Fragment下标
     */
    private void showFragment(int index) {
        // One transaction hides the current page, creates or recovers the requested one, adds it
        // once under its tag and shows it.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // 隐藏已显示的Fragment
        if (currentFragmentIndex == -1) {
            // When no page has been shown yet, the manager may already hold fragments restored
            // with the activity; hiding all of them stops them from overlapping the chosen page.
            if (fm.getFragments() != null && fm.getFragments().size() > 0) {
                for (Fragment f : fm.getFragments()) {
                    transaction.hide(f);
                }
            }
        } else {
            // Once a page has been shown, only that page needs hiding.
            transaction.hide(fragments[currentFragmentIndex]);
        }

        currentFragmentIndex = index;

        // 切换显示的Fragment
        if (fragments[index] == null) {
            // Each page is looked up by tag before a new one is created, so a restored instance is
            // reused instead of adding a duplicate; the tags are the same ones passed to add
            // below.
            switch (index) {
                case 0:
                    if (fm.findFragmentByTag("HomeFragment") == null) {
                        fragments[0] = new HomeFragment();
                    } else {
                        fragments[0] = fm.findFragmentByTag("HomeFragment");
                    }
                    break;
                case 1:
                    if (fm.findFragmentByTag("EstateFragment") == null) {
                        fragments[1] = new EstateFragment();
                    } else {
                        fragments[1] = fm.findFragmentByTag("EstateFragment");
                    }
                    break;
                case 2:
                    if (fm.findFragmentByTag("CustomerFragment") == null) {
                        fragments[2] = new CustomerFragment();
                    } else {
                        fragments[2] = fm.findFragmentByTag("CustomerFragment");
                    }
                    break;
                case 3:
                    if (fm.findFragmentByTag("MeFragment") == null) {
                        fragments[3] = new MeFragment();
                    } else {
                        fragments[3] = fm.findFragmentByTag("MeFragment");
                    }
                    break;
                default:
                    if (fm.findFragmentByTag("HomeFragment") == null) {
                        fragments[0] = new HomeFragment();
                    } else {
                        fragments[0] = fm.findFragmentByTag("HomeFragment");
                    }
                    break;
            }
        }

        // A page is added only the first time it is shown, and later switches only hide and show
        // it, so its state is kept. The tag array is indexed by position, so its order must match
        // the switch above.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_content, fragments[index],
                    new String[]{"HomeFragment", "EstateFragment", "CustomerFragment", "MeFragment"}[index]);
        }
        transaction.show(fragments[index]);

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, but such a change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, a press at t=10000 is stored and shows a
        // toast; a press at 11500 gives 1500 < 2000 and exits; a press at 12500 would instead
        // store the new time and show the toast again.
        if (current - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = current;
            showToast(R.string.exit_app);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置状态栏为白色
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Set before super.onCreate. The status bar color only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setupViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(upgradeReceiver);
        super.onDestroy();
    }

    /**
     * App更新广播接收器
     */
    private BroadcastReceiver upgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action returns early; a switch on a null String would throw
            // NullPointerException.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "UPGRADE":
                    showUpgradeDialog();
                    break;
                case "UPGRADE_LAST":
                    showToast(R.string.dialog_app_update_last);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if ("ACTION_AUTH_ERROR".equals(action)) {
            // An auth error opens login and finishes this activity, so back does not return to the
            // main pages.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if ("ACTION_NOTIFICATION".equals(action)) {
            handleNotificationIntent(intent);
        }
    }

    /**
     * 请求Web页面参数
     */
    private void requestH5Config() {
        // The response list is stored as Gson JSON bytes in a WebConfigEntity tagged with the
        // CompanyPath config value. Clearing before inserting leaves exactly one config row.
        NormalRequest<H5ConfigRequest> request = new NormalRequest<>();
        request.setvJsonData(new H5ConfigRequest());
        ApiClient.create(CityApi.class)
                .getH5Config(request)
                .b(new e<MainResponse<List<WebConfigJson>>, Object>() {
                    @Override
                    public Object a(MainResponse<List<WebConfigJson>> response) throws Exception {
                        // A null response or null content leaves the stored config untouched.
                        if (response != null && response.getContent() != null) {
                            WebConfigEntity config = new WebConfigEntity();
                            config.setCompanyPath(AppConfigUtils.getValue("CompanyPath"));
                            // The bytes use the platform default charset, so whatever reads them
                            // back has to decode with the same charset.
                            config.setContent(new Gson().toJson(response.getContent()).getBytes(Charset.defaultCharset()));
                            AppDataBase.getInstance().webConfigDao().clear();
                            AppDataBase.getInstance().webConfigDao().insert(config);
                        }

                        // The result is not used, because the observer below ignores it; the
                        // request is made only for the database write.
                        return new Object();
                    }
                })
                .a(lifecycleTransformer())
                .a(silentTransformer())
                .c(new ApiSimpleObserver<Object>() {
                    @Override
                    public void a_(Object o) {
                    }
                });
    }

    /**
     * 显示App更新Dialog
     */
    private void showUpgradeDialog() {
        UpgradeDialogFragment dialog = new UpgradeDialogFragment();
        // The dialog is added as a tagged fragment with commitAllowingStateLoss, so a broadcast
        // that arrives after state is saved still shows it.
        getSupportFragmentManager().beginTransaction().add(dialog, "UpgradeFragment").commitAllowingStateLoss();
    }

    /**
     * 处理推送通知Intent
     *
     * @param intent 通知Intent
     */
    private void handleNotificationIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The push payload is a JSON string under this extra key; missing extras or an empty
        // string are ignored.
        String json = bundle.getString("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Map<String, String> map = PushMessageUtils.toMap(json);
        String mesDoFlag = map.get("MesDoFlag");
        // MesDoFlag picks the action, which runs only if canHandle accepts that flag together with
        // the parameter found in the map.
        if (PushMessageUtils.canHandle(mesDoFlag, PushMessageUtils.findParam(map))) {
            PushMessageUtils.handle(this, mesDoFlag, map);
        }
    }
}
