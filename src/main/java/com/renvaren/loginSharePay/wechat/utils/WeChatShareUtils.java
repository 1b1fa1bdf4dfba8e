/*
 * Sends webpage and image shares to WeChat, first downloading a remote thumbnail or image into a
 * ShareCache folder under the app's cache directory. The static isRunTask flag lets one share run
 * at a time: the synchronized startShare overloads set it and return early when it is already set,
 * and it is cleared when shareWeChat or shareWeChatImage begins, or when an image download fails.
 * Downloads run on a new thread and the share is then sent on the UI thread through
 * AppThreadUtils; addresses that are not http skip the thread and share at once.
 */
package com.renvaren.loginSharePay.wechat.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renvaren.loginSharePay.utils.AppThreadUtils;
import com.renvaren.loginSharePay.utils.FileDownUtils;
import com.renvaren.loginSharePay.utils.ImageZipUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WeChatShareUtils {

    /**
     * Static, so it is shared by both overloads; a startShare call made while a download is
     * pending is dropped with no message.
     */
    private static boolean isRunTask = false;

    public static synchronized void startShare(final Activity activity, final String WX_APP_ID, final int flag, String title,
                                               final String content,
                                               final String url,
                                               String thumbUrl) {
        if (isRunTask) {
            return;
        }
        isRunTask = true;
        boolean isHttp = FileDownUtils.isHttp(thumbUrl);
        if (isHttp) {
            new Thread() {
                @Override
                public void run() {
                    final File fileDirs = new File(activity.getCacheDir().getAbsolutePath(), "ShareCache");
                    final File file = new File(fileDirs, System.currentTimeMillis() + ".jpg");
                    try {
                        // The whole ShareCache folder is deleted before each download, so only the
                        // newest file is kept; deletion errors are ignored and mkdirs recreates
                        // the folder.
                        FileDownUtils.deleteFile(fileDirs);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    fileDirs.mkdirs();
                    final String path = file.getAbsolutePath();
                    boolean isDown = false;
                    if (!TextUtils.isEmpty(thumbUrl)) {
                        isDown = FileDownUtils.downloadFile(thumbUrl, path);
                        if (isDown) {
                            // Compresses the downloaded file in place, since source and target are
                            // the same path; a false result is treated like a failed download.
                            isDown = ImageZipUtils.compressImage(path,
                                    path, 100, 100, 30);
                        }
                    }
                    final boolean finalIsDown = isDown;
                    AppThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the local file becomes the thumbnail; otherwise the
                            // original thumbUrl is passed on and shareWeChat reads it as it is.
                            if (finalIsDown) {
                                shareWeChat(activity, WX_APP_ID,flag, title, content, url, path);
                            } else {
                                shareWeChat(activity, WX_APP_ID,flag, title, content, url, thumbUrl);
                            }
                        }
                    });
                }
            }.start();
        } else {
            // Thumbnails that are not http addresses are shared directly on the caller's thread.
            shareWeChat(activity, WX_APP_ID,flag, title, content, url, thumbUrl);
        }
    }

    /**
     * 微信分享
     *
     * @param context
     * @param flag     {@link SendMessageToWX.Req#WXSceneSession  分享到会话
     *                 SendMessageToWX.Req#WXSceneTimeline 分享到朋友圈
     *                 SendMessageToWX.Req#WXSceneFavorite 分享到收藏}
     * @param title
     * @param content
     * @param url
     * @param thumbUrl
     */
    public static void shareWeChat(final Activity context,
                                   final String WX_APP_ID,
                                   final int flag, String title, String content, String url, String thumbUrl) {
        // Cleared before the registration check, so even a failed registration lets a later share
        // start.
        isRunTask = false;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!wxApi.registerApp(WX_APP_ID)) {
            Log.e("MSDY", "发起微信分享失败");
            Toast.makeText(context, "发起微信分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content != null) {
            // Html.fromHtml strips markup first, then the description is cut to 80 characters,
            // e.g. a 120-character text keeps characters 0 to 79.
            content = Html.fromHtml(content).toString();
        }
        if (content != null && content.length() > 80) {
            content = content.substring(0, 80);
        }

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = content;
        Resources resources = context.getResources();
        // When the thumbnail can't be read, the drawable named share_icon is looked up by name in
        // the app's own package.
        Bitmap bitmap = ImageZipUtils.readBitmap(thumbUrl);
        if (bitmap != null) {
            wxMediaMessage.setThumbImage(bitmap);
        } else {
            wxMediaMessage.setThumbImage(BitmapFactory.decodeResource(resources,
                    resources.getIdentifier("share_icon", "drawable", context.getPackageName())));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds as a string, tagging this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    public static synchronized void startShare(final Activity activity, final String WX_APP_ID, final int flag,
                                               final String url) {
        if (isRunTask) {
            return;
        }
        isRunTask = true;
        boolean isHttp = FileDownUtils.isHttp(url);
        if (isHttp) {
            new Thread() {
                @Override
                public void run() {
                    final File fileDirs = new File(activity.getCacheDir().getAbsolutePath(), "ShareCache");
                    final File file = new File(fileDirs, System.currentTimeMillis() + ".jpg");
                    try {
                        FileDownUtils.deleteFile(fileDirs);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    fileDirs.mkdirs();
                    final String path = file.getAbsolutePath();
                    // Unlike the webpage overload, a failed download here sends no share at all.
                    final boolean isDown = FileDownUtils.downloadFile(url, path);
                    AppThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDown) {
                                shareWeChatImage(activity, WX_APP_ID,flag, path);
                            } else {
                                // 下载失败时释放任务标记，否则之后的分享都会被忽略
                                isRunTask = false;
                            }
                        }
                    });
                }
            }.start();
        } else {
            // A value that is not http is treated as a local path and shared immediately.
            shareWeChatImage(activity, WX_APP_ID,flag, url);
        }
    }

    /**
     * 微信分享
     *
     * @param context
     * @param flag     {@link SendMessageToWX.Req#WXSceneSession  分享到会话
     *                 SendMessageToWX.Req#WXSceneTimeline 分享到朋友圈
     *                 SendMessageToWX.Req#WXSceneFavorite 分享到收藏}
     * @param url
     */
    public static void shareWeChatImage(final Activity context, final String WX_APP_ID,
                                        final int flag, String url) {
        // Cleared first, as in shareWeChat, so the early returns below also free the flag.
        isRunTask = false;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!wxApi.registerApp(WX_APP_ID)) {
            Log.e("MSDY", "发起微信分享失败");
            Toast.makeText(context, "发起微信分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bmp = ImageZipUtils.readBitmap(url);
        // The image itself must decode; with no fallback here, a null bitmap stops the share with
        // the same toast.
        if (bmp == null) {
            Log.e("MSDY", "发起微信分享失败");
            Toast.makeText(context, "发起微信分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.setThumbImage(thumbBmp);
        // Both bitmaps are recycled once attached to the message; exceptions from recycling are
        // caught so the request is still sent.
        try {
            bmp.recycle();
            thumbBmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

}
