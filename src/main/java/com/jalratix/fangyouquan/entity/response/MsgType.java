/*
 * Pairs a message type name with a value, both held as plain Strings through getters and setters.
 */
package com.jalratix.fangyouquan.entity.response;

public class MsgType {

    private String MsgType;
    private String MsgTypeVal;

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public String getMsgTypeVal() {
        return MsgTypeVal;
    }

    public void setMsgTypeVal(String MsgTypeVal) {
        this.MsgTypeVal = MsgTypeVal;
    }
}
