package com.renvaren.base.utils.webView;

/**
 * 注入网页的js
 */
public class MyJsUtils {

    /**
     * 去掉所有元素的行内样式和固定宽高，使内容按屏幕宽度显示
     */
    public static String getClearAllStyleJs() {
        return "(function(){var els=document.getElementsByTagName('*');"
                + "for(var i=0;i<els.length;i++){els[i].removeAttribute('style');"
                + "els[i].removeAttribute('width');els[i].removeAttribute('height');}})();";
    }
}
