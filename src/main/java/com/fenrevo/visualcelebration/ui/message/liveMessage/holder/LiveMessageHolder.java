/*
 * Builds the rows of the live-notification list and opens the stream behind a tapped row. The
 * adapter gets a ViewHolder from create and the row layout from getLayout. onBindData fills the
 * streamer title, an image and caption split out of the describe field, and an unread dot. A tap
 * passes the message id to MessageStateUtils, then getLiveInfo asks the server for the streamer's
 * live session and, on success, starts LivePlayActivity.
 */
package com.fenrevo.visualcelebration.ui.message.liveMessage.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.model.message.SysMsgEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.HashMap;

public class LiveMessageHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View childView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(childView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_message;
    }

    private class ViewHolder extends YViewHolder<SysMsgEntity> {
        protected TextView tvTime;
        protected TextView tvMsg;
        protected TextView tvTitle;
        protected ImageView ivLogo;
        /**
         * Unread marker, visible only while the message's isRead flag is false.
         */
        protected TextView tv_msgPoint;

        public ViewHolder(View childView, YRecyclerViewAdapter adapter) {
            super(childView, adapter);
        }

        @Override
        public void onClick(View v) {
            // Passes the message id to MessageStateUtils with a null third argument before the
            // live lookup starts.
            MessageStateUtils.getSysMsgDetail(mContext, itemData.getId(), null);
            getLiveInfo();
        }

        @Override
        protected void initView(View childView) {
            tvTime = (TextView) childView.findViewById(R.id.tv_time);
            tvMsg = (TextView) childView.findViewById(R.id.tv_msg);
            tvTitle = (TextView) childView.findViewById(R.id.tv_title);
            ivLogo = (ImageView) childView.findViewById(R.id.iv_logo);
            tv_msgPoint = (TextView) childView.findViewById(R.id.tv_msgPoint);
        }

        @Override
        protected void onBindData(SysMsgEntity data) {
            tvTime.setText(data.getCreateTime());
            SysMsgEntity.BmemberListBean bmemberList = data.getBmemberList();
            // With member data the nickname fills the title, which says the followed streamer %s
            // has gone live; without it a generic version with no name is shown.
            if (bmemberList != null) {
                tvTitle.setText(String.format("您关注的主播 %s 开播了~", bmemberList.getNickname()));
            } else {
                tvTitle.setText("您关注的主播开播了~");
            }
            String describe = data.getDescribe();
            if (!TextUtils.isEmpty(describe)) {
                // describe packs an image source and a caption separated by a comma; for example
                // "cover.jpg,Tonight's show" gives strings[0] = "cover.jpg" for the logo and
                // strings[1] = "Tonight's show" for the message, and any parts after the second
                // are ignored.
                String[] strings = MyString.SplitByStringBuilder(describe, ",");
                if (strings.length >= 2) {
                    X.image().loadCenterImage(strings[0], ivLogo, R.drawable.defult_img);
                    tvMsg.setText(strings[1]);
                } else {
                    // With fewer than two parts, as with an empty describe below, the logo is
                    // reset to the default image and the fixed "go watch" caption is shown, so a
                    // recycled row never keeps the previous item's picture or text.
                    ivLogo.setImageResource(R.drawable.defult_img);
                    tvMsg.setText("去观看");
                }
            } else {
                ivLogo.setImageResource(R.drawable.defult_img);
                tvMsg.setText("去观看");
            }
            //判断是否已读
            if (data.isRead()) {
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not
                // shift between read and unread.
                tv_msgPoint.setVisibility(View.INVISIBLE);
            } else {
                tv_msgPoint.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Looks up the current live session of the message's streamer, and returns without a
         * request when the message has no member data.
         */
        public void getLiveInfo() {
            SysMsgEntity.BmemberListBean bmemberList = itemData.getBmemberList();
            if (bmemberList == null) {
                return;
            }
            // The member id is sent as a string. ObserverPackMyCheck gets the holder context and a
            // loading dialog from DialogUtils, and the response arrives in onMyNext or onMyError.
            BaseApi.request(BaseApi.createApi_1(Api.class).getLive(bmemberList.getId() + ""),
                    new ObserverPackMyCheck<CommonJEntity<HashMap<String, Object>>>(LiveMessageHolder.this.mContext) {
                        @Override
                        public void onMyNext(CommonJEntity<HashMap<String, Object>> data) {
                            HashMap<String, Object> map = data.getData();
                            if (map != null) {
                                // The member is read from itemData again when the response arrives
                                // and checked for null again, so the callback uses whatever item
                                // the holder is bound to at that moment.
                                SysMsgEntity.BmemberListBean bmemberList = ViewHolder.this.itemData.getBmemberList();
                                if (bmemberList != null) {
                                    LivePlayEntity livePlayEntity = new LivePlayEntity();
                                    // Only liveId comes from the response map. The streamer id
                                    // comes from the message, and play is set to true before
                                    // LivePlayActivity starts.
                                    livePlayEntity.setLiveId(HashMapUtils.getString(map, "liveId"));
                                    livePlayEntity.setLuserId(bmemberList.getId() + "");
                                    livePlayEntity.setPlay(true);
                                    LivePlayActivity.startActivity(LiveMessageHolder.this.mContext, livePlayEntity);
                                }
                            }
                        }

                        @Override
                        public void onMyError(Throwable throwable) {
                            // A failure only shows the throwable's message as a toast, and nothing
                            // is opened.
                            XToastUtil.showToast(throwable.getMessage());
                        }
                    }, DialogUtils.getLoad(LiveMessageHolder.this.mContext));
        }
    }
}
