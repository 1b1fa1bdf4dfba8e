/*
 * Configurable confirm dialog: chained setters store text, colours, sizes and visibility flags in
 * fields, and initView applies them once when onCreate inflates the layout. Clicks on submit,
 * cancel and the two error icons go through onClick to OnCloseListener. A cancel click goes to
 * OnCloseListener2 instead when cancelType is non-zero. Because Dialog runs onCreate on the first
 * show(), setters must be called before showing; later calls change the fields but not the views.
 */
package com.fenrevo.visualcelebration.myView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;

public class CommomDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives submit clicks with confirm true and cancel or error clicks with false; when null,
     * those clicks only dismiss.
     */
    private OnCloseListener listener;

    private String content;
    private String title;
    private String positiveName;
    private String negativeName;
    private int type;
    /**
     * Defaults to true, which hides the error2 icon unless setHide(false) is called.
     */
    private boolean isHide=true;
    /**
     * isShow2, isShow1 and isShow3 are set by isShowButtomError, isShowTopError and buttonYJ
     * respectively.
     */
    private boolean isShow2 =false;
    private boolean isShow1 =false;
    private boolean isShow3 =false;
    private    View view1;
    private  View view2;
    private boolean isHideTitle=true;
    /**
     * These colour fields hold resource IDs, resolved through mContext's resources in initView,
     * not raw colour ints.
     */
    private int titleColor=R.color.color_33;
    private int contentColor=R.color.color_33;
    private int postitColor=R.color.color_33;
    private int negitaveColor=R.color.color_66;
    /**
     * Zero means unset, and initView then falls back to 17sp.
     */
    private int titleSize =0;
    private int contentSize=0;
    private OnCloseListener2 listener2;
    private Context mContext;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    LinearLayout linearLayout;
    private TextView cancelTxt;
    private ImageView error;
    private ImageView error2;
    private ImageView pic;
    /**
     * With zero, cancel behaves like the other dismissing buttons; any other value sends cancel to
     * listener2 and keeps the dialog open.
     */
    private int cancelType =0;

    public CommomDialog(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * Constructors without a listener leave the buttons to dismiss the dialog with no callback.
     */
    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext=context;
        this.content = content;
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext=context;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener,OnCloseListener2 listener2) {
        super(context, themeResId);
        mContext=context;
        this.content = content;
        this.listener = listener;
        this.listener2 = listener2;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
    }

    /**
     * Returns this so calls can be chained before show(); the value is read only in initView.
     */
    public CommomDialog setTitle(String title) {

        this.title = title;
        return this;
    }
    public CommomDialog cancelType(int  cancelType) {

        this.cancelType = cancelType;
        return this;
    }
    public CommomDialog setPositiveColor(int postitColor) {

        this.postitColor = postitColor;
        return this;
    }

    public CommomDialog setNegativeColor(int negitaveColor) {

        this.negitaveColor = negitaveColor;
        return this;
    }

    public CommomDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public CommomDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }
    public CommomDialog setType(int type) {
        this.type = type;
        return this;
    }
    public CommomDialog  setHide(boolean isHide) {
        this.isHide = isHide;
        return this;
    }
    public CommomDialog  setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }
    public CommomDialog  isShowButtomError(boolean isShow) {
        this.isShow2 = isShow;
        return this;
    }
    public CommomDialog  isShowTopError(boolean isShow) {
        this.isShow1 = isShow;
        return this;
    }
    public CommomDialog  buttonYJ(boolean isShow) {
        this.isShow3= isShow;
        return this;
    }
    public CommomDialog  setContentSize(int contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside the dialog do not cancel it; the shown code closes it from onClick.
        setCanceledOnTouchOutside(false);
        initView();
    }
    private void initView() {
        RelativeLayout relativeLayout2 =  (RelativeLayout) this.findViewById(R.id.relat_error2);
        RelativeLayout relativeLayout1 =  (RelativeLayout) this.findViewById(R.id.relat_error1);
        error =  (ImageView) this.findViewById(R.id.error);
        error2=  (ImageView) this.findViewById(R.id.error2);
        pic=  (ImageView) this.findViewById(R.id.pic_title);
        linearLayout =  (LinearLayout) this.findViewById(R.id.line);
        contentTxt = (TextView) this.findViewById(R.id.content);
        titleTxt = (TextView) this.findViewById(R.id.title);
        view2 = findViewById(R.id.view2);
        submitTxt = (TextView) this.findViewById(R.id.submit);
        cancelTxt = (TextView) this.findViewById(R.id.cancel);
        titleTxt.setTextColor(mContext.getResources().getColor(titleColor));
        contentTxt.setTextColor(mContext.getResources().getColor(contentColor));
        submitTxt.setTextColor(mContext.getResources().getColor(postitColor));
        cancelTxt.setTextColor(mContext.getResources().getColor(negitaveColor));
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        error.setOnClickListener(this);
        error2.setOnClickListener(this);
        contentTxt.setText(content);
        Log.i("测试","isShow2  "+isShow2+"  isShow1  "+isShow1);
        // The bottom error area is only made visible here; when isShow2 is false it keeps whatever
        // visibility the layout gives it, unlike the top area, which is set either way.
        if(isShow2){
            relativeLayout2.setVisibility(View.VISIBLE);
        }
        relativeLayout1.setVisibility(isShow1?View.VISIBLE:View.GONE);

        // With no positive name, the submit button keeps the layout's own text.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if(isShow3){
            submitTxt.setBackground(mContext.getResources().getDrawable(R.drawable.dialogs_buttom));

        }
        // Without a negative name, both the cancel button and view2 are set to GONE, so they take
        // no space.
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }else {
            cancelTxt.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // Type 2 swaps linearLayout out for the pic_title image; other type values leave both as
        // laid out.
        if(type==2){
            linearLayout.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
        }
        // For example, setTitle("Notice") with titleSize 0 shows the title at 17sp, while an empty
        // or null title hides the title view entirely.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize != 0 ? titleSize : 17);
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        if(isHide){
            error2.setVisibility(View.GONE);
        }
        // Content size follows the same rule, with 0 giving 17sp, and is applied even when content
        // is null.
        contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize != 0 ? contentSize : 17);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.cancel:
                // With a non-zero cancelType the dialog is not dismissed here, so listener2 must
                // close it; if listener2 is null, the click does nothing.
                if(cancelType!=0){
                    if (listener2 != null) {
                        listener2.cancelOnclick(this, true);
                    }
                }else {
                    if (listener != null) {
                        listener.onClick(this, false);
                    }
                    dismiss();
                }

                break;
            // Both error icons report confirm false and dismiss, the same as a cancel click with
            // cancelType 0.
            case R.id.error:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.error2:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置dialog处理接口
     */
    public interface OnCloseListener {
        /**
         * confirm is true only for the submit button.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnCloseListener2 {
        /**
         * confirm is true on the only call shown.
         */
        void cancelOnclick(Dialog dialog, boolean confirm);
    }


}
