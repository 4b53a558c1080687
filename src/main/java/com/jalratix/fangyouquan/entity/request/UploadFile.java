/*
 * Holds one file's content as a string, set at construction and replaceable through the setter.
 */
package com.jalratix.fangyouquan.entity.request;

public class UploadFile {

    public UploadFile(String fileContent) {
        FileContent = fileContent;
    }

    /**
     * 文件
     */
    private String FileContent;

    public String getFileContent() {
        return FileContent;
    }

    public void setFileContent(String fileContent) {
        FileContent = fileContent;
    }
}
