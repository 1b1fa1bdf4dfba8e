package com.renvaren.base.view.yRecyclerView;

import android.content.Context;
import android.view.View;

/**
 * 一个分组的ViewHolder工厂：布局和创建方法；mContext 在创建前由adapter设置
 */
public abstract class YViewHolderPack {

    protected Context mContext;

    public abstract int getLayout();

    protected abstract YViewHolder create(View itemView, YRecyclerViewAdapter adapter);
}
