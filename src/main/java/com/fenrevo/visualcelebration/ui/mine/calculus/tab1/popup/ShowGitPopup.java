/*
 * Shows a full-screen popup that plays a bundled Lottie animation once and closes itself when
 * playback ends. The constructor inflates the layout and sets up the animation view in initView
 * before handing the view to the window. showSelect then displays the window and starts playback,
 * and an update listener on the animation dismisses the popup.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab1.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevo.visualcelebration.R;

public class ShowGitPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private Listener listener;
    protected LottieAnimationView lottieAnimationView;
    protected LinearLayout LinearLayoutParent;

    public ShowGitPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_show_gif, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setAnimationStyle(R.style.MSDY_Anim_Fade);
        setTouchable(true);
        // Outside taps are ignored, and because the window is focusable it receives key input such
        // as Back while shown.
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView);
        LinearLayoutParent = rootView.findViewById(R.id.LinearLayout_parent);
        //设置动画目录，这里是assets目录的子目录
        lottieAnimationView.setImageAssetsFolder("lottiegif/g1/images");
        //设置要显示动画的json文件名称
        lottieAnimationView.setAnimation("lottiegif/g1/data.json");
        //设置是否循环播放
        lottieAnimationView.loop(false);
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With looping off, the animated fraction reaches 1 only at the end of the single run, so
        // this is when the popup dismisses itself.
        lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    ShowGitPopup.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void showSelect(View parent) {
        // Gravity.BOTTOM with zero offsets anchors to the bottom of the parent's window, but since
        // the popup is MATCH_PARENT both ways it fills that window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        lottieAnimationView.playAnimation();
    }

    public interface Listener {
        void callBack(String type);
    }
}
