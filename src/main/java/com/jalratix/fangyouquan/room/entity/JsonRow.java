package com.jalratix.fangyouquan.room.entity;

/**
 * A row of the old "fyq" database: a key and its JSON bytes (column json_value). The callers read
 * the bytes under two names, getData and getValue.
 */
public class JsonRow {
    private String key;
    private byte[] value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public byte[] getData() {
        return value;
    }

    public void setData(byte[] data) {
        value = data;
    }
}
