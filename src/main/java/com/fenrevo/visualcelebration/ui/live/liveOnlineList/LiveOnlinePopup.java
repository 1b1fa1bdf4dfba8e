/*
 * Shows the viewers currently in a live room as a full-screen popup at the bottom and runs the
 * per-viewer actions offered from its rows. The recycler pages through the onlineList API via a
 * YPageController. After each response the loaded rows are sorted with managers first, and up to
 * two rows are marked selected before the adapter redraws. LiveOnlineListHolder receives the popup
 * itself, so its rows can call setManager, setBlock, out and callJB, each using the liveId given
 * at construction. callJB builds a report dialog whose chosen category is kept in jb_i and whose
 * views are kept in fields that initState updates.
 */
package com.fenrevo.visualcelebration.ui.live.liveOnlineList;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackListener;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveOnlineEntity;
import com.fenrevo.visualcelebration.ui.live.liveOnlineList.holder.LiveOnlineListHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveOnlinePopup extends PopupWindow implements View.OnClickListener {

    protected Toolbar toolbar;
    protected YRecyclerView yRecyclerView;

    private Activity activity;
    private Listener listener;
    private String liveId;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    TextView tv_5;
    EditText edit_msg;
    LinearLayout ll_ms;
    /**
     * showView is the anchor view handed to each row holder, and rootView is the inflated popup
     * content.
     */
    private View rootView, showView;
    /**
     * Report category 1 to 5, or -1 until one is picked. Each callJB call resets it to -1.
     */
    private int jb_i = -1;

    /**
     * The fields must be assigned before initView runs, because initView passes showView and
     * liveId to the holder and captures liveId in the page request.
     */
    public LiveOnlinePopup(Activity activity, LiveOnlinePopup.Listener listener, String liveId, View showView) {
        this.activity = activity;
        this.listener = listener;
        this.liveId = liveId;
        this.showView = showView;
        // Reuses the activity_live_online_list layout, so the popup shows the same toolbar and
        // recycler as the activity.
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_live_online_list, null);
        initView(rootView);
        // With MATCH_PARENT in both directions and a half-transparent black background, the popup
        // covers the window and dims what lies behind it; setFocusable(true) lets it receive key
        // input such as the back key.
        setContentView(rootView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // 设置动画
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        // 设置可触摸
        this.setTouchable(true);
        // 设置点击窗体之外的部分不响应
        this.setOutsideTouchable(false);
        // 获得焦点
        this.setFocusable(true);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) rootView.findViewById(R.id.yRecyclerView);
        yRecyclerView.getAdapter().bindHolder(new LiveOnlineListHolder(showView, LiveOnlinePopup.this, liveId));
        // Every page request, the first page or a later one, goes to onlineList with the room id
        // and the page number.
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {

                // The page size sent is always "20"; onComplete reads the rows back from the
                // adapter, so it relies on the controller's observer having added them by then.
                BaseApi.request(BaseApi.createApi_1(Api.class).onlineList(liveId, String.valueOf(page), "20"), new ObserverPackListener<CommonJEntity<PageEntity2<LiveOnlineEntity>>>(observer) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {

                            // The sort and the selection flags below act on the list returned by
                            // getData(0), and notifyDataSetChanged afterwards redraws the adapter.
                            List<LiveOnlineEntity> liveOnlineEntities = yRecyclerView.getAdapter().getData(0);

                            // 管理员排在前面
                            Collections.sort(liveOnlineEntities,new Comparator<LiveOnlineEntity>(){
                                @Override
                                public int compare(LiveOnlineEntity o1, LiveOnlineEntity o2) {
                                    // Two managers or two non-managers compare as 0, and
                                    // Collections.sort is stable, so each group keeps its server
                                    // order; e.g. viewer A, manager B, viewer C becomes B, A, C.
                                    if(TextUtils.equals("1",o1.getIfManager())&&TextUtils.equals("1",o2.getIfManager())){
                                        return 0;
                                    }else if(TextUtils.equals("1",o1.getIfManager())){
                                        return -1;
                                    }else if(TextUtils.equals("1",o2.getIfManager())){
                                        return 1;
                                    }
                                    return 0;
                                }
                            });

                            // isSelect stays true only until the first non-manager is marked, so
                            // at most one non-manager row is marked.
                            boolean isSelect = true;

                            for (int i = 0; i < liveOnlineEntities.size(); i++) {
                                LiveOnlineEntity liveOnlineEntity = liveOnlineEntities.get(i);

                                // After sorting, row 0 is a manager whenever the list holds any
                                // manager. With B, A, C both B and A are marked; with no managers
                                // only row 0 is marked, through the isSelect branch; with only
                                // managers, only row 0 is marked.
                                if(i == 0){
                                    if(TextUtils.equals("1",liveOnlineEntity.getIfManager())){
                                        liveOnlineEntity.setBaseSelect(true);
                                    }
                                }

                                if(isSelect){
                                    if(!TextUtils.equals("1",liveOnlineEntity.getIfManager())){
                                        liveOnlineEntity.setBaseSelect(true);
                                        isSelect = false;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when the block above throws, so the rows are still redrawn
                        // after such a failure.
                        yRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
        toolbar.setTitle("在线人数");
        // The toolbar's navigation button closes the popup.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Shows the popup at the bottom of the given view's window, then refreshes, so the list is
     * loaded again each time the popup opens.
     */
    public void showSelect(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        this.yRecyclerView.autoRefresh();
    }

    /**
     * Sends the current user's uid, the room, the target viewer and the type, and shows a wait
     * dialog during the request; getUserInfo() is dereferenced directly, so user info must be
     * present.
     */
    public void setManager(String uid_b, String type) {
        BaseApi.request(BaseApi.createApi_1(Api.class).setManager(UserInfoUtils.getUserInfo().getUid(), liveId, uid_b, type), new ObserverPackMyCheck<CommonJEntity>(activity) {

            @Override
            public void onMyNext(CommonJEntity response) {
                XToastUtil.showToast(response.getMessage());

                // Refreshing requests the rows again, so they are re-sorted and re-marked after
                // the manager change.
                yRecyclerView.autoRefresh();
            }

            @Override
            public void onMyError(Throwable e) {
                // super.onMyError runs before the toast, so the base observer's error handling
                // still applies.
                super.onMyError(e);
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(activity));
    }

    /**
     * Each call inflates a fresh dialog and points tv_1 to tv_5, ll_ms and edit_msg at it, so
     * initState always updates the dialog opened most recently.
     */
    public void callJB(String uid_b) {
        // The reset makes each new dialog start with no category, even if an earlier dialog was
        // confirmed.
        jb_i = -1;
        AlertDialog.Builder builer = new AlertDialog.Builder(activity,R.style.MSDY_Dialog_Fillet);
        View template_dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_live_online_jb, null);
        builer.setView(template_dialog);
        tv_1 = template_dialog.findViewById(R.id.tv_1);
        tv_2 = template_dialog.findViewById(R.id.tv_2);
        tv_3 = template_dialog.findViewById(R.id.tv_3);
        tv_4 = template_dialog.findViewById(R.id.tv_4);
        tv_5 = template_dialog.findViewById(R.id.tv_5);
        ll_ms = template_dialog.findViewById(R.id.ll_ms);
        TextView bt_cancle = template_dialog.findViewById(R.id.bt_cancel);
        TextView bt_ok = template_dialog.findViewById(R.id.bt_Ok);
        edit_msg = template_dialog.findViewById(R.id.edit_msg);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initState(1);
            }
        });

        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initState(2);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initState(3);
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initState(4);
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initState(5);
            }
        });
        // The dialog is created before the button listeners are set because both listeners capture
        // it to dismiss it.
        final AlertDialog dialog = builer.create();
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no category row was tapped, so OK only shows a toast and the dialog
                // stays open.
                if (jb_i == -1) {
                    XToastUtil.showToast("请选择分类");
                    return;
                }
                String reason = edit_msg.getText().toString();
                // initState prefills edit_msg for categories 1 to 4 and clears it for category 5,
                // so category 5 is the case that needs typed text.
                if (jb_i == 5 && TextUtils.isEmpty(reason)) {
                    XToastUtil.showToast("请输入描述内容");
                    return;
                }
                dialog.dismiss();
                // The category is sent as its decimal string, e.g. "3", together with the current
                // text of edit_msg.
                reportUser(jb_i + "", uid_b, reason);
            }
        });


        // The dialog parameters are applied on show, once the dialog's window exists.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BaseUiDialog.setDialogParams(dialog);
            }
        });

        dialog.show();
    }

    /**
     * Records the category and resets all five rows to the unselected icon before giving the
     * chosen row the selected one, so for inputs 1 to 5 exactly one row shows as selected.
     */
    private void initState(int i) {
        jb_i = i;

        tv_1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
        tv_2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
        tv_3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
        tv_4.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
        tv_5.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wxz, 0, 0, 0);
        switch (i) {
            case 1:
                tv_1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                edit_msg.setText("政治敏感");
                break;
            case 2:
                tv_2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                edit_msg.setText("色情低俗");

                break;
            case 3:
                tv_3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                edit_msg.setText("广告骚扰");

                break;
            case 4:
                tv_4.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                edit_msg.setText("人身攻击");

                break;
            case 5:
                tv_5.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_xz, 0, 0, 0);
                edit_msg.setText("");

                break;
        }
        // The description area is shown only for category 5, whose text is typed rather than
        // preset.
        if (i == 5) {
            ll_ms.setVisibility(View.VISIBLE);
        } else {
            ll_ms.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the room, the target viewer and the type; success and failure each show a toast, and
     * unlike setManager the list is not refreshed.
     */
    public void setBlock(String uid_b, String type) {
        BaseApi.request(BaseApi.createApi_1(Api.class).setBlock(liveId, uid_b, type), new ObserverPackMyCheck<CommonJEntity>(activity) {

            @Override
            public void onMyNext(CommonJEntity response) {
                XToastUtil.showToast(response.getMessage());
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(activity));
    }


    /**
     * Same request pattern as setBlock, using getOutOff with the viewer id before the room id; the
     * list is not refreshed afterwards.
     */
    public void out(String uid_b) {
        BaseApi.request(BaseApi.createApi_1(Api.class).getOutOff(uid_b, liveId), new ObserverPackMyCheck<CommonJEntity>(activity) {

            @Override
            public void onMyNext(CommonJEntity response) {
                XToastUtil.showToast(response.getMessage());

            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(activity));
    }

    private void reportUser(String jb_i, String uid_b, String content) {
    }

    @Override
    public void onClick(View v) {
    }

    public void unbb(String uid_b, String type) {
    }


    public interface Listener {
        int add = 0;
        int pay = 1;

        void onChangeSpecs(String yh);

        void callBack(int type, int wgt, String remarks);
    }
}
