/*
 * Row data object extending BaseItemData with a set of string fields, an int picId and position, a
 * view type, a total amount, a status and two selection flags. Each constructor fills only the
 * fields in its parameter list. Every other field keeps its default of null, 0 or false until a
 * setter runs or the field is written directly.
 */
package com.fenrevo.visualcelebration.base;

import com.renvaren.base.entity.BaseItemData;

public class BaseBean extends BaseItemData {
    /**
     * Package-private and 0 by default; no constructor sets it, only setViewType.
     */
    int viewType = 0;
    /**
     * Starts at 0 and changes only through setAllMoney; no constructor sets it.
     */
    private double allMoney = 0;

    public BaseBean(int picId) {
        this.picId = picId;
    }
    public BaseBean(int picId,int position,String name) {
        this.picId = picId;
        this.position = position;
        this.name = name;
    }
    /**
     * Here the single int is the position, not picId, so BaseBean(3, "a") leaves picId at 0 with
     * position 3.
     */
    public BaseBean(int position,String name) {
        this.position = position;
        this.name = name;
    }

    public BaseBean(int picId, String name, String content) {
        this.picId = picId;
        this.name = name;
        this.content = content;
    }

    public BaseBean(int picId, String name, String content, String olderMoney, String newMoney) {
        this.picId = picId;
        this.name = name;
        this.content = content;
        this.olderMoney = olderMoney;
        this.newMoney = newMoney;
    }

    /**
     * shopName comes second, before name, unlike the shorter forms where name follows picId
     * directly.
     */
    public BaseBean(int picId, String shopName, String name, String content, String olderMoney, String newMoney, String number) {
        this.picId = picId;
        this.name = name;
        this.shopName = shopName;
        this.content = content;
        this.olderMoney = olderMoney;
        this.newMoney = newMoney;
        this.number = number;
    }

    /**
     * Same as the seven-argument form, with guige as an extra last parameter.
     */
    public BaseBean(int picId, String shopName, String name, String content, String olderMoney, String newMoney, String number, String guige) {
        this.picId = picId;
        this.name = name;
        this.shopName = shopName;
        this.content = content;
        this.olderMoney = olderMoney;
        this.newMoney = newMoney;
        this.number = number;
        this.guige = guige;
    }

    public BaseBean(String content) {
        this.content = content;
    }

    /**
     * time is the last parameter here but the first in the five-string form below, so ("a", "b",
     * "c") sets name a, content b and time c.
     */
    public BaseBean(String name, String content, String time) {
        this.time = time;
        this.name = name;
        this.content = content;
    }

    public BaseBean(String name, String content, String olderMoney, String newMoney) {
        this.name = name;
        this.content = content;
        this.olderMoney = olderMoney;
        this.newMoney = newMoney;
    }

    /**
     * The four-string form above takes the same fields without time, so adding a leading string
     * shifts every other argument by one place.
     */
    public BaseBean(String time, String name, String content, String olderMoney, String newMoney) {
        this.time = time;
        this.name = name;
        this.content = content;
        this.olderMoney = olderMoney;
        this.newMoney = newMoney;
    }

    /**
     * Writes the public field isSelect, which isSelect() does not read because it returns select,
     * so BaseBean(true, "x").isSelect() still returns false.
     */
    public BaseBean(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * status and select are public, so callers can change them without the setters; status
     * defaults to 0.
     */
    public int status;
    public boolean select = false;

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    String guige;
    String shopName;
    String number;
    /**
     * Separate from select; only the boolean constructor and direct field access write it.
     */
    public boolean isSelect;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Package-private like the fields above, so classes in this package can read and write them
     * without the accessors.
     */
    String olderMoney;
    String newMoney;
    String time;
    int picId;
    String name;
    String content;
    int position;

    public String getOlderMoney() {
        return olderMoney;
    }

    public void setOlderMoney(String olderMoney) {
        this.olderMoney = olderMoney;
    }

    public String getNewMoney() {
        return newMoney;
    }

    public void setNewMoney(String newMoney) {
        this.newMoney = newMoney;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
