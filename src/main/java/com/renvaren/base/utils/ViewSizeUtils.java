package com.renvaren.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 设置View宽高
 * type：0 父布局为LinearLayout，1 父布局为RelativeLayout（已有LayoutParams时直接修改已有的）
 */
public class ViewSizeUtils {

    public static void setSize(View view, int type, int height, int width) {
        ViewGroup.LayoutParams params = getLayoutParams(view, type);
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * 固定高：按屏幕宽度16:9得到高度
     */
    public static void fixedSize(View view, int type) {
        ViewGroup.LayoutParams params = getLayoutParams(view, type);
        params.height = YScreenUtils.getScreenWidth(view.getContext()) * 9 / 16;
        view.setLayoutParams(params);
    }

    /**
     * 宽为屏幕宽，高按比例 ratioH:ratioW
     */
    public static void resetSize(Context context, View view, int type, int ratioH, int ratioW) {
        int width = YScreenUtils.getScreenWidth(context);
        setSize(view, type, (int) NumberUtils.getMapHeight(width, ratioW, ratioH), width);
    }

    /**
     * 宽为屏幕宽减去两边的边距，高按比例 ratioH:ratioW
     */
    public static void resetSize(Context context, View view, int type, int ratioH, int ratioW, int marginDimenRes) {
        int margin = context.getResources().getDimensionPixelSize(marginDimenRes);
        int width = YScreenUtils.getScreenWidth(context) - margin * 2;
        setSize(view, type, (int) NumberUtils.getMapHeight(width, ratioW, ratioH), width);
    }

    public static LinearLayout.LayoutParams getLayoutParamsByLinearLayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            return (LinearLayout.LayoutParams) params;
        }
        if (params == null) {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new LinearLayout.LayoutParams(params);
    }

    private static ViewGroup.LayoutParams getLayoutParams(View view, int type) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            return params;
        }
        if (type == 1) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
