/*
 * Represents one notice as a list item: title, description, body text, status, type, company, add
 * time, a detail page URL and a list of image infos. It implements Visitable so that a visitor can
 * classify it: type hands the notice to the visitor, which returns an int for it. The image list
 * stays null until set.
 */
package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.adapter.visitor.ItemVisitor;
import com.jalratix.fangyouquan.ui.adapter.visitable.Visitable;

import java.util.List;

public class AppNotice implements Visitable {

    /**
     * NID
     */
    private int NID;
    /**
     * NoticeTitle
     */
    private String NoticeTitle;
    /**
     * Status
     */
    private int Status;
    /**
     * CompanyPath
     */
    private String CompanyPath;
    /**
     * AddDate
     */
    private long AddDate;
    /**
     * NoticeInfor
     */
    private String NoticeInfor;
    /**
     * NoticeDescription
     */
    private String NoticeDescription;

    private int NoticeType;

    private String NewDetailPageUrl;

    /**
     * Held as given by the setter, so a caller that later changes the list also changes this
     * notice's images.
     */
    private List<NoticeImgFileInfo> ImgInfos;

    public long getAddDate() {
        return AddDate;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public List<NoticeImgFileInfo> getImgInfos() {
        return ImgInfos;
    }

    public int getNID() {
        return NID;
    }

    public String getNewDetailPageUrl() {
        return NewDetailPageUrl;
    }

    public String getNoticeDescription() {
        return NoticeDescription;
    }

    public String getNoticeInfor() {
        return NoticeInfor;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * AddDate is a long, 0 until set; no unit or format conversion happens here.
     */
    public void setAddDate(long addDate) {
        AddDate = addDate;
    }

    public void setCompanyPath(String companyPath) {
        CompanyPath = companyPath;
    }

    public void setImgInfos(List<NoticeImgFileInfo> imgInfos) {
        ImgInfos = imgInfos;
    }

    public void setNID(int NID) {
        this.NID = NID;
    }

    public void setNewDetailPageUrl(String newDetailPageUrl) {
        NewDetailPageUrl = newDetailPageUrl;
    }

    public void setNoticeDescription(String noticeDescription) {
        NoticeDescription = noticeDescription;
    }

    public void setNoticeInfor(String noticeInfor) {
        NoticeInfor = noticeInfor;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Double dispatch: passing this, with its static type AppNotice, selects at compile time the
     * visitor's type overload that best matches AppNotice, so the visitor decides the value
     * without instanceof checks.
     */
    @Override
    public int type(ItemVisitor visitor) {
        return visitor.type(this);
    }
}
