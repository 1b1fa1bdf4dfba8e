/*
 * A tap on tv_ok trims and checks the two fields, then calls articleAdd directly from the activity
 * while a wait dialog shows. The toast, finish and tab-switch event all happen in onNext. onError
 * only shows a toast and leaves the input in place for another try.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJrkd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.renvaren.base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 今日看点：发布资讯（标题和内容，类型 view）。发布成功后关闭，并让动态页切到今日看点(1)
 */
@YContentView(R.layout.activity_dynamic_publish_jrkd)
public class PublishJrkdActivity extends BaseActivity<PublishJrkdPresenter> implements PublishJrkdView {
    private EditText editTitle;
    private EditText editMsg;

    @Override
    protected PublishJrkdPresenter createPresenter() {
        return new PublishJrkdPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("今日看点");
        editTitle = (EditText) findViewById(R.id.edit_title);
        editMsg = (EditText) findViewById(R.id.edit_msg);
        // The activity itself is the click listener, and onClick filters by view id.
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then handles only tv_ok.
        super.onClick(v);
        if (v.getId() == R.id.tv_ok) {
            send(editTitle.getText().toString().trim(), editMsg.getText().toString().trim());
        }
    }

    /**
     * The title is checked before the content, so when both are empty only the title prompt
     * appears.
     */
    private void send(String title, String content) {
        if (TextUtils.isEmpty(title)) {
            XToastUtil.showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast("请输入内容");
            return;
        }
        // Apart from the title and content, only the strings view, text and 0 are passed, and the
        // other 15 arguments are null. DialogUtils.getWait supplies the wait dialog shown during
        // the request.
        BaseApi.request(BaseApi.createApi_1(Api.class).articleAdd(title, null, content, "view", "text", "0",
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity d) {
                XToastUtil.showToast(d.getMessage());
                // finish only schedules the close, so the event below is still posted.
                finish();
                MyEventEntity eventEntity = new MyEventEntity(AppMyEventType.CALL_Jump_Main_Dynamic_Tab);
                // The request code carries tab index 1 to whichever screen handles the jump event.
                eventEntity.setRequestCode(1);
                EventBus.getDefault().post(eventEntity);
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }
}
