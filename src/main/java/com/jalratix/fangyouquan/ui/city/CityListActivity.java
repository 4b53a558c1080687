/*
 * City picker that loads grouped cities from the server and flattens them into adapter rows: a "#"
 * header and a located-city row first, then one header per index group followed by its cities. A
 * letter side bar scrolls to those rows. Once the list is shown, location permission is requested,
 * and each location result is matched against the row names to fill the located row. Picking a row
 * that carries city data stores its code in preferences and app config, sets AppConfig.currentCity
 * and inserts a cache record, then finishes with RESULT_OK. While no current city is set, the back
 * key is consumed.
 */
package com.jalratix.fangyouquan.ui.city;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.CityApi;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.callback.OnRetryClickListener;
import com.jalratix.fangyouquan.config.AppConfig;
import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.livedata.LocationLiveData;
import com.jalratix.fangyouquan.entity.request.CityListRequest;
import com.jalratix.fangyouquan.entity.response.CityChildJson;
import com.jalratix.fangyouquan.entity.response.CityJson;
import com.jalratix.fangyouquan.entity.response.CityOtherInfoJson;
import com.jalratix.fangyouquan.listener.OnCityClickListener;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.observer.ApiSimpleObserver;
import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.CityCacheEntity;
import com.jalratix.fangyouquan.util.PrefUtils;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 城市列表
 */

