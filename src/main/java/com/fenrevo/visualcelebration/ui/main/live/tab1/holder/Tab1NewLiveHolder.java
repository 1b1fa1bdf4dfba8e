/*
 * Renders a header row in the live list that shows up to four live entries in a grid, plus a link
 * that opens the full recent-live screen. The pack supplies the layout and creates the inner
 * holder. The holder finds its views once in initView. On every bind it rebuilds the grid adapter
 * from the row's data and wires item taps to the live player.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1.holder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.noScrollview.GridViewForScrollView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.LiveLatelyPlayActivity;
import com.fenrevo.visualcelebration.ui.main.live.tab1.adapter.LiveNewPlayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "新直播头部"
 */
public class Tab1NewLiveHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_main_live_tab1_newlive;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected GridViewForScrollView gridViewKb;
        protected LinearLayout llKb;
        protected TextView tvMoreKb;
        protected View rootView;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvMoreKb = view.findViewById(R.id.tv_more_kb);
            gridViewKb = view.findViewById(R.id.gridView_kb);
            llKb = view.findViewById(R.id.ll_kb);

            // Only the more link gets this holder's click handler; grid taps are wired separately
            // on each bind.
            tvMoreKb.setOnClickListener(this);
        }

        @Override
        protected void onBindData(BaseItemData itemData) {
            // Copies at most the first four entries: with six items the loop keeps indices 0–3,
            // with two it keeps both, and a null or empty payload leaves the grid empty.
            final List<LivePlayEntity> list_kb = new ArrayList<>();
            List<LivePlayEntity> baseData = (List<LivePlayEntity>) itemData.getBaseData();
            if (!EmptyUtils.isEmpty(baseData)) {
                for (int i = 0; i < 4; i++) {
                    if (i < baseData.size()) {
                        list_kb.add(baseData.get(i));
                    }
                }
            }

            // A fresh adapter and list are built on each bind, so a recycled holder shows only the
            // current row's entries.
            LiveNewPlayAdapter adapterKb = new LiveNewPlayAdapter(mContext, list_kb);
            gridViewKb.setAdapter(adapterKb);
            gridViewKb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the final list captured for this bind, so the tapped position maps to
                    // the same entry the grid adapter was given.
                    LivePlayActivity.startActivity(mContext, list_kb.get(position));
                }
            });
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_more_kb:
                    // Opens the recent-live list with no extras attached.
                    mContext.startActivity(new Intent(mContext, LiveLatelyPlayActivity.class));
                    break;
            }
        }

        @Override
        public void onRefresh() {

        }
    }
}
