/*
 * Shows a small dropdown offering two comment orderings, which are passed back through the
 * Listener as the keys "time" and "remen". setData records the current key and greys out whichever
 * option is not in use. showSelect places the window just below an anchor view, measured from the
 * right edge. Call setData before showing, since onClick compares against the stored key and the
 * text colours are only set there.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvaren.base.popup.base.BasePopupWindow;
import com.renvaren.base.utils.YScreenUtils;
import com.fenrevo.visualcelebration.R;

public class CommentSortMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private View rootView;
    protected LinearLayout ll1;
    protected LinearLayout ll2;
    protected TextView tv1;
    protected TextView tv2;
    private Listener listener;

    private Activity activity;
    String replySorting;

    /**
     * The width is fixed at 75 dp converted to pixels and the height wraps the content. The
     * transparent background drawable is set together with focusable true, so the window takes
     * touches without drawing anything around its own layout.
     */
    public CommentSortMenuPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_comment_sort_menu, null);
        initView(rootView);
        setContentView(rootView);
        setWidth((int) YScreenUtils.dip2px(activity, 75));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View view) {
        ll1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll1.setOnClickListener(this);
        ll2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll2.setOnClickListener(this);
        tv1 = (TextView) view.findViewById(R.id.tv_1);
        tv2 = (TextView) view.findViewById(R.id.tv_2);
    }

    /**
     * A tap on the option that is already selected skips the callback, so the caller only hears
     * about real changes. Every click on either option dismisses the popup, even when listener is
     * null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_1) {
            if (listener != null) {
                if (!TextUtils.equals("time", replySorting)) {
                    listener.callBack("time");
                }
            }
        } else if (v.getId() == R.id.ll_2) {
            if (listener != null) {
                if (!TextUtils.equals("remen", replySorting)) {
                    listener.callBack("remen");
                }
            }
        }
        dismiss();
    }

    public interface Listener {
        void callBack(String replySorting);
    }

    public CommentSortMenuPopup setData(String replySorting) {
        this.replySorting = replySorting;
        // Any key other than "time", null included, highlights the second option.
        if (TextUtils.equals("time", replySorting)) {
            tv1.setTextColor(0xff333333);
            tv2.setTextColor(0xff999999);
        } else {
            tv2.setTextColor(0xff333333);
            tv1.setTextColor(0xff999999);
        }
        return this;
    }

    /**
     * With Gravity.TOP | Gravity.RIGHT, the x offset is a gap from the right edge, so the menu
     * sits 10 dp in from it. The y offset is the anchor's on-screen top plus its measured height
     * minus 10 dp, so the menu overlaps the anchor's bottom slightly. Example: top 200 px, height
     * 120 px and 10 dp = 30 px give y = 290.
     */
    public void showSelect(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = location[0]; // 获取parent的x坐标
        int y = location[1]; // 获取parent的y坐标
        int margin = (int)YScreenUtils.dip2px(activity, 10);
        int height = parent.getMeasuredHeight();
        int height2 = (int)YScreenUtils.dip2px(activity, 3);
        showAtLocation(parent, Gravity.TOP | Gravity.RIGHT,
                margin, (int) (y + parent.getMeasuredHeight() - YScreenUtils.dip2px(activity, 10)));
    }
}
