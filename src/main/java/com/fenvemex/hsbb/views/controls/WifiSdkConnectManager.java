/*
 * Singleton front for cloud WiFi operations: querying WiFi lists, registering an SSID, going
 * online or offline, and sharing a network. The operation methods are native and take the listener
 * interfaces declared at the bottom. The static access$ methods let the $-numbered helper classes
 * read and set private state such as mHandler and cloudWifiInfoList, and call the private
 * queryAvailableWifiFromServer. Callers get the instance through init, which creates it once under
 * a class lock.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.fenvemex.wlan.sdk.api.CloudWifiInfo;
import com.fenvemex.wlan.sdk.api.WLANSDKManager;

import java.util.List;

import org.json.JSONObject;

public class WifiSdkConnectManager

{
    /***
     *WifiSdkConnect单例
     */

    static {
        // Runs once at class initialisation, so it always runs before init or any native method of
        // this class is reached.
        fixHelper.fixfunc(new int[]{2499, 2500, 2501, 2502, 2503, 2504, 2505, 2506});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    /**
     * Set only inside init. Once set, every later init call returns this object.
     */
    private static WifiSdkConnectManager wifiSdkConnectManager = null;
    private WifiManager      wifiManager;
    /**
     * fastQuery and queryBusinessData both start true, and nothing shown changes them. Helpers
     * read them through access$300 and access$400.
     */
    private boolean fastQuery         = true;
    private boolean queryBusinessData = true;
    /**
     * Written by helpers through access$502.
     */
    private List<CloudWifiInfo> cloudWifiInfoList;

    /**
     * Static, so access$100 returns the same thread object to every helper, whichever instance it
     * belongs to.
     */
    private static Thread mMainThread    = null;
    private Handler mHandler             = null;
    private Context mContext             = null;

    private static final String TAG = WifiSdkConnectManager.class.getSimpleName();

   private static final String TOKEN  = "YOUR_TOKEN";

    // accessors for the $-named helper classes
    static Handler access$002(WifiSdkConnectManager manager, Handler handler) {
        // Accessors whose names end in 02 assign the field and return the assigned value, so a
        // helper can use the assignment as an expression.
        manager.mHandler = handler;
        return handler;
    }

    static Thread access$100() {
        return mMainThread;
    }

    static WifiManager access$200(WifiSdkConnectManager manager) {
        return manager.wifiManager;
    }

    static boolean access$300(WifiSdkConnectManager manager) {
        return manager.fastQuery;
    }

    static boolean access$400(WifiSdkConnectManager manager) {
        return manager.queryBusinessData;
    }

    static List<CloudWifiInfo> access$502(WifiSdkConnectManager manager, List<CloudWifiInfo> wifiInfoList) {
        manager.cloudWifiInfoList = wifiInfoList;
        return wifiInfoList;
    }

    static List<CloudWifiInfo> access$600(WifiSdkConnectManager manager, JSONObject jsonObject) {
        // Lets a helper call the private native queryAvailableWifiFromServer with its own JSON
        // request and receive the list it returns.
        return manager.queryAvailableWifiFromServer(jsonObject);
    }

   /**
    * Only the first call's context reaches the constructor; later calls return the stored instance
    * and ignore their context. The null check sits inside the class lock, so two threads racing on
    * the first call cannot both construct an instance.
    */
   public static   WifiSdkConnectManager init(Context context){
        synchronized (WifiSdkConnectManager.class) {

            if (wifiSdkConnectManager == null)
            {
                wifiSdkConnectManager = new WifiSdkConnectManager(context);

            }
        }

        return wifiSdkConnectManager;
    }


    /**
     * Neither uses the context nor sets any field. wifiManager, mHandler and mContext stay null,
     * and the two flags stay true, unless something assigns them later, for example mHandler
     * through access$002.
     */
    public  WifiSdkConnectManager(Context context){


    }



    /**
       查询WiFi列表
    */
    public native List<CloudWifiInfo> queryWifiList();



    /*
    查询可用WiFi列表
 */
    private native List<CloudWifiInfo> queryAvailableWifiFromServer(JSONObject jsonObject);

    /*
     注册WiFi到服务器
     */
    public native void registerWifi(String ssid ,RegisterWifiListener registerWifiListener,WLANSDKManager.ReachabilityCallback reachabilityCallback);


    /**
     * Private counterpart of registerWifi. It takes a JSONObject instead of an SSID string, with
     * the same listener and reachability callback.
     */
    private native void registerWifi1(JSONObject jsonObject,RegisterWifiListener registerWifiListener, WLANSDKManager.ReachabilityCallback reachabilityCallback);


    /**
     上网操作

     */
    public native void online(Context context,String ssidStr, String uid, int sign, OnlineResultListener onlineResultListener);




    /***下网操作*/
    public native void offLine(Context context, String ssidStr, OfflineResultListener offlineResultListener);

    /**
     分享获赠网络
     */
    public native void shareWifi(String ssid, String sharedDeviceId, String sid, ShareWifiResultListener shareWifiResultListener);



    /**
     * 底下是回调接口
     */



    //注册网络接口回调
    public interface RegisterWifiListener
    {
        /**
         * Receives the result of a registration; WifiSdkConnectManager$2 holds one of these for
         * its handleResult.
         */
        void registerResult(WLANSDKManager.Result result);
    }


    //上网接口回调
    public interface OnlineResultListener
    {
        /**
         * Receives the result of going online; WifiSdkConnectManager$4 holds one of these.
         */
        void onlineResult(WLANSDKManager.Result result);
    }


    //下网接口回调

    public interface OfflineResultListener
    {
        /**
         * Receives the result of going offline; WifiSdkConnectManager$5 holds one of these.
         */
        void offlineResult(WLANSDKManager.Result result);
    }


    //分享网络接口回调

    public interface ShareWifiResultListener
    {
        /**
         * Receives the result of sharing a network; WifiSdkConnectManager$6 holds one of these
         * along with its JSONObject.
         */
        void onShareWifi(WLANSDKManager.Result result);
    }



}
