/*
 * Turns one live-room message into a single line of text in item_live_play_tab1_item. The pack
 * creates a ViewHolder for each row. onBindData unwraps the LiveMessageEntity from the
 * BaseItemData, builds the line from the message type and puts it into tvMsg.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab1.holder;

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

public class Tab1Holder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_play_tab1_item;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> {
        protected TextView tvMsg;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View view) {
            tvMsg = view.findViewById(R.id.tv_msg);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(BaseItemData data) {
            if (data != null) {
                // The cast assumes every item bound to this holder carries a LiveMessageEntity;
                // any other base data throws ClassCastException here.
                LiveMessageEntity entity = (LiveMessageEntity) data.getBaseData();

                // Only the gift branch sets this to a coloured span; the null check below wraps
                // the plain content in every other case.
                SpannableStringBuilder stringBuilder = null;

                // Every line starts with the name and a full-width colon, so a chat from "Amy"
                // saying "hi" becomes "Amy：hi", and an unhandled type shows only "Amy：".
                String content = entity.getName() + "：";

                if (entity.getType() == 0) {//聊天信息
                    content += entity.getMsg();
                } else if (entity.getType() == 32) {//送礼物信息
                    String msg = "送了礼物";
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        msg = entity.getMsg();
                    }
                    content += msg + " " + entity.getGift();

                    // Color.RED and the gift text go to TextViewUtils.setColorEnd, and its spanned
                    // result is shown instead of the plain content.
                    stringBuilder = TextViewUtils.setColorEnd(Color.RED, content, entity.getGift());
                } else if (entity.getType() == 30) {//系统消息
                    LiveMessageEntity.ContentEntity contentEntity = LiveMessageFactory.readValue(entity);
                    // This changes the item's base name as well as the text that is shown.
                    data.setBaseName("系统消息");

                    // Content is replaced outright, which drops the name prefix; without parsed
                    // content the line is built from getSendUserId(), otherwise from the remark.
                    content = "系统消息：";
                    if (contentEntity == null) {
                        content += "用户 " + entity.getSendUserId() + " 加入房间";
                    } else {
                        content += contentEntity.getRemark();
                    }
                }

                if (stringBuilder == null) {
                    stringBuilder = new SpannableStringBuilder(content);
                }

                tvMsg.setText(stringBuilder);
            }
        }
    }

}
