/*
 * Holds one goods category as three strings (name, id, image path) with plain accessors. It
 * extends BaseItemData, so it can be used wherever that base type is expected.
 */
package com.fenrevo.visualcelebration.model.squre;

import com.renvaren.base.entity.BaseItemData;

public class GoodTypeEntry extends BaseItemData {
    private String categoryName;
    private String id;
    private String imgPath;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
