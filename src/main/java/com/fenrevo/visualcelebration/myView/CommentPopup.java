/*
 * Full-screen, bottom-anchored popup for typing a comment into a topic-aware edit text and passing
 * the text back through Listener. The constructor inflates the layout and wires the views via
 * initView. showSelect then binds the edit text to an anchor view and shows the window. Confirming
 * with non-empty text calls Listener.callBack and dismisses, while other clicks that reach onClick
 * also dismiss. Each dismissal calls dissmissPopup on the edit text, so its topic popup closes
 * with the window.
 */
package com.fenrevo.visualcelebration.myView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.view.editText.TopicAutoCompleteEditText;
import com.renvaren.base.view.editText.TopicEditText;
import com.fenrevo.visualcelebration.R;

import java.util.ArrayList;
import java.util.List;

public class CommentPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private Activity activity;
    /**
     * May be null; confirming then just dismisses without reporting the text.
     */
    private Listener listener;
    protected TopicAutoCompleteEditText editMsg;
    protected TextView tvOk;
    protected LinearLayout LinearLayoutParent;

    public CommentPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popup_input_comment2, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // This is an ARGB colour with half alpha, and because the window is MATCH_PARENT in both
        // directions it dims the whole screen behind the input area.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.MSDY_Anim_Bottom);
        setTouchable(true);
        setOutsideTouchable(false);
        // Focusable so the edit text inside the popup can receive key input.
        setFocusable(true);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        editMsg = (TopicAutoCompleteEditText) rootView.findViewById(R.id.edit_msg);
        LinearLayoutParent = rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        editMsg.setText("");

        editMsg.setSearchListener(new TopicAutoCompleteEditText.SearchListener() {
            @Override
            public void onSearch(String key, final int position) {
                // 根据输入生成候选话题列表
                List<TopicEditText.TopicEntity> topicEntities = new ArrayList<>();
                // Builds nine candidates with i from 1 to 9, so key "ab" gives "ab1" through
                // "ab9"; position is passed on unchanged.
                for(int i=1;i<10;i++){
                    TopicEditText.TopicEntity entity =new  TopicEditText.TopicEntity();
                    String topic = key+""+i;
                    entity.setTopic(topic);
                    topicEntities.add(entity);
                }
                editMsg.setSearchPopupListTopic(topicEntities,position);
            }
        });

        // Runs on every dismissal, including those from onClick, so dissmissPopup is called
        // whenever the window closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                editMsg.dissmissPopup();
            }
        });
        LinearLayoutParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MSDY", "onTouch" + event);
                editMsg.dissmissPopup();
                // Returning false leaves the event unconsumed, so the click listener on the same
                // layout still fires and dismisses the popup.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            String s = editMsg.getText().toString();
            // Empty text shows a toast and returns without dismissing, so the user can keep
            // typing.
            if (TextUtils.isEmpty(s)) {
                XToastUtil.showToast("请输入内容");
                return;
            }
            if (listener != null) {
                listener.callBack(s, true);
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    public void showSelect(View view) {
        // The edit text gets the anchor view before the window is shown at the bottom of the
        // anchor's window with zero offset.
        editMsg.setInView(view);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    public interface Listener {
        /**
         * isSend is true on the only call shown.
         */
        void callBack(String comment, boolean isSend);
    }
}
