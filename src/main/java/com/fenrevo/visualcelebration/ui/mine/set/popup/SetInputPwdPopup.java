/*
 * Shows a full-screen bottom popup for entering a new payment password and returns the result
 * through a Listener. The constructor inflates the set-password layout, wires the views, then sets
 * a translucent backdrop, focusability and non-dismissing outside touches. When the PwdInput
 * finishes, the password is sent to the listener and the popup dismisses itself. Taps on the close
 * icon or on the backdrop root dismiss it. Taps on the content container are ignored. Show it with
 * showSelect.
 */
package com.fenrevo.visualcelebration.ui.mine.set.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.widget.PwdInput;

/**
 * 设置安全中心支付密码
 */
public class SetInputPwdPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private Listener listener;
    private View rootView;

    protected ImageView ivClose;
    protected TextView tvTitle;
    protected TextView tvMoney;
    protected PwdInput pwdInput;
    protected RelativeLayout LinearLayoutParent;

    /**
     * The view must be inflated and wired before setContentView, so that initView's listeners are
     * attached to the view that is shown.
     */
    public SetInputPwdPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;

        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_set_input_pwd, null);
        this.initView(rootView);

        // 设置PopupWindow的View
        this.setContentView(rootView);
        // 设置PopupWindow弹出窗体的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// MATCH_PARENT
        // 设置PopupWindow弹出窗体的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        // 点击外部不消失
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    /**
     * 初始化界面控件
     */
    private void initView(View root) {
        // The root covers the whole window, so a tap outside the content reaches this listener and
        // ends in the dismiss branch.
        root.setOnClickListener(this);
        this.ivClose = root.findViewById(R.id.iv_close);
        this.ivClose.setOnClickListener(this);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvMoney = root.findViewById(R.id.tv_money);
        this.pwdInput = root.findViewById(R.id.pwdInput);
        this.LinearLayoutParent = root.findViewById(R.id.LinearLayout_parent);
        // This listener swallows taps on the content area so they do not bubble to the root and
        // close the popup.
        this.LinearLayoutParent.setOnClickListener(this);
        this.pwdInput.setOnInputFinished(new PwdInput.OnInputFinished() {
            @Override
            public void onFinished(String pwd) {
                // The callback runs before dismiss, and a null listener is skipped without an
                // error.
                if (listener != null) listener.callBack(pwd);
                dismiss();
            }
        });
    }

    /**
     * 监听点击事件
     */
    public void onClick(View v) {
        // Only the content container is exempt; the close icon and any other registered view close
        // the popup.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.LinearLayout_parent) {
            // 点击内容区域不关闭
        } else {
            dismiss();
        }
    }

    public interface Listener {
        void callBack(String pwd);
    }

    /**
     * Bottom gravity plus MATCH_PARENT size makes the popup fill the screen, anchored at the
     * bottom.
     */
    public void showSelect(View v) {
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}
