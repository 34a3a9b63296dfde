/*
 * Wraps a WebView that first asks a remote service for the page address, then loads it and exposes
 * a JavaScript bridge named AndroidXM through which the page can start, stop or cancel an audio
 * recording and ask for the device location. Results go back to the page by loading javascript:
 * URLs that call page functions such as hollyRecordUpload or hollyGetLocation, after hopping to
 * the UI thread with post or mHandler. File inputs in the page go through the chrome client to a
 * picker or the camera, and the pending ValueCallback is kept in mUploadMessage or
 * mUploadMessageForAndroid5, which are exposed through public accessors. The context must be an
 * Activity, and onDestory releases the bridge, location listener and recorder.
 */
package com.torvovio.fast.hollyucjar;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web容器
 */
public class XMWebView extends WebView {
    /**
     * Pending callback for the pre-Lollipop openFileChooser path; it is stored just before an
     * activity is launched and reset to null if launching the camera throws.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the onShowFileChooser path, handled the same way as mUploadMessage but
     * with the _ANDROID_5 request codes.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes passed to startActivityForResult; each path uses its own value, so the
     * Activity's result handler can tell which callback and which source (picker, photo or video)
     * a result belongs to.
     */
    public static final int FILECHOOSER_RESULTCODE = 0xFFFF;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 0xFFFE;
    public static final int HTML_PHOTO_PICTURE = 0xFFFD;
    public static final int HTML_PHOTO_PICTURE_ANDROID_5 = 0xFFFC;
    public static final int HTML_CAMERA = 0xFFFB;
    public static final int HTML_CAMERA_ANDROID_5 = 0xFFFA;

    /**
     * Created on the thread that constructs the view, which is normally the main thread; it moves
     * HTTP callbacks and the 60-second recording timer onto that thread.
     */
    private Handler mHandler;
    /**
     * Host Activity; initView casts the given Context, so building this view with a non-Activity
     * context throws ClassCastException.
     */
    private Activity context;
    private LocationManager mLocationManager;
    private MyLocationListener mLocationListener;
    /**
     * Shared recorder; myTimerTaskRunnable tracks whether a recording it prepared is still
     * pending.
     */
    private RecorderManager mRecorderManager;
    /**
     * Optional listener for page load errors; while it is null, errors get only the default
     * WebViewClient handling.
     */
    private HtmlStateCallBack htmlStateCallBack;
    /**
     * The one progress dialog shown while initWebView waits for the page address.
     */
    private ProgressDialog dialog;

    /**
     * Code constructor; initView runs the permission request, location and recorder setup and the
     * WebView settings straight away.
     */
    public XMWebView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Constructor used for layout inflation; it does the same setup as the one-argument form.
     */
    public XMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Removes the bridge before destroy so the page can no longer call in, then stops location
     * updates and cancels any recording. Nulling the two fields makes a second call skip those
     * steps.
     */
    public void onDestory() {
        removeAllViews();
        removeJavascriptInterface("AndroidXM");
        destroy();
        if (mLocationManager != null) {
            // removeLocationUpdatesListener returns early without calling removeUpdates when the
            // location permission check fails.
            removeLocationUpdatesListener();
            mLocationManager = null;
        }
        if (mRecorderManager != null) {
            mRecorderManager.cancel();
            mRecorderManager = null;
        }
    }

