/*
 * Hosts a group chat. The group id arrives as the "userId" extra and the whole extras bundle goes
 * to a chat fragment, while this screen keeps the header and refreshes group data. On each resume
 * the title is set from the locally stored group, then again when the server copy arrives, and
 * member and system-group lookups also start. As in the one-to-one screen, a static reference
 * keeps a single instance, and a new intent for another group replaces the screen.
 */
package com.fenrevo.visualcelebration.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.CallActivity;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.ui.MyChatFragment;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting.GroupSettingActivity;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.List;

/**
 * 群
 */

public class HxNewChatGroupActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Group id from the "userId" extra, used for every group lookup and the group settings screen.
     */
    private String uid;
    /**
     * Title text: it starts as the intent name and is overwritten by any non-empty group name, so
     * later resumes keep the last name seen.
     */
    private String userName;
    private String userHead;

    public static HxNewChatGroupActivity activityInstance;
    private MyChatFragment chatFragment;
    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.app_msdy_hx_activity_chat_group);
        //初始化
        if (ActivityUtils.isAvailable(activityInstance)) {
            activityInstance.finish();
        }
        activityInstance = this;
        // 获取传递发过来的数据
        uid = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userHead = getIntent().getStringExtra("userHead");


        chatFragment = new MyChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        //初始化界面
        initView();

        CallActivity.setListener(new CallActivity.Listener() {
            @Override
            public void showSendMsg() {
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(HxNewChatGroupActivity.this) {
                    @Override
                    public void work() {

                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //头部设置
        if (tvTitle != null) {
            //初始化群信息
            initTitle(EMClient.getInstance().groupManager().getGroup(uid));
            //获取云端群
            MessageStateUtils.getHxGroup(this, uid, new RunnablePack(this) {
                @Override
                public void work() {
                    EMGroup data = (EMGroup) getData();

                    //初始化群信息
                    initTitle(data);
                }
            });
            //获取群成员信息
            initUserList();
            //获取系统群聊
            MessageStateUtils.getSysGroupInfo(this, uid,null);
        }
    }

    /**
     * 根据群信息设置标题
     */
    private void initTitle(EMGroup data) {
        //选择标题
        if (data != null && !TextUtils.isEmpty(data.getGroupName())) {
            userName = data.getGroupName();
        }
        tvTitle.setText(userName);
    }

    /**
     * 获取群成员信息
     */
    private void initUserList() {
        //获取群人员信息
        MessageStateUtils.getGroupAllUserList(this, uid, new RunnablePack(this) {
            @Override
            public void work() {
                List<BaseItemData> userList = (List<BaseItemData>) getData();
                StringBuilder stringBuilder = new StringBuilder();
                //构建需要查的id
                if (!EmptyUtils.isEmpty(userList)) {
                    for (BaseItemData baseItemData : userList) {
                        stringBuilder.append(baseItemData.getBaseName());
                        stringBuilder.append(",");
                    }
                }
                //获取用户信息
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    MessageStateUtils.hxMoreUser(HxNewChatGroupActivity.this, stringBuilder.toString(), new RunnablePack(HxNewChatGroupActivity.this) {
                        @Override
                        public void work() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // An older instance destroyed after a newer one took over must not clear the newer one's
        // reference or call listener.
        if (activityInstance == this) {
            activityInstance = null;
            CallActivity.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Another group id restarts the screen, because the id, title and fragment arguments are
        // read only in onCreate.
        if (TextUtils.equals(intent.getStringExtra("userId"), uid)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment decides whether the screen closes.
        chatFragment.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        //返回
        if (v.getId() == R.id.img_back) {
            chatFragment.onBackPressed();
        }
        //右上角设置图标
        else if (v.getId() == R.id.tv_right_1) {
            startActivity(new Intent(this, GroupSettingActivity.class).putExtra("uid", uid));
        }
    }

    private void initView() {
        //头部设置
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        //主体
        container = (FrameLayout) findViewById(R.id.container);

        // Shows the intent name until onResume applies the group name.
        tvTitle.setText(userName);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
