/*
 * Renders one specification option as a selectable chip, and makes the options in one nested list
 * act as a single choice. AddcarHolder binds this pack to the inner list of each specification
 * row. Tapping an unselected option does four things in order: it clears the flag on every option
 * in the adapter's data group 0, flags the tapped option, posts a Shop_Goods_GuiGe event carrying
 * it on the default EventBus, and refreshes the list so every chip restyles. The selection state
 * is kept on the OptionsBean objects themselves and not in the holder.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class AddcarChildHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_addcar_child;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends YViewHolder<ShopGoodEntry.SpecificationsBean.OptionsBean> implements View.OnClickListener {
        protected View rootView;
        protected YRecyclerView rvParent;
        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = view.findViewById(R.id.tv_month);
        }

        @Override
        protected void onBindData(ShopGoodEntry.SpecificationsBean.OptionsBean itemData) {
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getName()));
                // Both branches set the background and text colour, because views are recycled and
                // a chip must lose the selected style when it is rebound to an unselected option.
                if (itemData.isBaseSelect()) {
                    tvName.setBackgroundResource(R.drawable.btn_yj4_fl6_kx);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.fl6));
                } else {
                    tvName.setBackgroundResource(R.drawable.btn_yj4_33_kx);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.b_33));
                }
                // The listener is attached again on every bind so that it captures the bean now
                // shown; a recycled view would otherwise act on the option it showed before.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the option that is already selected does nothing: no event is
                        // posted, and the option cannot be deselected.
                        if (itemData.isBaseSelect()){
                            return;
                        }
                        // Group 0 is the list that AddcarHolder fills with setData(0, ...), so
                        // clearing it only touches the sibling options of the same specification.
                        List<ShopGoodEntry.SpecificationsBean.OptionsBean> parentList = adapter.getData(0);
                        for (ShopGoodEntry.SpecificationsBean.OptionsBean parentData : parentList) {
                            parentData.setBaseSelect(false);
                        }
                        // The flag is set after the loop has cleared the siblings, which leaves
                        // exactly one option flagged; subscribers to the event then read the new
                        // choice from the beans.
                        itemData.setBaseSelect(true);
                        MyEventEntity entry = new MyEventEntity(AppMyEventType.Shop_Goods_GuiGe);
                        entry.setData(itemData);
                        EventBus.getDefault().post(entry);
                        notifyDataetChanged();
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
