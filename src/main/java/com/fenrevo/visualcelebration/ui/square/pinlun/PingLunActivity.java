/*
 * Screen for the comment layout bound by the YContentView annotation; it routes clicks on the
 * confirm text view to its own onClick and keeps the "type" string read from the launching intent.
 */
package com.fenrevo.visualcelebration.ui.square.pinlun;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.shopcar.ShopCarPresenter;

@YContentView(R.layout.activity_pinlun)
public class PingLunActivity extends BaseActivity  implements View.OnClickListener{
    protected TextView tvOk;

    String type;

    @Override
    protected ShopCarPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tvOk =(TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // getStringExtra returns null when the intent has no "type" extra, so type may be null.
        type=getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
