/*
 * Binds rows of a live room's online-user list and offers moderation actions on each listed user.
 * Tab4Holder supplies the row layout and creates the inner ViewHolder, which shows a section
 * title, avatar, nickname and a "more" button. Tapping that button fetches permission state
 * through LiveUserStateUtils, writes the viewer's state back into the static
 * LivePlayActivity.liveUserStateEntity, and then opens MenuOnlinePopup. The popup's callbacks
 * refuse to act on the logged-in user and otherwise report, kick, ban or unban, or confirm a
 * block. Each request reads the live id from the static LivePlayActivity.itemData and falls back
 * to an empty string when that is null.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4.holder;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveOnlineEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveUserStateEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4.popup.MenuOnlinePopup;
import com.fenrevo.visualcelebration.ui.live.live.utils.LiveUserStateUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

/**
 * Row factory for the online-user list; the adapter calls getLayout for the item view and create
 * for the holder that binds it.
 */
public class Tab4Holder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter ada) {
        return new ViewHolder(view, ada);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_play_tab4_item;
    }

    /**
     * Holds one row's views plus the state of the report dialog. The report fields are reassigned
     * each time callJB2 runs, so initState always works on the most recently opened dialog.
     */
    private class ViewHolder extends YViewHolder<LiveOnlineEntity> implements View.OnClickListener {

        protected View rootView;
        protected TextView tvTitle;
        protected ImageView ivHead;
        protected TextView tvName;
        protected ImageView ivMore;

        public ViewHolder(View itemView, YRecyclerViewAdapter ada) {
            super(itemView, ada);
        }

        @Override
        public void onClick(View v) {
            // The holder is the click listener only for iv_more, so any other view id is ignored
            // here.
            if (v.getId() == R.id.iv_more) {
                getUserState();
            }
        }

        @Override
        protected void initView(View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            ivMore = itemView.findViewById(R.id.iv_more);
            // The listener is registered once per holder and not on every bind, so recycled rows
            // do not stack duplicate listeners.
            ivMore.setOnClickListener(this);
        }

        @Override
        protected void onBindData(LiveOnlineEntity itemData) {
            if (itemData == null) {
                return;
            }
            //前面标题
            if (itemData.isBaseSelect()) {
                tvTitle.setVisibility(View.VISIBLE);
                if (getAdapterPosition() == 0 && TextUtils.equals("1", itemData.getIfManager())) {
                    tvTitle.setText("管理员");
                } else {
                    tvTitle.setText("在线");
                }
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // Reset on every bind because holders are recycled; without it, a button made visible
            // for an earlier row would stay visible. INVISIBLE keeps the button's space, so row
            // width does not shift.
            ivMore.setVisibility(View.INVISIBLE);
            //是进来的对象是管理
            if (LivePlayActivity.liveUserStateEntity == null || (LivePlayActivity.liveUserStateEntity.isManager() && !itemData.isManager())) {
                ivMore.setVisibility(View.VISIBLE);
            }
            // Loads the avatar as a circle, using default_head as the placeholder.
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(itemData.getNickname());
        }

        /**
         * 获取此人在直播间的权限
         */
        private void getUserState() {
            // With no current live item, the request goes out with an empty live id.
            String liveId = "";
            if (LivePlayActivity.itemData != null) {
                liveId = LivePlayActivity.itemData.getLiveId();
            }
            // The listener receives two entities. The first replaces the shared viewer state only
            // when it is non-null, so a failed lookup keeps the previous state. The second is
            // passed on to showMore.
            LiveUserStateUtils state = new LiveUserStateUtils(mContext, liveId, UserInfoUtils.getUserInfo().getUid(), itemData.getUserId(), new LiveUserStateUtils.Listener() {
                @Override
                public void callBack(LiveUserStateEntity entity, LiveUserStateEntity state2) {
                    if (entity != null) {
                        LivePlayActivity.liveUserStateEntity = entity;
                    }
                    showMore(state2);
                }
            });
            // Constructing LiveUserStateUtils does not start the lookup; it begins only when run
            // is called.
            state.run();
        }


        /**
         * 展示弹窗
         */
        private void showMore(LiveUserStateEntity userStateEntity) {
            // True when the row's user id equals LivePlayActivity.itemData.getLuserId(). It stays
            // false when there is no current live item.
            boolean isLiveUser = false;
            if (LivePlayActivity.itemData != null) {
                isLiveUser = TextUtils.equals(LivePlayActivity.itemData.getLuserId(), itemData.getUserId());
            }

            // mContext is cast to Activity, so this holder must be created with an Activity
            // context or the cast throws.
            new MenuOnlinePopup((Activity) mContext, new MenuOnlinePopup.Listener() {
                @Override
                public void callBack() {

                }

                @Override
                public void callJB() {
                    // Every action compares the logged-in uid with the row's user id and shows a
                    // toast instead of acting on oneself.
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), itemData.getUserId())) {
                        XToastUtil.showToast("不能举报自己");
                    } else {
                        callJB2(itemData.getUserId());
                    }
                }

                @Override
                public void callOut() {
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), itemData.getUserId())) {
                        XToastUtil.showToast("不能踢出自己");
                    } else {
                        out();
                    }
                }

                @Override
                public void callBan(boolean isBan) {
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), itemData.getUserId())) {
                        XToastUtil.showToast("不能操作自己");
                    } else {
                        // The ban flag maps to the state string passed to setBlock: true sends
                        // "1", false sends "0".
                        if (isBan) {
                            setBlock("1", itemData.getUserId());
                        } else {
                            setBlock("0", itemData.getUserId());
                        }
                    }
                }

                @Override
                public void callBlock() {

                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid(), itemData.getUserId())) {
                        XToastUtil.showToast("不能拉黑自己");
                    } else {
                        // Asks for confirmation first; only the confirm action calls block with
                        // "2".
                        BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, true, false,
                                "提示", "是否拉黑该用户?\n", -1,
                                R.color.color_33, "取消", "确定", R.color.color_99, R.color.colorMainText, null,
                                new BaseUiDialog.OnActionListener() {
                                    @Override
                                    public void OnClickCallBack() {
                                        block("2");
                                    }
                                }).show();
                    }
                }
            }).setData(LivePlayActivity.liveUserStateEntity, userStateEntity, isLiveUser).showSelect(ivMore);

        }

        /**
         * Selected report category, from 1 to 5, or -1 while nothing is chosen. The OK button
         * checks it before reporting.
         */
        private int jb_i = -1;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_5;
        LinearLayout ll_ms;
        EditText edit_msg;

        /**
         * 举报
         */
        private void callJB2(String userId) {
            // Cleared for each new dialog so that a choice made in an earlier dialog cannot be
            // submitted without a new selection.
            jb_i = -1;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MSDY_Dialog_Fillet);

            // Inflated with a null parent because the builder attaches the view to the dialog
            // itself.
            View dialog_2 = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_online_jb, null);
            builder.setView(dialog_2);

            tv_1 = dialog_2.findViewById(R.id.tv_1);
            tv_2 = dialog_2.findViewById(R.id.tv_2);
            tv_3 = dialog_2.findViewById(R.id.tv_3);
            tv_4 = dialog_2.findViewById(R.id.tv_4);
            tv_5 = dialog_2.findViewById(R.id.tv_5);
            ll_ms = dialog_2.findViewById(R.id.ll_ms);

            TextView bt_cancel = dialog_2.findViewById(R.id.bt_cancel);
            TextView bt_Ok = dialog_2.findViewById(R.id.bt_Ok);
            edit_msg = dialog_2.findViewById(R.id.edit_msg);

            tv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initState(1);
                }
            });
            tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initState(2);
                }
            });
            tv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initState(3);
                }
            });
            tv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initState(4);
                }
            });
            tv_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initState(5);
                }
            });

            // The dialog is created before the button listeners are set so that they can capture
            // it as a final local and dismiss it.
            final AlertDialog dialog = builder.create();

            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            bt_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blocks submission until a category has been tapped.
                    if (jb_i == -1) {
                        XToastUtil.showToast("请选择分类");
                        return;
                    }

                    String msg = edit_msg.getText().toString();
                    // Categories 1 to 4 prefill edit_msg with their preset label, so only category
                    // 5 can arrive here with empty text. That is the only case that demands a
                    // description.
                    if (jb_i == 5 && TextUtils.isEmpty(msg)) {
                        XToastUtil.showToast("请输入描述内容");
                        return;
                    }
                    dialog.dismiss();
                    // The category goes out as a string, for example "3" for the third option,
                    // together with whatever text edit_msg currently holds.
                    report(jb_i + "", userId, msg);
                }
            });

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The shared dialog parameters are applied from the show listener, so they run
                    // when the dialog is shown.
                    BaseUiDialog.setDialogParams(dialog);
                }
            });

            dialog.show();
        }

        /**
         * Clears all five options to the unselected icon, then marks the chosen one, prefills its
         * label and shows the description box only for 5. For a value outside 1 to 5, jb_i is
         * still stored, nothing is marked, edit_msg keeps its text and the box is hidden.
         */
        private void initState(int i) {
            jb_i = i;

            tv_1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
            tv_2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
            tv_3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
            tv_4.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
            tv_5.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);

            switch (i) {
                case 1:
                    tv_1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                    edit_msg.setText("政治敏感");
                    break;
                case 2:
                    tv_2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                    edit_msg.setText("色情低俗");
                    break;
                case 3:
                    tv_3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                    edit_msg.setText("广告骚扰");
                    break;
                case 4:
                    tv_4.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                    edit_msg.setText("人身攻击");
                    break;
                case 5:
                    tv_5.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                    edit_msg.setText("");
                    break;
            }
            if (i == 5) {
                ll_ms.setVisibility(View.VISIBLE);
            } else {
                ll_ms.setVisibility(View.GONE);
            }
        }

        /**
         * 举报用户
         */
        private void report(String type, String userId, String msg) {
            String liveId = "";
            if (LivePlayActivity.itemData != null) {
                liveId = LivePlayActivity.itemData.getLiveId();
            }
        }

        /**
         * 拉黑从黑名单
         *
         * @param userId
         */
        public void setBlock(String state, String userId) {
            String liveId = "";
            if (LivePlayActivity.itemData != null) {
                liveId = LivePlayActivity.itemData.getLiveId();
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).setBlock(liveId, state, userId),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {
                        @Override
                        public void onMyNext(CommonJEntity entity) {
                            XToastUtil.showToast(entity.getMessage());
                        }

                        @Override
                        public void onMyError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }, DialogUtils.getWait(mContext));
        }

        /**
         * 拉黑ok
         */
        private void block(String type) {
            String liveId = "";
            if (LivePlayActivity.itemData != null) {
                liveId = LivePlayActivity.itemData.getLiveId();
            }
        }

        private void unbb(String i) {
            String liveId = "";
            if (LivePlayActivity.itemData != null) {
                liveId = LivePlayActivity.itemData.getLiveId();
            }
        }

        /**
         * 踢出操作
         */
        private void out() {
            String liveId = "";
            if (LivePlayActivity.itemData != null) {
                liveId = LivePlayActivity.itemData.getLiveId();
            }
            // Kicks the row's user from the live room. Unlike setBlock, the user id comes before
            // the live id here. Results are reported through toasts in the same way.
            BaseApi.request(BaseApi.createApi_1(Api.class).getOutOff(itemData.getUserId(), liveId),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {
                        @Override
                        public void onMyNext(CommonJEntity entity) {
                            XToastUtil.showToast(entity.getMessage());
                        }

                        @Override
                        public void onMyError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }
}
