/*
 * Plain mutable holder for one estate image record: fourteen private fields, each read by a get
 * method and written by a matching set method, with no checks, conversion or logic between them.
 * Nothing is computed, so each getter returns exactly what the last setter stored, or the field
 * default if no setter ran.
 */
package com.jalratix.fangyouquan.entity.response;

/**
 * 楼盘 图片项实体类
 */

public class EstateImgItem {
    /**
     * Field names start with a capital letter, unlike usual Java style, so any tool that maps keys
     * to field names by reflection depends on this exact spelling.
     */
    private String Description;
    private String EstateID;
    /**
     * ExDate and ModDate are raw Strings, so any date parsing or comparison is left to the caller.
     */
    private String ExDate;
    private String FileID;
    private String FileUrl;
    /**
     * The three flags are ints, not booleans, and stay 0 when never set; the class gives no
     * meaning to any value, so callers decide which numbers count as set.
     */
    private int FlagDefault;
    private int FlagDeleted;
    private int FlagTrashed;
    private String ImageID;
    private String ModDate;
    private String PicType;
    private String RoomTypeID;
    private String RowID;
    private String SourceID;

    public String getDescription() {
        return Description;
    }

    public String getEstateID() {
        return EstateID;
    }

    public String getExDate() {
        return ExDate;
    }

    public String getFileID() {
        return FileID;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getFlagDefault() {
        return FlagDefault;
    }

    public int getFlagDeleted() {
        return FlagDeleted;
    }

    public int getFlagTrashed() {
        return FlagTrashed;
    }

    public String getImageID() {
        return ImageID;
    }

    public String getModDate() {
        return ModDate;
    }

    public String getPicType() {
        return PicType;
    }

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    public String getRowID() {
        return RowID;
    }

    public String getSourceID() {
        return SourceID;
    }

    /**
     * Each setter stores the argument as given, including null, with no trimming or validation.
     */
    public void setDescription(String description) {
        Description = description;
    }

    public void setEstateID(String estateID) {
        EstateID = estateID;
    }

    public void setExDate(String exDate) {
        ExDate = exDate;
    }

    public void setFileID(String fileID) {
        FileID = fileID;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setFlagDefault(int flagDefault) {
        FlagDefault = flagDefault;
    }

    public void setFlagDeleted(int flagDeleted) {
        FlagDeleted = flagDeleted;
    }

    public void setFlagTrashed(int flagTrashed) {
        FlagTrashed = flagTrashed;
    }

    public void setImageID(String imageID) {
        ImageID = imageID;
    }

    public void setModDate(String modDate) {
        ModDate = modDate;
    }

    public void setPicType(String picType) {
        PicType = picType;
    }

    public void setRoomTypeID(String roomTypeID) {
        RoomTypeID = roomTypeID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public void setSourceID(String sourceID) {
        SourceID = sourceID;
    }
}
