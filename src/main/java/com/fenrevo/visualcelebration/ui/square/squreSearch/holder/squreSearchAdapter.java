/*
 * Fills each search-result row from a goods record: the price and name text, each with a
 * placeholder when blank, the logo loaded through the framework image loader with a default
 * drawable, and a row click that opens the goods detail screen for that record's id.
 */
package com.fenrevo.visualcelebration.ui.square.squreSearch.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

import java.util.List;

public class squreSearchAdapter extends BaseQuickAdapter<bean.ResultBean.GoodsBean.RecordsBean, BaseViewHolder> {
Context context;
    public squreSearchAdapter(int layoutResId, List<bean.ResultBean.GoodsBean.RecordsBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, bean.ResultBean.GoodsBean.RecordsBean itemData) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing price
        // also shows the placeholder.
        holder.setText(R.id.tv_money, TextUtils.isEmpty(itemData.getGoods_orgprice())?"暂无信息":itemData.getGoods_orgprice());
        holder.setText(R.id.tv_dec,!TextUtils.isEmpty(itemData.getGoods_name())?itemData.getGoods_name():"暂无信息");
        ImageView view=holder.getView(R.id.iv_big);
        X.image().loadFitImage(itemData.getGoods_logo(), view, R.drawable.defult_img);
        // The listener is replaced on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.getView(R.id.relat_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodDetialActivity.class).putExtra("id",itemData.getId()));
            }
        });
    }
}
