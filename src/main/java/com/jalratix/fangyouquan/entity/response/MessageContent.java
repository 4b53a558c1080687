/*
 * Bundles a list of Message records with a list of MsgType entries; both fields are
 * package-private and the getters return the stored lists themselves.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class MessageContent {

    List<Message> MsgList;
    List<MsgType> MsgTypeList;

    public List<Message> getMsgList() {
        return MsgList;
    }

    public void setMsgList(List<Message> MsgList) {
        this.MsgList = MsgList;
    }

    public List<MsgType> getMsgTypeList() {
        return MsgTypeList;
    }

    public void setMsgTypeList(List<MsgType> MsgTypeList) {
        this.MsgTypeList = MsgTypeList;
    }
}
