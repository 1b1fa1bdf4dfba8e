/*
 * Holds the data for one CareHolder row: an image source, two count strings, a name and a view
 * type, on top of BaseItemData, whose selection flag CareHolder reads.
 */
package com.fenrevo.visualcelebration.ui.mine.Care;

import com.renvaren.base.entity.BaseItemData;

public class CareBean extends BaseItemData {

    public int viewType;

    {
        // Instance initializer, so every new CareBean starts with view type 1 until setViewType
        // changes it.
        viewType = 1;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private String headImg;
    private String careNum;
    private String fsNum;
    private String name;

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
