/*
 * Holds a detailed service record in thirteen String fields, among them latitude and longitude, a
 * status, and a type id with its type name. It implements Serializable, so a whole record can be
 * passed in one piece, for example as an Intent extra. Every field is a String, which Java
 * serializes without any extra handling.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.io.Serializable;
public class ServiceEntry2 implements Serializable {
    private String details;
    private String id;
    private String introduce;
    /**
     * Latitude and longitude are strings. Code that needs them as numbers must parse them, and an
     * empty or non-numeric value fails that parse.
     */
    private String latitude;
    private String logo;
    private String longitude;
    private String name;
    private String num;
    private String position;
    private String problem;
    /**
     * Status is an opaque string, and no values for it are defined here.
     */
    private String status;
    /**
     * typeId and typeName are separate fields, so setting one does not update the other.
     */
    private String typeId;
    private String typeName;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
