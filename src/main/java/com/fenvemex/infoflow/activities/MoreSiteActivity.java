/*
 * Shows a four-column grid of navigation sites. Nav JSON is read from a downloaded file in app
 * storage, with a bundled asset as fallback, and the parsed NavInfo is kept in mCurNavInfo for the
 * click handler. A tap on a promoted site finds its ad entry and opens an ad-click page in
 * ContentActivity. A tap on any other site is recorded in statistics and, if canOpenUrl allows it,
 * opens either the news screen or the site in ContentActivity.
 */
package com.fenvemex.infoflow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.melnera.activity.ContentActivity;
import com.melnera.activity.SwipeBackActivity;
import com.melnera.adapter.SiteGridAdapter;
import com.melnera.ap.model.ApInfo;
import com.melnera.card.CardConfig;
import com.melnera.card.SiteStore;
import com.melnera.util.IoUtils;
import com.melnera.util.NetworkUtils;
import com.garlera.sdk.metro.connect.ConnectionManager;
import com.garlera.sdk.metro.connect.ConnectionStatus;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreSiteActivity extends SwipeBackActivity {
    /**
     * Top-level JSON keys for the sidebar and home navigation, and the asset and files-dir names
     * of the nav list.
     */
    private static final String LEFT_NAV = "sidebar";
    private static final String HOME_NAV = "home";
    private static final String DEF_NAV_LIST_PATH = "card/default_nav_list";
    private static final String NAV_LIST_PATH = "nav_list";
    private ImageView imgBack;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_layout);
        initView();
        init();
        initListener();
    }

    private void initView() {
        imgBack = findViewById(R.id.common_back);
        gridView = findViewById(R.id.more_site_grid);
    }

    private void init() {
        SiteStore.NavInfo mDefaultNavInfo = null;
        // The downloaded list is preferred; the asset is used only when the download gives null
        // (file missing or read or parse failure).
        SiteStore.NavInfo mNavInfo = loadDownloadNavs();

        if (mNavInfo == null) {
            mNavInfo = loadDefaultNavs();
        }
        if (mNavInfo != null) {
            mDefaultNavInfo = mNavInfo;
        }

        if (mDefaultNavInfo != null) {
            mCurNavInfo = mDefaultNavInfo;
            ArrayList<SiteStore.Site> mAllSiteLists = new ArrayList<>();
            mAllSiteLists.clear();
            // The sites are copied so that dropping the last one leaves mCurNavInfo's list whole.
            // Click positions still index the full list, and they line up because only the tail is
            // dropped: sites [A, B, C, D] show A, B, C, and position 2 is C.
            mAllSiteLists.addAll(mCurNavInfo.getNav().sites);
            // The last site is left out of the grid
            if (mCurNavInfo.getNav().sites.size() > 0) {
                mAllSiteLists.remove(mCurNavInfo.getNav().sites.size() - 1);
            }
            CardConfig cardConfig = new CardConfig.Builder().setType("Nav").build();
            SiteGridAdapter adapter = new SiteGridAdapter(this, mAllSiteLists, cardConfig);
            gridView.setNumColumns(4);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mCurNavInfo.getNav().sites.get(position).promoted) {
                        // The site key is matched against the adapter's ApInfo entries. If none
                        // match, the tap does nothing.
                        Iterator<ApInfo> iterator = SiteGridAdapter.getApInfos().iterator();
                        while (iterator.hasNext()) {
                            ApInfo apInfo = iterator.next();
                            if (mCurNavInfo.getNav().sites.get(position).key.equals(apInfo.getKey())) {
                                sendAdclickRequst(apInfo.getId(), apInfo.getExt());
                                break;
                            }
                        }
                    } else {
                        StatisticsManager.Builder()
                                .addModule(StatisticsManager.TK)
                                .addModule(StatisticsManager.NFYG)
                                .send(Engine.application, "APP首页-固定区域-" + mCurNavInfo.getNav().sites.get(position).name);

                        if (canOpenUrl()) {
                            // A URL containing the text_subject string opens NewsInfoActivity
                            // instead of a web page.
                            if(mCurNavInfo.getNav().sites.get(position).url.contains(Engine.application.getString(R.string.text_subject))){
                                Engine.application.startActivity(new Intent(Engine.application,NewsInfoActivity.class));
                            }else{
                                gotoContentActivity(mCurNavInfo.getNav().sites.get(position).url, mCurNavInfo.getNav().sites.get(position).name);
                            }
                        } else {
                            // When canOpenUrl is false, only the no-network tip is shown.
                            NetworkUtils.showNoNetworkTip(Engine.application);
                        }
                    }
                }
            });
        }
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns null when the file does not exist or cannot be read or parsed, which makes init fall
     * back to the asset.
     */
    protected SiteStore.NavInfo loadDownloadNavs() {
        File f = getNavListFile();

        try {
            if (f.exists()) {
                FileInputStream fin = new FileInputStream(f);
                String navs = IoUtils.readStream(fin);
                return loadNavs(navs);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected SiteStore.NavInfo loadDefaultNavs() {
        try {
            InputStream in = getAssets().open(DEF_NAV_LIST_PATH);
            String navs = IoUtils.readStream(in);
            return loadNavs(navs);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private File getNavListFile() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFilesDir().getAbsolutePath()).append('/').append(NAV_LIST_PATH);
        return new File(sb.toString());
    }

    SiteStore.NavInfo mCurNavInfo;

    /**
     * Both the "home" and "sidebar" objects are required. getJSONObject throws JSONException for a
     * missing key, and the callers catch it and return null.
     */
    protected SiteStore.NavInfo loadNavs(String navs) throws JSONException {
        JSONObject obj = new JSONObject(navs);

        JSONObject homeNav = obj.getJSONObject(HOME_NAV);
        JSONObject leftNav = obj.getJSONObject(LEFT_NAV);
        SiteStore.NavInfo navInfo = new SiteStore.NavInfo();

        if (homeNav == null || leftNav == null) {
            return navInfo;
        }
        navInfo.put(HOME_NAV, homeNav);
        navInfo.put(LEFT_NAV, leftNav);
        return navInfo;
    }

    final void sendAdclickRequst(int adId, String actionUrl) {
        Intent intent = new Intent(this, ContentActivity.class);
        // The ad id and the device MAC address are joined into the click URL.
        String url = "http://ads.metro-portal.example/ad/click?id=" + adId + "&mac=" + DeviceNetworkInfo.getMacAddress();
        if (actionUrl != null && actionUrl.length() > 0) {
            // ext is appended as-is with no separator added, so it must carry its own query
            // syntax.
            url += actionUrl;
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    final void gotoContentActivity(String url, String title) {
        // The launch uses the application context and passes url, title and a fixed statistics
        // label.
        Intent intent = new Intent(Engine.application, ContentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("statisticsLab", "更多区域");
        Engine.application.startActivity(intent);
    }

    final boolean canOpenUrl() {
        // Returns false only when the connection state is PwConnectedEthernet; every other state
        // allows opening.
        return ConnectionManager.getInstance().getConnectState() != ConnectionStatus.State.PwConnectedEthernet;
    }
}
