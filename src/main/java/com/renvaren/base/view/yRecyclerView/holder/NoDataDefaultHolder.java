package com.renvaren.base.view.yRecyclerView.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.renvaren.base.view.yRecyclerView.BaseYViewHolder;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;

/**
 * 只显示"暂无数据"文字（不显示加载、出错状态）
 */
public class NoDataDefaultHolder extends BaseDefaultHolder {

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
            view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            view.findViewById(R.id.btn_reload).setVisibility(View.GONE);
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.no_data);
        }

        @Override
        protected void onBindData(Throwable error) {
            itemView.setVisibility(isFirst(error) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
