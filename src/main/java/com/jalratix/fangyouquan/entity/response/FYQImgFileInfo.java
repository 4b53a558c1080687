/*
 * Pairs an int image type code with an image URL through plain accessors; the type defaults to 0
 * and the URL to null.
 */
package com.jalratix.fangyouquan.entity.response;

public class FYQImgFileInfo {
    private int ImgType;
    private String ImgUrl;

    public int getImgType() {
        return ImgType;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgType(int imgType) {
        ImgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
