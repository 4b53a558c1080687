/*
 * Shows two lists of equal width side by side: the group names on the left, and on the right the
 * item names of the group last shown. setData fills the left list and opens the first group.
 * Tapping a group calls showGroup, which replaces items and the right list's adapter, so the item
 * click handler indexes the group on screen. Tapping an item passes it and its display name to the
 * callback.
 */
package com.jalratix.fangyouquan.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalratix.cuc.callback.DropDownBinder;
import com.jalratix.fangyouquan.entity.FUMenu;
import com.jalratix.fangyouquan.entity.FUMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level region menu: the groups on the left, the picked group's choices on the right.
 * Picking a group's first choice clears the region (the callback gets null).
 */
public class MultiRegionMenuView extends LinearLayout implements DropDownBinder {
    private final ListView groupList;
    private final ListView itemList;
    private List<FUMenu> groups = new ArrayList<>();
    private List<FUMenuItem> items = new ArrayList<>();
    private MultiRegionCallback callback;

    public MultiRegionMenuView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        groupList = new ListView(context);
        itemList = new ListView(context);
        addView(groupList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(itemList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        groupList.setOnItemClickListener((parent, view, position, id) -> showGroup(position));
        itemList.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                // Row 0 is reported as null together with its name, and any other row as the item
                // itself. For example, tapping row 2 passes items.get(2) and its getDn().
                callback.onSelected(position == 0 ? null : items.get(position), items.get(position).getDn());
            }
        });
    }

    public void setMultiRegionCallback(MultiRegionCallback callback) {
        this.callback = callback;
    }

    public void setData(List<FUMenu> menus) {
        // A null list becomes an empty one, which gives an empty left list; showGroup is not
        // called then, so the right list keeps whatever it showed before.
        groups = menus == null ? new ArrayList<>() : menus;
        List<String> names = new ArrayList<>();
        for (FUMenu menu : groups) {
            names.add(menu.getDn());
        }
        groupList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        if (!groups.isEmpty()) {
            showGroup(0);
        }
    }

    private void showGroup(int position) {
        // A group whose item list is null shows an empty right list.
        items = groups.get(position).getMenuItems() == null ? new ArrayList<>() : groups.get(position).getMenuItems();
        List<String> names = new ArrayList<>();
        for (FUMenuItem item : items) {
            names.add(item.getDn());
        }
        itemList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public interface MultiRegionCallback {
        void onSelected(FUMenuItem selected, String item);
    }
}
