package com.jalratix.fangyouquan.entity;

/**
 * One filter of an older list request: field FieldName1 compared by MLogicWhere ("=", "alllike"...)
 * with SearchValue; fields of one GroupName are or-ed. MDataType is the value's data type ("int", "String").
 */
public class SearchField {
    private String MDataType;
    private String FieldName1;
    private String GroupName;
    private String MLogicWhere;
    private String SearchValue;

    public SearchField() {
    }

    public SearchField(String mDataType) {
        MDataType = mDataType;
    }

    public void setMDataType(String mDataType) {
        MDataType = mDataType;
    }

    public void setFieldName1(String fieldName1) {
        FieldName1 = fieldName1;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setMLogicWhere(String mLogicWhere) {
        MLogicWhere = mLogicWhere;
    }

    public void setSearchValue(String searchValue) {
        SearchValue = searchValue;
    }
}
