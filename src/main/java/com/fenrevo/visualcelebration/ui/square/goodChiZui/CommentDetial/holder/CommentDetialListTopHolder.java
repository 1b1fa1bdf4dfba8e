/*
 * Provides a row for the top of a comment list, using the item_dynamic_comment_list_top layout
 * bound to a plain BaseItemData. Its ViewHolder looks up no views, and its bind and click methods
 * are empty, so the row shows only what the layout itself contains.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial.holder;

import android.view.View;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;

/**
 * 评论list头部 holder
 */

public class CommentDetialListTopHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView , adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_comment_list_top;
    }

    /**
     * The item data is ignored, so any BaseItemData can fill this row without affecting what it
     * shows.
     */
    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {


        public ViewHolder(View convertView, YRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View mainView) {

        }

        @Override
        protected void onBindData(BaseItemData itemData) {

        }

        @Override
        public void onClick(View v) {

        }
    }

}
