/*
 * Hosts a one-to-one chat. The conversation id arrives as the "userId" extra, and the whole extras
 * bundle is handed to a chat fragment that does the messaging while this screen manages the header
 * around it. The title starts from the intent name, falling back to a cached display name, and on
 * each resume prefers remark name, then name, then that fallback. A static reference keeps a
 * single chat screen alive, and a different conversation arriving through onNewIntent replaces
 * this one. A lookup started at creation fills in the user's account id, which the follow button
 * needs before it does anything.
 */
package com.fenrevo.visualcelebration.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.CallActivity;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.ui.MyChatFragment;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.ui.message.chat.friendSetting.FriendSettingActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;
import com.fenrevo.visualcelebration.utils.message.MessageConcersationUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 单聊
 */

public class HxNewChatActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Account id returned by the user lookup in initView; it stays null until that lookup's
     * callback runs.
     */
    private String userId;
    /**
     * Chat id from the "userId" extra, used for cached settings, follow state and the friend
     * settings screen.
     */
    private String uid;
    private String userName;
    private String userHead;

    /**
     * Most recently created chat screen; onCreate finishes any live earlier instance so at most
     * one stays open.
     */
    public static HxNewChatActivity activityInstance;
    private MyChatFragment chatFragment;
    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected FrameLayout container;
    private LinearLayout ll_title_bt;
    private RelativeLayout rl_gz;
    private TextView tv_gz;
    private TextView tv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.app_msdy_hx_activity_chat);
        //初始化
        if (ActivityUtils.isAvailable(activityInstance)) {
            activityInstance.finish();
        }
        activityInstance = this;
        // 获取传递发过来的数据
        uid = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userHead = getIntent().getStringExtra("userHead");

        //缓存信息
        MessageTypeSettingEntity messionTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(uid);
        if (TextUtils.isEmpty(userName)) {
            userName = messionTypeSettingEntity.getShowName();
        }
        if (TextUtils.isEmpty(userHead)) {
            userHead = messionTypeSettingEntity.getHead();
        }

        chatFragment = new MyChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        //初始化界面
        initView();

        CallActivity.setListener(new CallActivity.Listener() {
            @Override
            public void showSendMsg() {
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(HxNewChatActivity.this) {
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
            // Re-read on every resume, so a display name changed on another screen shows when this
            // one returns, replacing the intent name set in initView when a name is cached.
            MessageTypeSettingEntity messionTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(uid);
            tvTitle.setText(YStringUtils.getReplaceNullStrs(messionTypeSettingEntity.getRemarkName(),
                    messionTypeSettingEntity.getName(), userName));
        }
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
        // The same conversation stays open; any other id finishes this screen and starts afresh,
        // because the id, names and fragment arguments are read only in onCreate.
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
            // The header back arrow takes the same path as the system back key.
            chatFragment.onBackPressed();
        }
        //右上角设置图标
        else if (v.getId() == R.id.tv_right_1) {
            //好友信息设置页面
            startActivity(new Intent(this, FriendSettingActivity.class).putExtra("uid", uid));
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
        //控件
        ll_title_bt = (LinearLayout) findViewById(R.id.ll_title_bt);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        rl_gz = (RelativeLayout) findViewById(R.id.rl_gz);
        tv_gz = (TextView) findViewById(R.id.tv_gz);

        tvTitle.setText(userName);
        //如果是关注好友
        if (MessageConcersationUtils.getInstance().isFollow(uid)) {
            ll_title_bt.setVisibility(View.GONE);
        } else {
            ll_title_bt.setVisibility(View.VISIBLE);
        }

        //关注用户
        rl_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果不存在该用户
                if (TextUtils.isEmpty(userId)) return;

                //获取是否关注该用户
                boolean hxFollowUser = MessageConcersationUtils.getInstance().isFollow(uid);

                // The current follow state is passed along with the account id; on success the bar
                // hides and a toast confirms.
                DynamicStateUtils.guanZhuUser(HxNewChatActivity.this, userId, hxFollowUser, new RunnablePack() {
                    @Override
                    public void work() {
                        ll_title_bt.setVisibility(View.GONE);
                        XToastUtil.showToast("已关注");
                    }
                });
            }
        });

        //获取用户信息，取得用户id
        MessageStateUtils.hxMoreUser(this, uid, new RunnablePack() {
            @Override
            public void work() {
                List<HashMap<String, String>> userList = (List<HashMap<String, String>>) getData();
                if (!EmptyUtils.isEmpty(userList)) {
                    HashMap<String, String> stringHashMap = userList.get(0);
                    userId = HashMapUtils.getString(stringHashMap, "id");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the shared permissions helper instead of super.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
