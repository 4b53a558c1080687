package com.jalratix.fangyouquan.base;

import android.text.TextUtils;

import com.cyrotor.fastuilib.BaseLibFieldAdapter;
import com.cyrotor.fastuilib.LibTypeFactory;
import com.cyrotor.fastuilib.data.LibField;
import com.cyrotor.fastuilib.data.SelectContent;
import com.cyrotor.fastuilib.iml.DateTimeCallback;
import com.cyrotor.fastuilib.iml.ItemOperate;
import com.cyrotor.fastuilib.iml.PhotoLoadCallback;
import com.cyrotor.fastuilib.iml.SelectCallback;
import com.jalratix.fangyouquan.entity.business.SimpleWfwExtraInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the older server-built forms: the fields the server sends show in formView (the fast UI
 * field adapter) and keep what the user enters; formState keeps the picked photos by field.
 * validateAndSubmit refuses a required field (mf "1") left empty, else hands the values (fd1 to v1)
 * to submitComplaint.
 */
public abstract class BaseFastUiActivity extends BaseActivity {
    protected final SimpleWfwExtraInfo formState = new SimpleWfwExtraInfo(null, new PhotoLoadCallback() {
        @Override
        public void add(String type) {
        }

        @Override
        public void delete(String type, String path) {
            BaseFastUiActivity.this.formState.getPhotoListByKey(type).remove(path);
        }
    });
    protected BaseLibFieldAdapter formView;

    protected abstract void submitComplaint(Map<String, Object> params);

    protected abstract void onValidateFailed();

    protected BaseLibFieldAdapter getFieldAdapter() {
        if (formView == null) {
            formView = new BaseLibFieldAdapter(new LibTypeFactory(), formState, new ItemOperate<LibField, SelectCallback<SelectContent>>() {
                @Override
                public void singleSelect(LibField field, SelectCallback<SelectContent> callback) {
                }

                @Override
                public void dateTimePick(String title, long minTime, long maxTime, long currentTime, boolean showTime, DateTimeCallback callback) {
                }
            });
        }
        return formView;
    }

    protected void validateAndSubmit() {
        Map<String, Object> params = new HashMap<>();
        for (LibField field : getFieldAdapter().getList()) {
            if (TextUtils.isEmpty(field.getFd1())) {
                continue;
            }
            if ("1".equals(field.getMf()) && TextUtils.isEmpty(field.getV1())) {
                showToast(field.getDn() + "不能为空");
                onValidateFailed();
                return;
            }
            params.put(field.getFd1(), field.getV1());
        }
        submitComplaint(params);
    }
}
