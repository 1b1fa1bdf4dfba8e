/*
 * Starts turn-by-turn navigation in an installed map app, or falls back to a web page. Each jump
 * method checks that the app's package is installed, builds a URI with the destination and
 * launches it, and returns true only if startActivity did not throw. jumpGDOrBrowser and jumpTX
 * first run the input coordinates through a two-pass inversion of a fixed coordinate transform,
 * built from sinWave, cosWave and roundCoord. jumpBD passes its coordinates through unchanged.
 */
package com.renvaren.base.utils.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.IntentUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 跳转地图
 */
public class MapJumpUtils {

    /**
     * Used only by the wave helpers to turn degree arguments into radians.
     */
    private static double PI = 3.14159265358979324;

    /**
     * @param type 1:高德地图 2:百度地图 3:腾讯地图
     * @param name 目标位置名称
     * @param src  项目包名
     */
    @Deprecated
    public static void jump(Context context, int type, String latitude, String longitude, String name, String src) {
        // A type outside 1 to 3 does nothing. The first branch passes a null route type, so the
        // URL gets "&t=0", and src is not used.
        if (type == 1) {
            jumpGD(context, latitude, longitude, name, null);
        } else if (type == 2) {
            jumpBD(context, latitude, longitude, name, src);
        } else if (type == 3) {
            jumpTX(context, latitude, longitude, name, src);
        }
    }

    /**
     * @param name 目标位置名称
     * @param src  项目包名
     */
    @Deprecated
    public static void jumpMap(Context context, String latitude, String longitude, String name, String src) {
        // Tries the apps in a fixed order; the first launch that succeeds ends the search. The
        // toast shows only when all three return false.
        if (jumpGD(context, latitude, longitude, name, null)) {
            return;
        }

        if (jumpBD(context, latitude, longitude, name, src)) {
            return;
        }

        if (jumpTX(context, latitude, longitude, name, src)) {
            return;
        }
        XToastUtil.showToast("未安装或不支持的导航软件");
    }

