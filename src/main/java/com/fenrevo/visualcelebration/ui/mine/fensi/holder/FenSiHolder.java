/*
 * Binds CareEntry rows into the item_care layout for a YRecyclerView adapter: the pack supplies
 * the layout id and builds one inner ViewHolder per item view. On bind, the holder fills the name,
 * two labelled counts and the head image, and styles the tv_iscare button by whether focusStatus
 * equals "1". Tapping that button reads the entry back from the view's tag and passes its id and
 * that flag to DynamicStateUtils.guanZhuUser. When the callback's work runs, it asks the adapter
 * to refresh.
 */
package com.fenrevo.visualcelebration.ui.mine.fensi.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CareEntry;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class FenSiHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        // Factory hook called by the adapter; each holder is given the adapter so its click
        // callback can later call callRefresh on it.
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_care;
    }

    /**
     * Non-static inner class typed to CareEntry, so onBindData receives the entry for its row
     * already cast.
     */
    private class ViewHolder extends YViewHolder<CareEntry> implements View.OnClickListener {

        protected ImageView picHead;
        protected TextView tvName;
        protected TextView tvCarenum;
        protected TextView tvFsnum;
        protected TextView tvIscare;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            // The lookups are cached in fields so onBindData can reuse them without searching the
            // view tree on every bind.
            picHead = (ImageView) view.findViewById(R.id.pic_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCarenum = (TextView) view.findViewById(R.id.tv_carenum);
            tvFsnum = (TextView) view.findViewById(R.id.tv_fsnum);
            tvIscare = (TextView) view.findViewById(R.id.tv_iscare);
        }

        @Override
        protected void onBindData(CareEntry data) {
            // A null entry skips every step below, so the row keeps whatever text, image and
            // listener it showed before.
            if (data != null) {
                tvName.setText(data.getNickname());
                setText(R.id.tv_carenum,"关注 " + data.getMyNum());
                setText(R.id.tv_fsnum,"粉丝 " + data.getMesNum());
                X.image().loadCircleImage(data.getHeadImg(),picHead,R.mipmap.default_head);
            // The entry is stored as the view's tag and read back inside onClick, so the handler
            // works on the entry attached to the button at tap time.
            tvIscare.setTag(data);
            tvIscare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CareEntry entry= (CareEntry) v.getTag();
                    // True only when focusStatus is exactly "1"; TextUtils.equals treats a null
                    // status as unequal, so null gives false.
                    final boolean mutual = TextUtils.equals(entry.getFocusStatus(),"1")?true:false;
                    DynamicStateUtils.guanZhuUser(mContext, entry.getId(), mutual, new RunnablePack() {
                        @Override
                        public void work() {
                            // Runs only when guanZhuUser invokes the callback; the refresh makes
                            // rows rebind, and rebinding restyles the button from the entry's
                            // focusStatus.
                            adapter.callRefresh();
                        }
                    });
                }
                });


                // Same "1" test as the click handler: "1" gives the _sx background with white
                // text, any other value the _kx background with color_33 text. Here equals is
                // called on the status itself, so it must be non-null.
                if (data.getFocusStatus().equals("1")) {
                    tvIscare.setBackgroundResource(R.drawable.btn_yj4_33_sx);
                    tvIscare.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvIscare.setText("互相关注");
                } else{
                    tvIscare.setTextColor(mContext.getResources().getColor(R.color.color_33));
                    tvIscare.setBackgroundResource(R.drawable.btn_yj4_33_kx);
                    tvIscare.setText("关注");
                }
            }
        }

        /**
         * Required by View.OnClickListener; the button's taps go to the anonymous listener set in
         * onBindData.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
