/*
 * Header tile at the top of the right grid. It shows the selected category's image and opens the
 * goods list for that category when the image is tapped. Its model is the activity's shared
 * BaseItemData, whose base data is replaced on each selection. A rebind after a refresh therefore
 * shows the newly selected category.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods.holder_right;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;
import com.fenrevo.visualcelebration.ui.square.goodsName.GoodsNameActivity;

public class Classfication_rightTop_Holder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_classification;
    }


    @Override
    protected YViewHolder create(View rootView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {
        protected View rootView;
        protected ImageView ivTop;

        public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            ivTop = (ImageView) rootView.findViewById(R.id.iv_top);
        }

        @Override
        protected void onBindData(BaseItemData itemData) {
            if (itemData != null && itemData.getBaseData() != null) {
                // Base data is the GoodTypeEntry the activity stores from the first list or from
                // the selection event; the row stays empty until then.
                GoodTypeEntry bean = (GoodTypeEntry) itemData.getBaseData();
                X.image().loadFitImage(bean.getImgPath(),ivTop,R.mipmap.pic_wushuju2);
                // A new listener is set on every bind and captures the current bean, so a recycled
                // view opens the category it is now showing.
                ivTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The category id is passed under the key "id".
                        mContext.startActivity(new Intent(mContext, GoodsNameActivity.class)
                                .putExtra("id",bean.getId()));
                    }
                });
            }
        }

        /**
         * Row-level clicks do nothing here; only the image starts navigation.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
