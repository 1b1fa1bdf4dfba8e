/*
 * Placeholder row that only ever shows the empty-state look. initView hides the reload button and
 * the spinner, then sets the icon and the message from the two fields, and onBindData only toggles
 * the row's visibility. While the first load is pending, the row stays invisible, so it keeps its
 * space without flashing the empty message.
 */
package com.renvaren.base.view.yRecyclerView.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.renvaren.base.view.yRecyclerView.BaseYViewHolder;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;

/**
 * 无数据时显示指定的图片（0 为不显示）和文字（null 为"暂无数据"），不显示加载、出错状态
 */
public class NoDataDefault2Holder extends BaseDefaultHolder {

    private final int imageRes;
    private final String text;

    public NoDataDefault2Holder() {
        // Defaults to the packaged no-data picture and, through null, to the no_data string
        // resource.
        this(R.mipmap.pic_wushuju, null);
    }

    public NoDataDefault2Holder(int imageRes, String text) {
        this.imageRes = imageRes;
        this.text = text;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_default_info;
    }

    @Override
    protected BaseYViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    private class ViewHolder extends BaseDefaultHolder.ViewHolder {

        ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            view.findViewById(R.id.btn_reload).setVisibility(View.GONE);
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
            ImageView icon = view.findViewById(R.id.iv_icon);
            // An imageRes of 0 hides the icon view entirely.
            icon.setVisibility(imageRes == 0 ? View.GONE : View.VISIBLE);
            icon.setImageResource(imageRes);
            ((TextView) view.findViewById(R.id.tv_content)).setText(text != null ? text : mContext.getString(R.string.no_data));
        }

        @Override
        protected void onBindData(Throwable error) {
            // INVISIBLE rather than GONE keeps the row's measured size while the first load runs.
            itemView.setVisibility(isFirst(error) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
