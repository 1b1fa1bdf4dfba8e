/*
 * Shows a public group's name, head image, owner and description, and lets the user ask to join
 * it. The group arrives through the static itemData, which startActivity sets before launching, so
 * the screen must be opened through that method. initListener fetches the group's settings for the
 * head image, then the EMGroup and the owner's profile, and keeps the group in a field. The join
 * button re-checks membership against the server's member list and the loaded group before asking
 * the presenter to send the request.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupJoin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupInfo;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.HashMap;
import java.util.List;

@YContentView(R.layout.activity_chat_public_group_join)
public class PublicGroupJoinActivity extends BaseActivity<PublicGroupJoinPresenter> implements PublicGroupJoinView, View.OnClickListener {
    protected ImageView ivGroupHead;
    protected TextView tvGroupName;
    protected TextView tvUserName;
    protected TextView tvGroupInfo;
    protected TextView tvOk;

    /**
     * Shared by all instances and not carried in the Intent; each call to startActivity overwrites
     * it.
     */
    private static EMGroupInfo itemData;
    /**
     * Stays null until the getHxGroup callback in initListener runs; onClick treats null as not
     * loaded yet.
     */
    private EMGroup group;

    public static void startActivity(Context context, EMGroupInfo data) {
        itemData = data;
        context.startActivity(new Intent(context, PublicGroupJoinActivity.class));
    }

    @Override
    protected PublicGroupJoinPresenter createPresenter() {
        return new PublicGroupJoinPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivGroupHead = (ImageView) findViewById(R.id.iv_group_head);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvGroupInfo = (TextView) findViewById(R.id.tv_group_info);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Without group data there is nothing to show or join, so the screen closes at once.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        tvGroupName.setText(itemData.getGroupName());
        // The head image is read from the settings entity only inside the callback, after the
        // settings for this group id have been fetched.
        MessageStateUtils.getSysGroupInfo(mContext, itemData.getGroupId(), new RunnablePack(mContext) {
            @Override
            public void work() {
                MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(itemData.getGroupId());
                X.image().loadCircleImage(entity.getHead(), ivGroupHead, R.mipmap.default_head);
            }
        });

        // This wait dialog covers both nested requests below and is dismissed only in the
        // innermost callback, after the owner's profile lookup returns.
        Dialog dialog = DialogUtils.getWait(mContext);
        dialog.show();
        MessageStateUtils.getHxGroup(this, itemData.getGroupId(), new RunnablePack(this) {
            @Override
            public void work() {
                group = (EMGroup) getData();
                // The owner's raw id is shown first and replaced once the profile lookup returns.
                tvUserName.setText(group.getOwner());
                tvGroupInfo.setText(group.getDescription());
                MessageStateUtils.hxMoreUser(mContext, group.getOwner(), new RunnablePack() {
                    @Override
                    public void work() {
                        List<HashMap> hashMapList = (List<HashMap>) getData();
                        if (!EmptyUtils.isEmpty(hashMapList)) {
                            HashMap map = hashMapList.get(0);
                            String hxUsername = HashMapUtils.getString(map, "hxUsername");
                            String nickname = HashMapUtils.getString(map, "nickname");
                            HashMapUtils.getString(map, "headImg");
                            HashMapUtils.getString(map, "remarkName");

                            // Candidates in order of preference: the nickname, then the profile's
                            // user name, then the owner id already shown.
                            tvUserName.setText(YStringUtils.getReplaceNullStrs(nickname, hxUsername, group.getOwner()));
                        }
                        // Runs whether or not a profile was found, so an empty result still closes
                        // the dialog.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                Dialog dialog = DialogUtils.getWait(mContext);
                dialog.show();
                // Membership is checked against the server's member list fetched at the time of
                // the click, not against data loaded when the screen opened.
                MessageStateUtils.getGroupAllUserList(mContext, itemData.getGroupId(), new RunnablePack(mContext) {
                    @Override
                    public void work() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String hxUsername = UserInfoUtils.getUserInfo().getHxUsername();
                        List<BaseItemData> dataList = (List<BaseItemData>) getData();
                        boolean isIn = false;
                        if (!EmptyUtils.isEmpty(dataList)) {
                            for (BaseItemData data : dataList) {
                                // Members are matched by their base name against the signed-in
                                // user's chat user name.
                                if (TextUtils.equals(hxUsername, data.getBaseName())) {
                                    isIn = true;
                                    break;
                                }
                            }
                        }
                        if (isIn) {
                            XToastUtil.showToast("已经在群里了");
                            return;
                        }
                        // group is null if the getHxGroup callback has not returned yet; the user
                        // is then told to try again later and no request is sent.
                        if (group != null) {
                            List<String> members1 = group.getMembers();
                            List<String> adminList = group.getAdminList();
                            List<String> blackList = group.getBlackList();

                            // Owner, member list and admin list are checked separately, and a
                            // match in any of them means the user is already inside.
                            if (TextUtils.equals(group.getOwner(), hxUsername) ||
                                    (!EmptyUtils.isEmpty(members1) && members1.contains(hxUsername)) ||
                                    (!EmptyUtils.isEmpty(adminList) && adminList.contains(hxUsername))) {
                                XToastUtil.showToast("已经在群里了");
                                return;
                            }
                            // A user on the group's blacklist is refused here, before any request
                            // is made.
                            if (!EmptyUtils.isEmpty(blackList) && blackList.contains(hxUsername)) {
                                XToastUtil.showToast("已被拉黑,禁止加入");
                                return;
                            }

                            // Reached only when the user is in none of the lists; the presenter
                            // sends the request and closes this screen on success.
                            mPresenter.hxGroupIn(itemData.getGroupId(), hxUsername);
                        } else {
                            XToastUtil.showToast("请稍后再试");
                        }
                    }
                });

                break;
        }
    }

    /**
     * Nothing to load here; all loading happens in initListener.
     */
    @Override
    protected void initData() {

    }
}
