/*
 * Uploads a screenshot and a video, given as an ordered pair of local paths or web URLs, and
 * returns their remote URLs through FileUploadCallBack in that order. upLoadList resets state and
 * shows the dialog; uploadImage compresses and sends the screenshot; uploadVideo transcodes large
 * videos on a worker thread and sends the file; uploadOk closes the dialog and hands over urlList.
 * Every stage continues only while isNext holds, and both upload stages share retryCount, reset at
 * each stage's start. The lists and task directory are shared fields, so one upload runs at a time
 * per instance.
 */
package com.renvaren.base.utils.cloudFile;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

class VideoFileUploadUtils {

    /**
     * fileList holds the two inputs; urlList collects results in order, screenshot URL (or "" when
     * skipped) first, video URL second.
     */
    private List<String> fileList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();

    private Activity activity;
    private Dialog dialog;
    private FileUploadCallBack ossUploadCallBack;

    private File cacheDir;
    private File taskDir;
    /**
     * Kept between calls: upLoadList uses whatever the last upLoadVideoList set, false if none
     * ran.
     */
    private boolean uploadScreenshot;


    public VideoFileUploadUtils(Activity activity, Dialog dialog) throws IllegalArgumentException {
        this.activity = activity;
        this.dialog = dialog;

        // Fields are assigned first, but an invalid activity or dialog still fails construction.
        if (activity == null || activity.isFinishing() || dialog == null) {
            throw new IllegalArgumentException("activity or dialog is null");
        }

        this.cacheDir = new File(activity.getCacheDir(), "VideoCodec");
        // A plain file at this path would stop mkdirs from creating the directory, so it is
        // removed first.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        cacheDir.mkdirs();

        // Each upload stage gets three attempts in total.
        retryCountMax = 3;
        retryCount = retryCountMax;
    }

    /**
     * @param fileUrls 截图地址（本地地址或者网络地址），视频地址（本地地址或者网络地址）,注：都是有次序的，第一个截图，第二个视频；
     */
    public void upLoadVideoList(List<String> fileUrls, FileUploadCallBack ossUploadCallBack) {
        upLoadVideoList(fileUrls, ossUploadCallBack, true);
    }

    public void upLoadVideoList(List<String> fileUrls, FileUploadCallBack ossUploadCallBack, boolean uploadScreenshot) {
        this.uploadScreenshot = uploadScreenshot;
        upLoadList(fileUrls, ossUploadCallBack);
    }

    public void upLoadList(List<String> fileUrls, FileUploadCallBack ossUploadCallBack) {
        // Anything but exactly two entries, or a missing callback, returns without any callback.
        if (EmptyUtils.isEmpty(fileUrls) || ossUploadCallBack == null || fileUrls.size() != 2) {
            return;
        }

        fileList.clear();
        urlList.clear();

        fileList.addAll(fileUrls);
        this.ossUploadCallBack = ossUploadCallBack;

        // Dismissing then showing restarts the dialog, since isNext treats a showing dialog as the
        // signal to go on.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();

        // Outputs go under a folder named by MyString.MD5Encode of the video path, with a
        // timestamp subfolder so repeated uploads of one video keep separate files.
        taskDir = new File(new File(cacheDir, MyString.MD5Encode(fileUrls.get(1))), System.currentTimeMillis() + "");
        if (taskDir.isFile()) {
            taskDir.delete();
        }
        taskDir.mkdirs();

        if (uploadScreenshot) {
            uploadImage();
        } else {
            // The empty placeholder keeps the video URL at index 1.
            urlList.add("");
            uploadVideo();
        }
    }

