/*
 * Decodes images with BitmapFactory and writes a downscaled JPEG copy; compressImage returns false
 * when decoding or writing fails.
 */
package com.renvaren.loginSharePay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class ImageZipUtils {

    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight and writes it as a JPEG of the given quality.
     */
    public static boolean compressImage(String srcPath, String dstPath, int maxWidth, int maxHeight, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return false;
        }
        // The scale never exceeds 1, so images are only shrunk. For example, 4000x3000 fitted into
        // 1080x1080 gives min(0.27, 0.36) = 0.27, which yields 1080x810.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        // Math.max(1, …) keeps each side at least one pixel after the float result is truncated to
        // an int.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
