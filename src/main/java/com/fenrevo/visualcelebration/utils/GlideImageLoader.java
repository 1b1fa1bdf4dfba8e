/*
 * Loads banner images through Glide, tying every request to the context given at construction
 * rather than to the one passed with each call.
 */
package com.fenrevo.visualcelebration.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载（Glide）
 */
public class GlideImageLoader extends ImageLoader {
    private final Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns a null path into the text "null".
        Glide.with(this.context).load(String.valueOf(path)).into(imageView);
    }
}