    public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    public void setmUploadMessageForAndroid5(ValueCallback<Uri[]> mUploadMessageForAndroid5) {
        this.mUploadMessageForAndroid5 = mUploadMessageForAndroid5;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadMessageForAndroid5() {
        return mUploadMessageForAndroid5;
    }

    /**
     * Shows a non-cancelable progress dialog, asks the service for the page address for the given
     * account and chat ids, and loads it with params added as query parameters. callback hears
     * only about failures: an HTTP failure, success false, an empty or missing interface field, or
     * unparsable JSON all call onInitFailure. A successful load is not reported here, so callback
     * must be non-null for the failure paths.
     */
    public void initWebView(String accId, String chatId, final Map<String, String> params, final InitCallBack callback) {
        showProgressDialog("请稍后...", false);
        String loadUrl = "http://a1.service.example/commonInte?md5=YOUR_ACCESS_KEY&flag=401&accountId=" + accId + "&chatId=" + chatId;
        // Both outcomes are passed to mHandler before the dialog or the view is touched, because
        // those have to be used on the thread that owns them.
        HttpUtils.getInstance().requestGet(loadUrl, new HttpUtils.HttpResponseCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                // The page is parsed and loaded 100 ms after the response arrives, and the dialog
                // stays up until then.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean and getString throw JSONException when a key is missing,
                            // and that case lands in the catch below and reports failure.
                            if (jsonObject.getBoolean("success")) {
                                if (!TextUtils.isEmpty(jsonObject.getString("interface"))) {
                                    String interface_url = jsonObject.getString("interface");
                                    //将附加参数拼接到接口地址
                                    if (params != null) {
                                        for (Map.Entry<String, String> entry : params.entrySet()) {
                                            // Each entry is added with its value URL-encoded,
                                            // using ? when the address has none yet and & after
                                            // that. For example, interface page.html with params
                                            // a=1 and b=x y becomes page.html?a=1&b=x%20y. The
                                            // map's iteration order decides the parameter order,
                                            // and keys are added as they are.
                                            if (interface_url.contains("?")) {
                                                interface_url += ("&" + entry.getKey() + "=" + Uri.encode(entry.getValue()));
                                            } else {
                                                interface_url += ("?" + entry.getKey() + "=" + Uri.encode(entry.getValue()));
                                            }
                                        }
                                    }
                                    loadUrl(interface_url);
                                } else {
                                    callback.onInitFailure();
                                }
                            } else {
                                callback.onInitFailure();
                            }
                        } catch (JSONException e) {
                            callback.onInitFailure();
                        }
                    }
                }, 100);
            }

            @Override
            public void onFailure() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        callback.onInitFailure();
                    }
                });
            }
        });
    }

    public void setHtmlStateCallBack(HtmlStateCallBack htmlStateCallBack) {
        this.htmlStateCallBack = htmlStateCallBack;
    }

    /**
     * Runs once per construction. The cast to Activity has to come first, because the permission
     * request, the location manager lookup and the recorder path all use context.
     */
    private void initView(Context context) {
        this.context = (Activity) context;
        mHandler = new Handler();
        // Asks for storage, audio and camera permissions on Android 6 and later with request code
        // 1. The answer goes to the Activity and is not read here. Location permissions are not
        // part of this request, so getLocation tells the page when they are missing.
        initRequestPermissions();
        initLocation();
        initRecord();
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//是否支持&JS到Java
        settings.setAllowFileAccess(true);//是否允许文件访问
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setSupportZoom(true);//是否支持可缩放
        settings.setDisplayZoomControls(false);// 隐藏缩放控件
        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        settings.setDefaultFontSize(18);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setUseWideViewPort(true); //设置wideviewport
        settings.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        // The chrome client handles file inputs and the view client handles navigation and load
        // errors; both are inner classes that share this view's fields.
        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(new MyWebViewClient());
        // This name must match removeJavascriptInterface in onDestory and the name the page uses
        // to call the bridge, for example AndroidXM.recordStart().
        addJavascriptInterface(new JavaScriptFunction(), "AndroidXM");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static, process-wide switch that enables remote inspection for every
            // WebView in the app from Android 4.4 on.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void initRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
            context.requestPermissions(permissions, 1);
        }
    }

    /**
     * Only gets the manager and creates the listener; location updates start only when the page
     * calls getLocation.
     */
    private void initLocation() {
        //获取地理位置管理器
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //位置监听
        mLocationListener = new MyLocationListener();
    }


    /**
     * Gets the shared recorder for an audio folder under external storage named after the package,
     * and registers the listener that reacts when a recording is ready.
     */
    private void initRecord() {
        //实例化录音管理器
        mRecorderManager = RecorderManager.getInstance(Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/audio");
        //设置录音监听
        mRecorderManager.setOnAudioStateListener(new RecorderManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                // When the recorder is ready, the page is told that recording started and the
                // 60-second auto-stop timer is armed, both on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl("javascript:hollyRecordStart()");
                        // A non-null myTimerTaskRunnable marks a recording in progress. recordStop
                        // and recordCancel act on the recorder only while it is set.
                        myTimerTaskRunnable = new MyTimerTaskRunnable();
                        // 60000 ms is a 60-second cap. If neither recordStop nor recordCancel runs
                        // first, MyTimerTaskRunnable stops the recording and uploads it.
                        mHandler.postDelayed(myTimerTaskRunnable, 60000);
                    }
                });
            }
        });
    }


    /**
     * Returns early unless CommonUtils.checkPermission accepts the two location permissions;
     * otherwise it stops updates to mLocationListener.
     */
    private void removeLocationUpdatesListener() {
        if (!CommonUtils.checkPermission(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            return;
        }
        if (mLocationManager != null)
            mLocationManager.removeUpdates(mLocationListener);
    }

    /**
     * Pending auto-stop task, and also the recording-in-progress flag; it is set in wellPrepared
     * and cleared by the timer, recordStop or recordCancel.
     */
    private MyTimerTaskRunnable myTimerTaskRunnable;

    /**
     * Auto-stop after the time limit. The field is cleared first, so a later recordStop or
     * recordCancel finds nothing pending and neither uploads again nor cancels.
     */
    private class MyTimerTaskRunnable implements Runnable {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    myTimerTaskRunnable = null;
                    loadUrl("javascript:hollyRecordStop()");
                    uploadRecord();
                }
            });
        }
    }

    /**
     * One-shot listener: the first fix is sent to the page and updates are then removed, so each
     * getLocation call normally yields one hollyGetLocation call.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(final Location location) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Longitude comes first and latitude second, both as quoted strings; for
                    // example, a fix at 12.5, 45.25 produces hollyGetLocation('12.5','45.25').
                    loadUrl("javascript:hollyGetLocation('" + location.getLongitude() + "','" + location.getLatitude() + "')");
                    removeLocationUpdatesListener();
                }
            });
        }

        /**
         * Provider status changes are ignored here; a provider that stops only shows as no fix
         * arriving.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Takes the current file path, releases the recorder and uploads that file. If the reply has
     * Succeed true, the page gets hollyRecordUpload with a JSON object holding VoiceUrl and
     * VoiceTimelength. Any other outcome, including an HTTP failure, missing keys or bad JSON,
     * gets hollyRecordFailed.
     */
    private void uploadRecord() {
        // The path is read before release, and that same path is what gets uploaded.
        String filePath = mRecorderManager.getCurrentFilePath();
        mRecorderManager.release();
        HttpUtils.getInstance().upLoadFile("http://im.service.example/open_platform/uploadVoiceFile", filePath,
                new HttpUtils.HttpResponseFileCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("Succeed")) {
                                        Map<String, String> map = new HashMap<>();
                                        // getString throws when the key is absent, so the
                                        // empty-string fallback covers only a key that is present
                                        // but empty; an absent key goes to the catch.
                                        map.put("VoiceUrl", !TextUtils.isEmpty(jsonObject.getString("VoiceUrl")) ? jsonObject.getString("VoiceUrl") : "");
                                        map.put("VoiceTimelength", !TextUtils.isEmpty(jsonObject.getString("VoiceTimelength")) ? jsonObject.getString("VoiceTimelength") : "");
                                        JSONObject jsonObject1 = new JSONObject(map);
                                        jsonObject1.toString();
                                        // The JSON text goes inside single quotes in the script.
                                        // For example, a map of VoiceUrl u and VoiceTimelength 5
                                        // gives
                                        // hollyRecordUpload('{"VoiceUrl":"u","VoiceTimelength":"5"}').
                                        loadUrl("javascript:hollyRecordUpload('" + jsonObject1 + "')");
                                    } else {
                                        loadUrl("javascript:hollyRecordFailed('上传失败')");
                                    }
                                } catch (JSONException e) {
                                    loadUrl("javascript:hollyRecordFailed('上传失败')");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadUrl("javascript:hollyRecordFailed('上传失败')");
                            }
                        });
                    }

                    @Override
                    public void onProcess(long total, long current) {

                    }
                });
    }

    /**
     * Keeps navigation within the current host inside this view and hands any other host to
     * another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The service's own site stays here, with the bridge; other sites open in the browser.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                // Hosts are compared with Uri.getHost. A null current URL becomes the text null
                // through String.valueOf, and its host is null, so it matches any target that also
                // has no host.
                view.loadUrl(url);
            } else {
                try {
                    // Other hosts go to whichever app handles ACTION_VIEW. If no app can, the
                    // exception is logged and the navigation is dropped.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true in both branches means the WebView never navigates by itself; the
            // same-host case loads the URL explicitly.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (htmlStateCallBack != null) {
                htmlStateCallBack.onStateCallBack(errorCode);
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(uploadMsg, fileChooserParams);
            // Returning true tells the WebView that this code now owns uploadMsg and will call
            // onReceiveValue itself.
            return true;
        }

        private void openFileChooserImpl(final ValueCallback<Uri> uploadMsg, final String acceptType) {
            if (acceptType.startsWith("image")) {
                List<String> strings = new ArrayList<>();
                strings.add("图片");
                strings.add("拍照");
                new ListViewDialog.Builder(context).setTitle("请选择以下操作").setDatas(strings).setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the first list entry (pick a file) and 1 the second
                        // (camera). The callback is stored before startActivityForResult so that
                        // the result can reach it.
                        if (position == 0) {
                            mUploadMessage = uploadMsg;
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("image/*");
                            context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                        } else if (position == 1) {
                            // Both the storage and camera checks must pass before the camera is
                            // launched. Each failure shows a toast and answers null, so the page's
                            // file input does not keep waiting.
                            if (!CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                CommonUtils.showToast(context, "没有写入存储权限");
                                uploadMsg.onReceiveValue(null);
                                return;
                            }
                            if (!CommonUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                                CommonUtils.showToast(context, "没有相机权限");
                                uploadMsg.onReceiveValue(null);
                                return;
                            }
                            try {
                                mUploadMessage = uploadMsg;
                                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // With EXTRA_OUTPUT, the camera writes the photo to the file at
                                // CommonUtils.getPhotoPicturePath instead of returning the image
                                // in the result.
                                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CommonUtils.getPhotoPicturePath())));
                                context.startActivityForResult(i, HTML_PHOTO_PICTURE);
                            } catch (Exception e) {
                                uploadMsg.onReceiveValue(null);
                                mUploadMessage = null;
                                CommonUtils.showToast(context, e.getMessage());
                            }
                        }
                    }
                }).setOnFinishListener(new ListViewDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Closing the option dialog completes the page's file request with null.
                        uploadMsg.onReceiveValue(null);
                    }
                }).onCreate().show();
            } else if (acceptType.startsWith("video")) {
                List<String> strings = new ArrayList<>();
                strings.add("视频文件");
                strings.add("录像");
                new ListViewDialog.Builder(context).setTitle("请选择以下操作").setDatas(strings).setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            mUploadMessage = uploadMsg;
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("video/*");
                            context.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                        } else if (position == 1) {
                            if (!CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                CommonUtils.showToast(context, "没有写入存储权限");
                                uploadMsg.onReceiveValue(null);
                                return;
                            }
                            if (!CommonUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                                CommonUtils.showToast(context, "没有相机权限");
                                uploadMsg.onReceiveValue(null);
                                return;
                            }
                            try {
                                mUploadMessage = uploadMsg;
                                Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                // Quality 1 asks for high quality, and the recording is capped at
                                // 30 seconds. No output file is given, so the camera app chooses
                                // where the video is stored.
                                i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                context.startActivityForResult(i, HTML_CAMERA);
                            } catch (Exception e) {
                                uploadMsg.onReceiveValue(null);
                                mUploadMessage = null;
                                CommonUtils.showToast(context, e.getMessage());
                            }
                        }
                    }
                }).setOnFinishListener(new ListViewDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        uploadMsg.onReceiveValue(null);
                    }
                }).onCreate().show();
            } else {
                // Generic branch: no dialog and no finish listener, so the callback is answered
                // only through the activity result.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                context.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        }

        /**
         * Same menu logic as openFileChooserImpl, but keyed on the first accept type from
         * FileChooserParams, stored in mUploadMessageForAndroid5 and sent with the _ANDROID_5
         * request codes. The SDK check guards the FileChooserParams calls, which exist only from
         * API 21.
         */
        private void openFileChooserImplForAndroid5(final ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if ((fileChooserParams.getAcceptTypes()).length != 0) {
                    String acceptType = (fileChooserParams.getAcceptTypes())[0];
                    if (acceptType.startsWith("image")) {
                        List<String> strings = new ArrayList<>();
                        strings.add("图片");
                        strings.add("拍照");
                        new ListViewDialog.Builder(context).setTitle("请选择以下操作").setDatas(strings).setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 0) {
                                    mUploadMessageForAndroid5 = uploadMsg;
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                    context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                                } else if (position == 1) {
                                    if (!CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        CommonUtils.showToast(context, "没有写入存储权限");
                                        uploadMsg.onReceiveValue(null);
                                        return;
                                    }
                                    if (!CommonUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                                        CommonUtils.showToast(context, "没有相机权限");
                                        uploadMsg.onReceiveValue(null);
                                        return;
                                    }
                                    try {
                                        mUploadMessageForAndroid5 = uploadMsg;
                                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CommonUtils.getPhotoPicturePath())));
                                        context.startActivityForResult(i, HTML_PHOTO_PICTURE_ANDROID_5);
                                    } catch (Exception e) {
                                        uploadMsg.onReceiveValue(null);
                                        mUploadMessageForAndroid5 = null;
                                        CommonUtils.showToast(context, e.getMessage());
                                    }
                                }
                            }
                        }).setOnFinishListener(new ListViewDialog.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                uploadMsg.onReceiveValue(null);
                            }
                        }).onCreate().show();
                    } else if (acceptType.startsWith("video")) {
                        List<String> strings = new ArrayList<>();
                        strings.add("视频文件");
                        strings.add("录像");
                        new ListViewDialog.Builder(context).setTitle("请选择以下操作").setDatas(strings).setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 0) {
                                    mUploadMessageForAndroid5 = uploadMsg;
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("video/*");
                                    context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                                } else if (position == 1) {
                                    if (!CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        CommonUtils.showToast(context, "没有写入存储权限");
                                        uploadMsg.onReceiveValue(null);
                                        return;
                                    }
                                    if (!CommonUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                                        CommonUtils.showToast(context, "没有相机权限");
                                        uploadMsg.onReceiveValue(null);
                                        return;
                                    }
                                    try {
                                        mUploadMessageForAndroid5 = uploadMsg;
                                        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                        context.startActivityForResult(i, HTML_CAMERA_ANDROID_5);
                                    } catch (Exception e) {
                                        uploadMsg.onReceiveValue(null);
                                        mUploadMessageForAndroid5 = null;
                                        CommonUtils.showToast(context, e.getMessage());
                                    }
                                }
                            }
                        }).setOnFinishListener(new ListViewDialog.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                uploadMsg.onReceiveValue(null);
                            }
                        }).onCreate().show();
                    } else {
                        mUploadMessageForAndroid5 = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("*/*");
                        context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    }
                } else {
                    mUploadMessageForAndroid5 = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                }
            }
        }
    }


    private class JavaScriptFunction {

        @JavascriptInterface
        public void recordStart() {
            Log.i("HollySDK", "开始录音");
            // Audio permission is checked first, then storage. The first missing permission is
            // reported, and nothing is prepared.
            if (!CommonUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
                loadJs("javascript:hollyRecordFailed('没有录音权限')");
                return;
            }
            if (!CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadJs("javascript:hollyRecordFailed('没有写入权限')");
                return;
            }
            // Recording needs mounted external storage, because initRecord put the audio folder
            // there. Nothing is sent to the page on success; the wellPrepared listener set in
            // initRecord starts the page side and the timer.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    //准备录音
                    mRecorderManager.prepareAudio();
                } catch (Exception e) {
                    // Any exception from prepareAudio releases the recorder and is reported to the
                    // page as missing audio permission.
                    mRecorderManager.release();
                    loadJs("javascript:hollyRecordFailed('没有录音权限')");
                }
            } else {
                loadJs("javascript:hollyRecordFailed('当前暂无内存卡')");
            }
        }

        @JavascriptInterface
        public void recordStop() {
            Log.i("HollySDK", "停止录音");
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:hollyRecordStop()");
                    if (myTimerTaskRunnable != null) {
                        mHandler.removeCallbacks(myTimerTaskRunnable);
                        myTimerTaskRunnable = null;
                        uploadRecord();
                    }
                }
            });
        }

        @JavascriptInterface
        public void recordCancel() {
            Log.i("HollySDK", "结束录音");
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:hollyRecordCancel()");
                    if (myTimerTaskRunnable != null) {
                        mHandler.removeCallbacks(myTimerTaskRunnable);
                        myTimerTaskRunnable = null;
                        mRecorderManager.cancel();
                    }
                }
            });
        }

        @JavascriptInterface
        public void getLocation() {
            List<String> providerList = mLocationManager.getProviders(true);
            String locationProvider;
            if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
                //定位服务
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
                //Gps模块
                locationProvider = LocationManager.GPS_PROVIDER;
            } else {
                loadJs("javascript:hollyGetLocationFailed('没有可用的位置提供器')");
                return;
            }
            // A failed location permission check is reported to the page without requesting
            // updates, and any exception from requestLocationUpdates is reported as well.
            if (!CommonUtils.checkPermission(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                loadJs("javascript:hollyGetLocationFailed('没有定位权限')");
                return;
            } else {
                try {
                    mLocationManager.requestLocationUpdates(locationProvider, 0, 0, mLocationListener);
                } catch (Exception e) {
                    loadJs("javascript:hollyGetLocationFailed('定位失败,可能没有定位权限')");
                }
            }
        }
    }

    /**
     * Receives the error code that onReceivedError forwards.
     */
    public interface HtmlStateCallBack {
        void onStateCallBack(int failingErrorCode);
    }

    /**
     * Only failures are reported; there is no success callback.
     */
    public interface InitCallBack {
        void onInitFailure();
    }

    /**
     * Builds a new dialog only when none is showing, so back-to-back calls keep a single visible
     * dialog. The message and cancelable flag of a dialog already on screen are left unchanged.
     */
    protected void showProgressDialog(String message, boolean cancelable) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or the dialog is already hidden.
     */
    protected void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Posts to the view's message queue so that loadUrl runs on the UI thread; the bridge methods
     * use it because they are called from another thread.
     */
    private void loadJs(final String js) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(js);
            }
        });
    }
}
