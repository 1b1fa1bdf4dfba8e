/*
 * Renders each WuLiuEntry as a list row showing its name, for a YRecyclerView adapter that
 * inflates the row from getLayout and wraps it through create. Tapping the name posts a
 * MyEventEntity of type WuLiu carrying that entry on the default EventBus. It then finishes the
 * activity behind the holder's context, so the picked entry reaches any subscriber of that type as
 * this screen closes.
 */
package com.fenrevo.visualcelebration.ui.mine.Company.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.WuLiuEntry;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class CompanyHolder extends YViewHolderPack {



    @Override
    public int getLayout() {
        return R.layout.item_company;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view,adapter);
    }


    private class ViewHolder extends YViewHolder<WuLiuEntry> implements View.OnClickListener {
        protected View rootView;
        protected TextView tvName;
        protected View view;
        public ViewHolder(View itemView,
                          YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvName = rootView.findViewById(R.id.tv_name);
            view=rootView.findViewById(R.id.view);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(final WuLiuEntry itemData) {
            // Rows bound with null data get no text and no new listener.
            if (itemData != null) {
                tvName.setText(itemData.getName());
                // The listener is rebuilt on every bind, so it always captures the entry currently
                // shown in this row rather than one from an earlier bind.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyEventEntity entity=new MyEventEntity(AppMyEventType.WuLiu);
                        entity.setData(itemData);
                        // The event goes out first, and only then does the hosting activity close.
                        EventBus.getDefault().post(entity);
                        ActivityUtils.asActivity(CompanyHolder.this.mContext).finish();

                    }
                });
            }
        }
    }
}
