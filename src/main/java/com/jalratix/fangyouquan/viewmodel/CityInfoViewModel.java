package com.jalratix.fangyouquan.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import b.a.d.e;
import b.a.j.a_2;

import com.jalratix.fangyouquan.entity.response.CityChildJson;
import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.CityCacheEntity;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CityInfoViewModel extends BaseViewModel {

    private MutableLiveData<List<CityChildJson>> cityLiveData;
    private final Gson gson = new Gson();

    /**
     * Reads every cached city row, parses each row's bytes as a CityChildJson, and posts the whole
     * list to cityLiveData.
     */
    private void loadCities() {
        AppDataBase.getInstance().getCityDao().loadAll().a((e<List<CityCacheEntity>, List>) cityCacheEntities -> {
            // 40 is only the initial capacity; more rows still fit.
            List<CityChildJson> cityChildJsons = new ArrayList<>(40);
            for (CityCacheEntity entity : cityCacheEntities) {
                // Bytes are decoded with the platform default charset, so they must have been
                // written with the same one.
                cityChildJsons.add(gson.fromJson(new String(entity.getValue(),
                    Charset.defaultCharset()), CityChildJson.class));
            }
            return cityChildJsons;
        }).b(b.a.h.a_2.b()).a(b.a.a.b.a_2.a())
            .a(this.filterZeroState())
            .a(new a_2() {
                @Override
                public void a(Throwable e) {
                }

                public void onCitiesLoaded(List<CityChildJson> o) {
                    cityLiveData.setValue(o);
                }

                @Override
                public void b() {
                }

                @Override
                public void b_(Object o) {
                    onCitiesLoaded((List<CityChildJson>) o);
                }
            });
    }

    /**
     * Only the first call creates the LiveData and starts the load; later calls return the same
     * instance.
     */
    public MutableLiveData<List<CityChildJson>> getCities() {
        if (cityLiveData == null) {
            cityLiveData = new MutableLiveData<>();
            loadCities();
        }
        return cityLiveData;
    }
}
