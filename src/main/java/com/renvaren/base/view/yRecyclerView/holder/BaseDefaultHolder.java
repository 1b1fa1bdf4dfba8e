/*
 * Factory for the placeholder row shown in place of list content. Subclasses give a layout id and
 * a holder factory, and createViewHolder inflates the layout and wraps it. The nested ViewHolder
 * binds a Throwable, and isFirst tells the first-load case apart by its message alone.
 */
package com.renvaren.base.view.yRecyclerView.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvaren.base.view.yRecyclerView.BaseYViewHolder;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;

/**
 * 列表没有内容时显示的默认行（加载中、无数据、出错）。
 * 绑定的数据：null 无数据；Throwable("isFirst") 首次加载中；其他 Throwable 为出错
 */
public abstract class BaseDefaultHolder {

    public abstract int getLayout();

    protected abstract BaseYViewHolder create(View itemView, YRecyclerViewAdapter adapter);

    /**
     * 由adapter调用：加载布局并创建ViewHolder
     */
    public BaseYViewHolder createViewHolder(ViewGroup parent, YRecyclerViewAdapter adapter) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return create(view, adapter);
    }

    public static abstract class ViewHolder extends BaseYViewHolder<Throwable> {

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void onBindData(Throwable error) {
        }

        /**
         * 是否为首次加载中的状态
         */
        protected boolean isFirst(Throwable error) {
            return error != null && "isFirst".equals(error.getMessage());
        }
    }
}
