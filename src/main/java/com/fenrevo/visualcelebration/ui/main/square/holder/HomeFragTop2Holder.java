/*
 * Row that lists service posts inside one recycler item, built like the eat row: each bind empties
 * the container and inflates one child per ServiceBean. A child shows the title, price and content
 * text, plus up to two square images taken from the comma-separated logo field. Each image is
 * sized to half the screen width minus a margin. Tapping the child opens the post detail screen
 * with that post's resId.
 */
package com.fenrevo.visualcelebration.ui.main.square.holder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.MyLifeDetialActivity;

import java.util.List;

public class HomeFragTop2Holder extends YViewHolderPack  {

    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter adapter) {
        return new ViewHolder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_square_home_top_2;
    }
    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener  {
        protected View rootView;
        protected TextView tvName;
        protected TextView tvName2;
        protected TextView tvMoney;
        protected TextView tvPrice;
        protected TextView tvTitle2;
        protected ImageView ivBig;
        protected ImageView ivBig2;
        protected LinearLayout llItems;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            // Only the header and the container are found here; the item views are looked up on
            // each inflated child.
            tvName = (TextView) v.findViewById(R.id.tv_name);
            llItems = (LinearLayout) v.findViewById(R.id.ll_items);
        }

        @Override
        protected void onBindData(BaseItemData data) {
            // Cleared so a recycled holder does not keep the children from its previous bind.
            llItems.removeAllViews();
            // Raw double cast, as in the eat row: each element must be a ServiceBean, or the loop
            // throws ClassCastException when it reads that element.
            List<SqureHomeBean.ServiceBean> baseData = (List<SqureHomeBean.ServiceBean>) (List) data.getBaseData();
            for (SqureHomeBean.ServiceBean serviceBean : baseData){
                View inflate = LayoutInflater.from(HomeFragTop2Holder.this.mContext).inflate(R.layout.item_square_home_top_2_item, llItems, false);
                llItems.addView(inflate);
                tvName2 = (TextView) inflate.findViewById(R.id.tv_name2);
                tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
                tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
                tvTitle2 = (TextView) inflate.findViewById(R.id.tv_title2);
                ivBig = (ImageView) inflate.findViewById(R.id.iv_big);
                ivBig2 = (ImageView) inflate.findViewById(R.id.iv_big2);
                // All three texts pass through TextviewEmpty.dateStr; the price goes into the view
                // named tvMoney.
                tvName2.setText(TextviewEmpty.dateStr(serviceBean.getTitle()));
                tvMoney .setText(TextviewEmpty.dateStr(serviceBean.getPrice()));
                tvTitle2.setText(TextviewEmpty.dateStr(serviceBean.getContent()));
                // These locals are fetched from the same child, and they are the ones the sizing
                // and image code below works on.
                ImageView ivBig = (ImageView) inflate.findViewById(R.id.iv_big);
                ImageView ivBig2 = (ImageView) inflate.findViewById(R.id.iv_big2);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // serviceBean is captured per iteration, so each child opens the detail
                        // for its own post under the extra key "id".
                        HomeFragTop2Holder.this.mContext.startActivity(new Intent(HomeFragTop2Holder.this.mContext, MyLifeDetialActivity.class).putExtra("id",serviceBean.getResId()));
                    }
                });
                // Side length = (screen width − 30dp in px) / 2, truncated to int. For a 1080 px
                // screen at density 3, 30dp is 90 px, so size = (1080 − 90) / 2.0 = 495.
                int size = (int) (((YScreenUtils.getScreenWidth(HomeFragTop2Holder.this.mContext)) - YScreenUtils.dip2px(HomeFragTop2Holder.this.mContext, 30))/2.0);
                ViewSizeUtils.setSize(ivBig, 0, size, size);
                ViewSizeUtils.setSize(ivBig2, 0, size, size);
                // Both images start hidden. The first is shown when at least one logo exists and
                // the second when two or more do. For "a.jpg,b.jpg,c.jpg", a and b are shown, c is
                // ignored, and pic_wushuju2 is the fallback image for each load.
                String[] logos = MyString.SplitByStringBuilder(serviceBean.getLogo(), ",");
                ivBig.setVisibility(View.GONE);
                ivBig2.setVisibility(View.GONE);
                if (!EmptyUtils.isEmpty(logos) ){
                    ivBig.setVisibility(View.VISIBLE);
                    X.image().loadFitImage(logos[0],ivBig,R.mipmap.pic_wushuju2);
                    if ( logos.length>1){
                        ivBig2.setVisibility(View.VISIBLE);
                        X.image().loadFitImage(logos[1],ivBig2,R.mipmap.pic_wushuju2);
                    }
                }

            }
        }

        /**
         * Clicks are handled per child by the listener set in onBindData, not here.
         */
        @Override
        public void onClick(View v) {

        }
    }

}
