package com.renvaren.base.utils.cloudFile;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.utils.XToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 文件上传：图片逐张压缩后上传，视频交给 VideoFileUploadUtils
 */
public class FileUploadUtils {

    /**
     * 按次序上传图片，网络地址原样保留；关闭对话框或界面结束后不再继续。
     * 完成后在主线程回调，urls与localPaths次序相同；空列表直接回调空列表
     */
    public static void upLoadImgList(Activity activity, Dialog dialog, List<String> localPaths, FileUploadCallBack callBack) {
        if (activity == null || activity.isFinishing() || dialog == null || callBack == null) {
            return;
        }
        if (localPaths == null || localPaths.isEmpty()) {
            callBack.callBack(new ArrayList<String>());
            return;
        }
        new ImageUploader(activity, dialog, localPaths, callBack).start();
    }

    /**
     * @param paths 截图地址，视频地址（本地或网络地址，次序固定）
     */
    public static void upLoadVideoList(Activity activity, Dialog dialog, List<String> paths, FileUploadCallBack callBack) {
        try {
            new VideoFileUploadUtils(activity, dialog).upLoadVideoList(paths, callBack);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步压缩视频到 outPath（在子线程调用），失败时抛出异常
     */
    public static void createVideoCodecTask(Activity activity, String srcPath, String outPath) throws Exception {
        VideoCodec.compress(srcPath, outPath);
    }

    private static class ImageUploader {

        private static final int RETRY_MAX = 3;

        private final Activity activity;
        private final Dialog dialog;
        private final List<String> paths = new ArrayList<>();
        private final List<String> urls = new ArrayList<>();
        private final FileUploadCallBack callBack;
        private final File taskDir;
        private int retryCount;

        ImageUploader(Activity activity, Dialog dialog, List<String> paths, FileUploadCallBack callBack) {
            this.activity = activity;
            this.dialog = dialog;
            this.paths.addAll(paths);
            this.callBack = callBack;
            File cacheDir = new File(activity.getCacheDir(), "ImageUpload");
            if (cacheDir.isFile()) {
                cacheDir.delete();
            }
            taskDir = new File(cacheDir, String.valueOf(System.currentTimeMillis()));
            taskDir.mkdirs();
        }

        void start() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
            next();
        }

        private boolean isNext() {
            return dialog.isShowing() && !activity.isFinishing();
        }

        /**
         * 处理下一张，全部完成后回调
         */
        private void next() {
            if (!isNext()) return;
            if (urls.size() >= paths.size()) {
                dialog.dismiss();
                callBack.callBack(urls);
                return;
            }
            final String path = paths.get(urls.size());
            if (FileDownUtils.isHttp(path)) {
                urls.add(path);
                next();
                return;
            }
            List<String> list = new ArrayList<>();
            list.add(path);
            Luban.with(activity)
                    .load(list)
                    .ignoreBy(100)
                    .setTargetDir(taskDir.getAbsolutePath())
                    .setFocusAlpha(false)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String p) {
                            return !(TextUtils.isEmpty(p) || p.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            retryCount = RETRY_MAX;
                            send(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败时上传原图
                            Log.e("MSDYUtils", "压缩失败" + e);
                            retryCount = RETRY_MAX;
                            send(path);
                        }
                    }).launch();
        }

        private void send(final String localPath) {
            if (!isNext()) return;
            if (retryCount <= 0) {
                dialog.dismiss();
                XToastUtil.showToast("网络超时,请稍后再试");
                return;
            }
            retryCount--;
            CloudFileTask task = X.cloudFile().creatTask();
            task.addCompletedCallback(new CompletedCallback() {
                @Override
                public void onSuccess(CloudFileTask task) {
                    done(task.getUrl());
                }

                @Override
                public void onFailure(CloudFileTask task, Exception e) {
                    Log.e("MSDYUtils", String.valueOf(e));
                    done(null);
                }

                private void done(final String url) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(url)) {
                                send(localPath);
                            } else if (isNext()) {
                                urls.add(url);
                                next();
                            }
                        }
                    });
                }
            });
            task.setLocalPath(localPath);
            task.upload();
        }
    }
}
