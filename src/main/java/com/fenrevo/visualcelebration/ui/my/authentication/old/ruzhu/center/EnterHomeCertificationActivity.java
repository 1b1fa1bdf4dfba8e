/*
 * Shows the entry certification layout and opens ShopAuthPayActivity when the confirm button is
 * tapped. It loads no data. It also does not finish itself, so pressing back from the pay screen
 * returns here.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.ruzhu.center;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step2.ShopAuthPayActivity;

@YContentView(R.layout.activity_certific_ruzhu)
public class EnterHomeCertificationActivity extends BaseActivity<EnterHomeCertificationPresenter> implements EnterHomeCertificationView, View.OnClickListener {


    protected TextView tvOk;

    @Override
    protected EnterHomeCertificationPresenter createPresenter() {
        return new EnterHomeCertificationPresenter();
    }

    @Override
    protected void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // The confirm button is the only view given this listener, so onClick only needs to handle
        // tv_ok.
        tvOk.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
            // No extras are attached, so the pay screen starts with nothing passed from here.
            Intent intent = new Intent(this, ShopAuthPayActivity.class);
            startActivity(intent);
        }
    }
}
