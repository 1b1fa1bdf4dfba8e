/*
 * Binds TvPlayBackEntity rows into the item_tv_play_back layout for a YRecyclerView and reports
 * the tapped row's link URL through a PlayBackPopup.Listener. The pack creates an inner ViewHolder
 * for each item view; each holder shows its entry's title and, on click, passes that entry's URL
 * to the listener shared by the whole pack.
 */
package com.fenrevo.visualcelebration.ui.live.tvPlay.popup.holder;

import android.view.View;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.tv.TvPlayBackEntity;
import com.fenrevo.visualcelebration.ui.live.tvPlay.popup.PlayBackPopup;

public class PlayBackHolder extends YViewHolderPack {

    private PlayBackPopup.Listener listener;

    /**
     * The listener may be null; clicks are then ignored.
     */
    public PlayBackHolder(PlayBackPopup.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_tv_play_back;
    }

    private class ViewHolder extends YViewHolder<TvPlayBackEntity> implements View.OnClickListener {

        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvName = rootView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(TvPlayBackEntity data) {
            tvName.setText(data.getTitle());
        }

        /**
         * The URL comes from the itemData held by the base holder, not from the displayed text.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.callBack(itemData.getLinkUrl());
            }
        }
    }
}
