package com.jalratix.fangyouquan.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import b.a.d.e;
import b.a.d_2;
import b.a.j.a_2;

import com.jalratix.fangyouquan.room.AppDataBase;
import com.jalratix.fangyouquan.room.entity.HistoryEntity;
import com.jalratix.fangyouquan.storage.KeyValueStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.Charset;
import java.util.List;

public class HistoryViewModel extends BaseViewModel {

    private MutableLiveData<List<String>> historyLiveData;
    private final Gson gson = new Gson();

    /**
     * Loads the history stored under empId. The first row's bytes hold a JSON array of strings.
     */
    private void loadHistory(final String empId) {
        AppDataBase.getInstance().getHistoryDao().loadByKey(empId)
            .b(b.a.h.a_2.b()).a(b.a.a.b.a_2.a())
            .a(this.filterZeroState())
            .a(new a_2() {

                @Nullable
                private List<String> getHistoryList(@Nullable List<HistoryEntity> historyEntities) {
                    // A null or empty result, or a first row without a value, yields null, so
                    // observers must accept a null list. Rows after the first are never read.
                    if (historyEntities == null || historyEntities.isEmpty() ||
                        historyEntities.get(0).getValue() == null) {
                        return null;
                    } else {
                        return gson.fromJson(new String(
                            historyEntities.get(0).getValue(), Charset.defaultCharset()),
                            new TypeToken<List<String>>() {
                            }.getType());
                    }
                }

                private void onHistoryLoaded(@Nullable List<HistoryEntity> historyEntities) {
                    historyLiveData.setValue(getHistoryList(historyEntities));
                }

                @Override
                public void a(Throwable e) {
                }

                @Override
                public void b() {
                }

                @Override
                public void b_(Object o) {
                    onHistoryLoaded((List<HistoryEntity>) o);
                }
            });
    }

    /**
     * Stores the whole list as one JSON row keyed by the current "EmpID". The emitted 1 is a
     * constant, not a row count.
     */
    public d_2<Integer> saveHistory(List<String> history) {
        return d_2.b(history).a((e<List, Integer>) strings -> {
            HistoryEntity historyEntity = new HistoryEntity();
            historyEntity.setKey(KeyValueStore.getValue("EmpID"));
            // Uses the default charset so that loadHistory's decoding matches.
            byte[] bytes = gson.toJson(strings).getBytes(Charset.defaultCharset());
            historyEntity.setValue(bytes);
            AppDataBase.getInstance().getHistoryDao().insert(historyEntity);
            return 1;
        }).b(b.a.h.a_2.b()).a(b.a.a.b.a_2.a()).a(this.filterZeroState());
    }

    /**
     * The key is the "EmpID" read on the first call. A later change of that value does not reload
     * this LiveData.
     */
    public MutableLiveData<List<String>> getHistory() {
        if (historyLiveData == null) {
            historyLiveData = new MutableLiveData<>();
            loadHistory(KeyValueStore.getValue("EmpID"));
        }
        return historyLiveData;
    }
}
