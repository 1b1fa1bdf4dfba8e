/*
 * Describes one group of rows: subclasses supply the layout id to inflate and a create factory
 * that wraps the inflated view in a YViewHolder.
 */
package com.renvaren.base.view.yRecyclerView;

import android.content.Context;
import android.view.View;

/**
 * 一个分组的ViewHolder工厂：布局和创建方法；mContext 和 adapter 在绑定时由adapter设置
 */
public abstract class YViewHolderPack {

    protected Context mContext;
    protected YRecyclerViewAdapter adapter;

    /**
     * 行布局，由子类提供（OrderRecordHolder 没有重写，所以不是抽象方法）
     */
    public int getLayout() {
        return 0;
    }

    protected abstract YViewHolder create(View itemView, YRecyclerViewAdapter adapter);
}
