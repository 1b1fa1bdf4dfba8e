/*
 * Bottom sheet that lists navigation apps for one destination and launches the chosen one through
 * MapJumpUtils. setData stores the coordinates, the names and the second coordinate pair first.
 * showSelect then rebuilds the rows and shows the popup; it adds types 2 and 3 only when
 * MapJumpUtils reports them available. A row click runs select, which dismisses the popup,
 * launches the matching jump and then reports the type to the listener.
 */
package com.renvaren.base.popup.map;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvaren.base.popup.base.BasePopupWindow;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.map.MapJumpUtils;

/**
 * 选择地图导航：高德（未安装时打开网页版）、已安装的百度、腾讯地图
 */
public class MapJumpPopup extends BasePopupWindow {

    public interface Listener {
        /**
         * @param type 1 高德 2 百度 3 腾讯
         */
        void onSelect(int type);
    }

    private final Activity activity;
    private final Listener listener;
    private final LinearLayout llContent;
    private String lat;
    private String lon;
    private String name;
    private String address;
    private String lat2;
    private String lon2;

    public MapJumpPopup(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        // The full-screen root acts as a translucent dark scrim. Tapping it outside the white
        // content dismisses the popup, while each row consumes its own taps.
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(v -> dismiss());
        llContent = new LinearLayout(activity);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setBackgroundColor(Color.WHITE);
        // The root's BOTTOM gravity keeps the content panel at the bottom of the screen.
        root.addView(llContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Being focusable lets the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * @param lat     纬度
     * @param lon     经度
     * @param name    目的地名称
     * @param address 目的地地址
     * @param lat2    网页版导航的目的地纬度
     * @param lon2    网页版导航的目的地经度
     */
    public MapJumpPopup setData(String lat, String lon, String name, String address, String lat2, String lon2) {
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        this.address = address;
        this.lat2 = lat2;
        this.lon2 = lon2;
        // Returns this so showSelect can be chained. setData must come before showSelect, or
        // select passes null coordinates.
        return this;
    }

    public void showSelect(View view) {
        // Rows are rebuilt on every call, so availability is re-checked and earlier rows do not
        // pile up.
        llContent.removeAllViews();
        addItem("高德地图", 1);
        if (MapJumpUtils.isAvailableBD(activity)) {
            addItem("百度地图", 2);
        }
        if (MapJumpUtils.isAvailableTx(activity)) {
            addItem("腾讯地图", 3);
        }
        // Type 0 is the cancel row: select only dismisses for it and skips the listener.
        addItem("取消", 0);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void addItem(String text, final int type) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(16);
        // The cancel row is drawn grey, the app rows darker.
        textView.setTextColor(type == 0 ? 0xFF999999 : 0xFF333333);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> select(type));
        // Each row is 50 dp high, converted to pixels by YScreenUtils.dip2px.
        llContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) YScreenUtils.dip2px(activity, 50)));
    }

    private void select(int type) {
        // Dismissing first means the popup closes even if the jump below throws.
        dismiss();
        try {
            if (type == 1) {
                // Type 1 passes name, null and the second coordinate pair. Types 2 and 3 pass the
                // address and this app's package name instead.
                MapJumpUtils.jumpGDOrBrowser(activity, lat, lon, name, null, lat2, lon2);
            } else if (type == 2) {
                MapJumpUtils.jumpBD(activity, lat, lon, address, activity.getPackageName());
            } else if (type == 3) {
                MapJumpUtils.jumpTX(activity, lat, lon, address, activity.getPackageName());
            }
        } catch (Exception e) {
            // 坐标无法解析
            e.printStackTrace();
        }
        // The listener is told of the choice even when the jump threw and the exception was only
        // logged.
        if (type != 0 && listener != null) {
            listener.onSelect(type);
        }
    }
}
