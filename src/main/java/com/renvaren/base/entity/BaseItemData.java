/*
 * Plain bean for a list row: a name, a selected flag, an index and an arbitrary attached object.
 * Jackson serializes the first three through their getters and skips the attached object.
 */
package com.renvaren.base.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 通用的列表数据基类：名称、选中状态、序号和附带数据
 */
public class BaseItemData {

    private String baseName;
    /**
     * Starts false with either constructor; changeSelect flips it.
     */
    private boolean baseSelect;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int baseIndex;
    private Object baseData;

    public BaseItemData() {
    }

    public BaseItemData(String baseName, int baseIndex) {
        this.baseName = baseName;
        this.baseIndex = baseIndex;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public boolean isBaseSelect() {
        return baseSelect;
    }

    public void setBaseSelect(boolean baseSelect) {
        this.baseSelect = baseSelect;
    }

    /**
     * 切换选中状态
     */
    public void changeSelect() {
        baseSelect = !baseSelect;
    }

    public int getBaseIndex() {
        return baseIndex;
    }

    public void setBaseIndex(int baseIndex) {
        this.baseIndex = baseIndex;
    }

    /**
     * 附带的任意数据，不参与json序列化
     */
    @JsonIgnore
    public Object getBaseData() {
        return baseData;
    }

    /**
     * Also annotated on the setter, so Jackson does not fill this value during deserialization
     * either.
     */
    @JsonIgnore
    public void setBaseData(Object baseData) {
        this.baseData = baseData;
    }
}
