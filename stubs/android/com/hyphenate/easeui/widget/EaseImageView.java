package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Stand-in for the chat UI kit's avatar view (the kit is built on the vendor's chat SDK, which needs native code and its cloud): the app sets no avatar options (EaseUI.getAvatarOptions() is null), so no shape or border is ever asked for and it draws as a plain image. */
public class EaseImageView extends AppCompatImageView {

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(int shapeType) {
    }

    public void setBorderWidth(int borderWidth) {
    }

    public void setBorderColor(int borderColor) {
    }

    public void setRadius(int radius) {
    }
}
