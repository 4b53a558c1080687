/*
 * Holds one complaint record and lets it share a list with its replies through
 * ComplaintDetailItem. Its complaint() returns the object itself, while complaintReply() and
 * imageUrl() return null. Code holding a ComplaintDetailItem can therefore tell a complaint from a
 * reply by which accessor is non-null, or by calling type(), which hands the object to the
 * visitor's complaintType method. Every field has a getter and a setter, so the record can be
 * filled field by field. Its replies and files are held as ComplaintReply and ComplaintFile lists.
 */
package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.adapter.visitor.ImageItemVisitor;
import com.jalratix.fangyouquan.ui.adapter.item.ComplaintDetailItem;

import java.util.List;

public class Complaint implements ComplaintDetailItem {

    private int AllCount;

    private long CMID;

    private long CustomerDate;

    private String CustomerEmpID;

    private String CustomerID;

    private String CustomerInfo;

    private String CustomerName;

    private String CustomerPhone;

    private String EstateExtName;

    /**
     * The LastReplay fields are stored apart from Replys, and nothing here keeps them in step, so
     * setting the list does not update them and setting them does not touch the list.
     */
    private long LastReplayDate;

    private String LastReplayEmpID;

    private String LastReplayEmpName;

    private String LastReplayInfo;

    private int MesStatus;

    private long RID;

    /**
     * RepCount is a number set on its own and is not derived from Replys, so it can differ from
     * Replys.size().
     */
    private int RepCount;

    /**
     * Replys and Files have no initializer, so they are null until set. The setters store the
     * given list itself, so later changes to that list show through getReplys() and getFiles().
     */
    private List<ComplaintReply> Replys;

    private List<ComplaintFile> Files;

    private int ComplaintFlag;

    /**
     * The matching getter for this flag is isCanSubmit(), further down. The flag stays false until
     * this setter runs.
     */
    public void setCanSubmit(boolean canSubmit) {
        CanSubmit = canSubmit;
    }

    private boolean CanSubmit;


    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public long getCMID() {
        return CMID;
    }

    /**
     * The parameter has the same name as the field, hence this.CMID; a bare CMID = CMID would only
     * assign the parameter to itself.
     */
    public void setCMID(long CMID) {
        this.CMID = CMID;
    }

    public long getCustomerDate() {
        return CustomerDate;
    }

    public void setCustomerDate(long customerDate) {
        CustomerDate = customerDate;
    }

    public String getCustomerEmpID() {
        return CustomerEmpID;
    }

    public void setCustomerEmpID(String customerEmpID) {
        CustomerEmpID = customerEmpID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerInfo() {
        return CustomerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        CustomerInfo = customerInfo;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getEstateExtName() {
        return EstateExtName;
    }

    public void setEstateExtName(String estateExtName) {
        EstateExtName = estateExtName;
    }

    public long getLastReplayDate() {
        return LastReplayDate;
    }

    public void setLastReplayDate(long lastReplayDate) {
        LastReplayDate = lastReplayDate;
    }

    public String getLastReplayEmpID() {
        return LastReplayEmpID;
    }

    public void setLastReplayEmpID(String lastReplayEmpID) {
        LastReplayEmpID = lastReplayEmpID;
    }

    public String getLastReplayEmpName() {
        return LastReplayEmpName;
    }

    public void setLastReplayEmpName(String lastReplayEmpName) {
        LastReplayEmpName = lastReplayEmpName;
    }

    public String getLastReplayInfo() {
        return LastReplayInfo;
    }

    public void setLastReplayInfo(String lastReplayInfo) {
        LastReplayInfo = lastReplayInfo;
    }

    public int getMesStatus() {
        return MesStatus;
    }

    public void setMesStatus(int mesStatus) {
        MesStatus = mesStatus;
    }

    public long getRID() {
        return RID;
    }

    public void setRID(long RID) {
        this.RID = RID;
    }

    public int getRepCount() {
        return RepCount;
    }

    public void setRepCount(int repCount) {
        RepCount = repCount;
    }

    public int getComplaintFlag() {
        return ComplaintFlag;
    }

    public void setComplaintFlag(int complaintFlag) {
        ComplaintFlag = complaintFlag;
    }

    public List<ComplaintReply> getReplys() {
        return Replys;
    }

    public void setReplys(List<ComplaintReply> replys) {
        Replys = replys;
    }

    public List<ComplaintFile> getFiles() {
        return Files;
    }

    public void setFiles(List<ComplaintFile> files) {
        Files = files;
    }

    public boolean isCanSubmit() {
        return CanSubmit;
    }

    /**
     * Returns null because this item is a complaint, not a reply, so callers must check the result
     * before using it.
     */
    @Override
    public ComplaintReply complaintReply() {
        return null;
    }

    @Override
    public Complaint complaint() {
        return this;
    }

    /**
     * Returns null; files for a complaint are reached through getFiles() rather than through this
     * single URL.
     */
    @Override
    public String imageUrl() {
        return null;
    }

    /**
     * Double dispatch: the int returned comes entirely from the visitor's complaintType, so
     * changing how complaints are classified means changing the visitor, not this class.
     */
    @Override
    public int type(ImageItemVisitor visitor) {
        return visitor.complaintType(this);
    }


}
