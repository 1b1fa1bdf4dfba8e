/*
 * Shows one live-room message in a recycler list: the pack gives the item layout and builds a
 * ViewHolder, which turns the LiveMessageEntity in each BaseItemData into styled text. The message
 * type picks the wording, and the sender name is then coloured.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePush.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.live.LiveMessageEntity;
import com.fenrevo.visualcelebration.ui.live.live.utils.LiveMessageFactory;

public class LivePushMsgHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View contentView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(contentView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_push_msg;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> {
        protected TextView tvMsg;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        }

        @Override
        protected void onBindData(BaseItemData object) {
            if (object != null) {
                LiveMessageEntity baseData = (LiveMessageEntity) object.getBaseData();
                SpannableStringBuilder spannableStringBuilder = null;
                // Every line starts with the sender name and a full-width colon; types other than
                // 0, 32 and 30 show only that prefix.
                String name = baseData.getName() + "：";

                if (baseData.getType() == 0) {
                    name = name + baseData.getMsg();
                } else if (baseData.getType() == 32) {
                    // An empty gift message falls back to a fixed phrase, followed by a space and
                    // the gift text; e.g. name Ann, gift Rose gives Ann：<phrase> Rose.
                    name = name + (TextUtils.isEmpty(baseData.getMsg()) ? "送了礼物" : baseData.getMsg()) + " " + baseData.getGift();
                    // The returned builder is reused below, so this gift styling is kept.
                    spannableStringBuilder = TextViewUtils.setColorEnd(Color.RED, name, baseData.getGift());
                } else if (baseData.getType() == 30) {
                    LiveMessageEntity.ContentEntity contentEntity = LiveMessageFactory.readValue(baseData);
                    // Binding also rewrites the item's base name in the list data, not only the
                    // view.
                    object.setBaseName("系统消息");
                    // This line drops the sender prefix; unparsable content falls back to the
                    // sender id, e.g. id 42 gives a join line for user 42.
                    name = "系统消息：" + (contentEntity == null ? ("用户 " + baseData.getSendUserId() + " 加入房间") : contentEntity.getRemark());
                }

                // Starts from the gift builder if there is one, else from plain text, and passes a
                // fixed ARGB colour and the sender name to addColorStart.
                SpannableStringBuilder builder = TextViewUtils.addColorStart(spannableStringBuilder == null ? new SpannableStringBuilder(name) : spannableStringBuilder, 0xFFFA8444, name, baseData.getName());
                tvMsg.setText(builder);
            }
        }


        @Override
        public void onClick(View v) {
        }
    }
}
