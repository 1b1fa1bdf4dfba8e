/*
 * Popup menu with six rows, each starting a publish activity. The constructor inflates the layout,
 * wires the rows to onClick, and sizes the window at 135dp wide with wrapped height. It also sets
 * a transparent background and focus. onClick starts the matching activity and then dismisses the
 * popup. showSelect places the popup just below an anchor view, near the right edge of the screen.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvaren.base.popup.base.BasePopupWindow;
import com.renvaren.base.utils.YScreenUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.publishJchd.PublishJchdActivity;
import com.fenrevo.visualcelebration.ui.dynamic.publishJrkd.PublishJrkdActivity;
import com.fenrevo.visualcelebration.ui.dynamic.publishNwwd.PublishNwwdActivity;
import com.fenrevo.visualcelebration.ui.dynamic.publishVideo.PublishVideoActivity;
import com.fenrevo.visualcelebration.ui.dynamic.publishVideoSmall.PublishVideoSmallActivity;
import com.fenrevo.visualcelebration.ui.dynamic.publishYummy.PublishYummyActivity;

public class DynamicTopMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private View rootView;
    private Activity activity;

    public DynamicTopMenuPopup(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_main_dynamic_top_menu, null);
        initView(rootView);

        setContentView(rootView);
        // 135dp is converted to pixels for the current screen density.
        setWidth((int) YScreenUtils.dip2px(activity, 135));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白处时，隐藏掉pop窗口
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setOutsideTouchable(false);
//点击弹窗后，其他事件不可触发
        setFocusable(true);
    }


    protected LinearLayout ll1;
    protected LinearLayout ll2;
    protected LinearLayout ll3;
    protected LinearLayout ll4;
    protected LinearLayout ll5;
    protected LinearLayout ll6;

    private void initView(View view) {
        ll1 = view.findViewById(R.id.ll_1);
        ll1.setOnClickListener(this);
        ll2 = view.findViewById(R.id.ll_2);
        ll2.setOnClickListener(this);
        ll3 = view.findViewById(R.id.ll_3);
        ll3.setOnClickListener(this);
        ll4 = view.findViewById(R.id.ll_4);
        ll4.setOnClickListener(this);
        ll5 = view.findViewById(R.id.ll_5);
        ll5.setOnClickListener(this);
        ll6 = view.findViewById(R.id.ll_6);
        ll6.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_1) {
            // Only the first two entries add a "from" extra: "1" for the small-video screen and
            // "2" for the video screen.
            activity.startActivity(new Intent(activity, PublishVideoSmallActivity.class).putExtra("from", "1"));
        } else if (view.getId() == R.id.ll_2) {
            activity.startActivity(new Intent(activity, PublishVideoActivity.class).putExtra("from", "2"));
        } else if (view.getId() == R.id.ll_3) {
            activity.startActivity(new Intent(activity, PublishNwwdActivity.class));
        } else if (view.getId() == R.id.ll_4) {
            activity.startActivity(new Intent(activity, PublishJrkdActivity.class));
        } else if (view.getId() == R.id.ll_5) {
            activity.startActivity(new Intent(activity, PublishJchdActivity.class));
        } else if (view.getId() == R.id.ll_6) {//美味
            activity.startActivity(new Intent(activity, PublishYummyActivity.class));
        }
        // dismiss runs after every click, including one whose id matches no branch.
        dismiss();
    }

    public void showSelect(View view) {
        int[] xy = new int[2];
        // getLocationOnScreen fills xy with the anchor's left and top in screen pixels.
        view.getLocationOnScreen(xy);
        int x = xy[0];
        int y = xy[1];
        int dianXin = (int) YScreenUtils.dip2px(activity, 10);

        int height = view.getMeasuredHeight();
        int dp31 = (int) YScreenUtils.dip2px(activity, 3);
        // With Gravity.RIGHT, the x offset is measured from the right edge, so the popup sits 10dp
        // in from it. y is the anchor's top plus its measured height. An anchor at y=200 with
        // height 48 places the popup's top at 248.
        showAtLocation(view, Gravity.TOP | Gravity.RIGHT, dianXin, y + view.getMeasuredHeight());
    }


}
