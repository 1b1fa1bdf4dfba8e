/*
 * Defines a callback with one method that receives a string tag.
 */
package com.fenrevo.visualcelebration.utils.utils;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
