/*
 * Opens the picture selector for images and turns its result into a list of file paths for one
 * pending callback. The callback set by selectRadio, selectMultiple or setRxCallback is held in a
 * field until onActivityResult delivers the paths and clears it, so the hosting Activity must
 * forward its result for anything to fire. Also writes video thumbnails as JPEG files in the cache
 * directory.
 */
package com.elvatra.mvpframework.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图（相册选择器，请求码 188，图片由 XApplication 设置的 GlideEngine 加载），
 * 结果经 Activity.onActivityResult 转回 onActivityResult
 */
public class RxUtils {
    /**
     * Pending receiver; a second select call before the result arrives replaces the first.
     */
    private RxCallbackMultiple rxCallback;

    /**
     * 选一张图
     */
    public void selectRadio(Activity activity, RxCallbackMultiple callback) {
        this.rxCallback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }

    /**
     * 最多选 max 张图
     */
    public void selectMultiple(Activity activity, int max, RxCallbackMultiple callback) {
        this.rxCallback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }

    /**
     * 调用方自己打开选择器时，先设置回调
     */
    public void setRxCallback(RxCallbackMultiple callback) {
        this.rxCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and missing data return early and leave the pending
        // callback in place.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            // Prefers the real path when the selector supplies one, falling back to getPath
            // otherwise.
            paths.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        }
        // Cleared before invoking, so a callback that starts a new selection keeps the callback it
        // sets.
        RxCallbackMultiple callback = rxCallback;
        rxCallback = null;
        // An empty selection never reaches the callback, though the callback is still cleared.
        if (callback != null && !paths.isEmpty()) {
            callback.selectImage(paths);
        }
    }

    /**
     * 生成视频缩略图，返回图片路径（生成失败时该文件不存在）
     */
    public String getVideoThumbnails(String videoPath) {
        // The name comes from the path's hash, so the same video always maps to the same file and
        // a later call overwrites it; String.valueOf turns a null path into the text null instead
        // of throwing.
        File file = new File(X.app().getCacheDir(), "thumb_" + Math.abs(String.valueOf(videoPath).hashCode()) + ".jpg");
        // Null for a video that cannot be decoded, in which case nothing is written.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90 on a scale of 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returned even when nothing was written, in which case the file is missing or still holds
        // a thumbnail from an earlier call.
        return file.getAbsolutePath();
    }

    public interface RxCallbackMultiple {
        void selectImage(List<String> paths);
    }
}
