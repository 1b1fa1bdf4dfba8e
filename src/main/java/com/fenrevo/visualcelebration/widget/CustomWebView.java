/*
 * Subclasses WebView so that all three constructors pass their context through getFixedContext
 * before the superclass sees it; on API 23 and newer the caller's context goes through unchanged.
 */
package com.fenrevo.visualcelebration.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    /**
     * Static because it runs inside the super(...) argument, where no instance exists yet;
     * whatever it returns is the context handed to WebView.
     */
    public static Context getFixedContext(Context context) {
        // Below API 23 the WebView gets a context built from a fresh configuration
        if (Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }

        return context;
    }

}
