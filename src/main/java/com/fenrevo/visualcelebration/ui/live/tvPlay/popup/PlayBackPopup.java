/*
 * Shows a full-screen, half-transparent popup listing playback entries for one id and hands the
 * chosen entry's URL back to the caller. The constructor inflates the layout and wires the list:
 * PlayBackHolder renders the rows, and a page controller fetches them through getTvPlayback.
 * Callers chain setData(id) before showSelect(view), because the request reads the id field only
 * when the list refreshes after the popup is shown. A row tap goes through the inner Listener to
 * the caller's Listener and then closes the popup.
 */
package com.fenrevo.visualcelebration.ui.live.tvPlay.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.http.BaseApi;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.tvPlay.popup.holder.PlayBackHolder;

import io.reactivex.Observer;

public class PlayBackPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View rootView;
    protected YRecyclerView yRecyclerView;
    protected LinearLayout LinearLayoutParent;
    private String id;
    private Listener listener;

    public PlayBackPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_tv_list, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 0x80000000 is ARGB black at about half alpha, which dims the screen behind the list.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.MSDY_Anim_Right);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        yRecyclerView = (YRecyclerView) rootView.findViewById(R.id.yRecyclerView);
        LinearLayoutParent = (LinearLayout) rootView.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
        YRecyclerViewAdapter yRecyclerViewAdapter = yRecyclerView.getAdapter();
        // Row taps are forwarded only when a caller listener exists; without one the popup stays
        // open after a tap.
        yRecyclerViewAdapter.bindHolder(new PlayBackHolder(new Listener() {

            @Override
            public void callBack(String url) {
                if (listener != null) {
                    listener.callBack(url);
                    dismiss();
                }
            }
        }));
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setType(0);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int size, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class).getTvPlayback(id, "1", "20"), observer);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps on the dimmed root close the popup; the content panel has its own click listener,
        // so taps inside it arrive here with its id and are ignored.
        if (v.getId() != R.id.LinearLayout_parent) {
            dismiss();
        }
    }

    public PlayBackPopup  setData(String id) {
        this.id = id;
        return this;
    }

    /**
     * The popup is shown at the bottom of the anchor's window, then autoRefresh starts the first
     * load using the id set by setData.
     */
    public void showSelect(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        yRecyclerView.autoRefresh();
    }

    public interface Listener {
        public void callBack(String url);
    }
}