public class CityListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private WaveSideBar sideBar;
    private CityAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Keyed by the adapter position of each header row, valued by its index letter. It is cleared
     * and rebuilt on every successful load.
     */
    private SparseArray<String> cityIndexArray = new SparseArray<>(30);
    private final Gson gson = new Gson();

    private LocationLiveData locationLiveData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initViews() {
        if (AppConfig.currentCity == null) {
            // With no city chosen yet, the toolbar goes through setupToolbar with false instead of
            // initToolbar, and onKeyDown also blocks back in this state.
            setupToolbar(R.string.city_list, false);
        } else {
            initToolbar(R.string.city_list);
        }

        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.side_bar);
    }

    @Override
    protected void initListeners() {
        adapter = new CityAdapter(new CityClickListeners(new OnCityClickListener() {
            @Override
            public void onCityClick(View v, int position) {
                // Rows without a city child are ignored, including the located row after a failed
                // or unmatched location.
                if (adapter.getItems().get(position).getCityChild() != null) {
                    saveCity(adapter.getItems().get(position).getCityChild());
                }
            }
        }, new OnRetryClickListener() {
            @Override
            public void onRetryClick(View v) {
                // Replaces the content with a single loading row before reloading.
                adapter.setItem(new LoadingItem());
                loadCityList();
            }
        }));

        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // 右侧，字母选择器
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // "#" jumps to the top, where the located-city row sits.
                if ("#".equals(index)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }

                int size = adapter.getItems().size();
                // Starts at 1 to skip the "#" header at position 0, and scrolls to the first row
                // whose index key equals the letter. Nothing moves if no row matches.
                for (int i = 1; i < size; i++) {
                    if (index.equals(adapter.getItems().get(i).getIndexKey())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

        });


        // 更新定位结果
        locationLiveData = new LocationLiveData(this);
        locationLiveData.observe(this, new Observer<AMapLocation>() {
            @Override
            public void onChanged(@Nullable AMapLocation aMapLocation) {
                // Position 1 is the located row built in loadCityList. Location starts only after
                // that list is set, so the cast finds that row.
                CityItem location = (CityItem) adapter.getItems().get(1);
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    String city = aMapLocation.getCity();
                    if (!TextUtils.isEmpty(city)) {
                        int size = adapter.getItems().size();
                        int pos = -1;
                        // Matches by containment in either direction. For example, a located "杭州市"
                        // contains the list name "杭州". The scan includes the located row itself,
                        // so a later fix for the same city can match that row and keep its current
                        // name and child.
                        for (int i = 1; i < size; i++) {
                            String name = adapter.getItems().get(i).getCityName();
                            if (city.contains(name) || name.contains(city)) {
                                pos = i;
                                break;
                            }
                        }

                        if (pos == -1) {
                            // 城市不在列表中
                            city = String.format(Locale.CHINA, "%s(暂未开放)", city);
                            location.setCityName(city);
                            location.setCityChild(null);
                        } else {
                            location.setCityName(adapter.getItems().get(pos).getCityName());
                            location.setCityChild(adapter.getItems().get(pos).getCityChild());
                        }
                    } else {
                        location.setCityName("定位失败");
                        location.setCityChild(null);
                    }
                } else {
                    location.setCityName("定位失败");
                    location.setCityChild(null);
                }

                // The "update" payload lets the adapter rebind only row 1 instead of redrawing the
                // whole list.
                adapter.notifyItemChanged(1, "update");
            }
        });
    }

    @Override
    protected void initData() {
        loadCityList();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down.
        locationLiveData.stop();
        super.onDestroy();
    }

    private void loadCityList() {
        NormalRequest<CityListRequest> normalRequest = new NormalRequest<>();
        CityListRequest cityListRequest = new CityListRequest();
        normalRequest.setvJsonData(cityListRequest);

        ApiClient.create(CityApi.class).loadCities(normalRequest)
                .compose(this.<List<CityJson>>bindLifecycle())
                .compose(this.<List<CityJson>>loading())
                .subscribe(new ApiObserver<List<CityJson>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        handleError(error);
                    }

                    @Override
                    public void onNext(List<CityJson> cityList) {
                        // A null list leaves whatever the adapter already shows.
                        if (cityList == null) return;

                        cityIndexArray.clear();

                        List<CityListItem> list = new ArrayList<>(50);
                        List<String> indexs = new ArrayList<>();

                        // The "#" header and the located row take positions 0 and 1. For example,
                        // group A with two cities fills 2 to 4 and group B with one city fills 5
                        // and 6.
                        final int HEADER_SIZE = 2;
                        // 添加第一个标头 "#"
                        indexs.add("#");
                        cityIndexArray.put(0, "#");
                        list.add(new CityHeaderItem("#"));
                        list.add(new CityItem("#", "定位中"));

                        int titlePosition = HEADER_SIZE;
                        for (CityJson cityJson : cityList) {
                            // Side bar letters follow the server's group order, after "#".
                            indexs.add(cityJson.getCityLYX());
                            cityIndexArray.put(titlePosition, cityJson.getCityLYX());

                            list.add(new CityHeaderItem(cityJson.getCityLYX()));

                            titlePosition++;

                            for (CityChildJson cityChild : cityJson.getCityList()) {
                                CityItem cityItem = new CityItem(cityChild.getCityLYX(), cityChild.getCityName());
                                cityItem.setCityChild(cityChild);
                                list.add(cityItem);
                                titlePosition++;
                            }
                        }


                        sideBar.setIndexItems(indexs.toArray(new String[0]));
                        sideBar.setVisibility(View.VISIBLE);
                        adapter.setItems(list);

                        // Location permission is asked only after the rows exist, so a location
                        // result always finds row 1.
                        requestLocationPermission();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }


    private void saveCity(CityChildJson cityChildJson) {
        final CityCacheEntity entity = new CityCacheEntity();
        entity.setCityCode(cityChildJson.getCityCode());
        // The JSON is serialized here, before the payment value below is copied onto the object.
        entity.setCityData(gson.toJson(cityChildJson).getBytes(Charset.defaultCharset()));

        // 保存城市信息
        PrefUtils.put(this, "CITY_CODE", cityChildJson.getCityCode());
        AppConfigUtils.put("CompanyPath", cityChildJson.getCityCode());
        // Copies the value of the first key matching "PayMentApi", ignoring case, onto the city
        // before it becomes current.
        if (cityChildJson.getOtherInfos() != null) {
            for (CityOtherInfoJson cityOtherInfoJson : cityChildJson.getOtherInfos()) {
                if("PayMentApi".equalsIgnoreCase(cityOtherInfoJson.getKey())) {
                    cityChildJson.setPayMentApi(cityOtherInfoJson.getValue());
                    break;
                }
            }
        }
        AppConfig.currentCity = cityChildJson;


        // RESULT_OK and finish come only after insert returns without throwing.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                AppDataBase.getInstance().getCityDao().insert(entity);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(bindLifecycle())
                .compose(mainThread())
                .subscribe(new ApiSimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean saved) {
                        // Guards against a null or false emission before finishing.
                        if(saved == null || !saved) return;
                        setResult(RESULT_OK);
                        finish();
                    }

                });
    }

    private void requestLocationPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new ApiSimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        // If permission is denied, the located row keeps its "定位中" placeholder.
                        if (granted) {
                            locationLiveData.start();
                        }
                    }

                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back while no city is set keeps the user here until one is picked.
        if (AppConfig.currentCity == null && KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
