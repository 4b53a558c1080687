/*
 * Carries a file's content string together with an integer file type, as one upload request body.
 */
package com.jalratix.fangyouquan.entity.request;

public class RegisterUploadRequest {

    private String FileContent;
    private int FileType;

    /**
     * FileContent stays null until setFileContent is called; only the type is fixed here.
     */
    public RegisterUploadRequest(int fileType) {
        FileType = fileType;
    }

    public String getFileContent() {
        return FileContent;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileContent(String fileContent) {
        FileContent = fileContent;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }
}
