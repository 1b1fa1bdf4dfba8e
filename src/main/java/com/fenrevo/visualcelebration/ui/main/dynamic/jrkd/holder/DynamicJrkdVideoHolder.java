/*
 * Renders one video article card for a horizontal list. The card root is sized from the screen
 * width when the view is created, each bind fills an image and a title from an ArticleEntity, and
 * a click passes the bound entity to DynamicJumpUtils.jumpDetails.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicJumpUtils;

/**
 * desc   : 日日看点 - 视频
 */
public class DynamicJrkdVideoHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_jrkd_video_type_item;
    }

    private class ViewHolder extends YViewHolder<ArticleEntity> implements View.OnClickListener {

        protected ImageView ivLogo;
        protected ImageView ivBf;
        protected TextView tvTitle;
        protected LinearLayout ll_root;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            ivLogo = view.findViewById(R.id.iv_logo);
            ivBf = view.findViewById(R.id.iv_bf);
            tvTitle = view.findViewById(R.id.tv_title);
            ll_root = (LinearLayout) view.findViewById(R.id.ll_root);

            // The card is two thirds of the screen wide and 0.65 of that tall: on a 1080-pixel
            // screen w is 720, and h is (int) 468.0, which is 468.
            int w = YScreenUtils.getScreenWidth(mContext) * 2 / 3;
            int h = (int) (w * 0.65);
            ViewSizeUtils.setSize(ll_root, 0, w, h );
        }

        @Override
        protected void onBindData(ArticleEntity itemData) {
            // Both views are filled from describe and content rather than from a dedicated image
            // or title field, and pic_ldt_dedult is handed to the load call alongside the image
            // source.
            X.image().loadCenterImage(YStringUtils.getFirstImg(itemData.getDescribe()), ivLogo, R.mipmap.pic_ldt_dedult);
            tvTitle.setText(itemData.getContent());
        }

        @Override
        public void onClick(View v) {
            // itemData is the entity from the latest bind, so the jump uses the article this card
            // last displayed.
            DynamicJumpUtils.jumpDetails(mContext, itemData);
        }
    }

}
