/*
 * Factory for small progress dialogs. Each public method passes its message to create, which
 * builds a dialog with a spinner above white text on a rounded, translucent dark panel. The
 * returned dialogs are not shown; the caller shows and dismisses them.
 */
package com.renvaren.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 各种等待框（只创建，不显示）
 */
public class DialogUtils {

    public static Dialog getWait(Context context) {
        return create(context, "请稍候...");
    }

    public static Dialog getUpload(Context context) {
        return create(context, "上传中...");
    }

    public static Dialog getLoad(Context context) {
        return create(context, "加载中...");
    }

    public static Dialog getVcode(Context context) {
        return create(context, "发送验证码...");
    }

    private static Dialog create(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp of padding, converted to pixels. The text's top padding uses half of it, 10 dp.
        int padding = (int) YScreenUtils.dip2px(context, 20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // Corners are rounded by 8 dp.
        background.setCornerRadius((float) YScreenUtils.dip2px(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        dialog.setContentView(layout);
        // Touching outside does not close the dialog. The back key still cancels it, because
        // cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The transparent window background lets the rounded panel show without the default
            // dialog frame behind it.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }
}
