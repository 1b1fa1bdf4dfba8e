package com.tencent.smtt.sdk;

/** Stand-in for the X5 web kit's WebViewClient; the stand-in WebView calls it from Android's client. */
public class WebViewClient {
    /** False: the WebView loads the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
