/*
 * Supplies the header row for the details list. getLayout names item_dynamic_details_top, and
 * create wraps each inflated view in the inner ViewHolder typed to BaseItemData. That type matches
 * the bare BaseItemData the activity puts at index 0. The ViewHolder binds nothing from its item,
 * so the row displays the layout as inflated.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails.holder;

import android.view.View;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;

public class DynamicDetailsTopHolder extends YViewHolderPack {
    @Override
    public int getLayout() {
        return R.layout.item_dynamic_details_top;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter mAdapter) {
        return new ViewHolder(view, mAdapter);
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener{
        public ViewHolder(View view, YRecyclerViewAdapter mAdapter) {
            super(view, mAdapter);
        }

        @Override
        protected void initView(View view) {

        }

        @Override
        protected void onBindData(BaseItemData cb) {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
