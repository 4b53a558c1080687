/*
 * Describes one advertisement: its images (FileUrl and Imgurl), link, title, type, company,
 * validity window from BeginDate to EndDate, creator, creation time and status. Fields are plain
 * data with getters and setters and no validation.
 */
package com.jalratix.fangyouquan.entity.response;

public class Advertisement {


    /**
     * 图片路径
     */
    private String FileUrl;

    /**
     * 链接网址
     */
    private String AdvertisLink;

    /**
     * 公司名字
     */
    private String CompanyPath;

    /**
     * 广告标题
     */
    private String EstateExtName;

    /**
     * 广告类型
     */
    private int AdvertisType;

    /**
     * 生效时间
     */
    private long BeginDate;

    /**
     * 广告序号
     */
    private long RID;

    /**
     * EndDate is a long like BeginDate; the class never checks that it is later, and both read 0
     * if never set.
     */
    private long EndDate;

    /**
     * created is also a long, kept apart from the creator name in createby.
     */
    private long created;

    /**
     * A second image field beside FileUrl; neither is chosen over the other inside this class.
     */
    private String Imgurl;

    private String createby;

    /**
     * ADID is an int while RID is a long, so the two identifiers have different ranges.
     */
    private int ADID;

    /**
     * 状态
     */
    private int datastatus;

    public int getADID() {
        return ADID;
    }

    public String getAdvertisLink() {
        return AdvertisLink;
    }

    public int getAdvertisType() {
        return AdvertisType;
    }

    public long getBeginDate() {
        return BeginDate;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public String getCreateby() {
        return createby;
    }

    public long getCreated() {
        return created;
    }

    public int getDatastatus() {
        return datastatus;
    }

    public long getEndDate() {
        return EndDate;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getImgurl() {
        return Imgurl;
    }

    public long getRID() {
        return RID;
    }

    /**
     * this. is needed wherever the parameter spells the field exactly, as here and in setCreateby,
     * setCreated, setDatastatus and setRID.
     */
    public void setADID(int ADID) {
        this.ADID = ADID;
    }

    public void setAdvertisLink(String advertisLink) {
        AdvertisLink = advertisLink;
    }

    public void setAdvertisType(int advertisType) {
        AdvertisType = advertisType;
    }

    public void setBeginDate(long beginDate) {
        BeginDate = beginDate;
    }

    public void setCompanyPath(String companyPath) {
        CompanyPath = companyPath;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDatastatus(int datastatus) {
        this.datastatus = datastatus;
    }

    public void setEndDate(long endDate) {
        EndDate = endDate;
    }

    public void setEstateExtName(String estateExtName) {
        EstateExtName = estateExtName;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public void setRID(long RID) {
        this.RID = RID;
    }
}
