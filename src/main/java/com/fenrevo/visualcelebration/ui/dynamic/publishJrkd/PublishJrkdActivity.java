package com.fenrevo.visualcelebration.ui.dynamic.publishJrkd;

import android.view.View;
import android.widget.EditText;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

/**
 * 今日看点：发布资讯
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
        super.onClick(v);
        if (v.getId() == R.id.tv_ok) {
            mPresenter.send(editTitle.getText().toString().trim(), editMsg.getText().toString().trim());
        }
    }
}
