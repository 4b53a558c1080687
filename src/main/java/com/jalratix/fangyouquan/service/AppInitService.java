/*
 * Restores app-wide state from the local Room database on the IntentService worker thread, then
 * starts the push and speech SDKs. The city step runs only when a CITY_CODE preference is set and
 * a cache row exists for that code. It parses the cached JSON, publishes it to AppConfig.cityInfo
 * and records the code as CompanyPath. The employee step reads the stored employee row, which
 * SaveEmpInfoService writes, and copies its EmpID and AppAuthKey into AppConfigUtils. JPush and
 * the iFlytek utility are set up after both steps, whether or not either step found data.
 */
package com.jalratix.fangyouquan.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jalratix.fangyouquan.config.AppConfig;
import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.entity.response.CityChildJson;
import com.jalratix.fangyouquan.entity.response.CityOtherInfoJson;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.util.PrefUtils;
import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.CityCacheEntity;
import com.jalratix.fangyouquan.room.entity.EmpEntity;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;

import java.nio.charset.Charset;

public class AppInitService extends IntentService {
    public AppInitService() {
        super("AppInitService");
    }

    private void initJPush() {
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //当前城市信息
        String cityCode = PrefUtils.getString(this, "CITY_CODE", "");

        if (!TextUtils.isEmpty(cityCode)) {
            AppDataBase dataBase = AppDataBase.getInstance();
            CityCacheEntity entity = dataBase.getCityDao().getCityCache(cityCode);
            if (entity != null) {
                Gson gson = new Gson();
                // The cached bytes are decoded with the platform default charset before Gson
                // parses them.
                CityChildJson json = gson.fromJson(new String(entity.getData(), Charset.defaultCharset()), CityChildJson.class);
                if (json.getOtherInfos() != null) {
                    for (CityOtherInfoJson tmp : json.getOtherInfos()) {
                        // The key match ignores case, so a key of paymentapi also fills
                        // payMentApi, and the break keeps only the first matching entry.
                        if ("PayMentApi".equalsIgnoreCase(tmp.getKey())) {
                            json.setPayMentApi(tmp.getValue());
                            break;
                        }
                    }
                }
                AppConfig.cityInfo = json;
                AppConfigUtils.setValue("CompanyPath", cityCode);
            }
        }

        //当前用户信息
        EmpEntity empEntity = AppDataBase.getInstance().getEmployeeDao().getEmployee();
        if (empEntity != null) {
            // Decoded with the default charset, the same charset SaveEmpInfoService uses when it
            // encodes these bytes.
            EmpJson json = new Gson().fromJson(new String(empEntity.getData(), Charset.defaultCharset()), EmpJson.class);
            // Gson returns null for empty input, so an empty stored record leaves EmpID and
            // AppAuthKey unset.
            if (json != null) {
                AppConfigUtils.setValue("EmpID", json.getEmpID());
                AppConfigUtils.setValue("AppAuthKey", json.getAppAuthKey());
            }
        }

        initJPush();
        //讯飞语音
        SpeechUtility.createUtility(getApplicationContext(), "appid=" + "YOUR_IFLYTEK_APP_ID");
    }
}
