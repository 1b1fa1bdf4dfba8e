/*
 * Runtime permission gate for an Activity: checkRun collects permissions not yet granted and
 * either calls onNext at once or requests them. The later result, routed into
 * onRequestPermissionsResult, then chooses onNext or onCancel. The callback is kept in a field
 * between those two calls, so a new checkRun replaces it.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限先申请，全部允许后 onNext，否则 onCancel。
 * 需在 Activity.onRequestPermissionsResult 中转调 onRequestPermissionsResult
 */
public class XPermissionUtilOld {
    /**
     * Used to match the result; results with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private OnNext next;

    private XPermissionUtilOld(Activity activity) {
        this.activity = activity;
    }

    public static XPermissionUtilOld build(Activity activity) {
        return new XPermissionUtilOld(activity);
    }

    public void checkRun(OnNext next, String[] permissions) {
        this.next = next;
        List<String> missing = new ArrayList<>();
        // Example: CAMERA and STORAGE with only CAMERA granted requests just STORAGE.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            next.onNext();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || next == null) {
            return;
        }
        // An empty result array comes from an interrupted request and is treated as a denial.
        if (grantResults.length == 0) {
            next.onCancel();
            return;
        }
        // A single denial cancels; every requested permission must be granted to reach onNext.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                next.onCancel();
                return;
            }
        }
        next.onNext();
    }

    public interface OnNext {
        void onNext();

        void onCancel();
    }

    /**
     * No-op adapter so callers override only the callback they need.
     */
    public static class OnNextPack implements OnNext {
        @Override
        public void onNext() {
        }

        @Override
        public void onCancel() {
        }
    }
}
