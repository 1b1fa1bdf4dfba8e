/*
 * Full-screen pop-up that lists the contribution ranking of one live room, page by page. The
 * constructor inflates the layout, sets up the list and toolbar in initView, then sets size,
 * background, animation and focus. showSelect displays the pop-up at the bottom and refreshes the
 * list. The list's pages are fetched through the request callback given to YPageController, which
 * asks rankingList for the stored liveId; LiveTopListHolder binds each row. The toolbar's
 * navigation button dismisses the pop-up.
 */
package com.fenrevo.visualcelebration.ui.live.liveTopList;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveTopList.holder.LiveTopListHolder;

import io.reactivex.Observer;

public class LiveTopPopup extends PopupWindow implements View.OnClickListener {

    protected Toolbar toolbar;
    protected YRecyclerView yRecyclerView;

    private Activity activity;
    private View rootView;
    private Listener listener;
    private String liveId;

    public LiveTopPopup(Activity activity, Listener listener, String liveId) {
        this.activity = activity;
        this.listener = listener;
        // The request callback reads liveId on every page load, so this value applies to each
        // request.
        this.liveId = liveId;
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.activity_live_top_list, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable is semi-transparent, and the window covers the whole screen.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.MSDY_Anim_Bottom);
        setTouchable(true);
        // Outside touches are off and the window fills the screen, so the toolbar button is the
        // on-screen way to close it. Being focusable lets it take key input.
        setOutsideTouchable(false);
        setFocusable(true);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {

        // Clicks on the root view are handled by this pop-up's onClick, so taps on the backdrop
        // are absorbed by the root.
        view.setOnClickListener(this);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) view.findViewById(R.id.yRecyclerView);

        // Each row is bound by LiveTopListHolder.
        yRecyclerView.getAdapter().bindHolder(new LiveTopListHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Type "0" and a page size of "20" are sent with the page number; for page 2 the
                // call is rankingList(liveId, "0", "2", "20").
                BaseApi.request(BaseApi.createApi_1(Api.class).rankingList(liveId, "0", String.valueOf(page), "20"), observer);
            }
        });

        toolbar.setTitle("榜单");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示弹框并刷新榜单
     */
    public void showSelect(View anchor) {
        // The list is refreshed every time the pop-up is shown, so reopening it loads the data
        // again.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        yRecyclerView.autoRefresh();
    }

    /**
     * 弹框监听
     */
    public interface Listener {

        int add = 0;
        int pay = 1;

        void onChangeSpecs(String specs);

        void callBack(int tag, int number, String specs);
    }

    @Override
    public void onClick(View v) {
    }
}
