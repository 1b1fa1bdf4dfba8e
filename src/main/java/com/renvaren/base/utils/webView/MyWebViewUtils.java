package com.renvaren.base.utils.webView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;
import com.renvaren.base.utils.listener.RunnablePack;

/**
 * WebView的常用设置：加载网址或html片段、注入js、图片点击
 */
public class MyWebViewUtils {

    private static final String IMG_CLICK_JS = "(function(){var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imageListener.openImage(this.src);};}})();";

    private final WebView webView;
    private boolean loadNext = true;
    private String pageJs;
    private RunnablePack imgClickListener;
    private boolean pageFinished;

    public MyWebViewUtils(Context context, WebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(new ImageInterface(), "imageListener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 不允许跳转时拦截页面中的链接
                return !loadNext;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                if (!TextUtils.isEmpty(pageJs)) {
                    view.evaluateJavascript(pageJs, null);
                }
                if (imgClickListener != null) {
                    view.evaluateJavascript(IMG_CLICK_JS, null);
                }
            }
        });
    }

    /**
     * 点击页面中的链接时是否在本WebView中继续加载
     */
    public void setLoadNext(boolean loadNext) {
        this.loadNext = loadNext;
    }

    /**
     * data 是网址时加载网址，否则作为html显示；data为空时加载url
     */
    public void loadDataOrUrl(String data, String url) {
        pageJs = null;
        load(data, url);
    }

    /**
     * 优先加载url，否则显示html；页面加载完成后执行js
     */
    public void loadUrlOrData(String url, String data, String js) {
        pageJs = js;
        load(!TextUtils.isEmpty(url) ? url : data, null);
    }

    private void load(String data, String url) {
        pageFinished = false;
        if (!TextUtils.isEmpty(data)) {
            if (FileDownUtils.isHttp(data)) {
                webView.loadUrl(data.trim());
            } else {
                webView.loadDataWithBaseURL(null, getHtml(data), "text/html", "utf-8", null);
            }
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 片段补全为完整页面，图片按屏幕宽度缩放
     */
    private String getHtml(String body) {
        if (body.contains("<html")) {
            return body;
        }
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style></head><body>"
                + body + "</body></html>";
    }

    /**
     * 点击页面中的图片时以图片地址调用 listener.run(url)
     */
    public void setImgClickListener(RunnablePack listener) {
        this.imgClickListener = listener;
        if (pageFinished) {
            webView.evaluateJavascript(IMG_CLICK_JS, null);
        }
    }

    private class ImageInterface {
        @JavascriptInterface
        public void openImage(final String src) {
            AppThreadUtils.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imgClickListener != null) {
                        imgClickListener.run(src);
                    }
                }
            });
        }
    }
}
