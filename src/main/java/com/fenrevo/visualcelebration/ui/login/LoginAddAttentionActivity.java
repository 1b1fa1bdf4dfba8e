/*
 * Shows recommended items in a two-column grid after login and, on the first finished load,
 * follows every one of them. The page controller requests selectpage("8"); each completed request
 * turns off pull-to-refresh and load-more, so the list changes only when the change button or the
 * presenter's success callback turns refresh back on and reloads. The isFrinst flag lets the bulk
 * follow run once per activity instance, and the first-visit preference MyContext.ISfrist is set
 * true both during setup and after the follow pass. The OK button opens the main screen and closes
 * this one.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackListener;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.login.LoginAddAttentionBean;
import com.fenrevo.visualcelebration.ui.login.holder.LoginAddAttentionHolder;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginAddAttentionPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginAddAttentionView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import io.reactivex.Observer;

import java.util.List;

@YContentView(R.layout.login_add_attention_activity)
public class LoginAddAttentionActivity extends BaseActivity<LoginAddAttentionPresenter> implements LoginAddAttentionView, View.OnClickListener {
    protected YRecyclerView yRecyclerView;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tvChange;
    protected TextView tvOk;

    /**
     * isfrist only carries the value written to the preference in initListener; isFrinst is the
     * flag the load callback checks.
     */
    boolean isfrist = false;
    private boolean isFrinst = false;
    int position = 0;


    @Override
    protected LoginAddAttentionPresenter createPresenter() {
        return new LoginAddAttentionPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvChange = findViewById(R.id.tv_change);
        tvChange.setOnClickListener(this);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // The back icon is hidden, so the screen is left through the OK button or system Back.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvTitle.setText("您可能喜欢");
        isfrist = true;
        // The first-visit preference is marked true as soon as the screen is set up, before any
        // list data arrives.
        X.prefer().setBoolean(MyContext.ISfrist, isfrist);
        Log.i("第一","---nnn-------"+X.prefer().getBoolean(MyContext.ISfrist));
        GridLayoutManager GridLayout = new GridLayoutManager(mContext, 2);
        yRecyclerView.getRecyclerView().setLayoutManager(GridLayout);
        YRecyclerViewAdapter yRecyclerViewAdapter = yRecyclerView.getAdapter();
        yRecyclerViewAdapter.onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        yRecyclerViewAdapter.bindHolder(new LoginAddAttentionHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setType(0);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int size, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class).selectpage("8"), new ObserverPackListener<CommonJEntity<List<LoginAddAttentionBean>>>(observer) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both are switched off after every load; tv_change and success() switch
                        // refresh back on before reloading.
                        yRecyclerView.getSmartRefreshLayout().setEnableRefresh(false);
                        yRecyclerView.getSmartRefreshLayout().setEnableLoadMore(false);

                        // On the first load, follow every recommended item automatically
                        if (!isFrinst) {
                            // Each item on the first page is marked followed locally and its id is
                            // sent to the presenter's inCare, so N items mean N separate calls.
                            List data = yRecyclerView.getAdapter().getData(0);
                            for (int i = 0; i < data.size(); i++) {
                                ((LoginAddAttentionBean) data.get(i)).setInFocus(1);
                                mPresenter.inCare(((LoginAddAttentionBean) data.get(i)).getId());
                            }
                            // The flag is set before refresh() so the reload's onComplete skips
                            // this block; otherwise every reload would follow everything again and
                            // trigger another reload without end.
                            isFrinst = true;
                            refresh();
                            // Redraws the rows so they show the followed state set above.
                            yRecyclerView.getAdapter().notifyDataSetChanged();
                            X.prefer().setBoolean(MyContext.ISfrist,isFrinst);
                        }
                    }
                });
            }
        });
        refresh();
    }

    private void refresh() {
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_change) {
            // Refresh has to be enabled again here because every completed load disabled it.
            yRecyclerView.getSmartRefreshLayout().setEnableRefresh(true);
            refresh();
        } else if (v.getId() == R.id.tv_ok) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Called by the presenter; it re-enables refresh and reloads the list.
     */
    @Override
    public void success() {
        yRecyclerView.getSmartRefreshLayout().setEnableRefresh(true);
        refresh();
    }
}
