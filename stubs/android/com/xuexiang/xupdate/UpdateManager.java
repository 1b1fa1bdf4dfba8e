/*
 * Stub: the fetched JSON is read as XUpdate's default format, but a newer version is only offered
 * as a link to open, while the real library downloads and installs the package itself.
 */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONObject;

/**
 * Stand-in for XUpdate's update check: GETs the update JSON through the configured
 * IUpdateHttpService and, when it names a newer version, asks the user whether to open its
 * download address. The JSON: {"Code":0, "UpdateStatus":0 none / 1 optional / 2 forced,
 * "VersionCode":int, "VersionName", "ModifyContent", "DownloadUrl"}. Anything that keeps the check
 * from being made or read goes to the failure listener.
 */
public class UpdateManager {
    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String url;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public void update() {
            IUpdateHttpService service = XUpdate.get().httpService;
            if (TextUtils.isEmpty(url) || service == null) {
                fail("no update url or http service");
                return;
            }
            service.asyncGet(url, XUpdate.get().params, new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            check(result);
                        }
                    });
                }

                @Override
                public void onError(final Throwable error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            fail("update check failed: " + error);
                        }
                    });
                }
            });
        }

        private void check(String result) {
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (Exception e) {
                fail("bad update json: " + e.getMessage());
                return;
            }
            if (json.optInt("Code", -1) != 0) {
                fail("update json code " + json.optInt("Code", -1));
                return;
            }
            int status = json.optInt("UpdateStatus");
            if (status == 0 || json.optInt("VersionCode") <= UpdateUtils.getVersionCode(context)) {
                return;
            }
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            final String downloadUrl = json.optString("DownloadUrl");
            // Tapping update hands the download address to whatever app handles ACTION_VIEW,
            // usually a browser, instead of the real in-app download.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + json.optString("VersionName"))
                    .setMessage(json.optString("ModifyContent"))
                    .setCancelable(status != 2)
                    .setPositiveButton("更新", (d, which) ->
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))));
            if (status != 2) {
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        }

        private void fail(String message) {
            if (XUpdate.get().failureListener != null) {
                XUpdate.get().failureListener.onFailure(new UpdateError(message));
            }
        }
    }
}
