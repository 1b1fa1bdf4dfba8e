/*
 * Broadcast receiver that reports the current connection to a listener as -1, 0 or 1.
 * registerReceiver is the only way to build one: it registers the new instance for
 * connectivity-change broadcasts on the given context. Each broadcast, or a direct notifyChange
 * call, re-reads the state through getNetType.
 */
package com.renvaren.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听：-1 无网络，0 移动数据，1 WiFi
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface Listener {
        void onChange(int netType);
    }

    /**
     * The registering context, used to query connectivity; the context passed to onReceive is not
     * used.
     */
    private final Context context;
    private final Listener listener;

    private NetworkChangeReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 注册监听，界面销毁时用 context.unregisterReceiver 注销
     */
    @SuppressWarnings("deprecation")
    public static NetworkChangeReceiver registerReceiver(Context context, Listener listener) {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(context, listener);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read; the state is queried again each time.
        notifyChange();
    }

    /**
     * 把当前的网络状态再通知一次
     */
    public void notifyChange() {
        if (listener != null) {
            listener.onChange(getNetType(context));
        }
    }

    @SuppressWarnings("deprecation")
    private static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Only Wi-Fi gives 1; mobile data and every other connected type give 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
