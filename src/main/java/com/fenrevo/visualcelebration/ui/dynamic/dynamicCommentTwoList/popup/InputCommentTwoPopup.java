/*
 * Full-screen, bottom-anchored input for a second-level reply: one text field and a send button,
 * with the text handed to the Listener. Unlike InputCommentOnePopup, it extends PopupWindow
 * directly and has no topics, images or EventBus registration, so showSelect only has to show the
 * window.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.fenrevo.visualcelebration.R;

public class InputCommentTwoPopup extends PopupWindow implements View.OnClickListener {
    private View rootView;
    protected BaseUiEditText editMsg;
    protected Button btOk;
    private Listener listener;
    protected LinearLayout LinearLayoutParent;

    private Activity activity;

    public InputCommentTwoPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_input_comment_two, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half-alpha black dims everything behind the full-size window, with the content sliding
        // in via the bottom animation style.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.MSDY_Anim_Bottom);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View view) {
        rootView.setOnClickListener(this);
        editMsg = (BaseUiEditText) view.findViewById(R.id.edit_msg);
        btOk = (Button) view.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) view.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
    }

    /**
     * Sending requires non-empty text, and the popup closes only after the text is handed on. A
     * tap that reaches rootView outside the content also closes it. Taps on LinearLayoutParent are
     * caught in their own branch so they do not reach the dismiss in the final branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            String msg = editMsg.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                XToastUtil.showToast("请输入内容");
                return;
            }
            if (listener != null) {
                listener.callBack(msg);
            }
            dismiss();
        } else if (v.getId() == R.id.LinearLayout_parent) {
            // clicks on the content area keep the popup open
        } else {
            dismiss();
        }
    }

    public interface Listener {
        void callBack(String msg );
    }


    public void showSelect(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


}
