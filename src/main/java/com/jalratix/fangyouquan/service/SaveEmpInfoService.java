/*
 * Persists the signed-in employee record to the Room database off the main thread. The static
 * helpers serialise the EmpJson with Gson, put the id, bytes, auth key and delete flag into an
 * intent, and start the service. onHandleIntent optionally clears the employee table and fills in
 * the stored AppAuthKey when the intent carries none. It then inserts the row that AppInitService
 * later reads back.
 */
package com.jalratix.fangyouquan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.entity.response.EmpJson;
import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.EmpEntity;
import com.google.gson.Gson;

import java.nio.charset.Charset;

public class SaveEmpInfoService extends IntentService {
    public SaveEmpInfoService() {
        super("SaveEmpInfoService");
    }

    public static void saveEmpInfo(Context context, EmpJson json) {
        saveEmpInfoDeleting(context, json, false);
    }

    /**
     * When delete is true, every existing employee row is removed before the insert, so afterwards
     * the table holds only this employee.
     */
    public static void saveEmpInfoDeleting(Context context, EmpJson json, boolean delete) {
        Intent intent = new Intent(context, SaveEmpInfoService.class);
        intent.setAction("com.jalratix.fangyouquan.service.action.saveEmpInfo");
        String empID = json.getEmpID();
        byte[] bytes = new Gson().toJson(json).getBytes(Charset.defaultCharset());
        intent.putExtra("Emp_Id", empID);
        intent.putExtra("Emp_Bytes", bytes);
        intent.putExtra("AppAuthKey", json.getAppAuthKey());
        intent.putExtra("is_delete", delete);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            AppDataBase dataBase = AppDataBase.getInstance();

            String authKey = intent.getStringExtra("AppAuthKey");
            String empId = intent.getStringExtra("Emp_Id");
            byte[] bytes = intent.getByteArrayExtra("Emp_Bytes");
            boolean delete = intent.getBooleanExtra("is_delete", false);

            if (delete) {
                dataBase.getEmployeeDao().deleteAll();
            }

            // An empty key is taken from AppConfigUtils and written into the JSON before saving.
            // This way the stored record carries the current key rather than an empty one, and
            // AppInitService restores that key.
            if (TextUtils.isEmpty(authKey)) {
                authKey = AppConfigUtils.getValue("AppAuthKey");

                Gson gson = new Gson();
                EmpJson empJson = gson.fromJson(new String(bytes, Charset.defaultCharset()), EmpJson.class);
                empJson.setAppAuthKey(authKey);

                bytes = gson.toJson(empJson).getBytes(Charset.defaultCharset());
            }

            EmpEntity entity = new EmpEntity();
            entity.setEmpId(empId);
            entity.setData(bytes);

            dataBase.getEmployeeDao().insert(entity);
        }
    }
}
