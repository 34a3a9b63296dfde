/*
 * Serves a game page's static files from local storage instead of the network. loadUrl parses the
 * page URL into a base path, game id and version, then either loads the page at once or first
 * downloads a resource archive and reloads the page when the download ends. While firstZipReady is
 * true, getInterceptResponse maps URLs under that base path, plus a fixed set of script URLs, to
 * files under the app data directory's first folder. loadUrl sets the url, view and ready flag
 * that the other instance methods read.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirstPacketUtil {
    /**
     * Static, so every instance shares it, and each constructor overwrites it with the value from
     * long_.do__8.
     */
    public static boolean sFirstOpen = true;
    private String gameId;
    private Handler mainHandler;
    private Boolean hasUpdate;
    //首包文件
    private String dataDir;
    private String firstDir;
    //下载时使用的属性
    private String zipFileName = "";
    private String baseUrl;
    private String zipUrl;
    private String version;

    private String url;
    private IWebView webView;
    /**
     * Gates all interception: loadUrl and the download callbacks set it, and it is cleared after
     * more than ten missing files.
     */
    private Boolean firstZipReady;
    private int failCount = 0;
    /**
     * Fixed script URLs and the local file names they are stored under in firstDir. The two loader
     * paths and the two cmplay paths get distinct names so they do not overwrite each other.
     * downloadCmplayJs and getInterceptResponseStream both read this map.
     */
    static HashMap<String, String> cmplayJsUrls = new HashMap<String, String>() {
        {
            put("https://superman.cmcm.com/cmplaysdk/loader.js", "loader.js");
            put("https://superman.cmcm.com/cmplaysdk2/loader.js", "loader2.js");
            put("https://superman.cmcm.com/cmplaysdk/cm/cmplay.2e834.js", "cmplay.2e834.js");
            put("https://superman.cmcm.com/cmplaysdk2/cm/cmplay.2e834.js", "cmplay.2e834_2.js");
        }
    };

    public FirstPacketUtil(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        dataDir = applicationInfo.dataDir;
        String firstDirStr = "first";
        firstDir = dataDir + "/" + firstDirStr;
        hasUpdate = false;
        sFirstOpen = (Boolean) long_.do__8("", "fpack", true, boolean.class);
        mainHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * Splitting on "/" puts "https:" at index 0 and an empty string at 1. So a URL whose segments
     * after the host are seg/g1/v2/index.html gives a baseUrl ending in /seg, gameId g1, version
     * v2 and zipFileName resource_g1_v2.zip, with zipUrl in the same folder as index.html. Six
     * pieces or fewer returns false and leaves the fields unchanged.
     */
    private boolean parseFirstPacketUrl(String url) {
        if (url == null) return false;
        // 形如 scheme://host/segment/gameId/version/file
        String[] split = url.split("/");
        if (split.length > 5) {
            try {
                baseUrl = split[0] + "//" + split[2] + "/" + split[3];
                gameId = split[4];
                version = split[5];
                zipFileName = "resource_" + gameId + "_" + version + ".zip";
                // 与页面同一目录下的资源压缩包
                zipUrl = url.substring(0, url.lastIndexOf("/") + 1) + zipFileName;

                Log.d("gamesdk_first_packet", "mFirstZipFileUrl = " + zipUrl);
                Log.d("gamesdk_first_packet", "mVersion:" + version);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static void downloadCmplayJs(Context context) {
        String dataDir = context.getApplicationInfo().dataDir;
        String firstDir = dataDir + "/" + "first";
        Set<Map.Entry<String, String>> entries = cmplayJsUrls.entrySet();
        // Each key URL is fetched into firstDir under its mapped name, with null in the slot where
        // downloadFirstZip passes its callback.
        for (Map.Entry<String, String> entry : entries) {
            com.cmcm.cmgame.int_.do_.do__3().do__4(entry.getKey(), firstDir, entry.getValue(), null);
        }
    }

    public void downloadFirstZip(String url) {
        if (!firstZipReady) {
            firstZipReady = parseFirstPacketUrl(url);
        }
        // Needs a parsed zipUrl and a non-empty name; the archive is saved as dataDir/zipFileName,
        // one level above firstDir.
        if (zipUrl != null && !zipFileName.equals("")) {
            long startTime = System.currentTimeMillis();
            com.cmcm.cmgame.int_.do_.do__3().do__4(zipUrl, dataDir, zipFileName, new com.cmcm.cmgame.int_.do_.do__2() {
                @Override
                public void do__3(int progress) {
                }

                @Override
                public void do__4(File file) {
                    else_.if__3(firstDir);
                    // The downloaded file's path and firstDir go to finally_.do__3. firstZipReady
                    // becomes true only if that call does not throw, and else_.int__3 then
                    // receives the downloaded file.
                    try {
                        finally_.do__3(file.getAbsolutePath(), firstDir);
                        firstZipReady = true;
                        else_.int__3(file);
                        Log.d("gamesdk_first_packet", "download and unzip onSuccess: time=" + (System.currentTimeMillis() - startTime));
                    } catch (Exception e) {
                        firstZipReady = false;
                        Log.e("gamesdk_first_packet", e.getMessage());
                    } finally {
                        // Runs whether or not the steps above threw, so each completed download
                        // reloads the page once; firstZipReady decides whether that reload is
                        // served locally.
                        if (webView != null && mainHandler != null) {
                            // Posting through the main-looper handler makes webView.loadUrl run on
                            // the main thread, not on the thread invoking this callback.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(FirstPacketUtil.this.url);
                                }
                            });
                        }
                    }

                }

                @Override
                public void do__5(Exception e) {
                    // The Exception callback clears the flag so nothing is intercepted, then
                    // reloads the page the same way.
                    Log.e("gamesdk_first_packet", "onDownloadFailed: " + FirstPacketUtil.this.zipUrl + " not found");
                    firstZipReady = false;
                    if (webView != null && mainHandler != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(FirstPacketUtil.this.url);
                            }
                        });
                    }
                }
            });
        }

    }

    public WebResourceResponse getInterceptResponse(String url) {
        if (!firstZipReady) {
            return null;
        }
        try {
            String mimeType = "*";
            // endsWith checks the whole URL, so a.js?v=1 matches no suffix and keeps "*". The
            // charset is utf-8 for every type, including images.
            if (url.endsWith(".html")) {
                mimeType = "text/html";
            } else if (url.endsWith(".js")) {
                mimeType = "application/javascript";
            } else if (url.endsWith(".css")) {
                mimeType = "text/css";
            } else if (url.endsWith(".png")) {
                mimeType = "image/png";
            } else if (url.endsWith(".jpg")) {
                mimeType = "image/jpeg";
            }
            FileInputStream interceptResponseStream = getInterceptResponseStream(url);
            if (interceptResponseStream != null) {
                return new WebResourceResponse(mimeType, "utf-8", interceptResponseStream);
            }
        } catch (Exception e) {
            Log.e("gamesdk_first_packet", "getInterceptResponse: ", e);
        }
        return null;
    }

    public FileInputStream getInterceptResponseStream(String url) {
        //如果没有检查首包是否下载   显示默认WebView
        if (!firstZipReady) {
            return null;
        }
        try {
            //获取cmGame
            if (cmplayJsUrls != null && cmplayJsUrls.containsKey(url)) {
                try {
                    String cmGamePath = firstDir + "/" + cmplayJsUrls.get(url);
                    File file = new File(cmGamePath);
                    if (file.exists()) {
                        Log.d("gamesdk_first_packet", file.getAbsolutePath() + " exit");
                        return new FileInputStream(file);
                    } else {
                        Log.e("gamesdk_first_packet", file.getAbsolutePath() + " not exit");
                        return null;
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_first_packet", "shouldInterceptRequest: " + e.getMessage());
                }
            }
            // The query after the last "?" is dropped and baseUrl is swapped for firstDir, so
            // baseUrl/g1/v2/a.js?t=1 maps to firstDir/g1/v2/a.js.
            if (url.startsWith(baseUrl) && firstDir != null) {
                String baseUrlPath = url;
                if (url.contains("?")) {
                    baseUrlPath = url.substring(0, url.lastIndexOf("?"));
                }
                try {
                    String commPath = baseUrlPath.replace(baseUrl, firstDir);
                    File file = new File(commPath);
                    if (!isInsideDir(file, firstDir)) {
                        Log.e("gamesdk_first_packet", "shouldInterceptRequest: path outside " + firstDir);
                        return null;
                    }
                    if (file.exists()) {
                        Log.d("gamesdk_first_packet", file.getAbsolutePath() + " exist");
                        return new FileInputStream(file);
                    } else {
                        // Misses add up across requests until loadUrl resets the count; the
                        // eleventh miss turns interception off for the rest of this page.
                        failCount++;
                        if (failCount > 10) {
                            firstZipReady = false;
                        }
                        Log.e("gamesdk_first_packet", file.getAbsolutePath() + " not exist");
                        return null;
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_first_packet", "shouldInterceptRequest: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("gamesdk_first_packet", "getInterceptResponse: ", e);
        }
        return null;

    }

    /**
     * Canonical paths resolve ".." segments and symbolic links. Requiring a separator after base
     * excludes the directory itself and siblings such as a folder named first2.
     */
    private static boolean isInsideDir(File file, String dir) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base + File.separator);
    }

    public boolean haveUpdate() {
        return hasUpdate;
    }

    public void loadUrl(String url, IWebView iWebView) {
        Log.d("gamesdk_first_packet", "url: " + this.url);
        this.url = url;
        this.webView = iWebView;
        failCount = 0;
        firstZipReady = parseFirstPacketUrl(this.url);
        hasUpdate = true;
        // An unparseable URL loads directly with interception off. A parsed URL whose version
        // folder already exists loads directly with interception on. Otherwise the page loads only
        // from a download callback.
        if (!firstZipReady || checkLocalFirstZip()) {
            webView.loadUrl(url);
        } else {
            downloadFirstZip(this.url);
        }
    }

    /**
     * Lists firstDir/gameId through else_.int__4; a null list gives false. An entry named exactly
     * as version makes the result true, and every other entry is passed to else_.int__3.
     */
    private boolean checkLocalFirstZip() {
        List<File> fileList = else_.int__4(firstDir + "/" + gameId);
        boolean haveFirstZip = false;
        if (fileList != null) {
            for (File file : fileList) {
                //如果版本号相同  目录是存在的
                if (file.getName().equals(version)) {
                    Log.d("gamesdk_first_packet", " haveFirstZip: " + zipFileName + " exist");
                    haveFirstZip = true;
                } else {
                    else_.int__3(file);
                }
            }
        }
        Log.d("gamesdk_first_packet", " not haveFirstZip: " + zipFileName);
        return haveFirstZip;
    }
}
