/*
 * Base row holder for YRecyclerViewAdapter. The adapter calls initView once after creating the
 * holder and bindData on each binding, which stores the row object in itemData before passing it
 * to onBindData.
 */
package com.renvaren.base.view.yRecyclerView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表中所有ViewHolder的基类；创建后由adapter调用 initView，绑定时设置 itemData 再调用 onBindData。
 * 整行的点击交给 onClick
 */
public abstract class BaseYViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected T itemData;
    protected YRecyclerViewAdapter adapter;
    protected Context mContext;

    public BaseYViewHolder(View itemView, YRecyclerViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.mContext = itemView.getContext();
        // The whole row routes taps to onClick, which does nothing until a subclass overrides it.
        itemView.setOnClickListener(this);
    }

    protected abstract void initView(View view);

    protected abstract void onBindData(T data);

    @SuppressWarnings("unchecked")
    void bindData(Object data) {
        // Unchecked cast: a row object of another type fails only where the subclass uses it as T.
        // The default row receives the adapter's Throwable state, which may be null.
        itemData = (T) data;
        onBindData(itemData);
    }

    protected <K extends View> K findViewById(int id) {
        return itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
