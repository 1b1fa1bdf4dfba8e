/*
 * Left-pane row for one top-level category. It shows the category name and, when the entry is
 * selected, a visible indicator view and a grey background. Tapping an unselected row clears the
 * flag on every entry in the adapter's slot-0 list and sets it on the tapped entry. It then posts
 * a Goods_Type event carrying that entry, which the activity uses to reload the right grid, and
 * redraws the list. The selection flag stored on the entries is the only state the rows share.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods.holder_left;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class Classfication_left_Holder extends YViewHolderPack{


    @Override
    public int getLayout() {
        return R.layout.item_classification_left;
    }

    @Override
    protected YViewHolder create(View rootView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }


    private class ViewHolder extends YViewHolder<GoodTypeEntry> implements View.OnClickListener{
        /**
         * Selection indicator, made visible only for the selected entry.
         */
        protected View view;
        protected RelativeLayout relatRoot;
        protected TextView tvName;
        protected View rootView;

        public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
            super(rootView, adapter);

        }

        @Override
        protected void initView(View rootView) {
            view = (View) rootView.findViewById(R.id.view);
            relatRoot = (RelativeLayout) rootView.findViewById(R.id.relat_root);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(GoodTypeEntry itemData) {
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getCategoryName()));
               // 默认选中第一个
                if(getAdapterPosition()!=0){
                    view.setVisibility(View.GONE);
                }
                if (itemData.isBaseSelect()) {
                    view.setVisibility(View.VISIBLE);
                    relatRoot.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color_F5));
                } else {
                    relatRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    view.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already selected returns early, so no event is posted and no
            // refresh runs.
            if (itemData.isBaseSelect()) {
                return;
            } else {
                // Relies on the activity having placed the category list at slot 0 through
                // setData(0, list).
                List<GoodTypeEntry> list = adapter.getData(0);
                for (GoodTypeEntry goodTypeEntry : list) {
                    goodTypeEntry.setBaseSelect(false);
                }
            }
            // The flag is set after every entry is cleared, so only the tapped entry ends up
            // selected.
            itemData.setBaseSelect(true);

            MyEventEntity myEventEntity=new MyEventEntity(AppMyEventType.Goods_Type);
            myEventEntity.setData(itemData);
            // The activity's onEventBus receives this, updates rigtId and the header, and
            // refreshes the right grid.
            EventBus.getDefault().post(myEventEntity);

            // Redraws all rows so the previously selected row loses its highlight.
            notifyDataetChanged();
        }


    }
}
