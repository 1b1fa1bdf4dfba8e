/*
 * Shows a full-screen payment-password popup that slides in from the bottom and passes the entered
 * password to a caller-supplied listener. The constructor inflates the layout, wires the views
 * through initView, and then sets the window options: a translucent backdrop, focusable, and
 * outside touches turned off. When the password input reports completion, the listener gets the
 * password and the popup closes. Callers can chain setMoney or setMoneyJF before showSelect to
 * label the amount. The forget link opens PayPasswordActivity instead.
 */
package com.fenrevo.visualcelebration.ui.mine.set.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.payPassword.PayPasswordActivity;
import com.fenrevo.visualcelebration.widget.PwdInput;

/**
 * 支付密码
 */
public class InputPwdPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Kept only so the forget link can start PayPasswordActivity from this context.
     */
    private Activity activity;
    private Listener listener;
    private View rootView;

    protected ImageView ivClose;
    protected TextView tvTitle;
    protected TextView tvMoney;
    protected PwdInput pwdInput;
    protected RelativeLayout LinearLayoutParent;
    protected TextView tvForget;

    public InputPwdPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;

        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_input_pwd, null);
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
        // With MATCH_PARENT size, backdrop taps land on the root view, and onClick still dismisses
        // for those.
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    /**
     * 初始化界面控件
     */
    private void initView(View root) {
        // Taps on the dimmed area reach the root and fall into onClick's final else branch, which
        // dismisses.
        root.setOnClickListener(this);
        this.ivClose = root.findViewById(R.id.iv_close);
        this.ivClose.setOnClickListener(this);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvMoney = root.findViewById(R.id.tv_money);
        this.pwdInput = root.findViewById(R.id.pwdInput);
        this.LinearLayoutParent = root.findViewById(R.id.LinearLayout_parent);
        // Content taps are claimed here so they hit the no-op branch in onClick instead of
        // bubbling to the root and closing the popup.
        this.LinearLayoutParent.setOnClickListener(this);
        this.pwdInput.setOnInputFinished(new PwdInput.OnInputFinished() {
            @Override
            public void onFinished(String pwd) {
                // The listener may be null; the popup is dismissed either way once input is
                // finished.
                if (listener != null) listener.callBack(pwd);
                dismiss();
            }
        });
        this.tvForget = root.findViewById(R.id.tv_forget);
        this.tvForget.setOnClickListener(this);
    }

    /**
     * 监听点击事件
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.LinearLayout_parent) {
            // 点击内容区域不关闭
        } else if (v.getId() == R.id.tv_forget) {
            // The popup closes right after starting the reset screen, so it is not left over the
            // new activity.
            Intent intent = new Intent(activity, PayPasswordActivity.class);
            activity.startActivity(intent);
            dismiss();
        } else {
            dismiss();
        }
    }

    public interface Listener {
        void callBack(String pwd);
    }

    /**
     * Empty input clears the label rather than showing a currency prefix; the amount is formatted
     * to two decimals. It returns this, so a caller can write new InputPwdPopup(a,
     * l).setMoney(m).showSelect(v).
     */
    public InputPwdPopup setMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            this.tvMoney.setText("");
        } else {
            this.tvMoney.setText("支付金额 ￥" + NumberUtils.getNewDoubleString(money, 2));
        }
        return this;
    }

    public InputPwdPopup setMoneyJF(String money) {
        if (TextUtils.isEmpty(money)) {
            this.tvMoney.setText("");
        } else {
            // The int cast drops any fraction, so a parsed 12.9 shows as 12 coins; 0 is passed as
            // the fallback value to NumberUtils.
            int jf = (int) NumberUtils.getDoubleFromString(money, 0);
            this.tvMoney.setText("支付金额 " + jf + "金币");
        }
        return this;
    }

    /**
     * Bottom gravity with zero offsets; because width and height are MATCH_PARENT, the window
     * covers the whole screen.
     */
    public void showSelect(View v) {
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}
