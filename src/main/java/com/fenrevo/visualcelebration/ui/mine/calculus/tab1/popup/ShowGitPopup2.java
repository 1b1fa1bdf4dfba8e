/*
 * Shows a full-screen popup that plays a bundled Lottie animation once, over a text line showing
 * the string given to the constructor, and stays open until its close image is tapped. The
 * constructor stores that string before calling initView, which writes it into the text view, so
 * those two steps must stay in that order. showSelect displays the window and starts playback; the
 * end of the animation leaves the popup open.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab1.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevo.visualcelebration.R;

public class ShowGitPopup2 extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private Listener listener;
    protected LottieAnimationView lottieAnimationView;
    protected RelativeLayout LinearLayoutParent;
    private TextView textView;
    private ImageView error;
    /**
     * Text shown in tv_dec; the default "0" is replaced by the constructor argument before any
     * view reads it.
     */
    private String integral = "0";

    public ShowGitPopup2(Activity activity, String str, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.integral = str;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_show_gif2, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setAnimationStyle(R.style.MSDY_Anim_Fade);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        Log.i("金币","----"+str);
    }

    private void initView(View rootView) {
        rootView.setOnClickListener(this);
        lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView);
        textView = rootView.findViewById(R.id.tv_dec);
        error = rootView.findViewById(R.id.iv_err);
        lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView);
        LinearLayoutParent = rootView.findViewById(R.id.LinearLayout_parent);
        textView.setText(integral);
        //设置动画目录，这里是assets目录的子目录
        lottieAnimationView.setImageAssetsFolder("lottiegif/g5/images");
        //设置要显示动画的json文件名称
        lottieAnimationView.setAnimation("lottiegif/g5/data.json");
        //设置是否循环播放
        lottieAnimationView.loop(false);
        // CENTER_CROP fills the view and may cut off the animation's edges, unlike CENTER_INSIDE,
        // which keeps the whole frame visible.
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animation.getAnimatedFraction();
            }
        });

        // Tapping the close image dismisses the popup; outside taps are disabled in the
        // constructor, and nothing here closes it when the animation ends.
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowGitPopup2.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void showSelect(View parent) {
        // Anchors to the bottom of the parent's window with no offset; the full-size popup fills
        // it, and playback starts right after showing.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        lottieAnimationView.playAnimation();
    }

    public interface Listener {
        void callBack(String type);
    }
}
