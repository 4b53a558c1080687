/*
 * Holds one file entry with a flag, a numeric id, a name, a URL and a MesID. Each field has a
 * plain getter and setter with no checks, so null names or URLs pass straight through.
 */
package com.jalratix.fangyouquan.entity.response;

public class ComplaintFile {

    private int FileFlag;

    private long FileId;

    private String FileName;

    private String FileUrl;

    /**
     * MesID has the same name and type as ComplaintReply's MesID, but nothing here enforces a link
     * between them.
     */
    private long MesID;

    public int getFileFlag() {
        return FileFlag;
    }

    public void setFileFlag(int fileFlag) {
        FileFlag = fileFlag;
    }

    public long getFileId() {
        return FileId;
    }

    public void setFileId(long fileId) {
        FileId = fileId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public long getMesID() {
        return MesID;
    }

    public void setMesID(long mesID) {
        MesID = mesID;
    }
}
