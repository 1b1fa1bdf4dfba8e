/*
 * Row that shows the eat articles as a vertical list inside one recycler item. The fragment hands
 * it a single BaseItemData whose base data is the EatBean list. Each bind clears the container and
 * inflates one child view per article. The child shows the author avatar, first image, title and
 * nickname, and tapping the whole child opens the article detail screen. Taps on the two images
 * are forwarded to the child, so they open the same detail.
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
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;

import java.util.List;

public class HomeFragTop1Holder extends YViewHolderPack  {

    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter adapter) {
        return new ViewHolder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_square_home_top_12;
    }
    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener  {
        protected View rootView;
        protected ImageView ivBig;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvDec;
        protected TextView tvMoney;
        protected LinearLayout llItems;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_name);
            llItems = (LinearLayout) v.findViewById(R.id.ll_items);
        }

        @Override
        protected void onBindData(BaseItemData data) {
            // Clearing first matters: a recycled holder would otherwise keep the rows from its
            // previous bind and show them twice.
            llItems.removeAllViews();
            // The raw double cast compiles whatever getBaseData returns. Each element must be an
            // EatBean, or the loop throws ClassCastException when it reads that element.
            List<SqureHomeBean.EatBean> baseData = (List<SqureHomeBean.EatBean>) (List) itemData.getBaseData();
            for (SqureHomeBean.EatBean serviceBean : baseData){
                // Inflating with the container as parent but attachToRoot false gives the child
                // the LinearLayout's layout params; addView then attaches it.
                View inflate = LayoutInflater.from(HomeFragTop1Holder.this.mContext).inflate(R.layout.item_square_home_top_1, llItems, false);
                llItems.addView(inflate);
                ivBig = (ImageView) inflate.findViewById(R.id.iv_big);
                // callOnClick runs the child's own listener. That listener is set further down in
                // this same iteration, so it is in place before any tap can occur.
                ivBig.setOnClickListener(view -> inflate.callOnClick());
                tvDec = (TextView) inflate.findViewById(R.id.tv_dec);
                ivHead = (ImageView) inflate.findViewById(R.id.iv_head);
                ivHead.setOnClickListener(view -> inflate.callOnClick());
                tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
                tvName.setText("好吃嘴 - 好文推荐");
                // The title is parsed as HTML and the logo field is reduced to its first image by
                // YStringUtils; the nickname goes into the view named tvMoney.
                tvDec.setText(YStringUtils.getHtmlString(serviceBean.getTitle()));
                X.image().loadCircleImage(serviceBean.getHeadImg(),ivHead,R.mipmap.default_head);
                X.image().loadFitImage(YStringUtils.getFirstImg(serviceBean.getLogo()),ivBig,R.drawable.defult_img);
                tvMoney.setText(serviceBean.getNickname());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // serviceBean is captured per iteration, so each child opens the detail
                        // with its own article's resId under "id".
                        HomeFragTop1Holder.this.mContext.startActivity(new Intent(HomeFragTop1Holder.this.mContext, GoodChiZuiDetialActivity.class).putExtra("id",serviceBean.getResId()));

                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    private String goodID;
}
