/*
 * Base holder for data rows, with helpers that rebind, remove or relabel its own row through the
 * adapter passed to the constructor.
 */
package com.renvaren.base.view.yRecyclerView;

import android.view.View;
import android.widget.TextView;

/**
 * 数据行的ViewHolder
 */
public abstract class YViewHolder<T> extends BaseYViewHolder<T> {

    public YViewHolder(View itemView, YRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * 刷新钩子，按需重写
     */
    public void onRefresh() {
    }

    /**
     * 重新绑定当前行
     */
    protected void notifyDataetChanged() {
        int position = getAdapterPosition();
        // getAdapterPosition is negative (RecyclerView.NO_POSITION) while the holder is detached
        // or its position is pending, so the whole list is rebound instead of one row.
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 从所在分组中移除当前行（不重新请求）
     */
    protected void remove() {
        adapter.remove(getAdapterPosition());
    }

    protected void setText(int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
