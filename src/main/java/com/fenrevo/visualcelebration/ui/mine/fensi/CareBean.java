/*
 * Holds one entry in a list of users: head image, two counts and a name, all kept as strings.
 * viewType defaults to 1 and can be changed through its setter.
 */
package com.fenrevo.visualcelebration.ui.mine.fensi;

import com.renvaren.base.entity.BaseItemData;

public class CareBean extends BaseItemData {

    private String headImg;
    private String careNum;
    private String fsNum;
    private String name;

    /**
     * Public, so callers may also set the row type directly instead of through setViewType.
     */
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCareNum() {
        return careNum;
    }

    public void setCareNum(String careNum) {
        this.careNum = careNum;
    }

    public String getFsNum() {
        return fsNum;
    }

    public void setFsNum(String fsNum) {
        this.fsNum = fsNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
