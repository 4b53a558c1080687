/*
 * Describes an available app update: its version code, update text, file path and whether the
 * update is forced.
 */
package com.jalratix.fangyouquan.entity.response;

public class AppUpdate {


    /**
     * 版本号
     */
    private int UpdateCode;

    /**
     * 内容
     */
    private String UpdateCon;

    /**
     * 路径
     */
    private String UpdateFilePath;

    /**
     * 是否强制更新
     */
    private int IsForce;

    /**
     * IsForce is an int rather than a boolean, so its meaning rests on the values the sender uses;
     * it reads 0 if never set.
     */
    public int getIsForce() {
        return IsForce;
    }

    public int getUpdateCode() {
        return UpdateCode;
    }

    public String getUpdateCon() {
        return UpdateCon;
    }

    public String getUpdateFilePath() {
        return UpdateFilePath;
    }

    public void setIsForce(int isForce) {
        IsForce = isForce;
    }

    public void setUpdateCode(int updateCode) {
        UpdateCode = updateCode;
    }

    public void setUpdateCon(String updateCon) {
        UpdateCon = updateCon;
    }

    public void setUpdateFilePath(String updateFilePath) {
        UpdateFilePath = updateFilePath;
    }
}
