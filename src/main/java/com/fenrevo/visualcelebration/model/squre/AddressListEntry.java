/*
 * Serializable address record holding a consignee, a phone, the street text, region ids and names,
 * and a default flag. All of them are strings with plain accessors.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.io.Serializable;
/**
 * No serialVersionUID is declared, so the default one is derived from the class shape and changes
 * whenever fields change.
 */
public class AddressListEntry implements Serializable {
    private String address;
    private String addressNames;
    /**
     * areaIds and addressNames are each a single string. This class neither parses them nor keeps
     * them consistent with each other.
     */
    private String areaIds;
    private String consignee;
    private String id;
    /**
     * isDefault is a String, not a boolean, so its getter is getIsDefault and checking it means
     * comparing strings.
     */
    private String isDefault;
    private String tel;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressNames() {
        return addressNames;
    }

    public void setAddressNames(String addressNames) {
        this.addressNames = addressNames;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
