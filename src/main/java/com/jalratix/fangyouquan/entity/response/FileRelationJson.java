/*
 * Read-only holder for one file relation record: bill number, file name, extension, number, path,
 * type name, URL, relation ID, target name and value, and create and update times. All twelve
 * fields are Strings with getters only and no setters or constructor, so unless filled
 * reflectively each getter returns null.
 */
package com.jalratix.fangyouquan.entity.response;

public class FileRelationJson {
    private String BillNo;
    private String CreateTime;
    private String FileExtension;
    private String FileName;
    private String FileNo;
    private String FilePath;
    private String FileTypeName;
    /**
     * FilePath and FileUrl are kept as separate values; this class never builds one from the
     * other.
     */
    private String FileUrl;
    private String RelationId;
    private String TargetName;
    private String TargetValue;
    private String UpdateTime;

    public String getBillNo() {
        return BillNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileNo() {
        return FileNo;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileTypeName() {
        return FileTypeName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getRelationId() {
        return RelationId;
    }

    public String getTargetName() {
        return TargetName;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }
}
