/*
 * Holds one left message with its author, text, status, attached files and replies, and lets a
 * list adapter treat it as a row type through LeaveMsgVisitable. Plain getters and setters carry
 * the data with no logic, so values come back exactly as set. The four interface methods at the
 * end decide how the row is typed and what it exposes. type hands this object to a
 * LeaveMsgTypeFactory to choose the view type. leaveMsg returns the message itself, while the
 * reply and image accessors return null, so code reading a row through the interface gets only
 * this message.
 */
package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.entity.business.LeaveMsgReply;
import com.jalratix.fangyouquan.ui.adapter.factory.LeaveMsgTypeFactory;
import com.jalratix.fangyouquan.ui.adapter.visitable.LeaveMsgVisitable;

import java.util.List;

public class LeaveMsg implements LeaveMsgVisitable {

    /**
     * Held as a long and returned unchanged, so any date formatting is left to the caller.
     */
    private long AddDate; // 创建日期
    private String AddEmpID; // 创建人ID
    private String AddEmpName; // 创建人名称
    private String CompanyPath;
    /**
     * The getter returns this stored list itself, so changes made through it reach this object; it
     * is null if never set.
     */
    private List<LeaveMsgReply> CurrentRelayMsgs; //回复集合
    private List<LeaveMsgFile> FileImgPaths; //图片资料集合
    private boolean IsCanSaveAgain; // 是否留言回复
    /**
     * Typed as Object rather than a date or number, so readers must check its runtime type before
     * using it.
     */
    private Object LastReplayDate; // 最后回复日期
    private String LastReplayEmpID; // 最后回复人ID
    private String LastReplayEmpName; // 最后回复人名称
    private String LastReplayInfo; // 最后回复内容
    private int MID; // 留言ID
    private String MesInfo; // 留言内容
    private int MesStatus; // 留言状态
    private String MesTitle; // 留言标题
    private int MesType; // 留言类型
    /**
     * An int, so it reads 0 when never set; nothing here keeps it in step with the size of
     * CurrentRelayMsgs.
     */
    private int RePlayCnt; // 留言回复总数

    public long getAddDate() {
        return AddDate;
    }

    public void setAddDate(long AddDate) {
        this.AddDate = AddDate;
    }

    public String getAddEmpID() {
        return AddEmpID;
    }

    public void setAddEmpID(String AddEmpID) {
        this.AddEmpID = AddEmpID;
    }

    public String getAddEmpName() {
        return AddEmpName;
    }

    public void setAddEmpName(String AddEmpName) {
        this.AddEmpName = AddEmpName;
    }

    public String getCompanyPath() {
        return CompanyPath;
    }

    public void setCompanyPath(String CompanyPath) {
        this.CompanyPath = CompanyPath;
    }

    public List<LeaveMsgReply> getCurrentRelayMsgs() {
        return CurrentRelayMsgs;
    }

    public void setCurrentRelayMsgs(List<LeaveMsgReply> CurrentRelayMsgs) {
        this.CurrentRelayMsgs = CurrentRelayMsgs;
    }

    public List<LeaveMsgFile> getFileImgPaths() {
        return FileImgPaths;
    }

    public void setFileImgPaths(List<LeaveMsgFile> FileImgPaths) {
        this.FileImgPaths = FileImgPaths;
    }

    public boolean isCanSaveAgain() {
        return IsCanSaveAgain;
    }

    public void setCanSaveAgain(boolean canSaveAgain) {
        IsCanSaveAgain = canSaveAgain;
    }

    public Object getLastReplayDate() {
        return LastReplayDate;
    }

    public void setLastReplayDate(Object LastReplayDate) {
        this.LastReplayDate = LastReplayDate;
    }

    public String getLastReplayEmpID() {
        return LastReplayEmpID;
    }

    public void setLastReplayEmpID(String LastReplayEmpID) {
        this.LastReplayEmpID = LastReplayEmpID;
    }

    public String getLastReplayEmpName() {
        return LastReplayEmpName;
    }

    public void setLastReplayEmpName(String LastReplayEmpName) {
        this.LastReplayEmpName = LastReplayEmpName;
    }

    public String getLastReplayInfo() {
        return LastReplayInfo;
    }

    public void setLastReplayInfo(String LastReplayInfo) {
        this.LastReplayInfo = LastReplayInfo;
    }

    public int getMID() {
        return MID;
    }

    public void setMID(int MID) {
        this.MID = MID;
    }

    public String getMesInfo() {
        return MesInfo;
    }

    public void setMesInfo(String MesInfo) {
        this.MesInfo = MesInfo;
    }

    public int getMesStatus() {
        return MesStatus;
    }

    public void setMesStatus(int MesStatus) {
        this.MesStatus = MesStatus;
    }

    public String getMesTitle() {
        return MesTitle;
    }

    public void setMesTitle(String MesTitle) {
        this.MesTitle = MesTitle;
    }

    public int getMesType() {
        return MesType;
    }

    public void setMesType(int MesType) {
        this.MesType = MesType;
    }

    public int getRePlayCnt() {
        return RePlayCnt;
    }

    public void setRePlayCnt(int RePlayCnt) {
        this.RePlayCnt = RePlayCnt;
    }

    /**
     * Double dispatch: passing this selects the factory's overload for LeaveMsg, so the view type
     * for message rows is decided in the factory, not here.
     */
    @Override
    public int type(LeaveMsgTypeFactory visitor) {
        return visitor.type(this);
    }

    /**
     * Returns this object, so a row seen only through the visitable interface can be unwrapped
     * back to its message.
     */
    @Override
    public LeaveMsg leaveMsg() {
        return this;
    }

    /**
     * A message row carries no reply, so this is always null and callers must check before use.
     */
    @Override
    public LeaveMsgReply leaveMsgReply() {
        return null;
    }

    /**
     * Always null for a message row; images for the message are reachable only through
     * getFileImgPaths.
     */
    @Override
    public String imageUrl() {
        return null;
    }
}
