/*
 * Bridges script running in a WebView to native app features: each @JavascriptInterface method can
 * be called from page JavaScript to read user data, share, download, pay, store key-value pairs,
 * report location and drive metro-route screens. Results go back either as return strings, mostly
 * JSON built with JSONObject or JsonBuilder, or later through viewer callbacks such as
 * AuthCallBack and PayResultCallBack. The Context taken from the view at construction is cast to
 * Activity for navigation, dialogs and startActivityForResult, so the view must live in an
 * Activity. Metro calls are forwarded to a listener that setIWebMetroFragmentListener may install;
 * without one they do nothing or return defaults. Camera and album picks use REQCODE_IMG and
 * REQCODE_ALBUM, so the hosting Activity's onActivityResult receives their results.
 */
package com.fenvemex.hsbb.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.base.BasePresenter;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.sign.SignInfo;
import com.fenvemex.hsbb.common.dialog.SelectPictureDialog;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.entity.MetroPosition;
import com.fenvemex.hsbb.common.entity.PayExtBean;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.CityUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.wxapi.PayUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the view type so subclasses can require a richer view; the view instance is
 * expected to also be an android View, since the constructor and several posts cast it.
 */
public class NewsWebPresenter<IV extends INewsWebView> extends BasePresenter<IV> implements INewsWebJN {

    /**
     * Receiver for the metro-related script calls; it stays null until
     * setIWebMetroFragmentListener is called, and every forwarding method below checks for null
     * first.
     */
    private IWebMetroFragmentListener IWebMetroFragmentListener;
    /**
     * 拍照传回结果码
     */
    public static final int REQCODE_IMG = 0x65;
    /**
     * 相册选取传回结果码
     */
    public static final int REQCODE_ALBUM = 0x66; //相册
    /**
     * Context of the view; the Activity and AppCompatActivity casts below throw ClassCastException
     * if it is not one.
     */
    protected Context mContext;

    public NewsWebPresenter(IV view) {
        super(view);
        // Casting the view to View fails at construction if the presenter is given a view that is
        // not an android View.
        mContext = ((View) view).getContext();
    }

    public void setIWebMetroFragmentListener(IWebMetroFragmentListener listener) {
        this.IWebMetroFragmentListener = listener;
    }

    @JavascriptInterface
    @Override
    public void closeWindow() {
        // When the context is not an Activity the call does nothing, so the page stays open.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }

    }

    public String getArticleCode() {
        return "";
    }

    @JavascriptInterface
    @Override
    public void toLink(String url) {
        // Opens a URL in the in-app news page by wrapping it in an HSNews and routing through
        // ARouter; a null url throws at getBytes.
        Bundle bundle = new Bundle();
        HSNews article = new HSNews();
        article.setLinkUrl(url);
        // The article code is the Base64 of the URL bytes with the DEFAULT flag, which appends a
        // line feed, so "a" gives "YQ==\n".
        article.setArticleCode(Base64.encodeToString(article.getLinkUrl().getBytes(), Base64.DEFAULT));
        article.setType(1);
        article.setShowType(1);
        bundle.putSerializable("data", article);
        ARouter.getInstance().build("/app/NewsPageWLActivity").with(bundle).navigation();
    }

    @JavascriptInterface
    @Override
    public void toLink(String packages, String args, int miniOpenType) {
        // Scheme and mini-program handling is left entirely to ParseScheme with the same three
        // arguments.
        ParseScheme.getInstance().parseUrl(mContext, packages, args, miniOpenType);
    }

    @JavascriptInterface
    @Override
    public String getUserInfo() {
        // Logged-out users get an empty string rather than null or an empty JSON object.
        if (AccountManager.getInstance().isLogin()) {
            return JsonBuilder.getStringFromModel(AccountManager.getInstance().getUser());
        }
        return "";
    }

    @JavascriptInterface
    @Override
    public String getShopUserInfo() {
        //未登录返回空
        try {
            if (AccountManager.getInstance().isLogin()) {
                User user = AccountManager.getInstance().getUser();
                JSONObject jsonObject = new JSONObject();
                // The uid is encrypted with the same key string that encrypt() and decrypt() use,
                // so page script can recover it through decrypt.
                jsonObject.put("uid", AESUtils.encrypt("YOUR_16B_AES_KEY", user.getUserId()));
                jsonObject.put("uName", user.getNickName());
                jsonObject.put("score", user.getPoint());
                jsonObject.put("headUrl", user.getHeadUrl());
                return jsonObject.toString();
            }
        } catch (JSONException e) {
            // A JSON failure falls through to the empty-string return, the same result as being
            // logged out.
            e.printStackTrace();
        }
        return "";
    }

