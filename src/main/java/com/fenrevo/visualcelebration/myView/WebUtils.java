/*
 * Prepares a WebView and loads an HTML fragment into it. It turns on the app cache in a private
 * "cache" directory, JavaScript, DOM storage, file access and viewport scaling. Unless the
 * fragment contains "<html><header>", it is wrapped in a page with a fixed mobile viewport and a
 * style that makes images full-width. The method then installs a client that loads http, https and
 * ftp links inside the same WebView and ignores any other link.
 */
package com.fenrevo.visualcelebration.myView;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvatra.mvpframework.utils.XUriUtil;

import java.io.File;

@Deprecated
public class WebUtils {
    public static void seWebSettingst(WebView webView, final String html) {
        final WebSettings wSet = webView.getSettings();
        wSet.setAppCacheMaxSize(8 * 1024 * 1024);// 8MB

        //设置缓存路径
        File file = webView.getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE);
        // getDir creates the private directory if it does not exist yet, so the cache path is
        // available on first use.
        String filePath = file.getPath();
        wSet.setAppCachePath(filePath);

        wSet.setDefaultTextEncodingName("UTF-8");// 设置默认编码
        wSet.setAllowFileAccess(true);// 允许访问文件
        wSet.setAppCacheEnabled(true);// 是否使用缓存
        wSet.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        wSet.setDomStorageEnabled(true);


        wSet.setJavaScriptEnabled(true);// js启用
        wSet.setSupportZoom(true);// 支持缩放
        wSet.setUseWideViewPort(true);// 支持viewport
        wSet.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        wSet.setBlockNetworkImage(false);// 是否显示图片

        final String mimeType = "text/html";
        final String encoding = "utf-8";

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21 on, hence the version check.
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        StringBuilder sb=new StringBuilder();
        sb.append("<!DOCTYPE html>");
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta charset=utf-8>");
        sb.append("<meta name=viewport");
        sb.append(" content=\"width=device-width,initial-scale=1,");
        sb.append("maximum-scale=1,");
        sb.append("minimum-scale=1,");
        sb.append("user-scalable=no,");//禁止缩放
        sb.append("minimal-ui,");
        sb.append("viewport-fit=cover");
        sb.append("\">");
        sb.append("<meta name=screen-orientation content=portrait>"); //强制竖屏
        sb.append("<meta name=apple-mobile-web-app-capable content=yes>");//启用WebApp程序模式
        sb.append("<meta name=format-detection content=\"telephone=no\">");//忽略页面中的数字识别为电话

        sb.append("<meta charset=utf-8>");
        sb.append("<style type=\"text/css\"> ");
        // Scales every image to the container width while keeping its aspect ratio.
        sb.append("img {width:100%;height:auto;}");
        sb.append("body {word-wrap:break-word;}");
        sb.append("</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append(html);
        sb.append("</body>");
        sb.append("</html>");
        String s = sb.toString();

        // The test is an exact, case-sensitive substring match; any fragment without that literal
        // text is wrapped.
        if (!html.contains("<html><header>")) {
            // The host URL serves as the base URL, so relative links and resources in the HTML
            // resolve against it.
            webView.loadDataWithBaseURL(XUriUtil.getHostUrl(), s, mimeType, encoding, null);
        } else {
            webView.loadDataWithBaseURL(XUriUtil.getHostUrl(), html, mimeType, encoding, null);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startsWith("http") already covers https.
                if (url.startsWith("http") || url.startsWith("https")|| url.startsWith("ftp")) {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from handling the URL itself, so links with
                // other schemes are neither loaded nor passed anywhere else.
                return true;
            }
        });

    }
}
