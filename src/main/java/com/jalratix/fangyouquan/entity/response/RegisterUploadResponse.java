/*
 * Holds the details of one uploaded file as plain fields. Each field has a getter that returns the
 * stored value and a setter that overwrites it with no checks. No method reads or changes a second
 * field, so the fields can be set in any order. A new instance reads 0 in every int and long and
 * null in every String until its setter is called.
 */
package com.jalratix.fangyouquan.entity.response;

public class RegisterUploadResponse {

    private String FilePath;
    private String NPC_Estate_Report;
    private int FileType;
    private String FileID;
    private String FileName;
    private String UploadPeople;
    /**
     * Held as a raw long with no date conversion in this class; a value that was never set reads
     * back as 0.
     */
    private long UploadDate;
    private String OutID;
    /**
     * An int rather than a boolean, so the setter keeps whatever value it is given; the class
     * gives no meaning to 0 or 1.
     */
    private int FlagTrashed;
    private String FileTypeName;
    private String FileUrl;
    private String ReportID;

    public String getFilePath() {
        return FilePath;
    }

    public String getNPC_Estate_Report() {
        return NPC_Estate_Report;
    }

    public int getFileType() {
        return FileType;
    }

    public String getFileID() {
        return FileID;
    }

    public String getFileName() {
        return FileName;
    }

    public String getUploadPeople() {
        return UploadPeople;
    }

    public long getUploadDate() {
        return UploadDate;
    }

    public String getOutID() {
        return OutID;
    }

    public int getFlagTrashed() {
        return FlagTrashed;
    }

    public String getFileTypeName() {
        return FileTypeName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setNPC_Estate_Report(String NPC_Estate_Report) {
        this.NPC_Estate_Report = NPC_Estate_Report;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public void setFileID(String fileID) {
        FileID = fileID;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setUploadPeople(String uploadPeople) {
        UploadPeople = uploadPeople;
    }

    public void setUploadDate(long uploadDate) {
        UploadDate = uploadDate;
    }

    public void setOutID(String outID) {
        OutID = outID;
    }

    public void setFlagTrashed(int flagTrashed) {
        FlagTrashed = flagTrashed;
    }

    public void setFileTypeName(String fileTypeName) {
        FileTypeName = fileTypeName;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setReportID(String reportID) {
        ReportID = reportID;
    }

}
