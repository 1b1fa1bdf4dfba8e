/*
 * Launch screen that waits two seconds, then routes the user. If the first-run privacy agreement
 * has not been accepted, it shows a dialog with tappable links to the privacy policy and the
 * registration agreement. Otherwise it opens the main screen for a logged-in user, or the login
 * choice screen, and finishes. The timer and the confirm button both run this routing. A page
 * listener and an adapter over viewList are set up for the ViewPager and its indicator row, but
 * initListener hides both before starting the timer.
 */
package com.fenrevo.visualcelebration.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.TextViewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import java.util.List;

@YContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideView, View.OnClickListener {

    protected ViewPager viewPager;
    protected TextView tvSure;
    private List<View> viewList;
    protected LinearLayout llContain;
    protected TextView tvContent;
    private ImageView iv_bottom;
    private LinearLayout ll_logo;
    /**
     * Created in initListener and kept here so onDestroy can cancel the pending two-second
     * hand-off.
     */
    private Handler delayHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        if (delayHandler != null) {
            // Passing null removes every pending callback and message, so goActivity cannot run
            // after the activity is destroyed.
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected GuidePresenter createPresenter() {
        return new GuidePresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.view_pager);
        tvSure = findViewById(R.id.tv_sure);
        llContain = findViewById(R.id.ll_contain);
        tvContent = findViewById(R.id.tv_content);
        iv_bottom = findViewById(R.id.iv_bottom);
        ll_logo = findViewById(R.id.ll_logo);

    }

    @Override
    protected void initListener() {

        tvSure.setOnClickListener(this);
        //监听ViewPager页的变化
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indicator i matches page i. With three indicators and position 1, the middle
                // image gets the selected drawable and the other two get the normal one. Every
                // child is cast to ImageView, so llContain must hold only ImageViews.
                int childCount = llContain.getChildCount();
                for (int i = 0; i < childCount; i ++) {
                    ImageView child = (ImageView) llContain.getChildAt(i);
                    if (position == i) {
                        child.setImageResource(R.drawable.indicator_selected);
                    } else {
                        child.setImageResource(R.drawable.indicator_normal);
                    }
                }

                // The confirm button shows only on the last page. With three indicators it is
                // visible at position 2, and invisible but still taking space at 0 and 1.
                if (position != llContain.getChildCount() - 1) {
                    tvSure.setVisibility(View.INVISIBLE);
                } else {
                    tvSure.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When the launch only brought an existing task to the front, the activity closes at once
        // instead of starting the timed routing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // With the pager and its indicators hidden, the screen acts as a plain two-second splash
        // before goActivity runs.
        viewPager.setVisibility(View.GONE);
        llContain.setVisibility(View.GONE);
        delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goActivity();
            }
        },2000);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                goActivity();
                break;
        }
    }

    /**
     * 跳转页面
     */
    private void goActivity() {
        //获取是不是第一次隐私授权
        if (XAppUtil.isFirstPrivacy(this, getPackageName())) {
            // Until the agreement is accepted, routing stops here and the activity stays open; the
            // dialog's agree button calls goActivity again.
            showPrivacyDialog();
        } else {
            // Login state picks the next screen. Finishing removes the guide from the back stack,
            // so Back does not return to it.
            if (X.user().isLogin()) {
                startActivity(new Intent(mContext, MainActivity.class));
            } else {
                startActivity(new Intent(mContext, LoginChooseActivity.class));
            }
            finish();
        }
    }

    /**
     * Serves viewList items directly as pages. instantiateItem returns the added view itself as
     * the page key, so isViewFromObject can compare by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * 显示隐私弹窗
     */
    private void showPrivacyDialog() {
        // The notice text is built from app_name. The two bracketed titles then become colored
        // clickable spans, and each span asks the presenter to fetch and open that agreement.
        String appName = getResources().getString(R.string.app_name);
        String userDate = "\t\t\t\t欢迎使用" + appName + "App!";
        userDate += "在你使用时,需要连接数据网络或者WLAN网络,产生的流量费用请咨询当地运营商。";
        userDate += "我们非常重视你的隐私保护和个人信息保护。在你使用" + appName + "App服务前,";
        userDate += "请认真阅读" + appName + "《隐私政策》和《注册协议》全部条款,你同意并接受全部条款后再开始使用我们的服务。";
        SpannableStringBuilder content1 = TextViewUtils.setColor(0xFF235CA9, userDate, "《隐私政策》", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getYinshiXieyi();
            }
        });

        // addColor builds on content1, so the result carries both the privacy-policy span and the
        // registration-agreement span.
        SpannableStringBuilder content = TextViewUtils.addColor(content1, 0xFF235CA9, userDate, "《注册协议》", TextViewUtils.Range.START, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getRegisterpager();
            }
        });


        BaseUiDialog.createBaseChoiceDialog(mContext,
                true, true, true, false, false,
                "温馨提示", content,
                -1,//标题文字颜色
                R.color.color_33,//内容文字颜色
                "不同意并退出",
                "同意",
                R.color.color_99,
                R.color.color_33,
                new BaseUiDialog.OnActionListener() {
                    @Override
                    public void OnClickCallBack() {
                        // Declining only finishes the activity; no agreement is recorded.
                        finish();
                    }
                }, new BaseUiDialog.OnActionListener() {
                    @Override
                    public void OnClickCallBack() {
                        //同意后，不再显示隐私授权
                        XAppUtil.agreeFirstPrivacy(GuideActivity.this, getPackageName());
                        // The agreement is recorded first because goActivity begins by checking
                        // it.
                        goActivity();
                        
                    }
                }
        ).show();
    }

    private void init() {

    }
}
