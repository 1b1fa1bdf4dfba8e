/*
 * A holder of four string values with getters and setters, built either empty or all at once.
 */
package com.fenrevo.visualcelebration.model;

public class ServiceTypeEntity {
    private String ablum;
    private String name;
    private String phone;
    private String price;

    public ServiceTypeEntity() {
    }

    /**
     * The parameter order is name, phone, ablum, price, which differs from the field order.
     * Swapping two strings here compiles without error and silently puts values in the wrong
     * fields.
     */
    public ServiceTypeEntity(String name, String phone, String ablum, String price) {
        this.name = name;
        this.phone = phone;
        this.ablum = ablum;
        this.price = price;
    }

    public String getAblum() {
        return ablum;
    }

    public void setAblum(String ablum) {
        this.ablum = ablum;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
