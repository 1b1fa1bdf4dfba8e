/*
 * Shows one tab of the live playback screen: the host's avatar, name, fan count and follow button,
 * an optional info panel, a chat list, and an input bar that either sends a chat message or opens
 * the gift popup. Its data comes from the static LivePlayActivity.itemData and
 * liveUserStateEntity. The follow button calls Tab1Presenter.doAttention, which updates itemData
 * and then calls back setDoAttention to refresh the label and fan count. Incoming chat messages
 * arrive through messageArrived and are appended on the UI thread.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.msdy.live.LiveRoomManage;
import com.elvatra.mqtt.MqttManager;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveMessageEntity;
import com.fenrevo.visualcelebration.ui.live.live.gift.GiftPopup;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab1.holder.Tab1Holder;
import com.fenrevo.visualcelebration.ui.live.live.utils.LiveMessageFactory;
import com.fenrevo.visualcelebration.utils.HarmoniousUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.List;

@YContentView(R.layout.fragment_live_play_tab1)
public class Tab1Fragment extends BaseV4Fragment<Tab1Presenter> implements Tab1View, View.OnClickListener{

    protected ImageView ivHeadZb;
    protected TextView tvName;
    protected TextView tvFsNum;
    protected RelativeLayout rlCancel;
    protected TextView tvCancel;
    protected TextView tvMsg;
    protected LinearLayout llMsg;
    protected View viewLine;
    protected YRecyclerView yRecyclerView;
    protected ImageView ivHead;
    protected BaseUiEditText editMsg;
    protected ImageView ivLw;
    protected TextView tvSend;

    /**
     * Set by the one-argument constructor. 0 shows the divider line without the info panel; any
     * other value shows the info panel and hides both the chat list and the input bar.
     */
    private int type;

    /**
     * Monitor held while messageArrived edits the chat list.
     */
    private Object lock=new Object();

    /**
     * Leaves type at 0, so the tab opens without the info panel.
     */
    public Tab1Fragment() {
    }

    public Tab1Fragment(int type) {
        this.type = type;
    }


    @Override
    protected Tab1Presenter createPresenter() {
        return new Tab1Presenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ivHeadZb = view.findViewById(R.id.iv_head_zb);
        tvName = view.findViewById(R.id.tv_name);
        tvFsNum = view.findViewById(R.id.tv_fsNum);
        rlCancel = view.findViewById(R.id.rl_cancel);
        rlCancel.setOnClickListener(this);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvMsg = view.findViewById(R.id.tv_msg);
        llMsg = view.findViewById(R.id.ll_msg);
        viewLine = view.findViewById(R.id.view_line);
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
        ivHead = view.findViewById(R.id.iv_head);
        editMsg = view.findViewById(R.id.edit_msg);
        ivLw = view.findViewById(R.id.iv_lw);
        ivLw.setOnClickListener(this);
        tvSend = view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        llBottom = view.findViewById(R.id.ll_bottom);
    }

    @Override
    protected void initListener() {
        // Chat rows are drawn by Tab1Holder, and NoDataDefaultHolder is registered as the
        // adapter's default holder.
        yRecyclerView.getAdapter().bindHolder(new Tab1Holder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());

        // Swaps the gift icon for the send button while the box holds any text, even just spaces;
        // the send handler trims the text again and ignores blank input.
        editMsg.addTextChangedListener(new TextWatcherPack(){
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    tvSend.setVisibility(View.VISIBLE);
                    ivLw.setVisibility(View.INVISIBLE);
                }else {
                    tvSend.setVisibility(View.INVISIBLE);
                    ivLw.setVisibility(View.VISIBLE);
                }
            }
        });

        if (type==0){
            llMsg.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        }else {
            llMsg.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);

            yRecyclerView.setVisibility(View.INVISIBLE);//聊天室模块已屏蔽
            llBottom.setVisibility(View.INVISIBLE);
        }
        // setDoAttention makes its own null checks, so it can run before the itemData test below.
        setDoAttention();

        // Without itemData the header keeps its layout defaults, and the user's own avatar is not
        // loaded either.
        LivePlayEntity itemData = LivePlayActivity.itemData;
        if (itemData==null){
            return;
        }
        X.image().loadCircleImage(itemData.getHeadImg(),ivHeadZb,R.mipmap.default_head);
        X.image().loadCircleImage(UserInfoUtils.getUserInfo().getUserHead(),ivHead,R.mipmap.default_head);
        tvName.setText(itemData.getNickname());
        tvFsNum.setText(String.format("粉丝：%d位",itemData.getFans()));
        // Reformats the start time between the two date patterns and puts fallback text in place
        // of a missing remark.
        tvMsg.setText(String.format("开播时间：%s\n直播间描述：%s",
                MyTime.getDataToDate("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss.SSS",itemData.getStartTime()),
                YStringUtils.getReplaceNullStr(itemData.getRemark(),"暂无")));
    }

    /**
     * Bottom input bar, hidden together with the chat list when type is not 0.
     */
    protected LinearLayout llBottom;

    @Override
    public void onClick(View v) {
        // Closes the keyboard and asks the presenter to toggle follow; the label changes only
        // after the server answers.
        if (v.getId() == R.id.rl_cancel){
            XAppUtil.closeSoftInput(mContext);
            mPresenter.doAttention();
        }else if (v.getId() == R.id.iv_lw){
            XAppUtil.closeSoftInput(mContext);
            if (LivePlayActivity.itemData!=null){
                // The popup is anchored to the tapped icon and given the current liveId; nothing
                // opens while itemData is null.
                new GiftPopup(mContext,null).showSelect(v,LivePlayActivity.itemData.getLiveId());
            }
        }else if (v.getId() == R.id.tv_send){
            // The guards that follow return silently, except for the muted and keyword-loading
            // cases, which show a toast.
            String string = editMsg.getText().toString().trim();
            if (TextUtils.isEmpty(string)){
                return;
            }
            if (LivePlayActivity.itemData==null){
                return;
            }
            if (LivePlayActivity.liveUserStateEntity==null){
                return;
            }
            if (!LivePlayActivity.liveUserStateEntity.isNoJinyan()){
                XToastUtil.showToast("你已被禁言");
                return;
            }

            // The word filter is fetched per host id; until its keywords have loaded (isSuccess
            // false), the message is held back and the text stays in the box.
            HarmoniousUtils instance = HarmoniousUtils.getInstance(LivePlayActivity.itemData.getLuserId());
            if (!instance.isSuccess()){
                XToastUtil.showToast("关键字下载中,请稍后...");
                return;
            }

            // The filtered text, not the raw input, is what gets sent; the box is cleared right
            // after filtering, before the JSON is built.
            String msg = instance.replaceAll(string);

            editMsg.setText("");
            LiveMessageEntity entity = new LiveMessageEntity();
            // Sender name and id come from the logged-in user, and the type is fixed at 0 for
            // messages sent from this box.
            entity.setName(UserInfoUtils.getUserInfo().getUserName());
            entity.setSenderId(UserInfoUtils.getUserInfo().getUid());
            entity.setType(0);
            entity.setMsg(msg);

            String json = LiveMessageFactory.getJson(entity);
            if (TextUtils.isEmpty(json)){
                return;
            }
            // Publishes to the live room's MQTT topic without adding a row here; in this fragment
            // the list grows only through messageArrived.
            MqttManager.getInstance().publish(LiveRoomManage.getInstance().getTopic(),json);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Receives each chat message and posts the work to the UI thread, because it changes the
     * RecyclerView and its adapter data.
     */
    public void messageArrived(LiveMessageEntity entity) {
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {
            @Override
            public void work() {
                synchronized (lock){
                    // Stops the current scroll before the data changes; the list is then
                    // smooth-scrolled to the new last row.
                    yRecyclerView.getRecyclerView().stopScroll();
                    List data = yRecyclerView.getAdapter().getData(0);

                    // Caps the list: once it exceeds 30 rows, the oldest is dropped before the new
                    // one is added, so it holds at most 31 rows (31 → 30 → 31).
                    if (data.size()>30){
                        data.remove(0);
                    }
                    BaseItemData itemData = new BaseItemData();
                    itemData.setBaseData(entity);
                    data.add(itemData);
                    yRecyclerView.getAdapter().notifyDataSetChanged();
                    yRecyclerView.getRecyclerView().smoothScrollToPosition(data.size()-1);
                }

            }
        });
    }



    @Override
    protected void initData() {



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            setDoAttention();
        }
    }

    @Override
    public void onResume() {
        // Same refresh on resume, for example after returning from another screen.
        super.onResume();
        setDoAttention();
    }

    @Override
    public void setDoAttention() {
        if (LivePlayActivity.itemData==null){
            return;
        }

        if (tvCancel==null){
            return;
        }
        LivePlayEntity itemData = LivePlayActivity.itemData;
        if (TextUtils.equals(itemData.getAttention(),"1")){
            tvCancel.setText("取消关注");
        }else {
            tvCancel.setText("关注+");
        }

        tvFsNum.setText(String.format("粉丝：%d位",itemData.getFans()));
    }
}
