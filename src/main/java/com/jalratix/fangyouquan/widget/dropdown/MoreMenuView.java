/*
 * Builds a white vertical panel with each group's title followed by one check box per item, and a
 * cancel and a confirm button sharing a row below. setData rebuilds the boxes and fills boxes and
 * boxItems together. Pressing confirm walks both lists by index, turns each checked item into a
 * SearchField stored in searchFields, and only then calls the callback, which reads the result
 * through getSearchFieldUtil. Nothing is reported unless a callback has been set before a button
 * is pressed.
 */
package com.jalratix.fangyouquan.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalratix.cuc.callback.DropDownBinder;
import com.jalratix.fangyouquan.entity.FUMenu;
import com.jalratix.fangyouquan.entity.FUMenuItem;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.util.SearchFieldHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu: each group's choices as check boxes. 确定 turns the checked choices into
 * search fields (getSearchFieldUtil) and calls onConfirm; 取消 calls onCancel.
 */
public class MoreMenuView extends LinearLayout implements DropDownBinder {
    private final LinearLayout groupsView;
    /**
     * boxes and boxItems run in parallel: index i of one is the box that shows index i of the
     * other, because setData only adds to them as a pair.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<FUMenuItem> boxItems = new ArrayList<>();
    private final SearchFieldHolder searchFields = new SearchFieldHolder();
    private MoreMenuCallback callback;

    public MoreMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        groupsView = new LinearLayout(context);
        groupsView.setOrientation(VERTICAL);
        addView(groupsView);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (callback != null) callback.onCancel();
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // clear runs before any put, so each confirm rebuilds the holder from the boxes
            // checked at that moment.
            searchFields.clear();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    FUMenuItem item = boxItems.get(i);
                    SearchField field = new SearchField(item.getVwdt());
                    field.setGroupName(item.getFd1());
                    field.setFieldName1(item.getFd1());
                    field.setMLogicWhere(item.getVwl());
                    field.setSearchValue(item.getV1());
                    // The key is the box's index across all groups, not its place inside its
                    // group: with a group of 2 items followed by a group of 3, the second group's
                    // first box is key 2.
                    searchFields.put(i, field);
                }
            }
            // The callback fires after the holder is filled, so onConfirm can already read
            // getSearchFieldUtil. It still fires when no box is checked, after only the clear.
            if (callback != null) callback.onConfirm();
        });
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    public void setMoreMenuCallback(MoreMenuCallback callback) {
        this.callback = callback;
    }

    public SearchFieldHolder getSearchFieldUtil() {
        return searchFields;
    }

    public void setData(List<FUMenu> groups) {
        // The old views and both lists are cleared before the null check, so setData(null) leaves
        // a menu with no titles and no boxes.
        groupsView.removeAllViews();
        boxes.clear();
        boxItems.clear();
        if (groups == null) return;
        for (FUMenu group : groups) {
            TextView title = new TextView(getContext());
            title.setText(group.getDn());
            groupsView.addView(title);
            // A group whose item list is null still shows its title, with no boxes under it.
            if (group.getMenuItems() == null) continue;
            for (FUMenuItem item : group.getMenuItems()) {
                CheckBox box = new CheckBox(getContext());
                box.setText(item.getDn());
                groupsView.addView(box);
                boxes.add(box);
                boxItems.add(item);
            }
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public interface MoreMenuCallback {
        void onConfirm();

        void onCancel();
    }
}
