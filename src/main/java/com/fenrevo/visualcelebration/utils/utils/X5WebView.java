/*
 * A WebView on the Tencent X5 engine that turns on JavaScript and DOM storage in its XML-inflation
 * constructor.
 */
package com.fenrevo.visualcelebration.utils.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5内核的WebView，开启JavaScript和本地存储
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
