/*
 * Mutable record of eleven text fields, each with a matching getter and setter. Nothing is
 * computed, validated or defaulted, so every field reads null until its setter runs, and the
 * setters accept null or any string.
 */
package com.fenrevo.visualcelebration.model.me;

public class JiFenEntry {
    /**
     * The creation time is raw text with no parsing or format check, so ordering by it is a string
     * comparison unless the caller converts it.
     */
    private String createTime;
    /**
     * The integral is stored as a string, so totals or comparisons need the caller to parse it and
     * handle a null or non-numeric value.
     */
    private String integral;
    private String logo;
    private String model;
    private String name;
    private String number;
    private String remark;
    private String rid;
    private String state;
    private String title;
    private String type;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
