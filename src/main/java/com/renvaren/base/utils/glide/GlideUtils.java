/*
 * Loads an image from a URL into an ImageView as a bitmap, center-cropped and then given rounded
 * corners by GlideFilletTransform. Both public entry points build the same request: one drawable
 * is used as placeholder and error image, the disk cache keeps all versions, and the two
 * transformations run in order.
 */
package com.renvaren.base.utils.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvaren.base.utils.YScreenUtils;

/**
 * glide加载图片
 * 包含圆角，加载等功能
 */
public class GlideUtils {

    /**
     * Only the first and third radius arguments of GlideFilletTransform get roundPx here; the
     * second and fourth are zero. The other corners stay square.
     */
    public static void loadTopRoundImage(String url, ImageView imageView, int errorId, int roundPx) {
        RequestBuilder<Bitmap> builder = Glide.with(imageView.getContext())
                .asBitmap()
                .load(url);
        // errorId is shown both while loading and when loading fails. DiskCacheStrategy.ALL caches
        // the source data and the transformed bitmap, so later loads can skip the network.
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Transformations run in array order, so the corners are rounded on the already
        // center-cropped bitmap and stay visible at the view's edges.
        Transformation[] transformations = new Transformation[2];
        transformations[0] = new CenterCrop();
        float radius = roundPx;
        transformations[1] = new GlideFilletTransform(imageView.getContext(), radius, 0.0F, radius, 0.0F);
        builder.apply(options.transform(transformations))
                .into(imageView);
    }

    public static void loadTopRoundImage(String url, ImageView imageView, int errorId) {
        // Uses a default radius of 5 dp, converted to pixels and truncated to an int before
        // delegating.
        int roundPx = (int) YScreenUtils.dip2px(imageView.getContext(), 5.0);
        loadTopRoundImage(url, imageView, errorId, roundPx);
    }

    public static void loadRoundImage(String url, ImageView imageView, int errorId, int roundPx) {
        RequestBuilder<Bitmap> builder = Glide.with(imageView.getContext())
                .asBitmap()
                .load(url);
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Transformation[] transformations = new Transformation[2];
        transformations[0] = new CenterCrop();
        float radius = roundPx;
        // All four radius arguments get the same value, unlike loadTopRoundImage.
        transformations[1] = new GlideFilletTransform(imageView.getContext(), radius, radius, radius, radius);
        builder.apply(options.transform(transformations))
                .into(imageView);
    }
}
