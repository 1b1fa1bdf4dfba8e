/*
 * Shows the review state of the official verification. Each time the screen resumes, it requests
 * the authentication status and maps the returned official code to an icon and a label on tvSture.
 * Because the request is made in onResume rather than initData, coming back from another screen
 * refreshes the state. An error only shows a toast with the exception message and leaves the last
 * shown state in place.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.guanfang_audit;

import android.text.TextUtils;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;

/**
 * 官方认证审核中心：每次回到页面都重新读取官方认证状态
 */
@YContentView(R.layout.activity_gf_audit)
public class GF_auditActivity extends BaseActivity<GF_auditPresenter> implements GF_auditCenterView {

    /**
     * A single label that shows both the state icon, drawn above the text, and the state text. It
     * is assigned in initView.
     */
    protected TextView tvSture;

    @Override
    protected GF_auditPresenter createPresenter() {
        return new GF_auditPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSture = (TextView) findViewById(R.id.tv_sture);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume. tvSture must already be bound by initView, because the reply
        // writes to it.
        BaseApi.request(BaseApi.createApi_1(Api.class).getAuthenticationStatus(),
                new ObserverPack<CommonJEntity<AuthenticationStateEntity>>() {
                    @Override
                    public void onNext(CommonJEntity<AuthenticationStateEntity> value) {
                        // Skips the update when the activity is finishing or the response carries
                        // no data, since a reply can arrive after the user has left the screen.
                        if (!isFinishing() && value.getData() != null) {
                            setState(value.getData().getOfficial());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 官方认证状态 1审核中 2审核成功 3审核拒绝 4重新审核
     */
    private void setState(String official) {
        // TextUtils.equals accepts null. A missing or unmatched code such as "5" therefore hits no
        // branch and leaves the label as it was.
        if (TextUtils.equals(official, "1")) {
            tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhez, 0, 0);
            tvSture.setText("审核中");
        } else if (TextUtils.equals(official, "2")) {
            tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhecg, 0, 0);
            tvSture.setText("审核成功");
        } else if (TextUtils.equals(official, "3")) {
            tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
            tvSture.setText("审核拒绝");
        } else if (TextUtils.equals(official, "4")) {
            // Uses the same failure icon as a rejection; only the text tells the two apart.
            tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
            tvSture.setText("重新审核");
        }
    }
}
