/*
 * Keeps the loaded AdDataEntity and turns host events into bookkeeping. Show and click counts go
 * to DataManager, and per-mobile flags go to AdFlagDao when load was given a mobile number. Most
 * getters read the entity or its raw JSON, and trail files resolve to a cached path when AdCache
 * has one. The listener hears load results and may take a click before the ad's own action runs.
 * Shows and clicks before a successful load are counted against the empty entity.
 */
package com.fenvemex.hsad.impl;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.hsad.DataADListener;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.IWinGoods;
import com.fenvemex.hsad.OnExtClickListener;
import com.fenvemex.hsad.core.anim.AnimController;
import com.fenvemex.hsad.core.databases.dao.AdFlagDao;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.interfaces.AdLoadCallback;
import com.fenvemex.hsad.core.interfaces.share.ShareDataHelper;
import com.fenvemex.hsad.core.manager.ActionManager;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.core.net.AdLoader;
import com.fenvemex.hsad.core.report.VideoProgressReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of a spot as data. load() asks the ad server; shows and clicks are recorded for the
 * ad's report URLs. A click the host does not take does the ad's own action: download its app
 * (action type 3) or open its page.
 */
public class HSDataADImpl implements HSDataAD {
    private final Context context;
    private final String spotNumber;
    private int spotType;
    /**
     * Kept for the whole object so close can cancel a load that is still running.
     */
    private final AdLoader loader = new AdLoader();
    private DataADListener listener;
    /**
     * Starts as an empty entity, so adData is not null before load.
     */
    private AdDataEntity adData = new AdDataEntity();
    /**
     * The comma-separated sizes sent with every load; addExpectTemplateSize fills it.
     */
    private String expectTemplateSizes = "";
    /**
     * Comes from load's extras; flag records nothing while it is empty.
     */
    private String mobile;

    public HSDataADImpl(Context context, String spotNumber) {
        this.context = context;
        this.spotNumber = spotNumber;
    }

    /**
     * Must be set before load, which sends it to the loader.
     */
    public void setSpotType(int spotType) {
        this.spotType = spotType;
    }

    public int getSpotType() {
        return spotType;
    }

    /** The loaded ad; an empty one before load and after resetAdData. */
    public AdDataEntity getAdData() {
        return adData;
    }

    public void resetAdData() {
        adData = new AdDataEntity();
    }

    @Override
    public void setADListener(DataADListener listener) {
        this.listener = listener;
    }

    /** Builds "key#width#height" entries joined by commas; one entry per size. */
    public void addExpectTemplateSize(int templateKey, int width, int height) {
        // For example key 5, width 300 and height 250 give "5#300#250".
        String size = templateKey + "#" + width + "#" + height;
        // Commas wrapped round both sides stop partial matches: with "1#300#250" stored,
        // ",1#300#250,".contains(",1#300#25,") is false, so "1#300#25" is still added.
        if (!("," + expectTemplateSizes + ",").contains("," + size + ",")) {
            expectTemplateSizes += (expectTemplateSizes.isEmpty() ? "" : ",") + size;
        }
    }

