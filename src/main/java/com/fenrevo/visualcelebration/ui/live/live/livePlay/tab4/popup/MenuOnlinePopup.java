/*
 * Builds a fade-animated popup menu for acting on an online user in a live room; each item hands
 * the tap to a Listener and then closes the menu. The constructor inflates the layout and wires
 * every item to onClick. setData must run before the menu is shown, because it stores the two user
 * entities that onClick later reads for the ban item, and it decides which items stay visible.
 * showSelect then places the popup at the target view's screen coordinates.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.live.LiveUserStateEntity;

/**
 * 在线用户操作菜单弹框
 */
public class MenuOnlinePopup extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private Listener listener;
    private LiveUserStateEntity liveUserStateEntityMy;
    private LiveUserStateEntity liveUserStateEntityTo;

    protected RelativeLayout LinearLayoutParent;
    protected TextView tvBan;
    protected TextView tvOut;
    protected TextView tvChat;
    protected TextView tvJb;
    protected TextView tvBlock;
    protected View viewLineChat;
    protected View viewLineJb;
    protected View viewLineBan;
    protected View viewLineOut;

    public MenuOnlinePopup(Activity activity, Listener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        // Inflated with a null parent because PopupWindow supplies its own container; initView
        // wires the clicks before the view becomes the content.
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_online_menu, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent drawable lets the layout's own background show; together with
        // setFocusable(true) the popup takes input focus while shown.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.MSDY_Anim_Fade);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }


    private void initView(View rootView) {
        // The root is also a click target, but onClick only acts on the five item ids, so taps
        // elsewhere on the root fall through every branch.
        rootView.setOnClickListener(this);
        tvChat = rootView.findViewById(R.id.tv_chat);
        tvChat.setOnClickListener(this);
        LinearLayoutParent = (RelativeLayout) rootView.findViewById(R.id.LinearLayout_parent);
        tvJb = rootView.findViewById(R.id.tv_jb);
        tvJb.setOnClickListener(this);
        tvOut = rootView.findViewById(R.id.tv_out);
        tvOut.setOnClickListener(this);

        viewLineOut = rootView.findViewById(R.id.view_line_out);
        viewLineChat = rootView.findViewById(R.id.view_line_chat);
        viewLineJb = rootView.findViewById(R.id.view_line_jb);


        tvBan = rootView.findViewById(R.id.tv_ban);
        tvBan.setOnClickListener(this);
        viewLineBan = rootView.findViewById(R.id.view_line_ban);
        tvBlock = rootView.findViewById(R.id.tv_block);
        tvBlock.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch calls the listener only when one was given but always dismisses, so a null
        // listener just closes the menu.
        if (v.getId() == R.id.tv_chat) {
            if (null != this.listener) {
                this.listener.callBack();
            }
            dismiss();


        } else if (v.getId() == R.id.tv_jb) {
            if (null != this.listener) {
                this.listener.callJB();
            }
            dismiss();


        } else if (v.getId() == R.id.tv_out) {
            if (null != this.listener) {
                this.listener.callOut();
            }
            dismiss();


        } else if (v.getId() == R.id.tv_ban) {
            if (null != this.listener) {
                // callBan gets true when the target's block value is 0 and false otherwise, so one
                // item both silences and lifts silence; liveUserStateEntityTo is only set by
                // setData, which therefore has to run before this tap.
                this.listener.callBan((liveUserStateEntityTo.getBlock()) == 0 ? true : false);
            }
            dismiss();


        } else if (v.getId() == R.id.tv_block) {
            if (null != this.listener) {
                this.listener.callBlock();
            }
            dismiss();
        }
    }


    /**
     * 在目标视图位置显示
     */
    public void showSelect(View target) {
        // getLocationOnScreen fills [x, y] in absolute screen pixels, and these are passed as the
        // offsets, so the popup's top edge lands at the target's screen y.
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        showAtLocation(target, Gravity.TOP, location[0], location[1]);
    }

    public void showSelect(View parent, View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // The parent only anchors the window; the position still comes from the target's on-screen
        // location.
        showAtLocation(parent, Gravity.TOP, location[0], location[1]);
    }

    public MenuOnlinePopup setData(LiveUserStateEntity liveUserStateEntityMy, LiveUserStateEntity liveUserStateEntityTo, boolean silenceLastNumber) {
        this.liveUserStateEntityMy = liveUserStateEntityMy;
        this.liveUserStateEntityTo = liveUserStateEntityTo;
        // The full menu is kept only when the current user is a manager (getIfManager 1), the
        // target is not, and silenceLastNumber is false; in every other case the later branch
        // leaves only the chat and jb items visible.
        if(liveUserStateEntityMy.getIfManager() == 1 && liveUserStateEntityTo.getIfManager()!=1 && !silenceLastNumber){
            // A block of 0 labels the item "禁言", any other value "解除禁言", matching the flag onClick
            // passes to callBan.
            if (liveUserStateEntityTo.getBlock()==0){
                tvBan.setText("禁言");
            }else {
                tvBan.setText("解除禁言");
            }
        }else {
            // Nothing here sets views back to VISIBLE, so a second setData on the same popup
            // cannot restore items an earlier call hid.
            tvOut.setVisibility(View.GONE);
            viewLineOut.setVisibility(View.GONE);
            viewLineJb.setVisibility(View.GONE);
            tvBan.setVisibility(View.GONE);
            viewLineBan.setVisibility(View.GONE);
            tvBlock.setVisibility(View.GONE);

        }
        // Returns this so setData(...).showSelect(view) can be chained.
        return this;
    }

    /**
     * 菜单操作回调
     */
    public interface Listener {

        void callBack();

        void callJB();

        void callOut();

        /**
         * isBan is true when the target's block value is 0, as computed in onClick.
         */
        void callBan(boolean isBan);

        void callBlock();
    }
}
