package com.jalratix.fangyouquan.entity.response;

import java.util.List;

/**
 * An estate's detail as the older estate screen reads it: its info, room types and photo groups.
 */
public class EstateDetailContent {
    private EstateInfo EstateInfo;
    private List<RoomType> RoomTypes;
    private List<EstateImgType> EstatePhotoList;

    public EstateInfo getEstateInfo() {
        return EstateInfo;
    }

    public List<RoomType> getRoomTypes() {
        return RoomTypes;
    }

    public List<EstateImgType> getEstatePhotoList() {
        return EstatePhotoList;
    }
}
