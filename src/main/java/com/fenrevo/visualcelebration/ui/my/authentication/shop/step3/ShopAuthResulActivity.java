/*
 * Shows the shop authentication review status fetched by ShopAuthResulPresenter and lets the user
 * restart the flow. onResume triggers the request each time the screen becomes visible. The result
 * arrives in setAuthenticationStatus, which maps the store code to a label and icon. The again
 * button opens ShopAuthAgreementActivity and closes this screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step1.ShopAuthAgreementActivity;

/**
 * 商家认证审核结果
 */
@YContentView(R.layout.activity_shop_auth_result)
public class ShopAuthResulActivity extends BaseActivity<ShopAuthResulPresenter> implements ShopAuthResulView {


    protected TextView tvSture;
    protected TextView tvAgain;

    @Override
    protected ShopAuthResulPresenter createPresenter() {
        return new ShopAuthResulPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSture = (TextView) findViewById(R.id.tv_sture);
        tvAgain = (TextView) findViewById(R.id.tv_again);
        // Only the status "3" branch below makes tvAgain visible; its starting visibility comes
        // from the layout.
        tvAgain.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the status whenever the user comes back
        // to this screen from another activity.
        mPresenter.getAuthenticationStatus();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_again){
            // Finishing here means Back from the agreement screen does not come back to this
            // result.
            Intent intent = new Intent(ShopAuthResulActivity.this, ShopAuthAgreementActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setAuthenticationStatus(AuthenticationStateEntity entityJson) {
        // A null entity, or a store code other than "1" to "4", leaves the views as they are.
        if(entityJson!=null){
            String store = entityJson.getStore();
            if(TextUtils.equals(store,"1")){//1-待审核(待审核) 2-已通过(审核成功) 3-审核未通过(审核失败) 4-重新认证
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhez, 0, 0);
                tvSture.setText("审核中");
            }else if(TextUtils.equals(store,"2")){
                tvSture.setText("审核成功");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhecg, 0, 0);
            }else if(TextUtils.equals(store,"3")){
                tvSture.setText("审核拒绝");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
                // Only this branch shows the button that restarts authentication.
                tvAgain.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(store,"4")){
                tvSture.setText("重新审核");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
            }
        }
    }
}
