/*
 * Screen where the user types a name for a new topic and submits it. The layout comes from the
 * YContentView annotation. initView looks up the views and makes this activity the click listener
 * of the confirm button. A click reads the text field and hands the text to
 * TopicCreatePresenter.topicAdd, which sends the request and closes the screen.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicCreate;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

@YContentView(R.layout.activity_dynamic_topic_create)
public class TopicCreateActivity extends BaseActivity<TopicCreatePresenter> implements TopicCreateView, View.OnClickListener {


    protected TextView tvGuize;
    protected ClearEditText editName;
    protected TextView tvOk;

    @Override
    protected TopicCreatePresenter createPresenter() {
        return new TopicCreatePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvGuize = findViewById(R.id.tv_guize);
        editName = findViewById(R.id.edit_name);
        tvOk = findViewById(R.id.tv_ok);
        // Only the confirm button gets a listener. initListener and initData are empty, so all
        // behaviour on this screen starts from this click.
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // The text is passed exactly as typed, with no trimming.
            String topicName= editName.getText().toString();
            mPresenter.topicAdd(topicName);
        }
    }
}
