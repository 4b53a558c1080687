package com.jalratix.fangyouquan.entity;

import com.jalratix.fangyouquan.entity.response.CityChildJson;

import app.fyq.FyqKtKt;

/** What a web page gets from the bridge's getAuth: the signed-in employee and token, and the chosen city (code and API address). */
public class WebAuthObject {
    private final String EmpID;
    private final String Token;
    private final String CityCode;
    private final String ApiUrl;

    public WebAuthObject(CityChildJson city) {
        EmpID = FyqKtKt.getEmployeeId();
        Token = app.prefs.AppPrefsKt.getPref(app.fyq.FyqBaseApp.Accessors.getInstance(), "TOKEN", "");
        CityCode = city == null ? null : city.getCityCode();
        ApiUrl = city == null ? null : city.getCityWebApiUrl();
    }
}
