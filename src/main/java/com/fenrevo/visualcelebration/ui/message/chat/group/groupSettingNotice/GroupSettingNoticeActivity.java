/*
 * Shows a chat group's announcement for the group id passed as the "uid" extra, and saves edits
 * through the Hyphenate group manager. initListener loads the group from the local group manager
 * and compares its owner with the signed-in user's Hyphenate username. Only on a match are the
 * edit box and the save action enabled. Tapping save shows a wait dialog and sends the text from a
 * background thread, then returns to the UI thread to close the dialog and either finish the
 * screen or show a failure toast. The presenter and view interface add no behaviour.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingNotice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

@YContentView(R.layout.activity_chat_group_setting_notice)
public class GroupSettingNoticeActivity extends BaseActivity<GroupSettingNoticePresenter> implements GroupSettingNoticeView,
        View.OnClickListener {

    /*tool*/
    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;

    /*body*/
    protected BaseUiEditText editNotice;

    /**
     * Group id read from the "uid" extra in initListener; the save path in onClick uses it, so it
     * relies on initListener having run first.
     */
    private String uid;

    @Override
    protected GroupSettingNoticePresenter createPresenter() {
        return new GroupSettingNoticePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        /*tool*/
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        /*body*/
        editNotice = (BaseUiEditText) findViewById(R.id.edit_notice);
    }

    @Override
    protected void initListener() {
        setTitle("");

        uid = getIntent().getStringExtra("uid");

        EMGroup group = EMClient.getInstance().groupManager().getGroup(uid);
        // TextUtils.equals treats two nulls as equal and null against non-null as different, so
        // this comparison itself does not throw on a missing owner or username.
        if (TextUtils.equals(group.getOwner(), UserInfoUtils.getUserInfo().getHxUsername())) {
            editNotice.setEnabled(true);
            tvRight1.setVisibility(View.VISIBLE);
        } else {
            editNotice.setEnabled(false);
            // INVISIBLE rather than GONE, so the hidden save action still keeps its space in the
            // toolbar layout.
            tvRight1.setVisibility(View.INVISIBLE);
        }

        editNotice.setText(group.getAnnouncement());

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right_1) {
            final Dialog dialog = DialogUtils.getWait(mContext);
            dialog.show();

            // The text is captured on the UI thread before the worker starts, so the background
            // thread only ever handles this string snapshot and never reads the view.
            final String msg = editNotice.getText().toString();
            new Thread() {
                @Override
                public void run() {
                    boolean saved = false;
                    try {
                        // Runs on the worker thread, not the UI thread; any exception thrown here
                        // leaves saved false and is only printed.
                        EMClient.getInstance().groupManager().updateGroupAnnouncement(uid, msg);
                        saved = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copied into a final local because the anonymous runnable can only capture
                    // effectively final values, and saved is reassigned above.
                    final boolean success = saved;

                    // The dialog closes either way. The screen finishes only when the update
                    // succeeded; otherwise the user is told and the edit stays on screen.
                    runOnUiThread(new RunnablePack(mContext) {
                        @Override
                        public void work() {
                            // Guarded so dismiss is only called on a dialog that is still showing.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (success) {
                                GroupSettingNoticeActivity.this.finish();
                            } else {
                                XToastUtil.showToast("修改失败");
                            }
                        }
                    });
                }
            }.start();
        } else if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class runs its
        // creation steps.
        showBack = false;
        super.onCreate(savedInstanceState);
    }
}
