/*
 * Binds each CarEntry to a shopping-cart row: name, price, quantity, spec name, a check image for
 * selection and a round product image. Tapping the image or the title opens GoodDetialActivity
 * with the goods id. The check image flips the entry's baseSelect flag and refreshes the list,
 * while the minus and plus images step the quantity in tvBuyNum and write it back to the entry as
 * goodsNo. Each accepted change posts a Shop_Goods_Price event on the default EventBus. The entry
 * objects carry the selection and quantity from one bind to the next.
 */
package com.fenrevo.visualcelebration.ui.square.shopcar.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class ShopCarHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_shopcare;
    }

    /**
     * Views are looked up once in initView, while onBindData refills them and replaces the
     * check-image listener for whichever entry the row now shows.
     */
    private class ViewHolder extends YViewHolder<CarEntry> implements View.OnClickListener {
        protected ImageView cbCheck;
        protected ImageView ivDec;
        protected TextView tvTitle;
        protected TextView tvPrice;
        protected ImageView ivJian;
        protected TextView tvBuyNum;
        protected ImageView ivJia;
        protected TextView tv_guigeName;

        /**
         * Holds the selection state set by the last tap on the check image; each tap overwrites it
         * from the entry's own flag.
         */
        boolean isClick=false;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            cbCheck= (ImageView) itemView.findViewById(R.id.cb_check);
            ivDec= (ImageView) itemView.findViewById(R.id.iv_dec);
            ivDec.setOnClickListener(this);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
            tvTitle.setOnClickListener(this);
            tvPrice= (TextView) itemView.findViewById(R.id.tv_price);
            ivJian= (ImageView) itemView.findViewById(R.id.iv_jian);
            ivJian.setOnClickListener(this);
            tvBuyNum= (TextView) itemView.findViewById(R.id.tv_buy_num);
            ivJia= (ImageView) itemView.findViewById(R.id.iv_jia);
            ivJia.setOnClickListener(this);
            tv_guigeName= (TextView) itemView.findViewById(R.id.tv_guigeName);
        }

        @Override
        protected void onBindData(CarEntry itemData) {
            if (itemData != null) {
                tvTitle.setText(TextviewEmpty.dateStr(itemData.getGoodsName()));
                tvPrice.setText("￥"+ NumberUtils.getNewDoubleString(itemData.getNowPrice(),2));
                // The quantity view shows goodsNo as text, which the minus and plus handlers parse
                // back into an int.
                tvBuyNum.setText(TextviewEmpty.dateStr(itemData.getGoodsNo()));
                tv_guigeName.setText(itemData.getSpecificationName());

                if (itemData.isBaseSelect()){
                    cbCheck.setImageResource(R.mipmap.ic_gouxuan);
                }else {
                    cbCheck.setImageResource(R.mipmap.ic_weigouxuan);
                }
                X.image().loadCircleImage(itemData.getGoodsLogo(), ivDec, R.mipmap.ic_pdzmb_zb_666);

                // A new listener is set on every bind, so the closure captures the entry this row
                // currently shows rather than one from an earlier use of the recycled row.
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick=!itemData.isBaseSelect();
                        itemData.setBaseSelect(isClick);
                        notifyDataetChanged();
                        MyEventEntity entity=new MyEventEntity(AppMyEventType.Shop_Goods_Price);
                        EventBus.getDefault().post(entity);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_dec) {
                mContext.startActivity(new Intent(mContext, GoodDetialActivity.class).putExtra("id",itemData.getGoodsId()));
            } else  if (v.getId() == R.id.tv_title){
                mContext.startActivity(new Intent(mContext, GoodDetialActivity.class).putExtra("id",itemData.getGoodsId()));
            }else if (v.getId() == R.id.iv_jian){
                //购买数量-
                try {
                    // The count is read from the view's text, not from the entry; text that is not
                    // a number throws, the catch below logs it, and nothing changes.
                    int num=Integer.valueOf(tvBuyNum.getText().toString());
                    // The quantity never goes below 1: at 1 the tap does nothing and no event is
                    // posted.
                    if (num<=1){
                        return;
                    }
                    tvBuyNum.setText((num-1)+"");
                    // Writing the trimmed text back keeps goodsNo equal to what is shown; for
                    // example, 3 becomes "2".
                    itemData.setGoodsNo(tvBuyNum.getText().toString().trim());

                    MyEventEntity entity=new MyEventEntity(AppMyEventType.Shop_Goods_Price);
                    EventBus.getDefault().post(entity);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }else if (v.getId() == R.id.iv_jia){
                //购买数量+
                try {
                    int num=Integer.valueOf(tvBuyNum.getText().toString());
                    // Stock is parsed from its string on each tap; with stock "5", a shown count
                    // of 5 gives the toast and stays 5, while 4 becomes 5.
                    if (num>=Integer.parseInt(itemData.getStock())){
                        XToastUtil.showToast("库存只有这么多了");
                        return;
                    }
                    tvBuyNum.setText((num+1)+"");
                    itemData.setGoodsNo(tvBuyNum.getText().toString().trim());
                    MyEventEntity entity=new MyEventEntity(AppMyEventType.Shop_Goods_Price);
                    EventBus.getDefault().post(entity);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }
}
