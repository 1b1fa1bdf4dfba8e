/*
 * Holder pack for the child chips inside each service-type row, using the item_mylife_child
 * layout. Each bound RecordsBean shows its name on tv_month. A tap on that text logs the name and
 * opens MyLifeListActivity, passing the record's typeId and id as the "typeId" and "id" extras.
 * mylifeHolder attaches this pack to a nested list inside each parent row.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeType.holder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerTypeEntity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifelist.MyLifeListActivity;

public class MyLifeChildHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mylife_child;
    }

    private class ViewHolder extends YViewHolder<ServerTypeEntity.RecordsBean> implements View.OnClickListener {
        protected View rootView;
        protected TextView tvMonth;
        protected RelativeLayout rlRoot;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }

        @Override
        protected void onBindData(ServerTypeEntity.RecordsBean itemData) {
            // A null item leaves a recycled view with its old text and old click listener.
            if (itemData != null) {
                tvMonth.setText(itemData.getName());
                // The listener is attached to the text view, not rl_root, and is replaced on every
                // bind so it uses the item bound now.
                tvMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("我的生活","---"+itemData.getName());
                        MyLifeChildHolder.this.mContext.startActivity(new Intent(MyLifeChildHolder.this.mContext, MyLifeListActivity.class).putExtra("typeId",itemData.getTypeId()).putExtra("id",itemData.getId()));
                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
        }
    }
}
