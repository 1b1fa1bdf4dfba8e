/*
 * Carries one event-bus message: an int type fixed at construction, plus an optional data object,
 * three text slots and a request code that senders fill through setters and receivers read back.
 */
package com.elvatra.mvpframework.event;

/**
 * EventBus 通用消息
 */
public class MyEventEntity {
    /**
     * Set only by the constructor and never changed afterwards, since it has no setter.
     */
    private int type;
    private Object data;
    private String msg;
    private String msg2;
    private String msg3;
    /**
     * Stays 0 unless setRequestCode is called.
     */
    private int requestCode;

    public MyEventEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public String getMsg3() {
        return msg3;
    }

    public void setMsg3(String msg3) {
        this.msg3 = msg3;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
