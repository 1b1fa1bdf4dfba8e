/*
 * Full-screen composer for a first-level comment: text with at most one topic, picked images and a
 * forward checkbox, all handed to the Listener on confirm. Typing feeds the
 * TopicAutoCompleteEditText search. DynamicStateUtils.topicSearch answers it with TopicListEntity
 * items, which are wrapped as TopicEntity suggestions. A topic can also arrive as a
 * CALL_Select_Topic_Entity event on EventBus. showSelect registers for that event and the dismiss
 * listener unregisters, so events are received only between showing and dismissal. setData
 * supplies the author id that the forward checkbox is checked against.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.popup.base.BasePopupWindow;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.editText.TopicAutoCompleteEditText;
import com.renvaren.base.view.editText.TopicEditText;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;
import com.fenrevo.visualcelebration.ui.dynamic.topicList.TopicListActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class InputCommentOnePopup extends BasePopupWindow implements View.OnClickListener {
    private View rootView;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tvOk;
    protected TopicAutoCompleteEditText editMsg;
    protected SelectImageView selectImageView;
    protected ImageView ivZhaopian;
    protected ImageView ivHuati;
    protected TextView tvHuati;
    private Listener listener;
    protected LinearLayout LinearLayoutParent;

    private Activity activity;
    protected CheckBox cbCheck;
    private String sendUserId;

    public InputCommentOnePopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_input_comment_one, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x80000000 is black at half alpha, which dims the screen behind the full-size window.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.MSDY_Anim_Bottom);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View view) {
        rootView.setOnClickListener(this);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        editMsg = (TopicAutoCompleteEditText) view.findViewById(R.id.edit_msg);
        selectImageView = (SelectImageView) view.findViewById(R.id.selectImageView);
        ivZhaopian = (ImageView) view.findViewById(R.id.iv_zhaopian);
        ivZhaopian.setOnClickListener(this);
        ivHuati = (ImageView) view.findViewById(R.id.iv_huati);
        ivHuati.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) view.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        cbCheck = (CheckBox) view.findViewById(R.id.cb_check);

        selectImageView.initParams(activity, 1, 4);
        selectImageView.setEnableSelectType(1);

        editMsg.setText("");
        // Results come back through a RunnablePack callback, and taskId is passed through
        // unchanged to setSearchPopupListTopic along with the converted list. A null or empty
        // result leaves the suggestions untouched. Each TopicEntity keeps its TopicListEntity as
        // data, which the confirm handler later reads to get the topic id.
        editMsg.setSearchListener(new TopicAutoCompleteEditText.SearchListener() {
            @Override
            public void onSearch(String text, final int taskId) {
                DynamicStateUtils.topicSearch(activity, text, new RunnablePack() {
                    @Override
                    public void work() {
                        List<TopicListEntity> data = (List<TopicListEntity>) getData();
                        if (!EmptyUtils.isEmpty(data)) {
                            List<TopicEditText.TopicEntity> topicList = new ArrayList<>();
                            for (TopicListEntity entity : data) {
                                TopicEditText.TopicEntity topic = new TopicEditText.TopicEntity();
                                topic.setTopic(entity.getTitle());
                                topic.setData(entity);
                                topicList.add(topic);
                            }
                            editMsg.setSearchPopupListTopic(topicList, taskId);
                        }
                    }
                });
            }
        });
        // Only one topic can be attached, which is why confirm reads it with getSingleTopic.
        editMsg.setSingleTopic(true);

        // Dismissing closes any open suggestion list and unregisters from EventBus, balancing the
        // registration in showSelect.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                editMsg.dissmissPopup();
                EventBus.getDefault().unregister(InputCommentOnePopup.this);
            }
        });
        // Any touch on the content area closes the suggestion list. Returning false lets the touch
        // go on to normal click handling.
        LinearLayoutParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MSDY", "onTouch" + event);
                editMsg.dissmissPopup();
                return false;
            }
        });

        // Forwarding is refused when the author id from setData equals the logged-in user's uid: a
        // toast is shown and the box is unchecked again. If setData was never called, sendUserId
        // is null, and TextUtils.equals matches it only against a null uid.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && TextUtils.equals(sendUserId, UserInfoUtils.getUserInfo().getUid())) {
                    XToastUtil.showToast("不能转发自己的");
                    cbCheck.setChecked(false);
                }
            }
        });
    }

    /**
     * Empty text blocks submission even when images are picked, since pathList is not checked.
     * topicId stays null unless the single topic carries a TopicListEntity. Clicks on rootView
     * outside the content fall to the last branch and close the popup. Clicks on
     * LinearLayoutParent are caught earlier so they do not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            String content = editMsg.getText().toString();
            List<String> pathList = selectImageView.getPathList();
            if (TextUtils.isEmpty(content)) {
                XToastUtil.showToast("请输入内容");
                return;
            }
            String topicId = null;

            TopicEditText.TopicEntity singleTopic = editMsg.getSingleTopic();
            if (singleTopic != null && singleTopic.getData() instanceof TopicListEntity) {
                topicId = ((TopicListEntity) singleTopic.getData()).getId();
            }

            if (listener != null) {
                listener.callBack(content, pathList, topicId, cbCheck.isChecked());
            }
            dismiss();
        } else if (v.getId() == R.id.iv_zhaopian) {
            selectImageView.clickAdd();
        } else if (v.getId() == R.id.iv_huati || v.getId() == R.id.tv_huati) {
            // Opening the topic list does not dismiss the popup, so the EventBus registration
            // stays in place while that screen is open.
            activity.startActivity(new Intent(activity, TopicListActivity.class));
        } else if (v.getId()==R.id.LinearLayout_parent){
            // clicks on the content area keep the popup open
        } else {
            dismiss();
        }
    }

    public interface Listener {
        void callBack(String msg, List<String> pathList, String topicId, boolean isForward);
    }

    public InputCommentOnePopup setData(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    /**
     * setInView gives the edit text its anchor view before the window appears. The isRegistered
     * check stops a repeated show from registering twice, which EventBus would reject.
     */
    public void showSelect(View parent) {
        editMsg.setInView(parent);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread for each MyEventEntity while registered, and only
     * CALL_Select_Topic_Entity is handled. Its data is cast to TopicListEntity and added as the
     * single topic, keeping the entity so confirm can read its id.
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMain(MyEventEntity event) {
        if (event.getType() == AppMyEventType.CALL_Select_Topic_Entity) {
            TopicListEntity entity = (TopicListEntity) event.getData();
            TopicEditText.TopicEntity topic = new TopicEditText.TopicEntity();
            topic.setTopic(entity.getTitle());
            topic.setData(entity);
            editMsg.addSingleTopic(topic);
        }
    }

}
