/*
 * Renders CareBean items as rows in a YRecyclerView, inflating item_care. Binding fills the name,
 * the two labelled counts and a circular head image, then styles the follow button from the item's
 * base selection flag. A tap on the button flips that flag on the item, asks for a refresh so the
 * row is restyled, and posts a Care event carrying the item on the default EventBus. The holder
 * makes no network calls.
 */
package com.fenrevo.visualcelebration.ui.mine.Care.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.Care.CareBean;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class CareHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new CareHolder.ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_care;
    }

    private class ViewHolder extends YViewHolder<CareBean> implements View.OnClickListener {
        protected ImageView picHead;
        protected TextView tvName;
        protected TextView tvCarenum;
        protected TextView tvFsnum;
        protected TextView tvIscare;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            picHead = v.findViewById(R.id.pic_head);
            tvName = v.findViewById(R.id.tv_name);
            tvCarenum = v.findViewById(R.id.tv_carenum);
            tvFsnum = v.findViewById(R.id.tv_fsnum);
            tvIscare = v.findViewById(R.id.tv_iscare);
            // Sends button taps to onClick; onBindData later replaces this listener with one that
            // forwards to the same method.
            tvIscare.setOnClickListener(this);
        }

        @Override
        protected void onBindData(CareBean item) {
            if (item != null) {
                TextView tvHintText = tvIscare;

                tvName.setText(item.getName());
                // Each count is appended to a label, so a null count shows as text, e.g. "关注
                // null".
                setText(R.id.tv_carenum, "关注 " + item.getCareNum());
                setText(R.id.tv_fsnum, "粉丝 " + item.getFsNum());
                // default_head is passed as the placeholder resource for the circular image load.
                X.image().loadCircleImage(item.getHeadImg(), picHead, R.mipmap.default_head);

                // Runs on every bind and replaces the listener set in initView; it only forwards
                // to ViewHolder.this.onClick, so all tap handling stays in one method.
                tvHintText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewHolder.this.onClick(v);
                    }
                });

                // A selected item gets the _sx background, white text and the label 互相关注; an
                // unselected one gets the _kx background, color_33 text and 取消关注.
                if (item.isBaseSelect()) {
                    tvHintText.setBackgroundResource(R.drawable.btn_yj4_33_sx);
                    tvHintText.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvHintText.setText("互相关注");
                } else {
                    tvHintText.setTextColor(mContext.getResources().getColor(R.color.color_33));
                    tvHintText.setBackgroundResource(R.drawable.btn_yj4_33_kx);
                    tvHintText.setText("取消关注");
                }
                if (getAdapterPosition() != 0) {
                    if (getAdapterPosition() == adapter.getData(0).size()) {

                    }
                }
            }
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_iscare:
                    // The flag is changed on the bound item itself, so the new state survives
                    // rebinding; e.g. false becomes true and the next bind shows 互相关注.
                    itemData.setBaseSelect(!itemData.isBaseSelect());
                    // Asks for a refresh after the flag change so onBindData can restyle the
                    // button.
                    notifyDataetChanged();

                    //发送
                    MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.Care);
                    // The event carries the same item object, so a receiver sees the already
                    // toggled flag.
                    myEventEntity.setData(itemData);
                    EventBus.getDefault().post(myEventEntity);
                    break;
            }
        }
    }
}
