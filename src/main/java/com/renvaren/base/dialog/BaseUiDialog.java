/*
 * Builds title, content and button dialogs on one shared layout. The two factories call the
 * private constructor, then initText and initButton hide or fill each view. The show listener
 * sizes the window to 80% of the screen width and centers it. Every button dismisses the dialog
 * before calling its listener.
 */
package com.renvaren.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.renvaren.base.utils.YScreenUtils;

/**
 * 通用的提示框、选择框
 */
public class BaseUiDialog extends Dialog {

    /**
     * Callback for a button press; it runs after the dialog has been dismissed.
     */
    public interface OnActionListener {
        void OnClickCallBack();
    }

    private BaseUiDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fw_b_dialog_base);
        // Sizing is deferred to show, and the lambda runs again every time the dialog is shown.
        setOnShowListener(dialog -> setDialogParams(BaseUiDialog.this));
    }

    /**
     * 两个按钮的选择框；颜色参数为颜色资源，0或-1用默认色；监听为null时按钮只关闭对话框
     *
     * @param showTitle             显示标题
     * @param showContent           显示内容
     * @param showButton            显示按钮
     * @param cancelable            返回键可关闭
     * @param canceledOnTouchOutside 点外面可关闭
     */
    public static BaseUiDialog createBaseChoiceDialog(Context context, boolean showTitle, boolean showContent,
                                                      boolean showButton, boolean cancelable, boolean canceledOnTouchOutside,
                                                      String title, CharSequence content, int titleColor, int contentColor,
                                                      String leftText, String rightText, int leftColor, int rightColor,
                                                      OnActionListener leftListener, OnActionListener rightListener) {
        BaseUiDialog dialog = new BaseUiDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.initText(R.id.fw_b_tv_title, showTitle, title, titleColor);
        dialog.initText(R.id.fw_b_tv_content, showContent, content, contentColor);
        dialog.initButton(R.id.fw_b_tv_left, showButton, leftText, leftColor, leftListener);
        dialog.initButton(R.id.fw_b_tv_right, showButton, rightText, rightColor, rightListener);
        // The divider follows showButton, so false hides both buttons and the line between them.
        dialog.findViewById(R.id.fw_b_line_button).setVisibility(showButton ? View.VISIBLE : View.GONE);
        return dialog;
    }

    /**
     * 一个按钮的提示框
     *
     * @param showTitle   显示标题
     * @param showContent 显示内容
     * @param cancelable  返回键、点外面可关闭
     */
    public static BaseUiDialog createBaseTipDialog(Context context, boolean showTitle, boolean showContent, boolean cancelable,
                                                   String title, CharSequence content, int titleColor, int contentColor,
                                                   String buttonText, int buttonColor, OnActionListener listener) {
        BaseUiDialog dialog = new BaseUiDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.initText(R.id.fw_b_tv_title, showTitle, title, titleColor);
        dialog.initText(R.id.fw_b_tv_content, showContent, content, contentColor);
        // The left button and the divider are hidden so that the right button stands alone; a null
        // listener there only dismisses.
        dialog.initButton(R.id.fw_b_tv_left, false, null, 0, null);
        dialog.findViewById(R.id.fw_b_line_button).setVisibility(View.GONE);
        dialog.initButton(R.id.fw_b_tv_right, true, buttonText, buttonColor, listener);
        return dialog;
    }

    /**
     * 对话框宽度为屏幕宽度的80%，居中（在显示后调用）
     */
    public static void setDialogParams(Dialog dialog) {
        // getWindow can return null, in which case the dialog is left unsized.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Color 0 is fully transparent, which clears the default window background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a screen 1080 px wide gives 864 px; the cast drops any fraction.
        params.width = (int) (YScreenUtils.getScreenWidth(dialog.getContext()) * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void initText(int id, boolean show, CharSequence text, int colorRes) {
        TextView textView = findViewById(id);
        // A null text hides the view even when show is true.
        if (!show || text == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(text);
        // 可点击的文字（如协议链接）
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (colorRes > 0) {
            textView.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    private void initButton(int id, boolean show, String text, int colorRes, final OnActionListener listener) {
        TextView button = findViewById(id);
        if (!show) {
            button.setVisibility(View.GONE);
            return;
        }
        // Unlike initText, a null text does not hide the button; only show decides whether it is
        // visible.
        button.setText(text);
        if (colorRes > 0) {
            button.setTextColor(getContext().getResources().getColor(colorRes));
        }
        button.setOnClickListener(v -> {
            // dismiss runs before the listener, so the dialog closes even if the callback throws.
            dismiss();
            if (listener != null) {
                listener.OnClickCallBack();
            }
        });
    }
}
