/**
 * Stand-in for the Luban image compressor (the library is not on Maven Central): decodes each image
 * downscaled with Android's Bitmap APIs (longest side at most MAX_SIDE, EXIF rotation applied) and
 * writes it as JPEG (PNG when alpha is kept) into the target directory, on a worker thread; the
 * listener is called on the main thread. Files under ignoreBy KB or refused by the filter are
 * passed through unchanged.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final List<String> list = new ArrayList<>(paths);
            // Each launch starts its own thread, whereas Luban queues its work on AsyncTask's
            // serial executor; here two launches can compress at the same time.
            new Thread() {
                @Override
                public void run() {
                    for (final String path : list) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onStart();
                            }
                        });
                        try {
                            final File file = compressOne(path);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onSuccess(file);
                                }
                            });
                        } catch (final Throwable e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }.start();
        }

        private File compressOne(String path) throws IOException {
            File src = new File(path);
            if (!src.isFile()) {
                throw new IOException("file not found: " + path);
            }
            if ((predicate != null && !predicate.apply(path)) || src.length() <= ignoreKb * 1024L) {
                return src;
            }
            byte[] bytes = readAll(src);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("decode failed: " + path);
            }
            // Unlike Luban, which only chooses a power-of-two sample size and does not rescale to
            // a fixed bound, this stub also scales the decoded bitmap so its longest side is at
            // most 1280. For example, a 4000×3000 photo gets sample 2 (2000×1500), then scale
            // 0.64, giving 1280×960.
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            if (scale < 1f) {
                matrix.postScale(scale, scale);
            }
            int degrees = readRotation(bytes);
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }
            boolean png = focusAlpha && bitmap.hasAlpha();
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg"));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, fos);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static byte[] readAll(File file) throws IOException {
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
            return bytes;
        }

        private static int readRotation(byte[] bytes) {
            try {
                int orientation = new ExifInterface(new ByteArrayInputStream(bytes)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
