/*
 * Builds the rows of a review list. The pack returns the item_pingjia layout and creates a
 * ViewHolder for each row view. The ViewHolder looks up its views once in initView and sets up the
 * photo grid there. onBindData then fills name, text, time, avatar, photos and star rating for
 * each review. Row views are reused for other reviews, so every bind first resets the photo grid
 * and stars before applying the new review.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.pingjia.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.pingjiaEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

public class PingJiaHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View childView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(childView, adapter);

    }

    @Override
    public int getLayout() {
        return R.layout.item_pingjia;
    }

    private class ViewHolder extends YViewHolder<pingjiaEntry> implements View.OnClickListener {

        protected ImageView picHead;
        protected TextView tvName;
        protected TextView tvCarenum;
        protected TextView tvName0;
        protected TextView tvComent;
        protected SelectImageView selectImageView;
        private ImageView[] iv_star_list;

        protected View rootView;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            // Array order is display order: index 0 is the leftmost star, and the rating loop
            // lights stars from that end.
            iv_star_list = new ImageView[]{
                    itemView.findViewById(R.id.iv_star_1),
                    itemView.findViewById(R.id.iv_star_2),
                    itemView.findViewById(R.id.iv_star_3),
                    itemView.findViewById(R.id.iv_star_4),
                    itemView.findViewById(R.id.iv_star_5)
            };
            picHead = itemView.findViewById(R.id.pic_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCarenum = itemView.findViewById(R.id.tv_carenum);
            tvName0 = itemView.findViewById(R.id.tv_name0);
            tvComent = itemView.findViewById(R.id.tv_coment);
            selectImageView = itemView.findViewById(R.id.selectImageView);
            selectImageView.initParams(ActivityUtils.asActivity(PingJiaHolder.this.mContext), 9, 3);
            // The grid is shown read-only, but tapping a photo still opens it in a large view.
            selectImageView.setEnabled(false);
            selectImageView.openShowBigImage();


        }

        @Override
        protected void onBindData(pingjiaEntry info) {

            // A null entry leaves the row showing whatever it held before.
            if (info != null) {
                // Anonymous reviews show a fixed placeholder instead of the user name.
                tvName.setText(info.isAnonymity() ? "匿名用户" : info.getUserName());
                tvComent.setText(TextviewEmpty.dateStr(info.getContext()));
                tvCarenum.setText(info.getCreateTime());
                X.image().loadCircleImage(info.getHeadImg(), picHead, R.mipmap.default_head);
                // Hidden first so that a reused row does not keep the previous review's photos
                // when this one has none.
                selectImageView.setVisibility(View.GONE);
                // The image field holds URLs joined by commas, for example "a.jpg,b.jpg" gives two
                // photos.
                String[] strings = MyString.SplitByStringBuilder(info.getImgs(), ",");
                if (EmptyUtils.isEmpty(strings)) {
                    // With no photos the grid's list is cleared and the grid stays hidden.
                    selectImageView.setPathList(null);
                } else {
                    selectImageView.setUrlList(strings);
                    selectImageView.setVisibility(View.VISIBLE);
                }
                // All five stars are reset to the empty image so a reused row does not keep a
                // higher rating.
                for (ImageView iv : iv_star_list) {
                    iv.setImageResource(R.mipmap.start_n);
                }
                // Light up as many stars as the rating level
                int starpos = (int) NumberUtils.getDoubleFromString(info.getLevel(), 0);
                // The level is cut to an integer, so "3.7" lights stars 0 to 2. The loop stops at
                // the first unlit star. A level above 5 lights all five because the bound is the
                // array length. A level of 0 or below lights none.
                for (int i = 0; i < iv_star_list.length; i++) {
                    if (i < starpos) {
                        iv_star_list[i].setImageResource(R.mipmap.stare_y);
                    } else {
                        break;
                    }
                }
            }

        }

        @Override
        public void onClick(View view) {
        }
    }
}
