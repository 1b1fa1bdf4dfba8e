/*
 * Screen where the logged-in user edits live room settings (name, description, cover image and a
 * push-stream switch) and sees the room's managers. On first load it refreshes the manager list
 * and asks the presenter for the room record. setLiveInfo then fills the form, stores the room id
 * and refreshes the list again, because the list request only reaches the network once liveId is
 * known. Tapping confirm reads the form into the presenter's save, which validates the fields,
 * uploads the cover and submits them.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveSet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;

@YContentView(R.layout.fragment_live_manager_set)
public class LiveSetFragment extends BaseFragment<LiveSetPresenter> implements LiveSetView, View.OnClickListener {

    protected ClearEditText editName;
    protected ClearEditText editInfo;
    protected ImageView ivAdd;
    protected ImageView ivStatePush;
    protected TextView tvOk;
    protected YRecyclerView yRecyclerView;

    //是否推流
    private boolean isPush;

    //封面
    private String img;

    //直播id
    private String liveId;

    //数据
    private HashMap<String, Object> dataTemp;

    @Override
    protected LiveSetPresenter createPresenter() {
        return new LiveSetPresenter();
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        editName = contentView.findViewById(R.id.edit_name);
        editInfo = contentView.findViewById(R.id.edit_info);
        ivAdd = contentView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        ivStatePush = contentView.findViewById(R.id.iv_state_push);
        ivStatePush.setOnClickListener(this);
        tvOk = contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        yRecyclerView = contentView.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        //默认推流
        isPush = true;
        // isPush was just set to true, so this always shows the on icon at first; setLiveInfo may
        // later switch it to match the server value.
        if (isPush) {
            ivStatePush.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivStatePush.setImageResource(R.mipmap.pic_switch_off);
        }

        //列表
        YRecyclerViewAdapter adapter = yRecyclerView.getAdapter();
        // Each manager row is drawn by LiveSetHolderChild, and NoDataDefaultHolder is registered
        // as the adapter's default holder.
        adapter.bindHolder(new LiveSetHolderChild());
        adapter.setDefaultHolder(new NoDataDefaultHolder());

        YPageController controller = new YPageController(yRecyclerView);
        YPageController.OnRequest onRequest = new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int type, Observer observer) {
                // Until setLiveInfo supplies a room id, the request completes at once with no
                // data, so the first autoRefresh in initData loads nothing. page and type are
                // ignored, and the whole list comes from one getMyManagers call.
                if (TextUtils.isEmpty(liveId)) {
                    observer.onComplete();
                } else {
                    BaseApi.request(BaseApi.createApi_1(Api.class).getMyManagers(liveId), observer);
                }
            }
        };
        controller.setRequest(onRequest);
    }

    @Override
    protected void initData() {
        //刷新
        yRecyclerView.autoRefresh();
        // The refresh above runs before the room id is known; the record this fetches reaches
        // setLiveInfo, which sets liveId and refreshes again to load the managers.
        mPresenter.getLiveInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_state_push) {
            // Only the icon changes here; the value is sent to the server when confirm is tapped.
            isPush = !isPush;
            if (isPush) {
                ivStatePush.setImageResource(R.mipmap.pic_switch_on);
            } else {
                ivStatePush.setImageResource(R.mipmap.pic_switch_off);
            }
        } else if (v.getId() == R.id.iv_add) {
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> photoList) {
                    // Only the first chosen path is kept. It replaces any cover loaded from the
                    // server and is shown in ivAdd, with pic_addimg as the placeholder.
                    img = photoList.get(0);
                    X.image().loadCenterImage(img, ivAdd, R.mipmap.pic_addimg);
                }
            });
        } else if (v.getId() == R.id.tv_ok) {
            // The password is always empty here, so the presenter's six-character check always
            // passes and an empty password is sent.
            final String password = "";
            // The switch is sent as "1" for on and "0" for off, the same encoding setLiveInfo
            // reads from "push".
            final String pushFlow = isPush ? "1" : "0";
            // The name is sent untrimmed while the remark is trimmed, so a description of only
            // spaces becomes empty and fails the presenter's check.
            final String liveName = editName.getText().toString();
            final String cover = img;
            final String remark = editInfo.getText().toString().trim();
            mPresenter.save(password, pushFlow, liveName, cover, remark);
        }
    }

    @Override
    public void setLiveInfo(HashMap<String, Object> data) {
        dataTemp = data;
        // An empty record still replaces dataTemp, but the form keeps its defaults (push on, no
        // cover) and liveId stays unset, so the manager list stays empty.
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        editName.setText(HashMapUtils.getString(data, "liveName"));
        editInfo.setText(HashMapUtils.getString(data, "remark"));
        img = HashMapUtils.getString(data, "cover");
        X.image().loadCenterImage(img, ivAdd, R.mipmap.pic_addimg);
        // Only the exact string "1" turns push on; any other or missing value turns it off.
        isPush = TextUtils.equals("1", HashMapUtils.getString(data, "push"));
        if (isPush) {
            ivStatePush.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivStatePush.setImageResource(R.mipmap.pic_switch_off);
        }
        liveId = HashMapUtils.getString(data, "liveId");
        // liveId is now set, so this refresh is the one that actually requests the managers.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }
}
