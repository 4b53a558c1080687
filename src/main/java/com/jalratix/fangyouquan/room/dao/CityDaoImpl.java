package com.jalratix.fangyouquan.room.dao;

import androidx.room.RoomDatabase;

import com.jalratix.fangyouquan.room.entity.CityCacheEntity;

import java.util.List;

import io.reactivex.Flowable;

public class CityDaoImpl extends JsonRowDao<CityCacheEntity> implements CityDao {
    public CityDaoImpl(RoomDatabase db) {
        super(db, "city", "city_code", CityCacheEntity::new);
    }

    @Override
    public CityCacheEntity getCityCache(String cityCode) {
        return first(" WHERE city_code = ?", cityCode);
    }

    @Override
    public Flowable<List<CityCacheEntity>> loadAll() {
        return Flowable.fromCallable(() -> query(""));
    }
}
