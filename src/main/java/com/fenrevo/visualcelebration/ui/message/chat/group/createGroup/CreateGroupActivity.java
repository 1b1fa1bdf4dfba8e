/*
 * Screen for creating a group. The user enters a name and an introduction, toggles two switches
 * held in isGk and isSh, and picks a head image whose local path is kept in imgLogo. Each switch
 * tap flips its flag and reruns initData, which only redraws both switch icons from the flags.
 * Tapping tv_ok passes all five values to CreateGroupPresenter.hxAddGroup, which validates them,
 * uploads the image and submits the group.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.createGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

import java.util.List;

@YContentView(R.layout.activity_chat_create_group)
public class CreateGroupActivity extends BaseActivity<CreateGroupPresenter> implements CreateGroupView, View.OnClickListener {

    protected ClearEditText editName;
    protected TextView tvTemp1;
    protected View viewLineTemp1;
    protected ClearEditText editInfo;
    protected ImageView ivSet1;
    protected ImageView ivSet2;
    protected TextView tvOk;

    /**
     * Both switches start on; initData draws this first state, and the flags are sent as they
     * stand when the user submits.
     */
    private boolean isGk = true;
    private boolean isSh = true;
    protected ImageView ivHead;
    /**
     * Local path of the picked image; stays null until the user picks one, and hxAddGroup refuses
     * a null or empty value with a toast.
     */
    private String imgLogo;

    @Override
    protected CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editName = findViewById(R.id.edit_name);
        tvTemp1 = findViewById(R.id.tv_temp_1);
        viewLineTemp1 = findViewById(R.id.view_line_temp_1);
        editInfo = findViewById(R.id.edit_info);
        ivSet1 = findViewById(R.id.iv_set_1);
        ivSet1.setOnClickListener(this);
        ivSet2 = findViewById(R.id.iv_set_2);
        ivSet2.setOnClickListener(this);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        ivHead = findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Also serves as the redraw after each toggle, because it reads nothing but the two flags.
     */
    @Override
    protected void initData() {
        if (isGk) {
            ivSet1.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivSet1.setImageResource(R.mipmap.pic_switch_off);
        }
        if (isSh) {
            ivSet2.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivSet2.setImageResource(R.mipmap.pic_switch_off);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_set_1) {
            isGk = !isGk;
            initData();
        } else if (v.getId() == R.id.iv_set_2) {
            isSh = !isSh;
            initData();
        } else if (v.getId() == R.id.tv_ok) {
            String groupName = editName.getText().toString();
            String groupIntro = editInfo.getText().toString();

            // No input checks here; an empty name, intro or logo is caught by the presenter, which
            // shows a toast instead of submitting.
            mPresenter.hxAddGroup(groupName, groupIntro, isGk, isSh, imgLogo);
        } else if (v.getId() == R.id.iv_head) {

            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {

                @Override
                public void selectImage(List<String> imageLists) {
                    // Only the first returned path is kept, and a later pick replaces the earlier
                    // one.
                    imgLogo = imageLists.get(0);
                    X.image().loadCircleImage(imgLogo, ivHead, R.mipmap.default_head);
                }
            });
        }
    }
}
