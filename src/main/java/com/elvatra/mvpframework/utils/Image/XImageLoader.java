/*
 * Thin Glide wrapper: each method loads a URL into an ImageView through the view's own Context,
 * differing only in crop transform and placeholder use. Variants that take a placeholder use the
 * same drawable while loading, on error and for a null URL; rounded corners are delegated to
 * GlideUtils.
 */
package com.elvatra.mvpframework.utils.Image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvaren.base.utils.glide.GlideUtils;

/**
 * 图片加载（X.image()），占位图在加载中、地址为空或失败时显示
 */
public class XImageLoader {

    public void loadCircleImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    public void loadCenterImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * No placeholder, error or fallback drawable is set in this variant.
     */
    public void loadFitImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.fitCenterTransform())
                .into(imageView);
    }

    public void loadFitImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.fitCenterTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    public void loadRoundImage(String url, ImageView imageView, int placeholder, int radiusPx) {
        // radiusPx is already in pixels; any conversion from dp is left to the caller.
        GlideUtils.loadRoundImage(url, imageView, placeholder, radiusPx);
    }
}
