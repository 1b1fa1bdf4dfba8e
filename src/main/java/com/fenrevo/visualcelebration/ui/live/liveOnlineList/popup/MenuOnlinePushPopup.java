/*
 * Shows a small action menu for one user in a live room's online list and reports the chosen item
 * through a Listener. The caller builds it with an Activity and a Listener, then calls setData
 * with the target user's status before showSelect, since setData sets the manager and mute labels
 * and onClick reads that status for the mute item. Each tap calls the matching Listener method
 * when a listener is set, and then dismisses the popup.
 */
package com.fenrevo.visualcelebration.ui.live.liveOnlineList.popup;

import android.app.Activity;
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

public class MenuOnlinePushPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private Activity activity;
    private Listener listener;
    /**
     * My holds the current user's status and To the target's; setData sets both, and only To is
     * read in this class.
     */
    private LiveUserStateEntity liveUserStateEntityMy;
    private LiveUserStateEntity liveUserStateEntityTo;

    protected TextView tvChat;
    protected RelativeLayout LinearLayoutParent;
    protected TextView tvManager;
    protected TextView tvJb;
    protected TextView tvOut;
    protected View viewLineOut;
    protected View viewLineChat;
    protected View viewLineJb;
    protected TextView tvBan;
    protected View viewLineBan;
    protected TextView tvBlock;

    public MenuOnlinePushPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // Inflated without a parent, then sized below to wrap its content.
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.popup_online_push_menu, null);

        initView(rootView);
        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.MSDY_Anim_Fade);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);

        tvChat = rootView.findViewById(R.id.tv_chat);
        tvChat.setOnClickListener(this);
        LinearLayoutParent = rootView.findViewById(R.id.LinearLayout_parent);
        tvManager = rootView.findViewById(R.id.tv_manager);
        tvManager.setOnClickListener(this);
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


    /**
     * Every branch calls the listener only when one is set but always dismisses, so the menu
     * closes after any item even without a listener. The tv_chat item maps to callBack.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_chat) {
            if (listener != null) {
                listener.callBack();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_manager) {
            if (listener != null) {
                listener.setManager();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_jb) {
            if (listener != null) {
                listener.callJB();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_out) {
            if (listener != null) {
                listener.callOut();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_ban) {
            if (listener != null) {
                // Reads the target's isNoJinyan flag, so setData must have run with a non-null
                // target before this tap.
                listener.callBan(liveUserStateEntityTo.isNoJinyan());
            }
            dismiss();
        } else if (view.getId() == R.id.tv_block) {
            if (listener != null) {
                listener.callBlock();
            }
            dismiss();
        }
    }

    /**
     * Drops the menu below the anchor with default offsets.
     */
    public void showSelect(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Shows the menu in parent's window with Gravity.TOP and offsets taken from view's screen
     * position; a view at screen (300, 900) gives x 300 and y 900.
     */
    public void showSelect(View parent, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showAtLocation(parent, Gravity.TOP,location[0],location[1]);
    }

    /**
     * liveUserStateEntityTo must be non-null because its flags are read at once. The labels become
     * 取消管理员 (remove administrator) or 设置管理员 (set administrator), and 禁言 (mute) when isNoJinyan is
     * true, otherwise 解除禁言 (unmute). Returns this so showSelect can be chained.
     */
    public MenuOnlinePushPopup setData(LiveUserStateEntity liveUserStateEntityMy,LiveUserStateEntity liveUserStateEntityTo){
        this.liveUserStateEntityMy=liveUserStateEntityMy;
        this.liveUserStateEntityTo=liveUserStateEntityTo;

        tvManager.setText(liveUserStateEntityTo.isManager() ? "取消管理员" : "设置管理员");
        if (liveUserStateEntityTo.isNoJinyan()){
            tvBan.setText("禁言");
        }else{
            tvBan.setText("解除禁言");
        }

        return this;
    }

    /**
     * One callback per menu item; callBan receives the target's isNoJinyan flag.
     */
    public interface Listener {
        void setManager();
        void callJB();
        void callOut();
        void callBan(boolean isBlock);
        void callBlock();
        void callBack();
    }
}
