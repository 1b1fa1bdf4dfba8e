/*
 * Share sheet for one article that forwards it inside the app or shares a server-issued link to
 * one of four ShareUtils targets, then reports the updated forward count. setData must supply the
 * article before showSelect or any click, because both read itemData. showSelect shows the sheet
 * and at the same time asks DynamicStateUtils.articleShare for the link. The callback stores url
 * and replays any share tap made while the link was still missing. Each share calls addShareNum,
 * whose server reply is passed to Listener.callBack.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.loginSharePay.ShareUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.DynamicForwardActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DynamicSharePopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ArticleEntity itemData;
    private Listener listener;
    protected TextView tvZf;
    protected TextView tvWx;
    protected TextView tvPyq;
    protected TextView tvQq;
    protected TextView tvQzone;
    protected TextView tvCancel;
    protected LinearLayout LinearLayoutParent;
    private String url;
    /** A share target tapped before url arrived. */
    private View pendingShare;

    public DynamicSharePopup(Activity view, Listener listener) {
        this.activity = view;
        this.listener = listener;
        rootView = LayoutInflater.from(view).inflate(R.layout.popup_dynamic_share, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);     // 这里如果使用ViewGroup.LayoutParams.MATCH_PARENT意味着popupwindow会占据整个手机屏幕
        setBackgroundDrawable(new ColorDrawable(0x80000000)); // 设置透明黑色 0xaa000000:(黑色透明度值, 黑色的色值)
        setAnimationStyle(R.style.MSDY_Anim_Bottom);          // 设置PopupWindow进出动画
        /** 设置外部是否可以点击  */
        this.setTouchable(true); // 设置PopupWindow可触摸
        this.setOutsideTouchable(false); // 设置非PopupWindow区域不可触摸
        /** 设置PopupWindow的焦点 */
        this.setFocusable(true);
    }

    /**
     * initView
     */
    private void initView(View root) {
        // Taps on the dimmed backdrop fall through to the final else in onClick and close the
        // sheet; the panel listener below swallows taps inside the panel.
        root.setOnClickListener(this);
        tvZf = root.findViewById(R.id.tv_zf);
        tvZf.setOnClickListener(this);
        tvWx = root.findViewById(R.id.tv_wx);
        tvWx.setOnClickListener(this);
        tvPyq = root.findViewById(R.id.tv_pyq);
        tvPyq.setOnClickListener(this);
        tvQq = root.findViewById(R.id.tv_qq);
        tvQq.setOnClickListener(this);
        tvQzone = root.findViewById(R.id.tv_qzone);
        tvQzone.setOnClickListener(this);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        LinearLayoutParent = root.findViewById(R.id.LinearLayout_parent);
        // tvZf is left visible here, so the forward option is offered alongside the share targets.
        LinearLayoutParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // For both title and content, the replacement passed to getReplaceNullStr is a value that
        // getHtmlString derives from the other field.
        String title = YStringUtils.getReplaceNullStr(itemData.getTitle(),
                YStringUtils.getHtmlString(itemData.getContent()));
        String content = YStringUtils.getReplaceNullStr(itemData.getContent(),
                YStringUtils.getHtmlString(itemData.getTitle()));
        // url is filled in by the articleShare callback started in showSelect. A share tap before
        // that callback runs is kept and repeated once the link arrives.
        String url = this.url;
        // Only the four share targets wait for the link; forward and cancel go through at once. A
        // held tap returns without dismissing, so the sheet stays open, and a second early tap
        // replaces the first.
        if (url == null && (v.getId() == R.id.tv_wx || v.getId() == R.id.tv_pyq
                || v.getId() == R.id.tv_qq || v.getId() == R.id.tv_qzone)) {
            pendingShare = v;
            return;
        }
        // The first image taken from describe is passed as the last ShareUtils argument for every
        // share target.
        String describe = YStringUtils.getFirstImg(itemData.getDescribe());
        if (v.getId() == R.id.tv_zf) {
            dismiss();
            // Forward needs no link: it closes the sheet and opens DynamicForwardActivity with the
            // same article.
            DynamicForwardActivity.startActivity(activity, itemData);
        } else if (v.getId() == R.id.tv_wx) {
            dismiss();
            ShareUtils.shareToWeChat(activity, title, content, url, describe);
            // The count is bumped right after ShareUtils is called, without waiting for any share
            // result.
            addShareNum();
        } else if (v.getId() == R.id.tv_pyq) {
            dismiss();
            ShareUtils.shareToWeChatFriend(activity, title, content, url, describe);
            addShareNum();
        } else if (v.getId() == R.id.tv_qq) {
            dismiss();
            ShareUtils.shareToQQ(activity, title, content, url, describe);
            addShareNum();
        } else if (v.getId() == R.id.tv_qzone) {
            dismiss();
            ShareUtils.shareToQZone(activity, title, content, url, describe);
            addShareNum();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.LinearLayout_parent) {
            // 啥都不会，没事而已
        } else {
            dismiss();
        }
    }

    /**
     * Posts updatRorward with the article's id and type. onNext hands entity.getData() to the
     * listener, which the detail screen shows as the new forward count. Errors are ignored, so the
     * old count stays shown.
     */
    private void addShareNum() {
        BaseApi.request(BaseApi.createApi_1(Api.class).updatRorward(
                itemData.getId(), itemData.getType()), new Observer<CommonJEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJEntity<String> entity) {
                if (listener != null) {
                    listener.callBack(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void showSelect(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        DynamicStateUtils.articleShare(activity, itemData.getId(), itemData.getType(), new RunnablePack() {
            @Override
            public void work() {
                // The callback's data is a map. The link is its urlHtml entry, rewritten by
                // getNewUrl_1 before it is stored.
                String urlHtml = HashMapUtils.getString((Map<String, Object>) getData(), "urlHtml");
                DynamicSharePopup.this.url = YStringUtils.getNewUrl_1(urlHtml);
                // pendingShare is cleared before the replay, so the replayed onClick shares once
                // with the new link and nothing is left to repeat on a later callback.
                if (url != null && pendingShare != null) {
                    View share = pendingShare;
                    pendingShare = null;
                    onClick(share);
                }
            }
        });
    }

    /**
     * Returns this, so setData(...).showSelect(...) can be chained; it must run before showSelect.
     */
    public DynamicSharePopup setData(ArticleEntity it) {
        itemData = it;
        return this;
    }

    public interface Listener {
        /**
         * callBack
         *
         * @param num 分享文章个数
         */
        void callBack(String num);
    }
}
