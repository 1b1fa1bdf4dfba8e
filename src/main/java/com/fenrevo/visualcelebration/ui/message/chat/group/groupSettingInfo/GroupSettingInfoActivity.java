/*
 * Shows a chat group's name, description and head image, and lets only the group owner edit them.
 * The group ID arrives as the "uid" intent extra in initListener. initData then reads the group
 * from the Hyphenate client and decides ownership by comparing the owner with the logged-in
 * account. Tapping the head opens a single-image picker that replaces imgLogo. Saving hands the
 * edited texts and imgLogo to the presenter, which validates, uploads and stores them.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

import java.util.List;

/**
 * 群资料(群主可以修改)
 * 编辑
 */
@YContentView(R.layout.activity_chat_group_setting_info)
public class GroupSettingInfoActivity extends BaseActivity<GroupSettingInfoPresenter> implements GroupSettingInfoView, View.OnClickListener {


    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected EditText editName;
    protected TextView tvTemp1;
    protected View viewLineTemp1;
    protected EditText editInfo;
    protected ImageView ivHead;

    @Override
    protected GroupSettingInfoPresenter createPresenter() {
        return new GroupSettingInfoPresenter();
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editName = (EditText) findViewById(R.id.edit_name);
        tvTemp1 = (TextView) findViewById(R.id.tv_temp_1);
        viewLineTemp1 = (View) findViewById(R.id.view_line_temp_1);
        editInfo = (EditText) findViewById(R.id.edit_info);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        setTitle("");
        // uid holds the group ID, not a user ID, and initData reads the group with it, so it must
        // be set first.
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initData() {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(uid);
        //判断是否是群主
        String hxUser = group.getOwner();
        String mHxUsername = UserInfoUtils.getUserInfo().getHxUsername();
        // Only the owner gets editable fields and the save button. INVISIBLE rather than GONE
        // keeps the button's space in the toolbar.
        if (TextUtils.equals(hxUser, mHxUsername)) {
            //群主
            editName.setEnabled(true);
            editInfo.setEnabled(true);
            tvRight1.setVisibility(View.VISIBLE);
        } else {
            //非群主
            editName.setEnabled(false);
            editInfo.setEnabled(false);
            tvRight1.setVisibility(View.INVISIBLE);
        }
        editName.setText(group.getGroupName());
        editInfo.setText(group.getDescription());
        // imgLogo starts as the group's current head from message settings. Saving without picking
        // a new image sends that value through the upload step again.
        imgLogo = MessageSettingUtils.getMessageTypeSettingEntity(uid).getHead();
        X.image().loadCircleImage(imgLogo, ivHead, R.mipmap.default_head);
    }

    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. This screen handles its own back button through img_back in
        // onClick.
        this.showBack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            this.finish();
        } else if (v.getId() == R.id.tv_right_1) {
            String txtName = editName.getText().toString();
            String txtSummary = editInfo.getText().toString();
            // Passes the group ID, the current user's account, the edited texts and imgLogo.
            // imgLogo is either the existing head or a newly picked local path.
            mPresenter.hxUpdateGroup(uid, UserInfoUtils.getUserInfo().getHxUsername(), txtName, txtSummary, imgLogo);
        } else if (v.getId() == R.id.iv_head) {
            // Only the first selected path is used. It is shown at once but is uploaded only when
            // the user saves.
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> imagePaths) {
                    imgLogo = imagePaths.get(0);
                    X.image().loadCircleImage(imgLogo, ivHead, R.mipmap.default_head);
                }
            });
        }
    }


    /**
     * Head image sent on save: set in initData, then replaced by each picker selection.
     */
    private String imgLogo;

    @Override
    protected void onResume() {
        // Adds nothing beyond the base activity's resume handling.
        super.onResume();
    }
}
