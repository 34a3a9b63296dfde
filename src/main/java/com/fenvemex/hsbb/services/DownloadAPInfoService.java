/*
 * Refreshes the locally stored access-point list from the server and then stops itself. onCreate
 * opens the text-info and AP DAOs, takes the first stored APTextInfo as currentInfo, and sends an
 * ApInfoRequest carrying the stored version, or 0 when nothing is stored. refreshApInfo compares
 * that record with pendingInfo. If nothing is stored or the versions differ, it writes pendingInfo
 * and runs FetchApInfoTask on the given URL; otherwise it stops the service. The task downloads
 * the text off the main thread, parses it into APInfo rows, and stops the service in onPostExecute
 * whether or not the download worked.
 */
package com.fenvemex.hsbb.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.fenvemex.hsbb.net.request.ApInfoRequest;
import com.fenvemex.hsbb.services.dao.APDao;
import com.fenvemex.hsbb.services.dao.APInfo;
import com.fenvemex.hsbb.services.dao.APTextInfo;
import com.fenvemex.hsbb.services.dao.APTextInfoDao;
import com.fenvemex.hsbb.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 该服务用所以AP数据更新，服务开启后可自动停止
 */
public class DownloadAPInfoService extends Service {
    private static final String TAG = "DownloadAPInfoService";

    private boolean autoRefresh = true;

    private APTextInfoDao textInfoDao;
    private APTextInfo currentInfo;
    private APDao apDao;

    /**
     * Record for the version being fetched, created empty in onCreate. refreshApInfo compares its
     * version with currentInfo's and then stores it, and downloadText stores it again after wiping
     * the table.
     */
    APTextInfo pendingInfo;

    @Override
    public void onCreate() {
        textInfoDao = DataServices.getInstance(this)
                .getTextInfoDao();
        apDao = DataServices.getInstance(this)
                .getApDao();

        // downloadText clears the table before inserting pendingInfo, so normally at most one row
        // is present. An empty table leaves currentInfo null.
        List<APTextInfo> infoList = textInfoDao.loadAll();
        if (infoList.size() > 0) {
            currentInfo = infoList.get(0);
        }
        pendingInfo = new APTextInfo();
        super.onCreate();
        requestApList();
    }

    final void refreshApInfo(String newUrl) {
        FetchApInfoTask fetchApInfoTask = new FetchApInfoTask();

        // Nothing is stored yet, so pendingInfo is saved as a new row and the list is downloaded.
        if (currentInfo == null) {
            textInfoDao.insertOrReplace(pendingInfo);
            fetchApInfoTask.execute(newUrl);
        } else {
            if (!currentInfo.getVersion()
                    .equals(pendingInfo.getVersion())) {
                // Reusing the stored id makes update overwrite the existing row instead of adding
                // a second one.
                pendingInfo.setId(currentInfo.getId());

                textInfoDao.update(pendingInfo);
                fetchApInfoTask.execute(newUrl);
            } else {
                // The version matches the stored one, so the cached list is current and no
                // download happens.
                stopSelf();
            }
        }
    }

    private class FetchApInfoTask extends AsyncTask<String, Object, Object> {

        @Override
        protected Object doInBackground(String... params) {
            String textInfo = downloadText(params[0]);

            if (null != textInfo) {
                cacheApList(textInfo);
            } else {
                // A failed download leaves no text-info row, so the next start sends version 0 and
                // fetches the whole list again. The AP table was already emptied by downloadText.
                textInfoDao.deleteAll();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground and ends the service after both success
            // and failure.
            stopSelf();
        }
    }

    /**
     * Expects a JSON array whose items are arrays of bssid, ssid and integer flag. Each item
     * yields three APInfo rows through insertOrReplace.
     */
    private void cacheApList(String textInfo) {
        LogUtil.logDebug(TAG, "cache AP");
        LogUtil.logDebug(TAG, textInfo);
        JSONArray array;
        try {
            array = new JSONArray(textInfo);
            for (int i = 0; i < array.length(); i++) {
                JSONArray itemArray = array.getJSONArray(i);

                String bssidDigits=itemArray.getString(0).replaceAll(":", "");
                // Drops the first two hex digits, e.g. "aa:bb:cc:dd:ee:f0" becomes "aabbccddeef0"
                // and then "bbccddeef0", which is the bssid stored for offset 0.
                String bssidTail=bssidDigits.substring(2,itemArray.getString(0).replaceAll(":","").length());

                // each entry also covers the addresses at offsets +2 and +3
                for (int j = 0; j < 3; j++) {
                    switch (j) {
                        case 0:
                            APInfo info = new APInfo();
                            info.setBssid(bssidTail);
                            info.setSsid(itemArray.getString(1));
                            info.setFlag((Integer) itemArray.get(2));
                            apDao.insertOrReplace(info);
                            break;
                        case 1:
                            APInfo info1 = new APInfo();
                            // The sum is padded to the base's length, e.g. "0bccddeef0" + 2 gives
                            // "0bccddeef2".
                            info1.setBssid("" + String.format("%0" + bssidTail.length() + "x", Long.parseLong(bssidTail, 16) + 2L));
                            info1.setSsid(itemArray.getString(1));
                            info1.setFlag((Integer) itemArray.get(2));
                            apDao.insertOrReplace(info1);
                            break;
                        case 2:
                            APInfo info2 = new APInfo();
                            // The width in %0Nx is only a minimum, so a sum that carries past the
                            // top digit comes out one digit longer, e.g. "fffffffffe" + 3 gives
                            // "10000000001".
                            info2.setBssid("" + String.format("%0" + bssidTail.length() + "x", Long.parseLong(bssidTail, 16) + 3L));
                            info2.setSsid(itemArray.getString(1));
                            info2.setFlag((Integer) itemArray.get(2));
                            apDao.insertOrReplace(info2);
                            break;
                    }
                }
            }

        } catch (JSONException e) {
            // A parse error ends the loop, and rows already inserted stay in the AP table.
            e.printStackTrace();
        }
    }

    private void requestApList() {
        int last = 0;
        if (currentInfo != null) {
            last = currentInfo.getVersion();
        }
        // Sends the stored version, e.g. 5 after an earlier fetch of version 5, or 0 on a first
        // run. The reply goes to ApListCallback, which is given this service.
        new ApInfoRequest(getApplication()).send(new ApListCallback(this), last, 11);
    }

    /**
     * Clears both tables and stores pendingInfo before connecting. The AP list is therefore empty
     * during the download, and it stays empty if the request fails.
     */
    private String downloadText(String newUrl) {
        LogUtil.logDebug(TAG, "get text info");
        textInfoDao.deleteAll();
        textInfoDao.insertOrReplace(pendingInfo);
        apDao.deleteAll();
        String result = null;
        URL url;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            url = new URL(newUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Limits of 30 seconds on connecting and on each read, so a stalled server ends in an
            // IOException and a null result.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            is = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }

            result = sb.toString();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Returns null after any exception. An empty body gives an empty string, which cacheApList
        // rejects as invalid JSON.
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only started.
        return null;
    }
}
