/*
 * Footer row that the list screen registers as the adapter's default holder. Tapping its area
 * opens AddressActivity, the same add-address screen that the toolbar action opens.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adreeList.holder;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvaren.base.view.yRecyclerView.BaseYViewHolder;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.holder.BaseDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.adress.adressSelect.AddressActivity;

public class FootrHolder extends BaseDefaultHolder {

    @Override
    protected BaseYViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_address_foot;
    }

    private class ViewHolder extends BaseDefaultHolder.ViewHolder {

        protected View rootView;
        protected RelativeLayout relatFoot;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Left empty because clicks are handled by the listener set on relatFoot in initView.
         */
        @Override
        public void onClick(View v) {

        }

        @Override
        protected void initView(View view) {
            relatFoot = (RelativeLayout) view.findViewById(R.id.relat_foot);
            // The click is bound once, when the view is built, because the footer carries no item
            // data to bind.
            relatFoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, AddressActivity.class));
                }
            });
        }

    }

}
