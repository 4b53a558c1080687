/*
 * Describes one file in a LeaveMsg's file list, with an ID, a name, a path and an upload URL
 * exposed through plain getters and setters.
 */
package com.jalratix.fangyouquan.entity.response;

public class LeaveMsgFile {

    /**
     * Stored as a primitive long, so it reads 0 when never set.
     */
    private long FILEID; //文件ID
    private String FileName; //文件名称
    private String FilePath; //文件路径
    private String FileUrl; //上传文件的URL

    public long getFILEID() {
        return FILEID;
    }

    public void setFILEID(long FILEID) {
        this.FILEID = FILEID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }
}
