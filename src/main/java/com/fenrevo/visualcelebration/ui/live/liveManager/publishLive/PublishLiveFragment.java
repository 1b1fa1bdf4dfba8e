/*
 * Lets the user set up and start a live room: a name, a description, a cover image and a push
 * switch. After initListener runs, and whenever the fragment becomes visible, the fragment asks
 * the presenter for the user's current live info, which comes back through setLiveInfo and
 * prefills every field. Tapping the confirm view may first show a confirmation dialog and then
 * gathers the form in next(), which hands it to PublishLivePresenter.publish for checks, cover
 * upload and the start request. The img, isPush and dataTemp fields are shared between the server
 * prefill and the user's own edits, so whichever wrote last wins.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.publishLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.R;

import java.util.HashMap;
import java.util.List;

@YContentView(R.layout.fragment_live_manager_publish)
public class PublishLiveFragment extends BaseFragment<PublishLivePresenter> implements PublishLiveView, View.OnClickListener {

    /**
     * Assigned from the "liveId" entry each time non-empty live info arrives. Because it is
     * static, one value is shared by every instance of this fragment.
     */
    public static String liveId;
    protected ClearEditText editName;
    protected ClearEditText editInfo;
    protected ImageView ivStatePush;
    protected TextView tvOk;
    protected ImageView ivAdd;

    /**
     * Holds either a local path chosen in the picker or the "cover" value from the server, and
     * publish uploads whichever one it holds at that moment.
     */
    private String img;
    private boolean isPush;
    /**
     * The last live info map received, kept so the confirm tap can read its "status" entry.
     */
    private HashMap<String, Object> dataTemp;

    @Override
    protected PublishLivePresenter createPresenter() {
        return new PublishLivePresenter();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        editName = view.findViewById(R.id.edit_name);
        editInfo = view.findViewById(R.id.edit_info);
        ivStatePush = view.findViewById(R.id.iv_state_push);
        ivStatePush.setOnClickListener(this);
        tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        ivAdd = view.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The switch starts on, and a later setLiveInfo call overwrites it with the server's
        // "push" value.
        isPush = true;
        if (isPush) {
            ivStatePush.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivStatePush.setImageResource(R.mipmap.pic_switch_off);
        }
        refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_state_push) {
            isPush = !isPush;
            if (isPush) {
                ivStatePush.setImageResource(R.mipmap.pic_switch_on);
            } else {
                ivStatePush.setImageResource(R.mipmap.pic_switch_off);
            }
        } else if (v.getId() == R.id.iv_add) {
            // Only the first selected path is kept, so choosing several images still gives a
            // single cover.
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> imgPath) {
                    img = imgPath.get(0);
                    X.image().loadCenterImage(img, ivAdd, R.mipmap.pic_addimg);
                }
            });
        } else if (v.getId() == R.id.tv_ok) {
            // A status of "1" asks the user to confirm before continuing, and confirming calls
            // next(). Any other status, including an absent one, goes straight to next().
            String liveStates = HashMapUtils.getString(dataTemp, "status");
            if (TextUtils.equals("1", liveStates)) {
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true,
                        true, false, "提示", "直播状态异常,是否继续?\n", R.color.color_33, R.color.color_33,
                        "取消", "确定",
                        0, 0, null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                next();
                            }
                        }).show();
            } else {
                next();
            }
        }
    }

    private void next() {
        String push;
        // The push flag is sent as the string "1" when on and "0" when off.
        if (isPush) {
            push = "1";
        } else {
            push = "0";
        }
        // The name is not trimmed, so a name of only spaces gets past the presenter's emptiness
        // check. The description is trimmed first, so one made only of spaces fails that check.
        String name = editName.getText().toString();
        String description = editInfo.getText().toString().trim();
        description = YStringUtils.getReplaceSpace(description);
        // An empty password is passed, so the six-character password check in publish is skipped.
        mPresenter.publish("", push, name, img, description);
    }

    @Override
    public void setLiveInfo(HashMap<String, Object> data) {
        // The map is stored even when it is empty, and in that case the form fields keep their
        // current values.
        dataTemp = data;
        if (!EmptyUtils.isEmpty(data)) {
            editName.setText(HashMapUtils.getString(data, "liveName"));
            editInfo.setText(HashMapUtils.getString(data, "remark"));
            img = HashMapUtils.getString(data, "cover");
            X.image().loadCenterImage(img, ivAdd, R.mipmap.pic_addimg);

            String push = HashMapUtils.getString(data, "push");
            // Any push value other than "1", including a missing one, turns the switch off.
            isPush = TextUtils.equals("1", push);
            if (isPush) {
                ivStatePush.setImageResource(R.mipmap.pic_switch_on);
            } else {
                ivStatePush.setImageResource(R.mipmap.pic_switch_off);
            }
            liveId = HashMapUtils.getString(data, "liveId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshing on every visible transition reloads the server values, which replaces unsaved
        // edits in the form.
        if (isVisibleToUser) {
            refresh();
        }
    }

    private void refresh() {
        // setUserVisibleHint can be called by the framework before the presenter exists, so the
        // null check keeps refresh from failing then.
        if (mPresenter != null) {
            mPresenter.getLiveInfo();
        }
    }

}