    /**
     * 1 图片高清上传
     */
    private void uploadImage() {
        if (!isNext()) return;

        String s = fileList.get(0);
        // A screenshot that FileDownUtils.isHttp reports as a web URL is passed through without
        // upload.
        if (FileDownUtils.isHttp(s)) {
            urlList.add(s);
            uploadVideo();
            return;
        }

        List<String> filess = new ArrayList<>();
        filess.add(s);

        // Luban writes its output into taskDir and leaves files under the 100 KB ignoreBy
        // threshold uncompressed; the filter keeps empty paths and GIFs out of compression.
        Luban.with(activity)
                .load(filess)
                .ignoreBy(100)
                .setTargetDir(taskDir.getAbsolutePath())
                // if Set to true, the compression will ignore Alpha bit
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        finish(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //如果出错建议原样不动
                        e.printStackTrace();
                        Log.e("MSDYUtils", "压缩失败" + e.toString());
                        // On compression failure the original file is uploaded instead.
                        finish(fileList.get(0));
                    }

                    private void finish(String path) {
                        // Resets the shared attempt budget before the image upload starts.
                        retryCount = retryCountMax;
                        sendImageHttp(path);
                    }

                }).launch();
    }

    private int retryCount;
    private int retryCountMax;

    private void sendImageHttp(final String localPath) {
        if (!isNext()) return;
        // After the last failed attempt the dialog closes and a toast shows; the callback is not
        // called.
        if (retryCount <= 0) {
            dialog.dismiss();
            XToastUtil.showToast("网络超时,请稍后再试");
            return;
        }
        retryCount--;

        CloudFileTask task = X.cloudFile().creatTask();
        task.addCompletedCallback(new CompletedCallback() {

            private String url = null;

            @Override
            public void onSuccess(CloudFileTask task) {
                url = task.getUrl();
                finish();
            }

            @Override
            public void onFailure(CloudFileTask task, Exception e) {
                e.printStackTrace();
                Log.e("MSDYUtils", e.toString());
                url = null;
                finish();
            }

            // The next step is posted to the UI thread, where the dialog is handled; an empty URL
            // counts as failure and retries the same path.
            private void finish() {
                if (isNext()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(url)) {
                                sendImageHttp(localPath);
                            } else {
                                urlList.add(url);
                                uploadVideo();
                            }
                        }
                    });
                }
            }
        });
        task.setLocalPath(localPath);
        task.upload();
    }

    /**
     * 2 视频高清上传
     */
    private void uploadVideo() {
        if (!isNext()) return;

        String s = fileList.get(1);
        if (FileDownUtils.isHttp(s)) {
            urlList.add(s);
            uploadOk();
            return;
        }

        new Thread() {
            @Override
            public void run() {
                String path = fileList.get(1);

                String codecFilePath = new File(taskDir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
                retryCount = retryCountMax;
                // Files up to 40 MB (41,943,040 bytes) are sent as they are; larger ones are first
                // transcoded to codecFilePath in taskDir. A missing file has length 0 and takes
                // the direct branch.
                if (new File(path).length() <= 40 * 1024 * 1024) {
                    sendVideoHttp(path);
                } else {
                    //视频压缩
                    retryCount = retryCountMax;
                    try {
                        // Sizes are read and the file uploaded right after this call, so it must
                        // have finished writing codecFilePath when it returns; any exception falls
                        // back to the original file.
                        FileUploadUtils.createVideoCodecTask(activity, path, codecFilePath);

                        long oldSize = new File(path).length();
                        long newSize = new File(codecFilePath).length();
                        Log.e("MSDYUtils", "视频处理,压缩前大小:" + Formatter.formatFileSize(activity, oldSize) +
                                "压缩后大小:" + Formatter.formatFileSize(activity, newSize));

                        sendVideoHttp(codecFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MSDYUtils", "视频压缩失败:" + e.toString());
                        sendVideoHttp(path);
                    }
                }
            }
        }.start();
    }

    /**
     * Called from uploadVideo's worker thread or from the UI thread on retry; the attempt check
     * runs on the caller's thread, while the task is created and started on the UI thread.
     */
    private void sendVideoHttp(final String localPath) {
        if (!isNext()) return;
        if (retryCount <= 0) {
            dialog.dismiss();
            XToastUtil.showToast("网络超时,请稍后再试");
            return;
        }
        retryCount--;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CloudFileTask task = X.cloudFile().creatTask();
                task.addCompletedCallback(new CompletedCallback() {

                    private String url = null;

                    @Override
                    public void onSuccess(CloudFileTask task) {
                        url = task.getUrl();
                        finish();
                    }

                    @Override
                    public void onFailure(CloudFileTask task, Exception e) {
                        e.printStackTrace();
                        Log.e("MSDYUtils", e.toString());
                        url = null;
                        finish();
                    }

                    private void finish() {
                        if (isNext()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(url)) {
                                        sendVideoHttp(localPath);
                                    } else {
                                        urlList.add(url);
                                        uploadOk();
                                    }
                                }
                            });
                        }
                    }
                });
                task.setLocalPath(localPath);
                task.upload();
            }
        });
    }


    /**
     * urlList is passed itself, not a copy, so a later upload on this instance clears the list the
     * callback received.
     */
    private void uploadOk() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (ossUploadCallBack != null) {
            ossUploadCallBack.callBack(urlList);
        }
    }

    private boolean isNext() {
        // Dismissing the dialog, by the user or by this class, abandons a running upload; pending
        // callbacks stop at their next check.
        return dialog.isShowing() && !activity.isFinishing();
    }
}
