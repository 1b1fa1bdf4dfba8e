/*
 * Shows a web page, taken from the "url" intent extra, in an X5WebView and copies the page title
 * into the activity title. When the page asks to show a custom view, such as full-screen video,
 * MyWebChromeClient hides the web view, puts that view into flVideoContainer and calls fullScreen.
 * onHideCustomView reverses the swap. fullScreen flips the orientation on each call. A decor
 * layout listener keeps two views hidden, and onDestroy releases the web view.
 */
package com.fenrevo.visualcelebration.ui.live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.tvPlay.TvPlayPresenter;
import com.fenrevo.visualcelebration.utils.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@YContentView(R.layout.activity_live_web)
public class LiveWebActivity extends BaseActivity<TvPlayPresenter> {

    private X5WebView mWebview;
    private FrameLayout flVideoContainer;

    @Override
    protected TvPlayPresenter createPresenter() {
        return new TvPlayPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusIconDark(mContext, false);
        toolbar = findViewById(R.id.toolbar);
        mWebview = findViewById(R.id.webview);
        flVideoContainer = findViewById(R.id.flVideoContainer);
        // 开启窗口硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // A zero alpha makes the web view's own background transparent.
        mWebview.setBackgroundColor(Color.parseColor("#00000000"));
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                setTitle(webView.getTitle());
            }
        });

        // The X5 extension can be null, so the video parameters are applied only when it exists.
        if(mWebview.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放
            mWebview.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }


        // Lets a secure page load subresources from insecure origins instead of blocking them.
        mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebview.setWebChromeClient(new MyWebChromeClient());
        mWebview.loadUrl(getIntent().getStringExtra("url"));
        // This runs on every layout pass of the decor view, so the two views are hidden again
        // whenever a layout finds them; a missing view is skipped.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 隐藏窗口中ID为82和35的视图
                View view = getWindow().getDecorView().findViewById(82);
                if (view != null) view.setVisibility(View.GONE);
                view = getWindow().getDecorView().findViewById(35);
                if (view != null) view.setVisibility(View.GONE);
            }
        });
    }
    @Override
    protected void initData() {
        mPresenter.add();
    }
    @Override
    protected void initListener() {
    }

    private class MyWebChromeClient extends WebChromeClient {

        IX5WebChromeClient.CustomViewCallback mCallback;
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            Log.i("ToVmp", "onShowCustomView");
            // Starting from portrait, this switches to landscape and hides the toolbar before the
            // video view is swapped in.
            fullScreen();
            mWebview.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = customViewCallback;
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            mWebview.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            // Removing the video view empties the container, so the next onShowCustomView adds
            // into a clean container.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            setTitle(s);
        }
    }

    private void fullScreen() {
        // Works as a toggle on the current orientation. Show and hide each call it, so a portrait
        // start goes landscape for the video and back to portrait when it ends.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
            toolbar.setVisibility(View.GONE);
            getWindow().setFlags(1024,1024);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(1024);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Releases the web view's resources when the screen closes.
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
