/*
 * Inflates the same dynamic_jrkd_video_type layout as the other row holders but only looks up a
 * RecyclerView by id. Binding and clicks leave the row unchanged.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.fenrevo.visualcelebration.R;

/**
 * desc   : 日日看点 - 视频
 */
public class DynamicJrkdVideoTypeHolderOld2 extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_jrkd_video_type;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected SmartRefreshHorizontal refreshLayout;
        protected RecyclerView recyclerView;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            // The view found under R.id.recyclerView is cast straight to RecyclerView, so the
            // layout must provide one under that id.
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }


        @Override
        protected void onBindData(BaseItemData itemData) {

        }

        @Override
        public void onClick(View v) {

        }
    }

}
