/*
 * Binds one article row: author name, round avatar, title and up to three images taken from the
 * item's comma-separated describe field. The outer pack supplies the row layout and creates the
 * inner ViewHolder. That holder looks up its fixed views once in initView and fills them on each
 * bind in onBindData. Tapping the join text opens GoodChiZuiDetialActivity with the bound item's
 * id.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.list.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.GoodEatEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;

/**
 * 美味达人      GoodChiZuiDetialActivity来源
 */
public class GoodChiZuiHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_jchd_item2;
    }

    private class ViewHolder extends YViewHolder<GoodEatEntry> implements View.OnClickListener {

        protected ImageView ivLogo;
        protected TextView tvTitle;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvJoin;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivLogo = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvJoin = view.findViewById(R.id.tv_join);
            linearLayout=view.findViewById(R.id.line_root);
            tvJoin.setOnClickListener(this);
            // Runs once per holder; the single-image branch below resizes this same view again on
            // every bind.
            ViewSizeUtils.fixedSize(ivLogo, 0);
        }

        @Override
        protected void onBindData(GoodEatEntry entry) {
            // A null entry skips the whole bind, so a recycled row keeps showing the previous
            // item's text and images.
            if (entry != null) {
                // A missing user name is replaced by the fallback string.
                tvName.setText(YStringUtils.getReplaceNullStr(entry.getUserName(), "未知"));
                X.image().loadCircleImage(entry.getHeadImg(), ivHead, R.mipmap.default_head);
                // The title is converted from HTML first, then passed through
                // TextviewEmpty.dateStr before display.
                tvTitle.setText(TextviewEmpty.dateStr(YStringUtils.getHtmlString(entry.getTitle())));
                initJchdAndYummyImg();
            }
        }

        @Override
        public void onClick(View v) {
            // itemData is the entry bound to this holder, so the id sent is that of the tapped
            // row.
            mContext.startActivity(new Intent(mContext, GoodChiZuiDetialActivity.class).putExtra("id", itemData.getId()));
        }

        /**
         * 精彩活动-美味达人（页面图多图）
         */
        private void initJchdAndYummyImg() {
            LinearLayout llImgs1 = findViewById(R.id.ll_imgs_1);
            LinearLayout llImgs2 = findViewById(R.id.ll_imgs_2);
            LinearLayout llImgs3 = findViewById(R.id.ll_imgs_3);
            ImageView logoImg = findViewById(R.id.iv_logo);
            ImageView img21 = findViewById(R.id.iv_2_1);
            ImageView img22 = findViewById(R.id.iv_2_2);
            ImageView img31 = findViewById(R.id.iv_3_1);
            ImageView img32 = findViewById(R.id.iv_3_2);
            ImageView img33 = findViewById(R.id.iv_3_3);
            TextView tvNum = findViewById(R.id.tv_3_num);

            // Each comma-separated part of describe is treated as one image URL; for example
            // "a,b,c,d" gives four entries.
            String[] img = MyString.SplitByStringBuilder(itemData.getDescribe(),",");
            // All three groups start hidden so a recycled row never keeps the previous item's
            // layout. Exactly one group is shown again below, or none when the list is empty.
            llImgs1.setVisibility(View.GONE);
            llImgs2.setVisibility(View.GONE);
            llImgs3.setVisibility(View.GONE);

            if (!EmptyUtils.isEmpty(img)) {
                if (img.length == 1) {
                    llImgs1.setVisibility(View.VISIBLE);
                    // Worked example at 1080 px screen width and density 3: the margin is 69 px,
                    // so the image spans 1080 - 138 = 942 px.
                    int margin = (int) YScreenUtils.dip2px(mContext, 23);
                    int contextWidth = YScreenUtils.getScreenWidth(mContext) - margin * 2;
                    ViewSizeUtils.setSize(logoImg, 0, (int) NumberUtils.getMapHeight(contextWidth, 327, 163), contextWidth);
                    X.image().loadFitImage(img[0], logoImg, R.mipmap.pic_ldt_dedult);
                }
                else if (img.length == 2) {
                    llImgs2.setVisibility(View.VISIBLE);
                    int marginHorizontal = (int) YScreenUtils.dip2px(mContext, 26);
                    // Each of the two images gets half the screen minus 26dp. At 1080 px and
                    // density 3 that is 540 - 78 = 462 px, used for both size values.
                    int childW = (YScreenUtils.getScreenWidth(mContext) / 2) - marginHorizontal;
                    ViewSizeUtils.setSize(img21, 0, childW, childW);
                    ViewSizeUtils.setSize(img22, 0, childW, childW);
                    X.image().loadFitImage(img[0], img21, R.mipmap.pic_ldt_dedult);
                    X.image().loadFitImage(img[1], img22, R.mipmap.pic_ldt_dedult);
                }
                else if (img.length > 2) {
                    // Three or more images use one large view and two small ones, and only the
                    // first three URLs are loaded.
                    llImgs3.setVisibility(View.VISIBLE);
                    int marginHorizontal = (int) YScreenUtils.dip2px(mContext, 26);
                    int childW = YScreenUtils.getScreenWidth(mContext) - marginHorizontal * 2;
                    // Multiplies before dividing to keep integer precision. At 1080 px and density
                    // 3: margin 78, childW 924, height1 924*16/22 = 672, childHalfW 462, height2
                    // 252, and childW2 462/2 - 9 = 222.
                    int height1 = childW * 16 / 22;
                    int childHalfW = (YScreenUtils.getScreenWidth(mContext) / 2) - marginHorizontal;
                    int height2 = childW * 6 / 22;
                    int childW2 = (int) (childHalfW / 2 - YScreenUtils.dip2px(mContext, 3));
                    ViewSizeUtils.setSize(img31, 0, childHalfW, height1);
                    ViewSizeUtils.setSize(img32, 0, childW2, height2);
                    ViewSizeUtils.setSize(img33, 1, childW2, height2);
                    X.image().loadFitImage(img[0], img31, R.mipmap.pic_ldt_dedult);
                    X.image().loadFitImage(img[1], img32, R.mipmap.pic_ldt_dedult);
                    X.image().loadFitImage(img[2], img33, R.mipmap.pic_ldt_dedult);
                    // Images beyond the third are shown as a count, so five URLs give "+2".
                    // Otherwise the count is INVISIBLE, which means it still keeps its space.
                    if (img.length > 3) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText(String.format("+%d", img.length - 3));
                    } else {
                        tvNum.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
