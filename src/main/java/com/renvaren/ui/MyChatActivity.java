/*
 * Same chat host as ChatActivity, but built on the demo BaseActivity and using HXNewUtils for
 * profiles. onCreate closes any earlier instance and loads or saves the peer's name and avatar
 * from the extras. It then adds MyChatFragment with those extras and titles the bar. Permission
 * results are passed to PermissionsManager. Unlike ChatActivity, activity results are not
 * forwarded by hand.
 */
package com.renvaren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.utils.HXNewUtils;

public class MyChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle used to close the previous screen of this class; cleared only by the instance
     * it points to.
     */
    public static MyChatActivity activityInstance;
    private MyChatFragment chatFragment;
    //user id
    private String uid;
    private String userName;
    private String userHead;

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.msdy_hx_activity_chat);
        if (ActivityUtils.isAvailable(activityInstance)) {
            activityInstance.finish();
        }
        activityInstance = this;
        //get user id or group id
        uid = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userHead = getIntent().getStringExtra("userHead");
        // The stored profile is read only when both the name and the avatar extras are empty. If
        // either one is given, the passed pair overwrites the stored one.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userHead)) {
            EaseUser user = HXNewUtils.getUser(uid);
            userName = user.getNickname();
            userHead = user.getAvatar();
        } else {
            HXNewUtils.saveUser(uid, userHead, userName);
        }
        // Falls back to the id as the title, as in ChatActivity.
        if (TextUtils.isEmpty(userName)) {
            userName = uid;
        }
        chatFragment = new MyChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("userId");
        // A different userId finishes this screen and relaunches it with the new intent.
        if (uid.equals(userId)) super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // The fragment handles back, so this screen closes only if the fragment finishes it.
        chatFragment.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            chatFragment.onBackPressed();
        }
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        container = (FrameLayout) findViewById(R.id.container);

        tvTitle.setText(userName);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called; PermissionsManager receives only the permissions and their results.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
