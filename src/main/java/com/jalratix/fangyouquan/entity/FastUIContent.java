package com.jalratix.fangyouquan.entity;

import com.cyrotor.fastuilib.data.LibField;

import java.util.List;

/** A server-built form: its fields in order. */
public class FastUIContent {
    private List<LibField> Fields;

    public List<LibField> getFields() {
        return Fields;
    }
}
