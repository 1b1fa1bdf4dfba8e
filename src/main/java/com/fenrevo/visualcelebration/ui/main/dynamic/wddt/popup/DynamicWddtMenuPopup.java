/*
 * A small drop-down menu with two rows. It is inflated from a layout, set to 105dp wide and to the
 * height of its content. Clicking a row sends its index to the Listener, if there is one, and then
 * closes the menu. setData either hides the second row with its divider or relabels it, and it
 * returns this so it can be chained before showSelect. showSelect places the menu against the
 * right screen edge, just below an anchor view.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.wddt.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvaren.base.popup.base.BasePopupWindow;
import com.renvaren.base.utils.YScreenUtils;
import com.fenrevo.visualcelebration.R;

public class DynamicWddtMenuPopup extends BasePopupWindow implements View.OnClickListener {

    private View rootView;
    private Activity activity;

    public DynamicWddtMenuPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_dynamic_wddt_menu, null);
        initView(rootView);

        this.setContentView(rootView);
        // 105dp is converted to pixels and then cut to an int, so at density 3 the width is 315px.
        this.setWidth((int) YScreenUtils.dip2px(activity, 105));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    protected LinearLayout ll1;
    protected LinearLayout ll2;
    protected TextView tv1;
    protected TextView tv2;
    protected View llLine;

    private void initView(View view) {

        ll1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll1.setOnClickListener(this);
        ll2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll2.setOnClickListener(this);
        tv1 = (TextView) view.findViewById(R.id.tv_1);
        tv2 = (TextView) view.findViewById(R.id.tv_2);
        llLine = view.findViewById(R.id.ll_line);
    }

    private Listener listener;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_1) {
            if (null != listener) {
                listener.callBack(0);
            }
        } else if (view.getId() == R.id.ll_2) {
            if (null != listener) {
                listener.callBack(1);
            }
        }
        // Dismiss runs after every click, even when no listener was given.
        dismiss();
    }

    public DynamicWddtMenuPopup setData(boolean isHideArticle, boolean isWithoutArticle) {
        // isWithoutArticle takes priority: when both flags are true, the second row is simply
        // hidden. When isHideArticle is false, tv2 keeps the text from the layout.
        if (isWithoutArticle) {
            llLine.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
        } else {
            if (isHideArticle) {
                // Relabels the second row to "取消隐藏" (un-hide) when the item is already hidden.
                tv2.setText("取消隐藏");
            }
        }
        return this;
    }

    public void showSelect(View view) {
        // 获取锚点View在屏幕中的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int leftX = location[0];
        int leftY = location[1];
        // 弹窗距屏幕右边的距离
        int leftMargin = (int) YScreenUtils.dip2px(activity, 10);
        int height = view.getMeasuredHeight();
        int topMargin = (int) YScreenUtils.dip2px(activity, 3);
        // 显示在锚点View下方，靠右对齐
        showAtLocation(view, Gravity.TOP | Gravity.RIGHT, leftMargin, (int) (leftY + view.getMeasuredHeight() - YScreenUtils.dip2px(activity, 10)));
    }

    public interface Listener {
        /**
         *
         * @param index 0第一项，1隐藏
         */
        void callBack(int index);
    }

}
