/*
 * Detects three navigation apps by package name and converts coordinates between two map offset
 * systems. It also opens route planning in those apps through their URI schemes. Each open method
 * builds a URI string, pins the Intent to the app's package and starts it directly. The matching
 * isXxxInstalled check belongs before the call, because startActivity throws
 * ActivityNotFoundException when the pinned package cannot handle the Intent.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MapUtils {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    // PI * 3000 / 180，用于百度与高德坐标互转
    private static final double X_PI = 52.35987755982988;

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Installed when the package manager knows the package.
     */
    private static boolean isInstallPackage(String packageName) {
        try {
            // Flags 0 asks for no extra data; only whether the lookup throws matters.
            ContextManager.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度转高德
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double gg_lat;
        double gg_lon;
        // Removes the fixed 0.0065 and 0.006 shift first, then applies small sine and cosine
        // corrections to the radius and angle in polar form.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        //使用百度转换为高德地图的公式
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        // The result is {longitude, latitude}, the reverse of the argument order.
        return new double[]{gg_lon, gg_lat};
    }

    /**
     * 高德转百度 纬度 就是lat, 经度就是lng
     */
    private static double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        double bd_lon;
        double bd_lat;
        //高德地图转换为百度地图的公式
        double z = Math.sqrt(gg_lon * gg_lon + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * X_PI);
        double theta = Math.atan2(gg_lat, gg_lon) + 0.000003 * Math.cos(gg_lon * X_PI);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lon, bd_lat};

    }


    /**
     * 打开高德地图
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=maxuslife");

        // A start latitude of exactly 0 drops the start point and its name from the URI.
        if (sLat != 0) {
            // Names are percent-encoded and null becomes empty, so the query stays well-formed.
            builder.append("&sname=").append(Uri.encode(sName == null ? "" : sName)).append("&slat=").append(sLat).append("&slon=").append(sLon);
        }

        builder.append("&dlat=").append(dLat)
                .append("&dlon=").append(dLon)
                .append("&dname=").append(Uri.encode(dName == null ? "" : dName))
                .append("&dev=0").append("&t=0");
        String uri = builder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(MapUtils.PN_GAODE_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }



    /**
     * 打开腾讯地图 利用url scheme
     * lat:纬度，lng:经度
     */
    public static void openTencentMap(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");
        // Same zero-latitude rule as openGaoDeNavi. Coordinates are sent as latitude,longitude
        // pairs.
        if (sLat != 0) {
            builder.append("&from=").append(Uri.encode(sName)).append("&fromcoord=").append(sLat).append(",").append(sLon);
        }
        builder.append("&to=").append(Uri.encode(dName))
                .append("&tocoord=").append(dLat).append(",").append(dLon);
        String url = builder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(MapUtils.PN_TENCENT_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * 打开百度地图，目的地使用gcj02坐标
     */
    public static void openBaiDuNavi(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {

        // Only the destination goes into the URI, and coord_type tells the app that the
        // coordinates are gcj02.
        String uri = "baidumap://map/direction?mode=driving&destination=latlng:" + dLat + "," + dLon + "|name:" + Uri.encode(dName) + "&src=com.fenvemex.hsbb&coord_type=gcj02";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(MapUtils.PN_BAIDU_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }
}
