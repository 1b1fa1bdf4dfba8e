/*
 * Supplies a row type for a YRecyclerViewAdapter. The outer pack names the row layout and creates
 * the inner view holder. That holder finds the day label, icon and container once in initView,
 * then restyles them in onBindData for each BaseBean it receives. Selected items get one icon and
 * background colour and other items get a second pair. The item's name is shown in both cases.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;

public class QianDaoHolder extends YViewHolderPack {
    private boolean isSelect;

    @Override
    public int getLayout() {
        return R.layout.item_qianmdao;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends YViewHolder<BaseBean> implements View.OnClickListener {
        protected TextView tvDay;
        protected ImageView  picSelect;
        protected LinearLayout root;
        protected View rootView;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvDay = (TextView) view.findViewById(R.id.tv_day);
            picSelect = (ImageView) view.findViewById(R.id.pic_select);
            root = (LinearLayout) view.findViewById(R.id.root);
        }

        @Override
        protected void onBindData(BaseBean data) {
            // A null item changes nothing, so the row keeps whatever the previous binding showed.
            if (data != null) {
                // Each branch sets both the icon and the colour, so a recycled row never mixes the
                // two states.
                if(data.isSelect){
                    picSelect.setImageResource(R.mipmap.ic_mrqa_2);
                    root.setBackgroundColor(root.getContext().getResources().getColor(R.color.f31));
                }else{
                    root.setBackgroundColor(root.getContext().getResources().getColor(R.color.f45));
                    picSelect.setImageResource(R.mipmap.ic_mrqa_1);
                }
                tvDay.setText(data.getName());
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
