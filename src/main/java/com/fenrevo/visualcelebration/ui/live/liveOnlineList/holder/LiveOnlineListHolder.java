/*
 * Binds one row of a live room's online-user list and opens a per-user action menu from it. The
 * outer holder carries the menu's parent view, the owning LiveOnlinePopup and the live id, which
 * every row it creates shares; create builds the inner ViewHolder that renders each row. Tapping a
 * row's more icon first asks the server for that user's status in this live room, then shows
 * MenuOnlinePushPopup filled with the result. Each menu choice is checked against the current
 * user's uid before it is forwarded to LiveOnlinePopup.
 */
package com.fenrevo.visualcelebration.ui.live.liveOnlineList.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.fenrevo.visualcelebration.ui.live.liveOnlineList.LiveOnlinePopup;
import com.fenrevo.visualcelebration.ui.live.liveOnlineList.popup.MenuOnlinePushPopup;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class LiveOnlineListHolder extends YViewHolderPack {

    /**
     * Shared by every row: showView is the parent the menu is shown in, liveOnlinePopup receives
     * the menu actions, and liveId scopes the status request.
     */
    private View showView;
    private LiveOnlinePopup liveOnlinePopup;
    private String liveId;

    /**
     * Leaves all three fields null, so every menu action returns early at its liveOnlinePopup null
     * check and the status request passes null as liveId.
     */
    public LiveOnlineListHolder() {

    }

    public LiveOnlineListHolder(View showView, LiveOnlinePopup liveOnlinePopup,String liveId) {
        this.showView = showView;
        this.liveOnlinePopup = liveOnlinePopup;
        this.liveId = liveId;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    };

    @Override
    public int getLayout() {
        return R.layout.item_live_online;
    }

    /**
     * Renders a LiveOnlineEntity and handles its more button; it is a non-static inner class
     * because it reads the outer holder's fields.
     */
    private class ViewHolder extends YViewHolder<LiveOnlineEntity> {

        protected TextView tvTitle;
        protected ImageView ivHead;
        protected TextView tvName;
        protected ImageView ivMore;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_more) {
                    getUserState();
            }
        }

        @Override
        protected void initView(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            ivMore = view.findViewById(R.id.iv_more);

            // ivMore is the only view this holder registers with its onClick.
            ivMore.setOnClickListener(this);
        }

        @Override
        protected void onBindData(LiveOnlineEntity item) {
            if (item == null) {
                return;
            }
            // isBaseSelect marks a row that carries a section header. The header reads 管理员
            // (administrator) only when the row is at adapter position 0 and the user is a
            // manager, otherwise 在线 (online); a manager row at position 2 with isBaseSelect still
            // shows 在线.
            if (item.isBaseSelect()){
                tvTitle.setVisibility(View.VISIBLE);
                if (getAdapterPosition()==0 && item.isManager()){
                    tvTitle.setText("管理员");
                }else{
                    tvTitle.setText("在线");
                }
            }else{
                // Recycled views keep their last visibility, so the header must be hidden
                // explicitly; GONE also removes the space it took.
                tvTitle.setVisibility(View.GONE);
            }

            // Loads the avatar as a circle, with default_head as the placeholder image.
            X.image().loadCircleImage(item.getHeadImg(), ivHead, R.mipmap.default_head);

            tvName.setText(item.getNickname());
        }

        /**
         * Requests the tapped user's status using itemData's user id and the shared liveId, with a
         * wait dialog shown during the call. On success the returned data opens the menu; on
         * failure the error message is shown as a toast.
         */
        private void getUserState(){
            BaseApi.request(BaseApi.createApi_1(Api.class).checkMyStatus(itemData.getUserId(), liveId)
                    , new ObserverPackMyCheck<CommonJEntity<LiveUserStateEntity>>(mContext) {
                        @Override
                        public void onMyNext(CommonJEntity<LiveUserStateEntity> item) {
                            showMore(item.getData());
                        }
                        @Override
                        public void onMyError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }, DialogUtils.getWait(mContext));
        }

        /**
         * mContext is cast to Activity, so the row must live in an Activity context. Every action
         * below returns silently when liveOnlinePopup is null and refuses, with a toast, to act on
         * the current user.
         */
        private void showMore(LiveUserStateEntity liveUserStateEntity){
            MenuOnlinePushPopup menuOnlinePushPopup = new MenuOnlinePushPopup((Activity) mContext, new MenuOnlinePushPopup.Listener() {
                @Override
                public void setManager() {
                    if (liveOnlinePopup == null) {
                        return;
                    }
                    // Toggles the role: a manager row sends "0" to setManager, any other row sends
                    // "1". The self check shows the same toast in both branches.
                    if (itemData.isManager()){
                        if (TextUtils.equals(itemData.getUserId()
                                , UserInfoUtils.getUserInfo().getUid())) {
                            XToastUtil.showToast("不能设置自己为管理员");
                        }else{
                            liveOnlinePopup.setManager("0", itemData.getUserId());
                        }
                    }else{
                        if (TextUtils.equals(itemData.getUserId()
                                , UserInfoUtils.getUserInfo().getUid())) {
                            XToastUtil.showToast("不能设置自己为管理员");
                        }else{
                            liveOnlinePopup.setManager("1", itemData.getUserId());
                        }
                    }
                }
                @Override
                public void callJB() {
                    if (liveOnlinePopup == null) {
                        return;
                    }
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid()
                            , itemData.getUserId())) {
                        XToastUtil.showToast("不能举报自己");
                        return;
                    }

                    liveOnlinePopup.callJB(itemData.getUserId());
                }
                @Override
                public void callOut() {
                    if (liveOnlinePopup == null) {
                        return;
                    }
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid()
                            , itemData.getUserId())){
                        XToastUtil.showToast("不能踢出自己");
                        return;
                    }
                    liveOnlinePopup.out(itemData.getUserId());
                }
                @Override
                public void callBan(boolean isBlock) {
                    if (liveOnlinePopup == null) {
                        return;
                    }
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid()
                            , itemData.getUserId())){
                        XToastUtil.showToast("不能操作自己");
                        return;
                    }
                    // isBlock is the target's isNoJinyan flag as passed by the popup; true sends
                    // "1" to setBlock, false sends "0".
                    if (isBlock){
                        liveOnlinePopup.setBlock("1", itemData.getUserId());
                    }else{
                        liveOnlinePopup.setBlock("0", itemData.getUserId());
                    }
                }
                @Override
                public void callBlock() {
                    if (liveOnlinePopup == null) {
                        return;
                    }
                    if (TextUtils.equals(UserInfoUtils.getUserInfo().getUid()
                            , itemData.getUserId())){
                        XToastUtil.showToast("不能拉黑自己");
                        return;
                    }

                    // Shows a choice dialog titled 提示 asking whether to block this user, with 取消
                    // (cancel) and 确定 (confirm) buttons.
                    BaseUiDialog dialog = BaseUiDialog.createBaseChoiceDialog(mContext, true, true
                            , true, true, false, "提示", "是否拉黑该用户?\n", -1, R.color.color_33
                            , "取消", "确定", R.color.color_99, R.color.colorMainText, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {

                        }
                    });
                    dialog.show();
                }
                @Override
                public void callBack() {

                }
            });
            // Only the target's status is passed; the current user's status argument is null. The
            // menu is placed inside showView at ivMore's screen position.
            menuOnlinePushPopup.setData(null, liveUserStateEntity).showSelect(showView, ivMore);
        }
    }

}
