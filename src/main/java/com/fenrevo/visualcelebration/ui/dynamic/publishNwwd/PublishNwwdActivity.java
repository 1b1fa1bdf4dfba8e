/*
 * Screen for posting a question. It binds one text field and, when tv_ok is tapped, passes the
 * trimmed text to the presenter's send, which handles the rest; the activity itself does no
 * validation.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishNwwd;

import android.view.View;
import android.widget.EditText;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

/**
 * 你问我答：发布问题
 */
@YContentView(R.layout.activity_dynamic_publish_nwwd)
public class PublishNwwdActivity extends BaseActivity<PublishNwwdPresenter> implements PublishNwwdView {
    private EditText editMsg;

    @Override
    protected PublishNwwdPresenter createPresenter() {
        return new PublishNwwdPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("你问我答");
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
            // Because of the trim, input made only of whitespace reaches the presenter as an empty
            // string.
            mPresenter.send(editMsg.getText().toString().trim());
        }
    }
}
