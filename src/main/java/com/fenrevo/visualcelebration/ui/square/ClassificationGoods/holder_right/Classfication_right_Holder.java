/*
 * Grid cell for one subcategory in the right pane. It shows the subcategory name and a circular
 * image, and opens the goods list for that subcategory when the image is tapped. Cells are filled
 * from the paged request set up in the activity, three per row.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods.holder_right;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodsName.GoodsNameActivity;

public class Classfication_right_Holder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_classification_right;
    }


    @Override
    protected YViewHolder create(View rootView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends YViewHolder<GoodTypeEntry> implements View.OnClickListener {
        protected View rootView;
        protected ImageView ivGoods;
        protected TextView tvName;

        public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            ivGoods = (ImageView) rootView.findViewById(R.id.iv_goods);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(GoodTypeEntry itemData) {
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getCategoryName()));
                X.image().loadCircleImage(itemData.getImgPath(), ivGoods,R.mipmap.pic_wushuju2);
                // A new listener is set on every bind and captures this bind's itemData, so a
                // recycled cell opens the entry it currently displays.
                ivGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subcategory id is passed under the key "id".
                        mContext.startActivity(new Intent(mContext, GoodsNameActivity.class)
                                .putExtra("id",itemData.getId()));
                    }
                });
            }
        }

        /**
         * Row-level clicks do nothing; only the image responds.
         */
        @Override
        public void onClick(View v) {

        }
    }


}
