/*
 * Full-screen share sheet that shares the app itself through one of four ShareUtils targets. The
 * constructor inflates the same popup_dynamic_share layout that DynamicSharePopup uses, routes
 * every button to this popup's onClick and hides the forward option. showSelect then opens it at
 * the bottom of the screen. Each click builds the title from the app name, reuses it as the
 * content and picks the link. It then either hands these to ShareUtils or just closes the sheet.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvaren.loginSharePay.ShareUtils;
import com.fenrevo.visualcelebration.R;

public class AppSharePopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private Listener listener;
    protected TextView tvZf;
    protected TextView tvWx;
    protected TextView tvPyq;
    protected TextView tvQq;
    protected TextView tvQzone;
    protected TextView tvCancel;
    protected LinearLayout LinearLayoutParent;
    private String url;

    public AppSharePopup(Activity view, Listener listener) {
        this.activity = view;
        this.listener = listener;
        rootView = LayoutInflater.from(view).inflate(R.layout.popup_dynamic_share, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);     // 这里如果使用ViewGroup.LayoutParams.MATCH_PARENT意味着popupwindow会占据整个手机屏幕
        // Alpha 0x80 (128 of 255) dims whatever lies under the full-screen sheet to about half.
        setBackgroundDrawable(new ColorDrawable(0x80000000)); // 设置透明黑色 0xaa000000:(黑色透明度值, 黑色的色值)
        setAnimationStyle(R.style.MSDY_Anim_Bottom);          // 设置PopupWindow进出动画
        /** 设置外部是否可以点击  */
        this.setTouchable(true); // 设置PopupWindow可触摸
        // Outside touches don't dismiss the sheet. Because the sheet fills the screen, taps on the
        // dimmed area hit rootView instead, and that click reaches the final else in onClick and
        // dismisses.
        this.setOutsideTouchable(false); // 设置非PopupWindow区域不可触摸
        /** 设置PopupWindow的焦点 */
        this.setFocusable(true);
    }

    /**
     * initView
     */
    private void initView(View root) {
        // rootView is the dimmed backdrop; its click falls through to the last else in onClick and
        // closes the sheet.
        root.setOnClickListener(this);
        tvZf = root.findViewById(R.id.tv_zf);
        tvZf.setOnClickListener(this);
        tvWx = root.findViewById(R.id.tv_wx);
        tvWx.setOnClickListener(this);
        tvPyq = root.findViewById(R.id.tv_pyq);
        tvPyq.setOnClickListener(this);
        tvQq = root.findViewById(R.id.tv_qq);
        tvQq.setOnClickListener(this);
        tvQzone = root.findViewById(R.id.tv_qzone);
        tvQzone.setOnClickListener(this);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        LinearLayoutParent = root.findViewById(R.id.LinearLayout_parent);
        // The panel gets its own listener, so taps on empty panel space are consumed here and
        // never reach rootView, which would close the sheet.
        LinearLayoutParent.setOnClickListener(this);

        // The forward option is hidden, leaving only the four share targets and cancel.
        tvZf.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Title and content are the same text, the app_name string followed by a fixed suffix,
        // whichever button was pressed.
        String title = activity.getResources() .getString(R.string.app_name)+"APP分享";
        String content = title;
        String url = this.url;
        // An empty or null url is replaced by a fixed default link, so every ShareUtils call below
        // receives a non-empty link.
        if (TextUtils.isEmpty(url)) {
            url = "http://baidu.com";
        }
        if (v.getId() == R.id.tv_zf) {
            dismiss();
        } else if (v.getId() == R.id.tv_wx) {
            dismiss();
            // The sheet is dismissed before each share call. The last argument, which
            // DynamicSharePopup fills with the article's first image, is passed empty here.
            ShareUtils.shareToWeChat(activity, title, content, url, "");
        } else if (v.getId() == R.id.tv_pyq) {
            dismiss();
            ShareUtils.shareToWeChatFriend(activity, title, content, url, "");
        } else if (v.getId() == R.id.tv_qq) {
            dismiss();
            ShareUtils.shareToQQ(activity, title, content, url, "");
        } else if (v.getId() == R.id.tv_qzone) {
            dismiss();
            ShareUtils.shareToQZone(activity, title, content, url, "");
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.LinearLayout_parent) {
            // 啥都不会，没事而已
        } else {
            dismiss();
        }
    }

    public void showSelect(View view) {
        // The anchor view only supplies the window token; with MATCH_PARENT size and
        // Gravity.BOTTOM the sheet covers the whole screen.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface Listener {
        /**
         * callBack
         *
         * @param num 分享文章个数
         */
        void callBack(String num);
    }
}
