package com.jalratix.fangyouquan.util;

import com.jalratix.fangyouquan.entity.SearchField;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** A list screen's search conditions, one a key: putting under a used key replaces that condition. */
public class SearchFieldHolder {
    private final TreeMap<Integer, SearchField> fields = new TreeMap<>();

    public void put(int key, SearchField field) {
        fields.put(key, field);
    }

    public void clear(int key) {
        fields.remove(key);
    }

    public void remove(int key) {
        fields.remove(key);
    }

    public void clear() {
        fields.clear();
    }

    public int size() {
        return fields.size();
    }

    public List<SearchField> getFields() {
        return new ArrayList<>(fields.values());
    }
}
