/*
 * Renders one pingjiaEntry per row of item_mypingjia: user name, goods name, logo and price,
 * comment text, creation time, an optional image strip and a row of up to five stars.
 * YViewHolderPack supplies the layout and builds the inner ViewHolder. Its initView finds the
 * widgets once per row view. onBindData resets and fills each widget on every bind, because row
 * views are reused for other entries.
 */
package com.fenrevo.visualcelebration.ui.mine.myPingjia.holder;

import android.content.Intent;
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
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

public class MyPingJiaHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mypingjia;
    }

    private class ViewHolder extends YViewHolder<pingjiaEntry> implements View.OnClickListener{

        protected ImageView picHead;
        protected TextView tvName;
        protected ImageView goodimg;
        protected TextView tvGoodname;
        protected TextView tv_money;
        protected TextView tvCarenum;
        protected TextView tvName0;
        protected TextView tvComent;
        protected SelectImageView selectImageView;

        /**
         * The five star images in order; onBindData lights the first level of them.
         */
        private ImageView[]iv_star_list;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            picHead = (ImageView)view.findViewById(R.id.pic_head);
            tvName = (TextView)view.findViewById(R.id.tv_name);
            tvCarenum = (TextView)view.findViewById(R.id.tv_carenum);
            tvName0 = (TextView)view.findViewById(R.id.tv_name0);
            tvComent = (TextView)view.findViewById(R.id.tv_coment);
            selectImageView = (SelectImageView) view.findViewById(R.id.selectImageView);
            goodimg = (ImageView)view.findViewById(R.id.goodimg);
            tvGoodname = (TextView)view.findViewById(R.id.tv_goodname);
            tv_money = (TextView)view.findViewById(R.id.tv_money);
            iv_star_list=new ImageView[]{
                    (ImageView) view.findViewById(R.id.iv_star_1),
                    (ImageView) view.findViewById(R.id.iv_star_2),
                    (ImageView) view.findViewById(R.id.iv_star_3),
                    (ImageView) view.findViewById(R.id.iv_star_4),
                    (ImageView) view.findViewById(R.id.iv_star_5),
            };

            // Set up once per row with the activity behind the holder's context, and disabled so
            // the strip only shows images.
            selectImageView.initParams(ActivityUtils.asActivity(MyPingJiaHolder.this.mContext), 100, 3);
            selectImageView.setEnabled(false);
            selectImageView.openShowBigImage();
        }

        @Override
        protected void onBindData(pingjiaEntry item) {
            // On a null item the row keeps whatever the previous bind put there.
            if(item==null)
                return;

            tvName.setText(item.getUserName());
            tvGoodname.setText(TextviewEmpty.dateStr(item.getGoodsName()));
            tvComent.setText(TextviewEmpty.dateStr(item.getContext()));
            tvCarenum.setText(item.getCreateTime());
            // Original price, prefixed with the yuan sign and formatted by NumberUtils with 2 as
            // its digits argument.
            tv_money.setText("￥"+ NumberUtils.getNewDoubleString(item.getGoodsOrgprice(), 2));

            // Hidden first and shown only when the comma-split image list is non-empty, so a
            // reused row never keeps a previous entry's images.
            selectImageView.setVisibility(View.GONE);
            String[] split = MyString.SplitByStringBuilder(item.getImgs(), ",");
            if (EmptyUtils.isEmpty(split)) {
                selectImageView.setPathList(null);
            } else {
                selectImageView.setUrlList(split);
                selectImageView.setVisibility(View.VISIBLE);
            }

            // The head image comes from the current user info in X.user(), not from the entry, so
            // every row shows the same head.
            X.image().loadCenterImage(X.user().getUserInfo().getUserHead(), picHead, R.mipmap.default_head);
            X.image().loadFitImage(item.getGoodsLogo(), goodimg, R.drawable.defult_img);

            // All stars go back to the unlit image before lighting, for the same reuse reason.
            for(ImageView imageView:iv_star_list)
                imageView.setImageResource(R.mipmap.start_n);

            // The level string is parsed with 0 as the fallback and truncated. For example, "3.7"
            // gives 3 and lights stars one to three; any value above 5 lights all five, and 0 or
            // less lights none.
            int level=(int)NumberUtils.getDoubleFromString(item.getLevel(),0);
            for(int i=0; i<iv_star_list.length; i++) {
                if(i<level)
                    iv_star_list[i].setImageResource(R.mipmap.stare_y);
                else
                    break;
            }
        }



        /**
         * Opens GoodDetialActivity for the bound itemData, passing its goods id as the "id" extra.
         */
        @Override
        public void onClick(View view) {
            MyPingJiaHolder.this.mContext.startActivity(new Intent(MyPingJiaHolder.this.mContext, GoodDetialActivity.class)
                    .putExtra("id",itemData.getGoodsId()));
        }
    }
}
