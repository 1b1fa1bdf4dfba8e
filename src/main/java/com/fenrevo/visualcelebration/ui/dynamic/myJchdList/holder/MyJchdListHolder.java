/*
 * Renders one article row in a recycler list: the pack supplies the row layout and builds a
 * ViewHolder, then the framework calls initView once per holder and onBindData for each
 * ArticleEntity bound to it. Binding fills the author name, round avatar, creation date, title and
 * join count. It then picks one of three image layouts by how many comma-separated image URLs the
 * describe field holds. Tapping the join count opens MyJchdListDetailsActivity with the article
 * id, and that screen lists records for that id.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdList.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.jchdDetails.JchdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails.MyJchdListDetailsActivity;

public class MyJchdListHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_my_jchd_list;
    }

    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }


    private class ViewHolder extends YViewHolder<ArticleEntity> implements View.OnClickListener {

        protected ImageView ivLogo;
        protected LinearLayout llImgs1;
        protected ImageView iv21;
        protected ImageView iv22;
        protected LinearLayout llImgs2;
        protected ImageView iv31;
        protected ImageView iv32;
        protected ImageView iv33;
        protected TextView tv3Num;
        protected LinearLayout llImgs3;
        protected TextView tvTitle;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvJoinNum;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            ivLogo = convertView.findViewById(R.id.iv_logo);
            llImgs1 = convertView.findViewById(R.id.ll_imgs_1);
            iv21 = convertView.findViewById(R.id.iv_2_1);
            iv22 = convertView.findViewById(R.id.iv_2_2);
            llImgs2 = convertView.findViewById(R.id.ll_imgs_2);
            iv31 = convertView.findViewById(R.id.iv_3_1);
            iv32 = convertView.findViewById(R.id.iv_3_2);
            iv33 = convertView.findViewById(R.id.iv_3_3);
            tv3Num = convertView.findViewById(R.id.tv_3_num);
            llImgs3 = convertView.findViewById(R.id.ll_imgs_3);
            tvTitle = convertView.findViewById(R.id.tv_title);
            ivHead = convertView.findViewById(R.id.iv_head);
            tvName = convertView.findViewById(R.id.tv_name);
            tvTime = convertView.findViewById(R.id.tv_time);
            tvJoinNum = convertView.findViewById(R.id.tv_join_num);
            // The join count is the one view given this listener in initView.
            tvJoinNum.setOnClickListener(this);
        }

        @Override
        protected void onBindData(ArticleEntity data) {
            // A missing user name is shown as the fallback label passed here.
            tvName.setText(YStringUtils.getReplaceNullStr(data.getUserName(), "未知"));
            X.image().loadCircleImage(data.getHeadImg(), ivHead, R.mipmap.default_head);
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, data.getCreateTime()));
            tvTitle.setText(data.getTitle());
            // Joins arrives as text and is parsed as an int with 0 as the default, so "12" shows
            // as 12 followed by the participant suffix.
            tvJoinNum.setText(NumberUtils.getIntFromString(data.getJoins(), 0) + "人参加");
            initJchdAndYummyImg(data, null);
        }

        private void initJchdAndYummyImg(ArticleEntity bean, View convertView) {
            LinearLayout llImgs1 = (LinearLayout) findViewById(R.id.ll_imgs_1);
            LinearLayout llImgs2 = (LinearLayout) findViewById(R.id.ll_imgs_2);
            LinearLayout llImgs3 = (LinearLayout) findViewById(R.id.ll_imgs_3);

            ImageView iv1 = (ImageView) findViewById(R.id.iv_logo);
            ImageView iv2 = (ImageView) findViewById(R.id.iv_2_1);
            ImageView iv3 = (ImageView) findViewById(R.id.iv_2_2);
            ImageView iv4 = (ImageView) findViewById(R.id.iv_3_1);
            ImageView iv5 = (ImageView) findViewById(R.id.iv_3_2);
            ImageView iv6 = (ImageView) findViewById(R.id.iv_3_3);
            TextView tvcount = (TextView) findViewById(R.id.tv_3_num);

            // describe holds image URLs joined by commas, so "a,b,c,d" gives four entries.
            String[] imgs = MyString.SplitByStringBuilder(bean.getDescribe(), ",");

            // All three image groups are hidden first, so a recycled row never keeps a group
            // visible from a previous article; with no images they stay hidden.
            llImgs1.setVisibility(View.GONE);
            llImgs2.setVisibility(View.GONE);
            llImgs3.setVisibility(View.GONE);

            if (!EmptyUtils.isEmpty(imgs)) {
                if (imgs.length == 1) {
                    llImgs1.setVisibility(View.VISIBLE);
                    // One image spans the screen minus 23dp on each side: at 1080px wide and
                    // density 3 the margin is 69 and the width 942, and getMapHeight derives the
                    // height from that width using 327 and 163.
                    int margin = (int) YScreenUtils.dip2px(mContext, 23);
                    int imageSize = YScreenUtils.getScreenWidth(mContext) - margin * 2;
                    ViewSizeUtils.setSize(iv1, 0, (int) NumberUtils.getMapHeight(imageSize, 327, 163), imageSize);
                    X.image().loadCenterImage(imgs[0], iv1, R.mipmap.pic_ldt_dedult);
                } else if (imgs.length == 2) {
                    llImgs2.setVisibility(View.VISIBLE);
                    // Two images sit side by side, each square at half the screen minus 26dp: at
                    // 1080px and density 3 that is 540 - 78 = 462.
                    int margin = (int) YScreenUtils.dip2px(mContext, 26);
                    int imageSize = YScreenUtils.getScreenWidth(mContext) / 2 - margin;
                    ViewSizeUtils.setSize(iv2, 0, imageSize, imageSize);
                    ViewSizeUtils.setSize(iv3, 0, imageSize, imageSize);

                    X.image().loadCenterImage(imgs[0], iv2, R.mipmap.pic_ldt_dedult);
                    X.image().loadCenterImage(imgs[1], iv3, R.mipmap.pic_ldt_dedult);
                } else if (imgs.length > 2) {
                    llImgs3.setVisibility(View.VISIBLE);
                    // Three or more images use one large tile and two small ones, all sized from
                    // the screen width, and integer arithmetic truncates each step.
                    int margin = (int) YScreenUtils.dip2px(mContext, 26);
                    int one_w = YScreenUtils.getScreenWidth(mContext) - margin * 2;
                    // At 1080px and density 3: margin 78, one_w 924, one_h 924*16/22 = 672, two_w
                    // 462, two_h 924*6/22 = 252, and three_w 462/2 - 9 = 222.
                    int one_h = (int) (one_w * 16 / 22);
                    int two_w = (int) (YScreenUtils.getScreenWidth(mContext) / 2 - margin);
                    int two_h = (int) (one_w * 6 / 22);
                    int three_w = (int) (two_w / 2 - YScreenUtils.dip2px(mContext, 3));
                    int three_h = two_h;
                    ViewSizeUtils.setSize(iv4, 0, two_w, one_h);
                    ViewSizeUtils.setSize(iv5, 0, three_w, three_h);
                    ViewSizeUtils.setSize(iv6, 1, three_w, three_h);

                    X.image().loadCenterImage(imgs[0], iv4, R.mipmap.pic_ldt_dedult);
                    X.image().loadCenterImage(imgs[1], iv5, R.mipmap.pic_ldt_dedult);
                    X.image().loadCenterImage(imgs[2], iv6, R.mipmap.pic_ldt_dedult);
                    // Only the first three URLs are loaded and any extra are counted in a badge,
                    // so five images show "+2"; INVISIBLE rather than GONE keeps the badge's space
                    // in the layout.
                    if (imgs.length > 3) {
                        tvcount.setVisibility(View.VISIBLE);
                        tvcount.setText(String.format("+%d", imgs.length - 3));
                    } else {
                        tvcount.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_join_num) {
                mContext.startActivity(new Intent(mContext, MyJchdListDetailsActivity.class)
                        .putExtra("id", itemData.getId()));
            } else {
                JchdDetailsActivity.startActivity(mContext, itemData);
            }
        }
    }
}
