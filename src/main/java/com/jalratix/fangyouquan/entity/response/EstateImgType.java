/*
 * Groups a list of EstateImg objects under one PhotoType string, both read and replaced through
 * plain accessors.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

/**
 * 楼盘 图片类的实体类
 */

public class EstateImgType {
    private List<EstateImg> PhotoList;

    private String PhotoType;

    public List<EstateImg> getPhotoList() {
        return PhotoList;
    }

    public String getPhotoType() {
        return PhotoType;
    }

    /**
     * The list reference itself is stored, not a copy, so later changes to the caller's list show
     * through getPhotoList.
     */
    public void setPhotoList(List<EstateImg> photoList) {
        PhotoList = photoList;
    }

    public void setPhotoType(String photoType) {
        PhotoType = photoType;
    }
}
