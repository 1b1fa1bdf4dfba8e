/*
 * Test screen with two buttons: the first opens LiveActivity to push a stream, and the second
 * opens WatchLiveActivity to play it. This activity is the click listener for both, wired in
 * initView.
 */
package com.baidu.msdy.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.R;

//百度直播测试
public class TestPlayLiveActivity extends AppCompatActivity implements View.OnClickListener {
    protected Button bt1;
    protected Button bt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_test_play_live);
        // initView must follow setContentView, because findViewById searches the inflated layout.
        initView();
    }


    @Override
    public void onClick(View view) {
        // Views are told apart by id, so any other view using this listener does nothing.
        if (view.getId() == R.id.bt_1) {
            startActivity(new Intent(this,LiveActivity.class));
        }else if (view.getId() == R.id.bt_2) {
            startActivity(new Intent(this,WatchLiveActivity.class));
        }
    }

    private void initView() {
        bt1 = (Button) findViewById(R.id.bt_1);
        bt1.setOnClickListener(this);
        bt2 = (Button) findViewById(R.id.bt_2);
        bt2.setOnClickListener(this);
    }
}
