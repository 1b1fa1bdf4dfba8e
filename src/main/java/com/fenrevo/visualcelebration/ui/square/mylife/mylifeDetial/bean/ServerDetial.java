/*
 * Holds a life-service detail record in which every value is a string, including its coordinates
 * and price. No value is parsed or validated here, so each may be null or arbitrary text.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean;

public class ServerDetial {
    private String details;
    private String introduce;
    /**
     * Latitude and longitude are text. Parse them, for example with Double.parseDouble, before any
     * map use, and expect null when they are absent.
     */
    private String latitude;
    private String logo;
    private String longitude;
    private String name;
    private String phone;
    private String position;
    /**
     * Price is also text, so any arithmetic or formatting needs parsing first.
     */
    private String price;
    private String problem;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