    /**
     * 跳转高德地图 导航
     *
     * @param dlat  纬度
     * @param dlon  经度
     * @param dname 地点
     */
    @Deprecated
    public static boolean jumpGDDH(Context context, String dlat, String dlon, String dname) {
        if (isAvailable(context, "com.autonavi.minimap")) {
            try {
                // Intent.getIntent turns a plain URI into a VIEW intent on that data. A bad URI or
                // a missing handler throws, is caught, and yields false.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + dname + "&lat=" + dlat + "&lon=" + dlon + "&dev=0");
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 跳转高德地图 导航
     *
     * @param lat   纬度
     * @param lon   经度
     * @param dname 地点
     * @param type  路径规划方式，为空时为0
     */
    public static boolean jumpGD(Context context, String lat, String lon, String dname, String type) {
        if (isAvailable(context, "com.autonavi.minimap")) {
            try {
                // An empty or null type becomes t=0. Name and coordinates go into the query
                // exactly as passed.
                String url = "amapuri://route/plan/?sourceApplication=" + context.getPackageName() + "&dname=" + dname + "&dlat=" + lat + "&dlon=" + lon + "&dev=0" + (!TextUtils.isEmpty(type) ? "&t=" + type : "&t=0");
                Intent intent = Intent.getIntent(url);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Small sinusoidal perturbation; the input is scaled by 3000 and converted from degrees to
     * radians. The result is at most 0.00002 in magnitude.
     */
    private static double sinWave(double x) {
        return 0.00002 * Math.sin(3000.0 * x * (PI / 180.0));
    }

    /**
     * Same form as sinWave, but with cosine and an amplitude of 0.000003.
     */
    private static double cosWave(double x) {
        return 0.000003 * Math.cos(3000.0 * x * (PI / 180.0));
    }

    /**
     * Rounds half-up to 8 decimals using the double's exact binary value. For example, 1.234567891
     * becomes 1.23456789.
     */
    private static double roundCoord(double x) {
        return new BigDecimal(x).setScale(8, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 跳转高德地图 导航 如果没有安装网页版
     *
     * @param context    context
     * @param lat        纬度
     * @param lon        经度
     * @param dname      终点名称
     * @param type       导航方式
     * @param websiteLat 目的地坐标纬度
     * @param websiteLon 目的地坐标经度
     * @return true跳转成功 false跳转失败
     */
    public static boolean jumpGDOrBrowser(Context context, String lat, String lon, String dname, String type, String websiteLat, String websiteLon) {
        // These parses are outside any try, so a non-numeric lat or lon throws
        // NumberFormatException to the caller.
        double lon84 = Double.parseDouble(lon);
        double lat84 = Double.parseDouble(lat);
        // Starting guess for how far the transform shifts longitude and latitude. The loop refines
        // both.
        double interactNumber = 0.006401062;
        double interactNumber2 = 0.0060424805;
        double[] gcj_0_1 = null;
        double[] gcj_0_2 = null;

        // 迭代逼近，反算坐标偏移
        for (int pi = 0; pi < 2; pi++) {
            gcj_0_1 = new double[2];
            double gcj_0_1_x = lon84 - interactNumber;
            double gcj_0_1_y = lat84 - interactNumber2;
            // The forward transform treats the estimate as polar coordinates. The angle is atan2
            // plus cosWave(x), and the radius is the hypotenuse plus sinWave(y). It converts back
            // to x/y and adds fixed offsets.
            double gcj_0_2_x = Math.cos(Math.atan2(gcj_0_1_y, gcj_0_1_x) + cosWave(gcj_0_1_x)) * (sinWave(gcj_0_1_y) + Math.sqrt(gcj_0_1_x * gcj_0_1_x + gcj_0_1_y * gcj_0_1_y)) + 0.0065;
            double gcj_0_2_y = Math.sin(Math.atan2(gcj_0_1_y, gcj_0_1_x) + cosWave(gcj_0_1_x)) * (sinWave(gcj_0_1_y) + Math.sqrt(gcj_0_1_x * gcj_0_1_x + gcj_0_1_y * gcj_0_1_y)) + 0.006;
            gcj_0_2 = new double[2];
            gcj_0_2[1] = roundCoord(gcj_0_2_x);
            gcj_0_2[0] = roundCoord(gcj_0_2_y);
            // New estimate = old estimate + (input - transformed estimate), rounded to 8 decimals.
            gcj_0_1[1] = roundCoord(gcj_0_1_x + lon84 - gcj_0_2[1]);
            gcj_0_1[0] = roundCoord(gcj_0_1_y + lat84 - gcj_0_2[0]);
            // The next pass starts from lon84 - interactNumber, which is exactly this new
            // estimate.
            interactNumber = lon84 - gcj_0_1[1];
            interactNumber2 = lat84 - gcj_0_1[0];
        }

        if (isAvailable(context, "com.autonavi.minimap")) {
            // Passes the converted latitude first and longitude second, matching jumpGD's
            // parameter order.
            return jumpGD(context, gcj_0_1[0] + "", gcj_0_1[1] + "", dname, type);
        } else {
            // In the web URL the converted point is written longitude first and labeled as the
            // start, while the destination uses websiteLon and websiteLat unconverted. The result
            // is whatever IntentUtils.openBrowser returns.
            return IntentUtils.openBrowser(context,"https://m.amap.com/navigation/carmap/saddr=" + gcj_0_1[1] + "," + gcj_0_1[0] + ",我的位置"
                    + "&daddr=" + websiteLon + "," + websiteLat + ",对方位置&saddr_lonlat=&daddr_lonlat=&saddr_typecode=&daddr_typecode="
                    +"&saddr_poiid=&daddr_poiid=&maddr=&sort=&addPassing=remove");
        }
    }

    /**
     * 判断 高德地图是否安装
     */
    public static boolean isAvailableGD(Context context) {
        return isAvailable(context, "com.autonavi.minimap");
    }

    /**
     * 跳转百度地图
     *
     * @param lat  纬度
     * @param lon  经度
     * @param name 地点
     * @param src  项目报名
     */
    public static boolean jumpBD(Context context, String lat, String lon, String name, String src) {
        // Raw lat and lon go into the URI, declared as bd09ll. The intent: URI form names the
        // package, so Intent.getIntent targets that app directly.
        if (isAvailable(context, "com.baidu.BaiduMap")) {
            try {
                String url = "intent://map/direction?destination=latlng:" +
                        lat +
                        "," +
                        lon +
                        "|name:" +
                        name +  // 终点

                        "&mode=driving&coord_type=bd09ll&src=" +
                        src +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

                Intent intent = Intent.getIntent(url);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断 百度地图是否安装
     */
    public static boolean isAvailableBD(Context context) {
        return isAvailable(context, "com.baidu.BaiduMap");
    }

    /**
     * 跳转腾讯地图
     *
     * @param lat  纬度
     * @param lon  经度
     * @param name 地点
     * @param src  项目报名
     */
    public static boolean jumpTX(Context context, String lat, String lon, String name, String src) {
        if (isAvailable(context, "com.tencent.map")) {
            try {
                // Unlike in jumpGDOrBrowser, these parses sit inside the try, so bad numbers make
                // the method return false.
                double lon84 = Double.parseDouble(lon);
                double lat84 = Double.parseDouble(lat);

                double interactNumber = 0.006401062;
                double interactNumber2 = 0.0060424805;
                double[] gcj_0_1 = null;
                double[] gcj_0_2 = null;

                // 迭代逼近，反算坐标偏移
                for (int pi = 0; pi < 2; pi++) {
                    gcj_0_1 = new double[2];
                    double gcj_0_1_x = lon84 - interactNumber;
                    double gcj_0_1_y = lat84 - interactNumber2;
                    double gcj_0_2_x = Math.cos(Math.atan2(gcj_0_1_y, gcj_0_1_x) + cosWave(gcj_0_1_x)) * (sinWave(gcj_0_1_y) + Math.sqrt(gcj_0_1_x * gcj_0_1_x + gcj_0_1_y * gcj_0_1_y)) + 0.0065;
                    double gcj_0_2_y = Math.sin(Math.atan2(gcj_0_1_y, gcj_0_1_x) + cosWave(gcj_0_1_x)) * (sinWave(gcj_0_1_y) + Math.sqrt(gcj_0_1_x * gcj_0_1_x + gcj_0_1_y * gcj_0_1_y)) + 0.006;
                    gcj_0_2 = new double[2];
                    gcj_0_2[1] = roundCoord(gcj_0_2_x);
                    gcj_0_2[0] = roundCoord(gcj_0_2_y);
                    gcj_0_1[1] = roundCoord(gcj_0_1_x + lon84 - gcj_0_2[1]);
                    gcj_0_1[0] = roundCoord(gcj_0_1_y + lat84 - gcj_0_2[0]);
                    interactNumber = lon84 - gcj_0_1[1];
                    interactNumber2 = lat84 - gcj_0_1[0];
                }
                // tocoord is written latitude,longitude. The referer literally wraps the package
                // name in braces.
                String url = "qqmap://map/routeplan?" +
                        "type=drive" +
                        "&to=" +
                        name +  // 终点
                        "&tocoord=" +
                        gcj_0_1[0] +
                        "," +
                        gcj_0_1[1] +
                        "&referer={" +
                        context.getPackageName() +
                        "}";

                Uri uri = Uri.parse(url);
                // The intent carries only the data URI; no action or package is set.
                Intent intent = new Intent();
                intent.setData(uri);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断 腾讯地图是否安装
     */
    public static boolean isAvailableTx(Context context) {
        return isAvailable(context, "com.tencent.map");
    }

    /**
     * 判断指定的包是否安装
     */
    public static boolean isAvailable(Context context, String name) {
        try {
            // Scans every installed package and compares names exactly. Any exception while
            // listing counts as not installed.
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < pinfo.size(); i++) {
                if (TextUtils.equals(pinfo.get(i).packageName, name))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
