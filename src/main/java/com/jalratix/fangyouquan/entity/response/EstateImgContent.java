package com.jalratix.fangyouquan.entity.response;

import java.util.List;

/**
 * One photo group of an estate's gallery: its type (PhotoType) and its photos.
 */
public class EstateImgContent {
    private String PhotoType;
    private List<EstateImgItem> PhotoList;

    public String getPhotoType() {
        return PhotoType;
    }

    public List<EstateImgItem> getPhotoList() {
        return PhotoList;
    }
}
