/*
 * Event object carrying an unread count and a list of key-value maps; the list is stored by
 * reference, and only the count can change after construction.
 */
package com.fenrevo.visualcelebration.event;

import java.util.HashMap;
import java.util.List;

/**
 * 更改主界面信息红点数量
 */

public class MsgNumEvent {

    private int msgNum;//未读数量
    private List<HashMap<String, Object>> data;

    public MsgNumEvent(List<HashMap<String, Object>> data, int msgNum) {
        this.data = data;
        this.msgNum = msgNum;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public List<HashMap<String, Object>> getData() {
        return data;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
