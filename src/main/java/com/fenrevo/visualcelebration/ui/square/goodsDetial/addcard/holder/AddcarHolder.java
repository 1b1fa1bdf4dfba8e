/*
 * Renders one specification group: its name above a three-column grid of its options. On each bind
 * the holder does four things: it gives the inner YRecyclerView a new grid manager, binds
 * AddcarChildHolder, and places the group's options in data group 0. AddcarChildHolder relies on
 * that group index when it clears sibling selections.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

public class AddcarHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_addcar;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends YViewHolder<ShopGoodEntry.SpecificationsBean> implements View.OnClickListener {
        protected View rootView;
        protected YRecyclerView rvParent;
        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = view.findViewById(R.id.tv_name);
            rvParent = view.findViewById(R.id.rv_parent);
        }

        @Override
        protected void onBindData(ShopGoodEntry.SpecificationsBean itemData) {
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getName()));
                // A new three-column GridLayoutManager is created on every bind, so a recycled row
                // never keeps the manager from the group it showed earlier. Despite the variable
                // name, the layout is a grid.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
                rvParent.getRecyclerView().setLayoutManager(linearLayoutManager);
                rvParent.getAdapter().bindHolder(new AddcarChildHolder());
                // The index 0 must match the adapter.getData(0) call in AddcarChildHolder, which
                // resets the selection flags of the options in this group.
                rvParent.getAdapter().setData(0, itemData.getOptions());
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
