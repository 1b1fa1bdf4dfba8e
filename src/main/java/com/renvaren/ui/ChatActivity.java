/*
 * Hosts a single chat screen. onCreate closes any earlier chat screen held in the static
 * activityInstance and reads the peer id, name and avatar from the intent extras. It loads or
 * saves that profile through HXUtils, then adds MyChatFragment with the same extras and shows the
 * name as the title. The back key and the back icon are both passed to the fragment. Activity
 * results go to the rx helper and then to the fragment.
 */
package com.renvaren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.utils.HXUtils;

public class ChatActivity extends EaseBaseActivity implements View.OnClickListener {
    /**
     * Static handle to the live chat screen, so that a new screen can close the old one; onDestroy
     * clears it.
     */
    public static ChatActivity activityInstance;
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
        // The earlier screen is finished before this one takes over its handle.
        if (ActivityUtils.isAvailable(activityInstance)) {
            activityInstance.finish();
        }
        activityInstance = this;
        //get user id or group id
        uid = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userHead = getIntent().getStringExtra("userHead");
        //no user info passed: use the stored one, otherwise store the passed one
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userHead)) {
            EaseUser user = HXUtils.getUser(uid);
            userName = user.getNickname();
            userHead = user.getAvatar();
        } else {
            HXUtils.saveUser(uid, userHead, userName);
        }
        // Uses the raw id as the title when neither the intent nor the stored profile gave a name;
        // for example, uid "1235" with no name shows "1235".
        if (TextUtils.isEmpty(userName)) {
            userName = uid;
        }

        chatFragment = new MyChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        // setContentView must already have run so that R.id.container exists for the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so a late onDestroy from an older screen
        // doesn't erase a newer screen's handle.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("userId");
        // For the same peer the intent is handled normally. For a different peer this screen
        // finishes and relaunches with the intent, so onCreate reloads the profile and the
        // fragment.
        if (uid.equals(userId)) super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here; the fragment decides whether to close.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rx helper sees the result first, then the fragment gets it through
        // onMyActivityResult.
        X.rx().onActivityResult(requestCode, resultCode, data);
        if (chatFragment != null) {
            chatFragment.onMyActivityResult(requestCode, resultCode, data);
        }
    }

}
