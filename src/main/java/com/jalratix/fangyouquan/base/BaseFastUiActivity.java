/*
 * The form adapter and formState come into being together on the first getFieldAdapter call. The
 * photo callback made there opens the Matisse picker and records the tapped field in photoKey.
 * onActivityResult then appends the picked paths to that field. validateAndSubmit walks the
 * adapter's fields in list order, so the form must be built before it runs.
 */
package com.jalratix.fangyouquan.base;

import android.content.Intent;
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
import com.jalratix.fangyouquan.entity.business.SimpleWfwImageLoadEngine;
import com.jalratix.fangyouquan.util.ImageCaptureStrategy;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the older server-built forms: the fields the server sends show in formView (the fast UI
 * field adapter) and keep what the user enters; formState keeps the photos picked (Matisse) by field.
 * validateAndSubmit refuses a required field (mf "1") left empty, else hands the values (fd1 to v1)
 * to submitComplaint.
 */
public abstract class BaseFastUiActivity extends BaseActivity {
    /**
     * Null until getFieldAdapter first runs, as is formView; code reading either before that call
     * gets null.
     */
    protected SimpleWfwExtraInfo formState;
    // The photo field whose add tile was tapped last; onActivityResult adds the picked photos to it.
    private String photoKey;
    protected BaseLibFieldAdapter formView;
    /**
     * Request code that ties the picker's answer in onActivityResult back to the add callback.
     */
    private static final int REQUEST_PHOTO = 400;

    protected abstract void submitComplaint(Map<String, Object> params);

    protected abstract void onValidateFailed();

    protected BaseLibFieldAdapter getFieldAdapter() {
        if (formView == null) {
            formState = new SimpleWfwExtraInfo(new SimpleWfwImageLoadEngine(this), new PhotoLoadCallback() {
                @Override
                public void add(String type) {
                    photoKey = type;
                    // Limits the pick to the room left in the field: with maxSize() 9 and 3 photos
                    // already there, at most 6 more can be chosen.
                    Matisse.from(BaseFastUiActivity.this)
                            .choose(MimeType.ofImage())
                            .maxSelectable(formState.maxSize() - formState.getPhotoListByKey(type).size())
                            .imageEngine(new ImageCaptureStrategy())
                            .forResult(REQUEST_PHOTO);
                }

                @Override
                public void delete(String type, String path) {
                    // Removes the path from the field's own list, then redraws so its tile
                    // disappears.
                    formState.getPhotoListByKey(type).remove(path);
                    formView.notifyDataSetChanged();
                }
            });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no field recorded, changes nothing; otherwise the
        // paths join the list of the field tapped last.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && photoKey != null) {
            formState.getPhotoListByKey(photoKey).addAll(Matisse.obtainPathResult(data));
            formView.notifyDataSetChanged();
        }
    }

    protected void validateAndSubmit() {
        Map<String, Object> params = new HashMap<>();
        for (LibField field : getFieldAdapter().getList()) {
            // Fields without an fd1 name are neither checked nor sent.
            if (TextUtils.isEmpty(field.getFd1())) {
                continue;
            }
            // Stops at the first required field left empty, so only that field's name (dn) is
            // shown and nothing is submitted.
            if ("1".equals(field.getMf()) && TextUtils.isEmpty(field.getV1())) {
                showToast(field.getDn() + "不能为空");
                onValidateFailed();
                return;
            }
            // Keyed by fd1: when two fields share an fd1, only the later one's value is kept.
            params.put(field.getFd1(), field.getV1());
        }
        submitComplaint(params);
    }
}
