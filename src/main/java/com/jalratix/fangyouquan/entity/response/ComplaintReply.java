/*
 * Holds one reply from a complaint's Replys list and, like Complaint, implements
 * ComplaintDetailItem so both can share one list. The roles are swapped here: complaintReply()
 * returns this, complaint() returns null, and type() routes to the visitor's complaintReplyType.
 */
package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.adapter.visitor.ImageItemVisitor;
import com.jalratix.fangyouquan.ui.adapter.item.ComplaintDetailItem;

public class ComplaintReply implements ComplaintDetailItem {

    /**
     * imageUrl() returns null and does not read EmpPath, so this value is only reachable through
     * getEmpPath().
     */
    private String EmpPath;

    private long MesID;

    private long RMID;

    private long ReplayDate;

    private String ReplayEmpID;

    private String ReplayEmpName;

    private String ReplayMes;

    public String getEmpPath() {
        return EmpPath;
    }

    public void setEmpPath(String empPath) {
        EmpPath = empPath;
    }

    public long getMesID() {
        return MesID;
    }

    /**
     * The parameter shadows the field, hence this.MesID; without the prefix the assignment would
     * set the parameter to itself and leave the field at 0.
     */
    public void setMesID(long MesID) {
        this.MesID = MesID;
    }

    public long getRMID() {
        return RMID;
    }

    public void setRMID(long RMID) {
        this.RMID = RMID;
    }

    public long getReplayDate() {
        return ReplayDate;
    }

    public void setReplayDate(long replayDate) {
        ReplayDate = replayDate;
    }

    public String getReplayEmpID() {
        return ReplayEmpID;
    }

    public void setReplayEmpID(String replayEmpID) {
        ReplayEmpID = replayEmpID;
    }

    public String getReplayEmpName() {
        return ReplayEmpName;
    }

    public void setReplayEmpName(String replayEmpName) {
        ReplayEmpName = replayEmpName;
    }

    public String getReplayMes() {
        return ReplayMes;
    }

    public void setReplayMes(String replayMes) {
        ReplayMes = replayMes;
    }

    @Override
    public ComplaintReply complaintReply() {
        return this;
    }

    @Override
    public Complaint complaint() {
        return null;
    }

    @Override
    public String imageUrl() {
        // Returns null for every reply, so callers wanting an image must not rely on this
        // accessor.
        return null;
    }

    @Override
    public int type(ImageItemVisitor visitor) {
        return visitor.complaintReplyType(this);
    }
}
