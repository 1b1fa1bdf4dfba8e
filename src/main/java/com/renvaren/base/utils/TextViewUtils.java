/*
 * Builds SpannableStringBuilder text in which occurrences of a key string are recoloured or made
 * clickable, and applies a few display settings to TextViews. Each addColor variant turns null
 * content and keys into empty strings, makes the colour opaque, finds the key by Range (first,
 * last or every match) and sets spans on the builder, creating it from content when none is
 * passed. The setColor helpers make the same calls with a fresh builder. Clickable spans use the
 * private MyClickableSpan, which draws its colour without underline and forwards taps.
 */
package com.renvaren.base.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Chooses which matches are styled: START the first at or after start, END the last at or
     * before start, ALL every match from start on.
     */
    public enum Range {
        START, END, ALL
    }

    public static SpannableStringBuilder addColorStart(SpannableStringBuilder builder, int color, String content,
                                                       String keys) {
        return addColor(builder, color, content, keys, Range.START, 0);
    }

    public static SpannableStringBuilder addColorEnd(SpannableStringBuilder builder, int color, String content,
                                                     String keys) {
        // Searching backwards from the last character index covers the whole content, so the final
        // occurrence is found; empty or null content uses 0.
        return addColor(builder, color, content, keys, Range.END, TextUtils.isEmpty(content) ? 0 :
                content.length() - 1);
    }

    public static SpannableStringBuilder addColor(SpannableStringBuilder builder, int color, String content, String keys
    ) {
        return addColor(builder, color, content, keys, Range.ALL, 0);
    }

    public static SpannableStringBuilder addColor(SpannableStringBuilder builder, int color, String content,
                                                  String keys, Range range, int start) {
        // A passed builder keeps its own text while span indexes come from searching content, so
        // the two must line up; with no builder, one is made from content.
        if (builder == null) {
            builder = new SpannableStringBuilder(content);
        }
        if (content == null) {
            content = "";
        }
        if (keys == null) {
            keys = "";
        }
        // Sets the alpha byte to 0xff, so a plain RGB value such as 0x336699 becomes 0xff336699;
        // any alpha already given is overwritten.
        color = 0xff000000 | color;
        if (range == Range.START) {
            int indexOf = content.indexOf(keys, start);
            if (indexOf != -1) {
                builder.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + keys.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (range == Range.END) {
            int indexOf = content.lastIndexOf(keys, start);
            if (indexOf != -1) {
                builder.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + keys.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (range == Range.ALL && !keys.isEmpty()) {
            int indexOf = -1;
            int offset = start - 1;
            // continue searching right after the previous match
            while ((indexOf = content.indexOf(keys, ++offset)) != -1) {
                // The next search starts one past the previous match start, not past its end, so
                // overlapping matches are all styled: content "aaa" with key "aa" gets spans 0–2
                // and 1–3.
                offset = indexOf;
                builder.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + keys.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    public static SpannableStringBuilder setColor(int color, String content, String keys) {
        return addColor(null, color, content, keys);
    }

    public static SpannableStringBuilder setColorStart(int color, String content, String keys) {
        return addColorStart(null, color, content, keys);
    }

    public static SpannableStringBuilder setColorEnd(int color, String content, String keys) {
        return addColorEnd(null, color, content, keys);
    }

    /**
     * Same search as the colour-only addColor, but each match gets a MyClickableSpan that colours
     * it and calls onClickListener when tapped.
     */
    public static SpannableStringBuilder addColor(SpannableStringBuilder builder, int color, String content,
                                                  String keys, Range range, int start, OnClickListener onClickListener) {
        if (builder == null) {
            builder = new SpannableStringBuilder(content);
        }
        if (content == null) {
            content = "";
        }
        if (keys == null) {
            keys = "";
        }
        color = 0xff000000 | color;
        if (range == Range.START) {
            int indexOf = content.indexOf(keys, start);
            if (indexOf != -1) {
                builder.setSpan(new MyClickableSpan(color, onClickListener), indexOf, indexOf + keys.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (range == Range.END) {
            int indexOf = content.lastIndexOf(keys, start);
            if (indexOf != -1) {
                builder.setSpan(new MyClickableSpan(color, onClickListener), indexOf, indexOf + keys.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (range == Range.ALL && !keys.isEmpty()) {
            int indexOf = -1;
            int offset = start - 1;
            // continue searching right after the previous match
            while ((indexOf = content.indexOf(keys, ++offset)) != -1) {
                offset = indexOf;
                builder.setSpan(new MyClickableSpan(color, onClickListener), indexOf, indexOf + keys.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    public static SpannableStringBuilder setColor(int color, String content, String keys, OnClickListener onClickListener) {
        return addColor(null, color, content, keys, Range.ALL, 0, onClickListener);
    }

    /**
     * 关键字使用color和onClickListener，其余文字使用otherColor和otherClickListener
     */
    public static SpannableStringBuilder addColor(SpannableStringBuilder builder, int color, String content,
                                                  String keys, OnClickListener onClickListener, int otherColor,
                                                  OnClickListener otherClickListener) {
        if (builder == null) {
            builder = new SpannableStringBuilder(content);
        }
        if (content == null) {
            content = "";
        }
        if (keys == null) {
            keys = "";
        }
        color = 0xff000000 | color;
        // Only the first occurrence is used, and when keys is absent no span is set at all.
        // Example: "read the terms now" with keys "terms" gives the keyword span 9–14 and other
        // spans 0–9 and 14–18; an empty key matches at 0, so all text gets the other span.
        int indexOf = content.indexOf(keys);
        if (indexOf != -1) {
            builder.setSpan(new MyClickableSpan(color, onClickListener), indexOf, indexOf + keys.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new MyClickableSpan(otherColor, otherClickListener), 0, indexOf, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new MyClickableSpan(otherColor, otherClickListener), indexOf + keys.length(),
                    content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Paints its text in a fixed colour without the default underline; taps reach onClick only
     * when the TextView uses a movement method such as LinkMovementMethod.
     */
    private static class MyClickableSpan extends ClickableSpan {
        private int color;
        private OnClickListener onClickListener;

        public MyClickableSpan(int color, OnClickListener onClickListener) {
            this.color = color;
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            // A null listener leaves the span coloured but inert.
            if (onClickListener != null) {
                onClickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the link colour and underline, and both are then overridden.
            super.updateDrawState(ds);

            ds.setUnderlineText(false);
            ds.setColor(color);
        }
    }

    /*设置textView 跑马灯效果*/
    public static void setPlay(TextView textView) {
        // Marquee scrolling needs a single line, MARQUEE ellipsizing and the selected state; -1
        // repeats without limit, and setSelected starts it without the view holding focus.
        textView.setEllipsize(TruncateAt.MARQUEE);
        textView.setSingleLine();
        textView.setMaxLines(1);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);
        textView.setSelected(true);
    }

    public static void setTextViewGravityByLinearLayout(TextView textView, boolean isCenter) {
        // Sets both the view's gravity inside its LinearLayout parent and its text gravity; the
        // params are written back at the end so the change applies.
        LayoutParams layoutParams = ViewSizeUtils.getLayoutParamsByLinearLayout(textView);
        if (isCenter) {
            layoutParams.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
        } else {
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        textView.setLayoutParams(layoutParams);
    }

    public static void setTextViewText(TextView textView, CharSequence text) {
        // Empty or null text hides the view without calling setText, so the old text stays while
        // hidden.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void setTextColor(TextView textView, int colorId) {
        // A non-positive id leaves the current colour; a positive one is resolved as a colour
        // resource.
        if (colorId > 0) {
            textView.setTextColor(textView.getResources().getColor(colorId));
        }
    }
}
