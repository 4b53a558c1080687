/*
 * Holds one Name and Values text pair and formats it as a single label line.
 */
package com.jalratix.fangyouquan.entity.response;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 楼盘描述 详细信息实体类
 */

public class EstateParam {
    private String Name;
    private String Values;

    /**
     * TextUtils.isEmpty treats null and zero-length Values alike: Name Area with Values "" gives
     * "Area：暂无", and with "120" gives "Area：120"; a null Name prints as null.
     */
    public String getFormatStr() {
        if (TextUtils.isEmpty(Values)) {
            return String.format(Locale.CHINA, "%s：暂无",Name);
        } else {
            return String.format(Locale.CHINA, "%s：%s", Name, Values);
        }
    }

    public String getName() {
        return Name;
    }

    public String getValues() {
        return Values;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setValues(String values) {
        Values = values;
    }
}