    void ondestory() {
    }

    @JavascriptInterface
    @Override
    public void pushToLoginView() {
    }

    @JavascriptInterface
    @Override
    public void AuthOnGetUserInfo() {
        // Forces an authorization step on every user-info request; the result comes back through
        // viewer.AuthCallBack with 0 and the map as JSON on success, or -1 and an empty string on
        // error or cancel.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mContext).setShareConfig(config);
        UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("UMLogin", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                viewer.AuthCallBack(0, JsonBuilder.getStringFromModel(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                viewer.AuthCallBack(-1, "");
                Log.d("UMLogin", "onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                viewer.AuthCallBack(-1, "");
            }
        });
    }

    /**
     * Script interface calls arrive on a WebView background thread, so the share is posted to the
     * view to run on the UI thread.
     */
    @JavascriptInterface
    @Override
    public void scriptShare(final int platform, final String linkUrl, final String thumb, final String title, final String description) {
        ((View) viewer).post(new Runnable() {
            @Override
            public void run() {
                // The combined URL is the link joined to itself with a semicolon, so "u" becomes
                // "u;u".
                String pinyinUrl = linkUrl + ";" + linkUrl;
                ShareManager.getInstance().directShare(((Activity) mContext), title, description, linkUrl, thumb, pinyinUrl, ContextManager.getString(R.string.app_name), ShareManager.getSHARE_MEDIA(platform), null);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void scriptShareImg(String platform, String thumb, int shareType) {
        try {
            // Share type 1 only downloads the image to a local folder instead of sharing it; any
            // other type parses platform and shares.
            if (1 == shareType) {
                BaseDownloadTask download = FileDownloader.getImpl().create(thumb);
                // The file name is the text after the last slash; with no slash lastIndexOf gives
                // -1, so the whole string is used.
                String fileName = thumb.substring(thumb.lastIndexOf("/") + 1);
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "hswf" + "/" + "表情" + "/" + fileName;
                File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "hswf" + "/" + "表情");
                // The canonical parent must be exactly the save folder or nothing is downloaded; a
                // name of ".." resolves to the hswf folder, whose parent is the storage root, and
                // a URL ending in "/" makes the path the save folder itself, so both return here.
                File saveParent = new File(path).getCanonicalFile().getParentFile();
                if (saveParent == null || !saveParent.equals(saveDir.getCanonicalFile())) {
                    return;
                }
                // When the task finishes, the toast and the media-scanner broadcast are posted to
                // the UI thread; the broadcast lets gallery apps pick up the new file.
                download.setPath(path).addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        ((View) viewer).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("下载成功");
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(new File(path)));
                                mContext.sendBroadcast(intent);
                            }
                        });

                    }
                }).start();
            } else {
                // A non-numeric platform throws NumberFormatException here, which the outer catch
                // swallows so nothing is shared.
                final int platformValue = Integer.valueOf(platform);
                ((View) viewer).post(new Runnable() {
                    @Override
                    public void run() {

                        ShareManager.getInstance().scriptShareImg(((Activity) mContext), platformValue, thumb, shareType);
                    }
                });
            }
        } catch (Exception e) {
            // Every failure, including the IOException from getCanonicalFile, is only printed and
            // the script gets no signal.
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    @Override
    public void openSharePanel(final String linkUrl, final String thumb, final String title, final String description) {
        ((View) viewer).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String pinyinUrl = linkUrl + ";" + linkUrl;
                    // Needs an AppCompatActivity; a ClassCastException is caught inside the
                    // runnable because the outer call has already returned.
                    ShareManager.getInstance().openSharePanel((AppCompatActivity) mContext, title, description, linkUrl, thumb, pinyinUrl, "示例应用", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public String feedbackUserInfo() {
        try {
            User user = AccountManager.getInstance().getUser();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", user.getUserId());
            jsonObject.put("uname", user.getNickName());
            // isvip is always reported as 0.
            jsonObject.put("isvip", 0);
            jsonObject.put("userlevel", user.getLevel());
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @JavascriptInterface
    @Override
    public void uploadImage() {
        // Shows the picture chooser; index 1 opens the camera, 2 the album, and any other index
        // does nothing.
        SelectPictureDialog.newInstance()
                .setOnSelectListener(pictureIndex -> {
                    switch (pictureIndex) {
                        case 1://拍照
                            openTakePhoto();
                            break;
                        case 2://打开相册
                            openAlbum();
                            break;
                    }
                })
                .show(((Activity) mContext).getFragmentManager(), "uploadImage");
    }

    @JavascriptInterface
    @Override
    public String getPosition() {
        // Builds a JSON with lineCode, stationName, gps_lnglatXY as [longitude, latitude], city
        // and cityCode; only JSONException is caught, so parse or list errors below propagate.
        try {
            JSONObject jsonObject = new JSONObject();
            String longitude = AppSettingUtil.getInstant().readString("longitude");
            String latitude = AppSettingUtil.getInstant().readString("latitude");

            StationBean metroStat = HsRegionManager.getInstance().getCurMetro();
            if (metroStat != null) {
                // Only the first line id of the current station is reported, so the station's line
                // list must not be empty.
                jsonObject.put("lineCode", metroStat.getLineids().get(0));
                jsonObject.put("stationName", metroStat.getStatname());
            } else {
                jsonObject.put("lineCode", "");
                jsonObject.put("stationName", "");
            }
            // Coordinates come from the current metro station first, then from saved
            // longitude/latitude strings, and otherwise default to [0.0, 0.0].
            if (metroStat != null) {
                StatisticsManager.infoLog(NewsWebPresenter.class.getSimpleName() + "-getPosition", JsonBuilder.getStringFromModel(metroStat));
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(metroStat.getLongitude());
                jSONArray.put(metroStat.getLatitude());
                jsonObject.put("gps_lnglatXY", jSONArray);
            } else if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                StatisticsManager.infoLog(NewsWebPresenter.class.getSimpleName() + "-getPosition", "metroStat null");
                JSONArray jSONArray = new JSONArray();
                // Saved strings are parsed as Float, so "121.5" and "31.2" give [121.5, 31.2]; a
                // malformed value throws NumberFormatException, which is not caught.
                jSONArray.put(Float.valueOf(longitude));
                jSONArray.put(Float.valueOf(latitude));
                jsonObject.put("gps_lnglatXY", jSONArray);
            } else {
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(0.0);
                jSONArray.put(0.0);
                jsonObject.put("gps_lnglatXY", jSONArray);
            }
            String cCity = HsRegionManager.getCacheCity();
            // City fields are both empty strings when no city is cached, so the keys are always
            // present.
            if (!TextUtils.isEmpty(cCity)) {
                jsonObject.put("city", HsRegionManager.getCacheCity());
                jsonObject.put("cityCode", CityUtils.getCityCode(cCity));
            } else {
                jsonObject.put("city", "");
                jsonObject.put("cityCode", "");
            }
            StatisticsManager.infoLog(NewsWebPresenter.class.getSimpleName() + "-getPosition", jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    @Override
    public void peanutPay(int bussiType, String bussiCode, String bussiDesc, String goodsCode, String goodsDesc, String amount, String randomNo, String ext) {

        // A new PayUtil is created per call and destroyed in its own result callback, so each
        // payment keeps its own instance alive until it reports.
        final PayUtil payUtil = new PayUtil();
        PayExtBean payExtBean = new PayExtBean();
        // amount is already a String; String.valueOf turns null into the text "null".
        payExtBean.setMoney(String.valueOf(amount));
        payExtBean.setBussiCode(bussiCode);
        payExtBean.setBussiDesc(bussiDesc);
        payExtBean.setGoodsCode(goodsCode);
        payExtBean.setGoodsDesc(goodsDesc);
        payUtil.pay((Activity) mContext, PayUtil.PAY_H5, bussiType, 0, "", payExtBean, ext, new PayUtil.PayResultListener() {
            @Override
            public void onPayResult(int retCode, String merchantOrderNo, String extContent, String retMsg) {
                StatisticsManager.infoLog(NewsWebPresenter.class.getSimpleName() + "-peanutPay", "H5 peanutPay code=" + retCode + "----extContent:" + extContent);
                // The viewer callback takes retMsg before extContent, the reverse of the
                // listener's order.
                viewer.PayResultCallBack(retCode, merchantOrderNo, retMsg, extContent);
                payUtil.onDestroy();
            }
        });
    }

    @JavascriptInterface
    public void peanutMixturePay(String goodsCode, int retailUnitPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("commodityKey", goodsCode);
        bundle.putInt("maxCount", retailUnitPrice);
        ARouter.getInstance().build("/app/ConfirmOrderActivity").with(bundle).navigation();
    }

    @JavascriptInterface
    @Override
    public void payBlackCard() {

    }

    @JavascriptInterface
    @Override
    public void peanutCodeList() {

    }

    @JavascriptInterface
    @Override
    public String encrypt(String str) {
        // encrypt and decrypt share one key string, so a value encrypted here decrypts with
        // decrypt below.
        return AESUtils.encrypt("YOUR_16B_AES_KEY", str);
    }

    @JavascriptInterface
    public String decrypt(String str) {
        return AESUtils.decrypt("YOUR_16B_AES_KEY", str);
    }

    @JavascriptInterface
    @Override
    public void addDownload(String packages, String args, boolean param3, boolean param4) {
        try {
            // args is split on "|" (escaped because | is regex alternation) as
            // name|appId|imgUrl|launchPackage; trailing empty fields are dropped, so "a||" yields
            // only ["a"].
            String[] array = args.split("\\|");
            //下载
            String name = "";
            String appId = "0";
            String imgUrl = "";
            if (array.length > 0) {//游戏名称
                name = array[0];
            }
            if (array.length > 1) {
                appId = array[1];
            }
            if (array.length > 2) {
                imgUrl = array[2];
            }
            // When a fourth field names an installed app, that app is launched instead of
            // downloading; if it has no launch intent nothing happens.
            if (array.length > 3 && AppUtils.isAppInstalled(array[3])) {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(array[3]);
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            } else {
                TasksManagerModel tasksManagerModel = new TasksManagerModel();
                tasksManagerModel.setUrl(packages);
                // A missing appId defaults to "0", but an empty or non-numeric one such as in
                // "a||c" throws NumberFormatException, which the catch swallows, so no task is
                // added.
                tasksManagerModel.setAppid(Long.valueOf(appId));
                tasksManagerModel.setDownloadType(HSDownloadManager.DOWNLOAD_TYPE_GAME_H5);
                tasksManagerModel.setImgUrl(imgUrl);
                tasksManagerModel.setName(name);
                tasksManagerModel.setPackageName("");
                // The packages string is used both as the download URL and as the task key that
                // pauseDownload and queryDownloadStatus later look up.
                HSDownloadManager.getInstance().addTask(packages, tasksManagerModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void pauseDownload(String packageName, String gameName) {
        HSDownloadManager.getInstance().pause(packageName);
    }

    @JavascriptInterface
    @Override
    public void restartDownload(String packageName, String args) {
        try {
            // Same field parsing as addDownload but with no installed-app check; only
            // NumberFormatException is caught, so a null args throws to the caller.
            String[] array = args.split("\\|");
            //下载
            String name = "";
            String appId = "0";
            String imgUrl = "";
            if (array.length > 0) {//游戏名称
                name = array[0];
            }
            if (array.length > 1) {
                appId = array[1];
            }
            if (array.length > 2) {
                imgUrl = array[2];
            }
            TasksManagerModel tasksManagerModel = new TasksManagerModel();
            tasksManagerModel.setUrl(packageName);
            tasksManagerModel.setAppid(Long.valueOf(appId));
            tasksManagerModel.setDownloadType(HSDownloadManager.DOWNLOAD_TYPE_GAME_H5);
            tasksManagerModel.setImgUrl(imgUrl);
            tasksManagerModel.setName(name);
            tasksManagerModel.setPackageName("");
            HSDownloadManager.getInstance().addTask(packageName, tasksManagerModel);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public int queryDownloadStatus(String packageName) {
        // Maps download states to page codes: error and paused give 4; connected, progress and
        // started give 1; completed gives 2 only if the file still exists, else 0; every other
        // state gives 0.
        int status = HSDownloadManager.getInstance().getStatus(packageName);
        switch (status) {
            case FileDownloadStatus.error: {
                return 4;
            }
            case FileDownloadStatus.paused:
                return 4;
            case FileDownloadStatus.completed: {
                String path = HSDownloadManager.getInstance().getPath(packageName);
                File file = new File(path);
                if (file.exists()) {
                    return 2;
                }
                return 0;
            }
            case FileDownloadStatus.connected: {
                return 1;
            }
            case FileDownloadStatus.pending: {
                return 0;
            }
            case FileDownloadStatus.progress: {
                return 1;
            }
            case FileDownloadStatus.started: {
                return 1;
            }
            case FileDownloadStatus.INVALID_STATUS: {
                return 0;
            }
            default:
                return 0;
        }
    }

    @JavascriptInterface
    @Override
    public String getBaseInfo() {
        // Serializes whatever WifiGlobalInfo.getBaseInfo returns with JsonBuilder.
        return JsonBuilder.getStringFromModel(WifiGlobalInfo.getBaseInfo());
    }

    @JavascriptInterface
    @Override
    public void saveH5data(String key, String value) {
        // The value is trimmed before saving, so a null value throws.
        AppSettingUtil.getInstant().saveString(key, value.trim());

    }

    @JavascriptInterface
    @Override
    public String getH5data(String key) {
        // This key is answered from the stored "sign_list_data" JSON, returning its userTotal as
        // text, or "0" when parsing yields null; every other key is read straight from settings.
        if ("sign_list_cache".equals(key)) {
            SignInfo signInfo = (SignInfo) JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString("sign_list_data"), SignInfo.class);
            if (signInfo != null) {
                return String.valueOf(signInfo.getUserTotal());
            }
            return "0";
        } else {
            return AppSettingUtil.getInstant().readString(key);
        }

    }

    /**
     * Alias of getH5data exposed under another script name.
     */
    @JavascriptInterface
    public String getCommonH5Data(String key) {
        return getH5data(key);
    }

    /**
     * Alias of saveH5data exposed under another script name.
     */
    @JavascriptInterface
    public void saveCommonH5Data(String key, String value) {
        saveH5data(key, value);
    }

    @JavascriptInterface
    @Override
    public void saveH5Statistics(String subtype, String map) {
        String param = "";
        try {
            // The map string is URL-encoded before sending, so "{a:1}" becomes "%7Ba%3A1%7D"; if
            // encoding fails, an empty parameter is sent.
            param = URLEncoder.encode(map, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses the application context, so the event is sent even if the page's Activity is
        // finishing.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), subtype, param);
    }

    @JavascriptInterface
    public void h5Log(String tag, String msg) {
        StatisticsManager.infoLog(tag, msg);
    }

    @JavascriptInterface
    @Override
    public void setAppStartStation(String station, String packages) {
        // Metro calls from here down only forward to the listener and do nothing when none is set.
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.setAppStartStation(station, packages);
        }

    }

    @JavascriptInterface
    @Override
    public void setAppEndStation(String station, String packages) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.setAppEndStation(station, packages);
        }

    }

    @JavascriptInterface
    @Override
    public void searchStationInfo(String searchKey, String packages) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.searchStationInfo(searchKey, packages);
        }
    }

    @JavascriptInterface
    @Override
    public String getMetroPosition() {
        if (IWebMetroFragmentListener != null) {
            return IWebMetroFragmentListener.getMetroPosition();
        }
        // Without a listener the script still gets a valid JSON position with empty strings and 0.
        MetroPosition metroPosition = new MetroPosition("", 0, "");
        return JsonBuilder.getStringFromModel(metroPosition);
    }

    @JavascriptInterface
    @Override
    public void startMetroPlan(String start, String end, String str) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.startMetroPlan(start, end, str);
        }
    }

    @JavascriptInterface
    @Override
    public void checkCity(boolean flag) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.checkCity(flag);
        }
    }

    @JavascriptInterface
    @Override
    public void checkStationAround(String str1, String str2) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.checkStationAround(str1, str2);
        }
    }

    @JavascriptInterface
    @Override
    public void removeAppStartStation(String str) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.removeAppStartStation(str);
        }
    }

    @JavascriptInterface
    @Override
    public void removeAppEndStation(String str) {
        if (IWebMetroFragmentListener != null) {
            IWebMetroFragmentListener.removeAppEndStation(str);
        }
    }

    @JavascriptInterface
    @Override
    public boolean checkAppInstall(String packageName) {
        // Lets the page decide between launching and downloading an app.
        return AppUtils.isAppInstalled(packageName);
    }

    private String removeHtmlTag(String original) {
        // Deletes every "<...>" run without nesting awareness, so "<b>hi</b>" becomes "hi".
        return original.replaceAll("<[^>]*>", "");
    }

    /**
     * 开启拍照
     */
    private void openTakePhoto() {
        // Only starts the camera when external storage is mounted; otherwise the tap silently does
        // nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // No output file is supplied, so the camera returns its result only in the result
            // Intent.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) mContext).startActivityForResult(intent, REQCODE_IMG);
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Picks any image type; the chosen item's URI arrives in onActivityResult under
        // REQCODE_ALBUM.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        ((Activity) mContext).startActivityForResult(pickIntent, REQCODE_ALBUM);
    }
}
