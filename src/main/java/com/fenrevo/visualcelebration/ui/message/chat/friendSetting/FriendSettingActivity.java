/*
 * Shows and edits the chat settings for one contact whose id arrives as the "uid" intent extra:
 * avatar, display name, remark, a stick-to-top switch, a blacklist switch and a clear-history
 * action. initData reads the stored settings entity and the chat SDK's blacklist and paints the
 * two switch images from them. Each toggle changes the state first and then calls initData again,
 * so the switches always show the state read back rather than a guessed one. The remark field is
 * saved only when the screen finishes.
 */
package com.fenrevo.visualcelebration.ui.message.chat.friendSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.List;

@YContentView(R.layout.activity_chat_friend_setting)
public class FriendSettingActivity extends BaseActivity<FriendSettingPresenter> implements FriendSettingView,
        View.OnClickListener {


    protected ImageView ivHead;
    protected TextView tvName;
    /**
     * 请输入备注
     */
    protected ClearEditText editName;
    protected ImageView ivSetTop;
    protected ImageView ivSetBlack;
    /**
     * 清空聊天记录
     */
    protected TextView tvClear;
    /**
     * Key for everything on this screen: the settings lookup, the blacklist check, the
     * conversation to clear and the remark to save; it stays null if the intent carries no "uid"
     * extra.
     */
    private String uid;

    @Override
    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    protected void initView() {
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        editName = (ClearEditText) findViewById(R.id.edit_name);
        ivSetTop = (ImageView) findViewById(R.id.iv_set_top);
        ivSetTop.setOnClickListener(this);
        ivSetBlack = (ImageView) findViewById(R.id.iv_set_black);
        ivSetBlack.setOnClickListener(this);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Read here because initData and every click handler use uid as their lookup key.
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initData() {
        // One settings entity supplies the avatar, name, top flag and remark, so these views
        // always agree with each other.
        MessageTypeSettingEntity settingEntity = MessageSettingUtils.getMessageTypeSettingEntity(uid);
        X.image().loadCircleImage(settingEntity.getHead(), ivHead, R.mipmap.default_head);
        tvName.setText(settingEntity.getShowName());
        if (settingEntity.isStickTop()) {
            ivSetTop.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivSetTop.setImageResource(R.mipmap.pic_switch_off);

        }
        // Blacklist state comes from the SDK, not the settings entity; a null or empty list counts
        // as not blocked.
        List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
        if (!EmptyUtils.isEmpty(blackList) && blackList.contains(uid)) {
            ivSetBlack.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivSetBlack.setImageResource(R.mipmap.pic_switch_off);
        }
        // Prefills the remark; whatever the field holds when finish runs is what gets saved.
        editName.setText(settingEntity.getRemarkName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_set_top) {
            // The entity is fetched again at click time so setTop gets the current top flag, and
            // initData runs in its callback to repaint the switch.
            MessageTypeSettingEntity settingEntity = MessageSettingUtils.getMessageTypeSettingEntity(uid);
            MessageStateUtils.setTop(mContext, uid, "1", settingEntity.isStickTop(), new RunnablePack() {
                @Override
                public void work() {
                    initData();
                }
            });
        } else if (v.getId() == R.id.iv_set_black) {
            // Flips membership: a listed uid is removed and an unlisted one is added. Any
            // exception is only printed, and initData still runs afterwards, so after a failure
            // the switch shows the unchanged list state.
            try {
                List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
                if (!EmptyUtils.isEmpty(blackList) && blackList.contains(uid)) {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(uid);
                } else {
                    EMClient.getInstance().contactManager().addUserToBlackList(uid, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initData();
        } else if (v.getId() == R.id.tv_clear) {
            // Confirmation dialog; only the confirm callback clears the local messages of the uid
            // conversation and shows a toast.
            BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, true,
                    false, null, "\n确定清空聊天记录？\n",
                    0, R.color.color_33, "取消", "确定",
                    R.color.color_66, R.color.color_66, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(uid);
                            conversation.clearAllMessages();
                            XToastUtil.showToast("已清空");
                        }
                    }
            ).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // The remark is sent every time the screen closes, even when unchanged, with no completion
        // callback.
        String remark = editName.getText().toString();
        MessageStateUtils.hxRemark(mContext, uid, remark, null);
        super.finish();
    }
}
