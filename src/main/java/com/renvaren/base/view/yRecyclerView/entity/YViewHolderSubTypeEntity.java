/*
 * Base for list items that name their own row subtype; Jackson leaves that value out of JSON.
 */
package com.renvaren.base.view.yRecyclerView.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 多布局数据：返回的key对应 YViewHolderSubType.getLayoutGroup() 中的布局
 */
public abstract class YViewHolderSubTypeEntity {

    @JsonIgnore
    public abstract Object getYViewHolderSubType();
}