    @Override
    public void load(ContentValues extraInfo) {
        // Null extras leave mobile null, which turns off the per-mobile flags.
        mobile = extraInfo == null ? null : extraInfo.getAsString("mobile");
        loader.load(spotType, spotNumber, 1, extraInfo, expectTemplateSizes, new AdLoadCallback() {
            @Override
            public void onSuccess(List adDataList, long serverTime) {
                // Only the first ad is kept, so a successful load must hand over at least one, or
                // get(0) throws.
                adData = (AdDataEntity) adDataList.get(0);
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Cancels a pending load first, so a late reply does not replace the ad after close.
     */
    public void close() {
        loader.cancel();
        // Only an ad with a positive id is set back to unused (0), the opposite of onExpose, and
        // then checked for deletion.
        if (adData.getId() > 0) {
            DataManager.getInstance().updateAdDataUsed(adData, 0);
            DataManager.getInstance().checkToDelete(adData);
        }
    }

    @Override
    public void onShow(View view) {
        DataManager.getInstance().updateAdShow(adData);
        flag(1);
    }

    @Override
    public void onShow(View view, IWinGoods goods) {
        // The goods do not change what is recorded for a show.
        onShow(view);
    }

    /** The ad was on screen: it is kept until it expires. */
    @Override
    public void onExpose(View view) {
        DataManager.getInstance().updateAdDataUsed(adData, 1);
    }

    @Override
    public void onClick(View view) {
        click(ShareDataHelper.adData2ShareData(adData));
    }

    @Override
    public void onClick(View view, IWinGoods goods) {
        // The goods' title, image and action URL replace the share fields, so an unclaimed click
        // opens the goods' URL instead of the ad's.
        ContentValues values = ShareDataHelper.adData2ShareData(adData);
        values.put("shareTitle", goods.getTitle());
        values.put("shareImgUrl", goods.getImgUrl());
        values.put("shareUrl", goods.getActionUrl());
        click(values);
    }

    /** The ad's extra button does what a click on the ad does. */
    @Override
    public void onExtClick(OnExtClickListener l) {
        // The ad click runs first, with a null view, then the host's extra-button callback.
        onClick(null);
        l.onClick();
    }

    /**
     * Counts and flags the click before asking the listener, so a click the host takes is still
     * recorded.
     */
    private void click(ContentValues values) {
        DataManager.getInstance().updateAdClick(adData);
        flag(2);
        if (listener != null && listener.onClick(values)) {
            return;
        }
        // Action type 3 downloads the app; otherwise the shareUrl opens in ADActivity, and an
        // empty shareUrl does nothing.
        if (adData.getActionType() == 3) {
            new ActionManager(context).downloadApk(adData, this);
        } else if (!TextUtils.isEmpty(values.getAsString("shareUrl"))) {
            Intent intent = new Intent(context, ADActivity.class);
            intent.putExtra("url", values.getAsString("shareUrl"));
            // Needed to start an activity from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Remembers for this mobile that the ad was shown (1) or clicked (2). */
    private void flag(int type) {
        // Both the mobile number and the ad code must be present.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(adData.getAdCode())) {
            new AdFlagDao().addFlag(spotNumber, mobile, type, adData.getAdCode());
        }
    }

    public void listenerStatusChanged() {
        if (listener != null) {
            listener.onStatusChanged(this);
        }
    }

    /**
     * Reports progress 0 for the current ad.
     */
    public void startVideoMonitor(MediaPlayer player) {
        VideoProgressReporter.report(0, adData);
    }

    @Override
    public void startAnim(ViewGroup targetView) {
        AnimController.start(targetView, null, adData);
    }

    @Override
    public void stopAnim() {
        AnimController.stop();
    }

    private String cachedOrUrl(String key) {
        // Missing keys give null instead of an empty string.
        String url = adData.getJson().optString(key, null);
        String path = AdCache.getInstance().getCachedPath(url);
        // The cached file when there is one, otherwise the URL itself.
        return path != null ? path : url;
    }

    @Override
    public String getSpotNumber() {
        return spotNumber;
    }

    @Override
    public String getAdNumber() {
        return adData.getAdCode();
    }

    @Override
    public String getTemplateKey() {
        return adData.getFormCode();
    }

    @Override
    public int getTemplateType() {
        return adData.getTemplateType();
    }

    @Override
    public int getActionType() {
        return adData.getActionType();
    }

    @Override
    public String getActionUrl() {
        return adData.getActionUrl();
    }

    @Override
    public String getPackageName() {
        return adData.getPackageName();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getSubTitle() {
        return adData.getSubTitle();
    }

    @Override
    public String getSource() {
        return adData.getSource();
    }

    @Override
    public String getImgUrl() {
        return adData.getImgUrl();
    }

    @Override
    public String getVideoUrl() {
        return adData.getVideoUrl();
    }

    @Override
    public int getExtType() {
        // 0 when the JSON has no extType; getExtButtonText gives "" when the text is missing.
        return adData.getJson().optInt("extType");
    }

    @Override
    public String getExtButtonText() {
        return adData.getJson().optString("extButtonText");
    }

    @Override
    public String getTrailLogo() {
        return cachedOrUrl("trailLogo");
    }

    @Override
    public String getTrailPass() {
        return cachedOrUrl("trailPass");
    }

    @Override
    public String getTrailRes() {
        return cachedOrUrl("trailRes");
    }

    @Override
    public List<IWinGoods> getWinGoods() {
        List<IWinGoods> list = new ArrayList<>();
        // A missing winGoods array leaves the list empty.
        JSONArray array = adData.getJson().optJSONArray("winGoods");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new WinGoods(array.optJSONObject(i)));
        }
        return list;
    }

    /**
     * Each getter reads one field of its JSON object and gives "" when the field is missing.
     */
    static class WinGoods implements IWinGoods {
        private final JSONObject json;

        WinGoods(JSONObject json) {
            this.json = json;
        }

        @Override
        public String getImgUrl() {
            return json.optString("imgUrl");
        }

        @Override
        public String getTitle() {
            return json.optString("title");
        }

        @Override
        public String getActionUrl() {
            return json.optString("actionUrl");
        }
    }
}
