/*
 * Holds one service listing's id, logo, name, phone, position and price as strings, each with a
 * plain getter and setter and no conversion.
 */
package com.fenrevo.visualcelebration.model.squre;

public class ServiceEntry {
    private String id;
    private String logo;
    private String name;
    /**
     * Phone is a string, so leading zeros or a plus sign survive as given.
     */
    private String phone;
    private String position;
    /**
     * Price is stored as text and is never converted to a number here.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
}
