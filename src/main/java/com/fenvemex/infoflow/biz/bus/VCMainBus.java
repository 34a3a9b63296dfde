/*
 * Holds the main news-feed state and drives its loading: a per-channel map of news lists, a list
 * of channel fragments, paging counters, cached ad views and the chosen city. The constructor runs
 * preInit, which builds one InFoFragment per user channel and starts the channel, location and
 * city-list requests. loadInfoFolwData fetches a page for a channel; on pull-down it goes through
 * loadTopData and then getStreamAd, while load-more goes straight to getStreamAd. getStreamAd
 * places ads into the page, merges the page into the channel's list in hsNewsMap and signals the
 * caller. getLocalData pages older news out of the local database, using minSeq as a cursor.
 */
package com.fenvemex.infoflow.biz.bus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.infoflow.AppConstants;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.EngineOptions;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.biz.handler.BaseBusHandler;
import com.fenvemex.infoflow.biz.manager.SystemManager;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;
import com.fenvemex.infoflow.model.BeanUtil;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.dao.DaoSession;
import com.fenvemex.infoflow.model.dao.HSNewsDao;
import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.model.dao.HsChannelDao;
import com.fenvemex.infoflow.model.entity.ChannelManage;
import com.fenvemex.infoflow.model.entity.City;
import com.fenvemex.infoflow.model.entity.CityManage;
import com.fenvemex.infoflow.model.entity.ConfigEntiy;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.model.entity.OpenCityEntiy;
import com.fenvemex.infoflow.utils.BundleBuilder;
import com.fenvemex.infoflow.utils.SignalBuilder;
import com.fenvemex.infoflow.utils.common.StringUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.infoflow.views.fragment.InFoFragment;
import com.fenvemex.infoflow.web.request.HsConfigRequest;
import com.fenvemex.infoflow.web.request.RequestParameters;
import com.fenvemex.infoflow.web.request.openCityRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.manager.AdViewManaager;
import com.fenvemex.nfygframework.utils.HsLocationManager;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.garlera.ads.AdEventListener;
import com.garlera.ads.AdType;
import com.garlera.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VCMainBus extends BaseBus {

    private String TAG = VCMainBus.class.getSimpleName();
    /**
     * Version string sent with every stream request made by loadInfoFolwData.
     */
    private String apiVer = "v11";


    /**
     * Returns the field itself, not a copy. getCityList and getLocation replace the field with a
     * new list, so a reference taken earlier will not see later loads.
     */
    public ArrayList<City> getCityDatas() {
        return HsCityData;
    }

    /**
     * Always the third segment of currChannelName after splitting on "/". It is used as the
     * hsNewsMap key by getLocalData.
     */
    public String currChannelKey;
    public String currBannerKey;
    public String currBannerStreamKey;
    public String currChannelName;
    public String currNewsdetail;
    public String currCity;
    public final static String CITY_RESULT = "city_result";
    public final static String LOCATION_CACHE = "location_cache_city";
    /**
     * Paging cursor for getLocalData. It starts at Integer.MAX_VALUE so the first query takes the
     * newest rows. getMinSeq only ever lowers it.
     */
    public long minSeq = Integer.MAX_VALUE;
    public Signal mSignal;
    public Signal refreshListSignal;
    public List<HsChannel> hsChannels;
    List<HsChannel> userChannelList;
    /** The user's channels in display order, as initChannelListFromCache read them. */
    public List<HsChannel> myChannels;
    public HsChannel cityChannel;
    public List<HSCommonEntity> hsNewsLst;
    /**
     * One news list per channel item_id, created by initListFragments. Each list is the same
     * object handed to that channel's fragment, so every merge into it changes what the fragment
     * was given.
     */
    public Map<String, List<HSCommonEntity>> hsNewsMap;
    /**
     * Top news from the most recent loadTopData response. They are kept so that a local
     * (non-network) reply can still de-duplicate and prepend them.
     */
    public ArrayList<HSDefaultNews> TopNewsData = new ArrayList<HSDefaultNews>();
    private DaoSession mDaoSession;
    /**
     * Static, so it is shared by all instances. loadInfoFolwData resets it to 0 and the ads branch
     * of getStreamAd sets it to the size of the merged page.
     */
    public static int resSize =0;
    /**
     * Ad views keyed by ad_android_key followed by the location number. A key and slot that are
     * already present are not requested again.
     */
    public Map<String, AdView> adViews = new HashMap<>();
    ArrayList<City> HsCityData;
    /**
     * Looks the bus up in the engine's bus manager by simple class name and casts it. It fails if
     * a different bus type is registered under that name.
     */
    public static VCMainBus getInstanceBus() {
        return (VCMainBus) Engine.busManager.getBus(VCMainBus.class.getSimpleName());
    }

    public InFoFragment currFragment;
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Static flag read by isCityFragmentAdded and shared across instances.
     */
    private static boolean isCityFragmentAdded = false;


    @Override
    public void testBus(String launchkey, Signal mSignal) {
        super.testBus(launchkey, mSignal);
    }

    /**
     * All setup lives in preInit, so a new instance already has its collections built and has sent
     * its channel, location and city requests.
     */
    public VCMainBus() {
        preInit(null);
    }

    @Override
    public void init(Map<String, Object> options) {
        super.init(options);
    }

    @Override
    public void preInit(Map<String, Object> options) {
        super.preInit(options);
        currChannelName = "/channel/hot";
        currNewsdetail = "#detail__hot/";
        // "/channel/hot".split("/") yields "", "channel", "hot", so index 2 is the bare channel
        // key "hot".
        currChannelKey = currChannelName.split("/")[2];
        mSignal = new Signal();
        hsNewsLst = new ArrayList<>();
        HsCityData = new ArrayList<>();
        refreshListSignal = new Signal();
        hsChannels = new ArrayList<HsChannel>();
        hsNewsMap = new HashMap<>();
        // This must come after hsNewsMap is created on the line above, because initListFragments
        // clears and fills it. The fragments list is already set at its declaration.
        initListFragments(null);
        // The three calls that follow start asynchronous work. Their results arrive later through
        // callbacks and SharedPreferences.
        ChannelManage.getInstance().requestChannels();
        getLocation();
        getCityList();
    }

    InFoFragment newfragment;
    /**
     * Per-channel screen_pos counters sent with refresh and load-more requests. initListFragments
     * sets them to 0, and they change only when a response carries "update" = true.
     */
    Map<String, Integer> screen_pos_update = new HashMap<>();
    Map<String, Integer> screen_pos_more = new HashMap<>();

    public void setCurrChannelName(String currChannelName,String currNewsdetail,int position) {
        this.currChannelName = currChannelName;
        this.currNewsdetail = currNewsdetail;
        // Precondition: currChannelName needs at least three "/" segments. A shorter string throws
        // ArrayIndexOutOfBoundsException.
        currChannelKey = currChannelName.split("/")[2];
        currBannerKey = EngineOptions.getCurrTopKey(currChannelName);
        currBannerStreamKey  = EngineOptions.getCurrStreamKey(currChannelName);
        // position indexes fragments, which initListFragments built in user-channel order. It must
        // be in range and point to an InFoFragment.
        currFragment = (InFoFragment) fragments.get(position);
    }

    @Override
    public void reset(Map<String, Object> options) {
        super.reset(options);
    }

    @Override
    public void start(Map<String, Object> options) {
        super.start(options);
    }

    @Override
    public void pause(Map<String, Object> options) {
        super.pause(options);
        // Location updates stop while the bus is paused. destory releases the location manager
        // completely.
        HsLocationManager.getInstance().stopLocation();
    }

    private void getCityList() {
        HsConfigRequest request = new HsConfigRequest(Engine.application);
        // Requests the "citys" config. Both callbacks replace HsCityData, with the server value on
        // success or the cached copy on error.
        request.request(new OnResponseListener2<ConfigEntiy>(){

            @Override
            public void onResponse(ConfigEntiy cityManage) {
                String cityStr = cityManage.getValue();
                // The raw JSON is cached under "citys_cache". getLocation and the error path below
                // read this cache back.
                SPValueUtils.saveSPString(Engine.application, "citys_cache", cityStr);
                HsCityData = (ArrayList<City>) JsonBuilder.getObjectLstFromJsonString(cityStr, City.class);
            }

            @Override
            public void onError(String error) {
                // Falls back to an empty JSON array when nothing is cached, so the parse yields an
                // empty list rather than reading a missing value.
                String localCityCache = SPValueUtils.readSPString(Engine.application, "citys_cache", "[]");
                HsCityData = (ArrayList<City>) JsonBuilder.getObjectLstFromJsonString(localCityCache, City.class);
            }
        }, "citys");

    }

    @Override
    public void dispose(Map<String, Object> options) {
        // Disposes the signals but keeps their references. destory is the call that drops
        // references.
        super.dispose(options);
        if (mSignal != null)
            mSignal.dispose();
        if (refreshListSignal != null)
            refreshListSignal.dispose();
        if (hsChannels != null)
            hsChannels.clear();
    }

    @Override
    public void destory(Map<String, Object> options) {
        super.destory(options);
        // After destory these fields are null, so the bus must not be used to load data again.
        if (mSignal != null)
            mSignal = null;
        if (refreshListSignal != null)
            refreshListSignal = null;
        if (mDaoSession != null)
            mDaoSession = null;
        if (hsChannels != null)
            hsChannels = null;
        if (adViews != null) {
            adViews.clear();
            adViews = null;
        }
        if (HsCityData != null) {
            HsCityData.clear();
            HsCityData = null;
        }
        HsLocationManager.getInstance().destroyLocation();
    }

    public void initListFragments(List<HsChannel> list) {

        // A null or empty list falls back to the shared default channel list. userChannelList then
        // aliases that static list.
        if (list == null || list.size() == 0) {
            userChannelList = ChannelManage.defaultUserChannels;
        } else {
            // The shared defaults are overwritten in place, so every other holder of
            // ChannelManage.defaultUserChannels sees the new channels.
            ChannelManage.defaultUserChannels.clear();
            ChannelManage.defaultUserChannels.addAll(list);
            userChannelList = list;
        }
        // Fragments, news lists and paging counters are all rebuilt together. A channel's list and
        // counters therefore always exist exactly for the channels in userChannelList.
        fragments.clear();
        hsNewsMap.clear();
        screen_pos_update.clear();
        screen_pos_more.clear();
        for (int i = 0; i < userChannelList.size(); i++) {
            Bundle data = new Bundle();
            ArrayList<HSCommonEntity> newsL = new ArrayList<HSCommonEntity>();
            data.putString("item_id", userChannelList.get(i)
                    .getItem_id());
            hsNewsMap.put(userChannelList.get(i).getItem_id(), newsL);
            screen_pos_update.put(userChannelList.get(i).getItem_id(),0);
            screen_pos_more.put(userChannelList.get(i).getItem_id(), 0);
            // Re-puts the same list object, so the map entry is unchanged. If two channels share
            // an item_id, the later one's list replaces the earlier one's in the map.
            hsNewsMap.put(userChannelList.get(i).getItem_id(), newsL);
            newfragment = new InFoFragment();
            // The fragment receives the very list stored in hsNewsMap, not a copy.
            newfragment.setNewsData(hsNewsMap.get(userChannelList.get(i).getItem_id()));
            newfragment.setArguments(data);
            fragments.add(newfragment);
        }
    }

    /** Fills the channel table with the bundled channel list when it is still empty. */
    public void lookupAllSupportChannel(HsChannelDao dao) {
        ChannelManage.getInstance().loadChannels(Engine.application);
    }

    /** Reads the user's channels from the channel table into myChannels. */
    public void initChannelListFromCache(HsChannelDao dao) {
        myChannels = ChannelManage.getInstance().loadMyChannel(Engine.application);
    }

    /**
     * 获取位置
     */
    public void getLocation() {
        // Runs location lookup only when no city has been chosen yet. Otherwise the chosen city is
        // stored directly as CITY_RESULT.
        if (TextUtils.isEmpty(HsLocationManager.getChoosedCity(Engine.application))) {
            HsLocationManager.getInstance().getAddress(Engine.application, new HsLocationManager.OnGetCityListener() {
                @Override
                public void resultCity(String city) {
                    LogUtil.d(this, "get city: " + city);
                    if (StringUtil.isEmpty(city)) {
                        return;
                    }
                    // Reloads the city list from the "citys_cache" written by getCityList. It
                    // defaults to "[]" when getCityList has not finished or has never succeeded.
                    String localCityCache = SPValueUtils.readSPString(Engine.application, "citys_cache", "[]");
                    HsCityData = (ArrayList<City>) JsonBuilder.getObjectLstFromJsonString(localCityCache, City.class);
                    // Maps the located city name to a request parameter. The value is used only by
                    // the open-city request below.
                    final String param = CityManage.defaultCity.get(city);
                    Log.i("cityParam", city+"---"+localCityCache);
                    if (HsCityData!=null&&HsCityData.size()> 0) {
                        for (City data : HsCityData
                                ) {
                            // Substring match of each cached city name against the located name.
                            // Every match writes its key, so the last matching entry in the list
                            // wins.
                            if (city.contains(data.name)) {
                                SPValueUtils.saveSPString(Engine.application, CITY_RESULT, data.key);
                            }
                        }
                    } else {
                        // Without a cached city list, the server is asked for the city key
                        // instead.
                        openCityRequest request = new openCityRequest(Engine.application);
                        request.request(new OnResponseListener2<OpenCityEntiy>() {
                            @Override
                            public void onResponse(OpenCityEntiy cityManage) {
                                // The answer is dropped once fragments are initialised, and also
                                // when the response is null or its code is not 0. Only a
                                // successful, early reply sets CITY_RESULT.
                                if (Engine.getInstance().isFragmentInited())
                                    return;

                                if (cityManage == null || cityManage.getCode() != 0)
                                    return;

                                String result = cityManage.getResult();
                                SPValueUtils.saveSPString(Engine.application, CITY_RESULT, result);
                            }

                            @Override
                            public void onError(String error) {

                            }
                        }, param);
                    }
                }
            });
        } else {
            SPValueUtils.saveSPString(Engine.application, CITY_RESULT, HsLocationManager.getChoosedCity(Engine.application));
        }
    }

    /**
     * Tests the input for each pinyin name in the fixed order below, and the first substring match
     * wins. Every branch builds a city channel with item_id "citynews", sort 1, stable and type 1.
     * If nothing matches, cityChannel and currCity keep their previous values. A null city throws.
     */
    public void chooseCity(String city) {
        if (city.contains("guangzhou")) {
            cityChannel = new HsChannel();
            cityChannel.setName("广州");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "guangzhou";
        } else if (city.contains("shanghai")) {
            cityChannel = new HsChannel();
            cityChannel.setName("上海");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "shanghai";
        } else if (city.contains("qingdao")) {
            cityChannel = new HsChannel();
            cityChannel.setName("青岛");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "qingdao";
        } else if (city.contains("wuhan")) {
            cityChannel = new HsChannel();
            cityChannel.setName("武汉");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "wuhan";
        } else if (city.contains("kunming")) {
            cityChannel = new HsChannel();
            cityChannel.setName("昆明");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "kunming";
        } else if (city.contains("guiyang")) {
            cityChannel = new HsChannel();
            cityChannel.setName("贵阳");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "guiyang";
        } else if (city.contains("beijing")) {
            cityChannel = new HsChannel();
            cityChannel.setName("北京");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "beijing";
        } else if (city.contains("shenzhen")) {
            cityChannel = new HsChannel();
            cityChannel.setName("深圳");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "shenzhen";
        } else if (city.contains("hangzhou")) {
            cityChannel = new HsChannel();
            cityChannel.setName("杭州");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "hangzhou";
        } else if (city.contains("chengdu")) {
            cityChannel = new HsChannel();
            cityChannel.setName("成都");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "chengdu";
        } else if (city.contains("lanzhou")) {
            cityChannel = new HsChannel();
            cityChannel.setName("兰州");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "lanzhou";
        } else if (city.contains("xian")) {
            cityChannel = new HsChannel();
            cityChannel.setName("西安");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "xian";
        } else if (city.contains("nanjing")) {
            cityChannel = new HsChannel();
            cityChannel.setName("南京");
            cityChannel.setItem_id("citynews");
            cityChannel.setSort(1);
            cityChannel.setStable(true);
            cityChannel.setType(1);
            currCity = "nanjing";
        }
    }

    /**
     * Inserts cityChannel into the channel table, so chooseCity must have set it first. The insert
     * goes through the DAO with no duplicate check.
     */
    private void addCityFragment() {
        LogUtil.d(this, "add city fragment completed");
        DaoSession daoSession = DaoService.getDaoSession(Engine.application);
        daoSession.getHsChannelDao().insert(cityChannel);

    }

    public void notifyFragment() {
        // Rebuilds fragments, news lists and counters from the channel table. Any news already
        // held in hsNewsMap is discarded.
        initListFragments(ChannelManage.getInstance().loadChannels(Engine.application));
    }

    public void addFragmentFromCache() {

    }

    /**
     * Reports the static flag, which is the same for every instance.
     */
    public boolean isCityFragmentAdded() {
        return isCityFragmentAdded;
    }

    public void loadInfoFolwData(final Signal mSignal, final boolean isPullDown, final String channel) {
        // Reset for each request. Only the ads path of getStreamAd sets it again.
        resSize = 0;
        BaseBusHandler handler = new BaseBusHandler() {
            @Override
            public void doLocalBus(boolean isOK, String errorInfo, String code) {
                // City channels keep one marker item of type -100. Any old markers are removed and
                // one new marker is appended at the end of the list.
                if (channel.contains("city")) {
                    for (Iterator<HSCommonEntity> it = hsNewsMap.get(channel).iterator(); it.hasNext(); ) {
                        HSCommonEntity bean = it.next();
                        if (bean.getType() == -100)
                            it.remove();
                    }
                    HSCommonEntity item = new HSCommonEntity();
                    item.setType(-100);
                    hsNewsMap.get(channel).add(item);
                }
                // Success is reported whatever isOK says, so callers cannot tell a local reply
                // from a fetched page.
                callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
            }

            @Override
            public void doNetBus(JSONObject jsonObject) {
                ArrayList<HSCommonEntity> allnewsLst = new ArrayList<>();
                // The loop iterates a copy, so removing items from hsNewsLst while looping cannot
                // throw ConcurrentModificationException. Only items with location -1 stay in
                // hsNewsLst.
                allnewsLst.addAll(hsNewsLst);
                for (Iterator<HSCommonEntity> it = allnewsLst.iterator(); it.hasNext(); ) {
                    HSCommonEntity n = it.next();
                    if (n.getLocation() != -1)
                        hsNewsLst.remove(n);
                }
                final JSONObject json = jsonObject.getJSONObject("data");
                final ArrayList<HSCommonEntity> newsLst = new ArrayList<>();
                ArrayList<HSDefaultNews> newsnewsLst = (ArrayList<HSDefaultNews>) JsonBuilder.getObjectLstFromJsonString(json.getJSONArray("news").toString(), HSDefaultNews.class);

                // On pull-down a positioned item is inserted at its location, and each location
                // must not exceed the list size at that point. For example, news [A(-1), B(0)]
                // gives [A] and then [B, A].
                if (isPullDown) {
                    for (HSDefaultNews item : newsnewsLst) {
                        if (item.getLocation() != -1) {
                            newsLst.add(item.getLocation(), item);
                        } else {
                            newsLst.add(item);
                        }
                    }
                } else {
                    newsLst.addAll(newsnewsLst);
                }
                // A server "update" flag moves the paging counters. Load-more steps
                // screen_pos_more down by 1 and pull-down steps screen_pos_update up by 1. The
                // channel must have a counter entry, or unboxing the missing value throws.
                if (jsonObject.getBoolean("update")) {
                    if (!isPullDown) {
                        int screen =screen_pos_more.get(channel)- 1;
                        screen_pos_more.put(channel,screen);
                    }else {
                        int screen =screen_pos_update.get(channel)+ 1;
                        screen_pos_update.put(channel,screen);
                    }
                }
                // Pull-down first merges the top news into newsLst through loadTopData. The signal
                // then continues to getStreamAd with the same newsLst.
                if (isPullDown) {
                    // once the top news are merged, go on with the stream ads
                    Signal refreshDataSignal = SignalBuilder.build(new SignalListener() {
                        @Override
                        public void execute(Signal signal, Message message) {
                            getStreamAd(json, newsLst, isPullDown, mSignal, channel);
                        }
                    }, 0);
                    loadTopData(refreshDataSignal, channel, newsLst);
                } else {
                    getStreamAd(json, newsLst, isPullDown, mSignal, channel);
                }
            }
        };
        RequestParameters params = new RequestParameters();
        StringBuffer build = new StringBuffer();
        // direction is "1" for pull-down and "0" for load-more. screen_pos comes from the counter
        // that matches the direction.
        String pullkey = isPullDown ? "1" : "0";
        params.put("direction", pullkey);
        params.put("os", "android");
        if (!isPullDown) {
            params.put("screen_pos", String.valueOf(screen_pos_more.get(channel)));
        } else {
            params.put("screen_pos", String.valueOf(screen_pos_update.get(channel)));
        }
        // The city is sent only for the second default channel. This needs defaultUserChannels to
        // hold at least two entries.
        if (channel.equals(ChannelManage.defaultUserChannels.get(1).getItem_id())) {
            params.put("city", currCity);
        }
        // The handler above receives the reply. doNetBus handles a fetched page and doLocalBus
        // handles the local path.
        AppConstants.requestHsInfoFlowData("/channel/"+channel, params, apiVer, handler);
    }

    /**
     * 获穿梭广告获取
     *
     * @param json
     * @param newsLst
     * @param isPullDown 判断是否刷新
     * @param mSignal
     * @param channel
     */
    final void getStreamAd(JSONObject json, final ArrayList<HSCommonEntity> newsLst, boolean isPullDown, final Signal mSignal, final String channel) {
        String s = json.toString();
        // Without an "ads" key the else branch merges the page with no ad placement.
        if (json.containsKey("ads")) {
            final ArrayList<HSDefaultNews> ads = (ArrayList<HSDefaultNews>) JsonBuilder.getObjectLstFromJsonString(json.getJSONArray("ads").toString(), HSDefaultNews.class);
            // An empty ads array prepends the whole page to the channel list and returns early.
            // The city marker step and the resSize update are skipped in this case.
            if (ads == null || ads.size() == 0) {
                hsNewsMap.get(channel).addAll(0, newsLst);
                callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
                return;
            }
            for (final HSCommonEntity entity : ads) {

                // An ad goes at its location when that index is inside the page, or is appended
                // when the index equals the size. An ad with a larger index is not placed, but its
                // view is still requested.
                if (newsLst.size() > entity.getLocation()) {
                    newsLst.add(entity.getLocation(), entity);
                } else if (newsLst.size() == entity.getLocation()) {
                    newsLst.add(entity);
                }

                // Ad height keeps a 288:690 ratio for type 8 and 160:690 for other types, applied
                // to the window width minus 20dp. For example, a 1020 px content width gives about
                // 425 px for type 8 and about 236 px otherwise.
                float height = entity.getType() == 8 ? (float) ((SystemManager.getWindowWidthOfPix() - Engine.systemManager.dip2px(20.0f)) * 288 / 690) : (SystemManager.getWindowWidthOfPix() - Engine.systemManager.dip2px(20.0f)) * 160 / 690;
                // A view is requested only for a key and slot not already cached. The key joins
                // ad_android_key and location, so "k" at slot 3 becomes "k3".
                if (!adViews.containsKey(entity.getAd_android_key() + entity.getLocation())) {
                    AdView adView = AdViewManaager.getInstance().requestAd((Activity) Engine.application,
                            SystemManager.getWindowWidthOfPix() - Engine.systemManager.dip2px(20.0f), (int) height, entity.getAd_android_key(), AdType.NONE, entity.getTemplateid(), new AdEventListener() {

                                @Override
                                public void adShow(AdView ad) {

                                }

                                @Override
                                public void adFail(AdView ad) {
                                    // On failure the cache entry is dropped so a later page can
                                    // request the view again. The entity is removed from newsLst
                                    // only, not from the channel list in hsNewsMap.
                                    adViews.remove(entity.getAd_android_key() + entity.getLocation());
                                    newsLst.remove(entity);
                                }

                                @Override
                                public void adClose(AdView ad) {

                                }

                                @Override
                                public void adClick(String arg0, AdView ad) {

                                }

                            });
                    adViews.put(entity.getAd_android_key() + entity.getLocation(), adView);
                }

            }


            // The marker is refreshed before the merge. On load-more the new page lands after the
            // marker, and on pull-down it lands before it.
            if (channel.contains("city")) {
                for (Iterator<HSCommonEntity> it = hsNewsMap.get(channel).iterator(); it.hasNext(); ) {
                    HSCommonEntity bean = it.next();
                    if (bean.getType() == -100)
                        it.remove();
                }
                HSCommonEntity item = new HSCommonEntity();
                item.setType(-100);
                hsNewsMap.get(channel).add(item);
            }
            // Load-more appends the page to the channel list and pull-down puts it at the head.
            if (!isPullDown){
                hsNewsMap.get(channel).addAll(newsLst);
            }else {
                hsNewsMap.get(channel).addAll(0, newsLst);
            }
            // Counts the page after ad insertion, so placed ads are included in resSize.
            resSize = newsLst.size();
            callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
        } else {

            // Without an "ads" key, no ads are placed. The city marker is refreshed and newsLst is
            // merged into hsNewsMap before the callback.
            if (channel.contains("city")) {
                for (Iterator<HSCommonEntity> it = hsNewsMap.get(channel).iterator(); it.hasNext(); ) {
                    HSCommonEntity bean = it.next();
                    if (bean.getType() == -100)
                        it.remove();
                }
                HSCommonEntity item = new HSCommonEntity();
                item.setType(-100);
                hsNewsMap.get(channel).add(item);
            }
            if (!isPullDown){
                hsNewsMap.get(channel).addAll(newsLst);
            }else {
                hsNewsMap.get(channel).addAll(0, newsLst);
            }
            callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
        }
    }

    public void loadTopData(final Signal mSignal, final String channel, final ArrayList<HSCommonEntity> list) {
        BaseBusHandler handler = new BaseBusHandler() {

            @Override
            public void doLocalBus(boolean isOK, String errorInfo, String code) {
                // The local path reuses the previously fetched TopNewsData. Channel items whose
                // item_id equals a top item's are removed before the top items are prepended to
                // list.
                try {
                    for (Iterator<HSCommonEntity> it = hsNewsMap.get(channel).iterator(); it.hasNext(); ) {
                        HSCommonEntity entity = it.next();
                        boolean duplicate = false;
                        for (HSDefaultNews top : TopNewsData) {
                            if (entity.getItem_id()!=null&&entity.getItem_id().equals(top.getItem_id())) {
                                duplicate = true;
                            }
                            top.setLocation(0);
                        }
                        if (duplicate) {
                            it.remove();
                        }
                    }
                    // Any exception in the block is swallowed, and the finally clause always
                    // signals success, so the pull-down chain continues into getStreamAd.
                    list.addAll(0, TopNewsData);
                } catch (Exception e) {
                } finally {
                    callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
                }

            }

            @Override
            public void doNetBus(JSONObject jsonObject) {
                // With an empty page the top news are neither fetched into TopNewsData nor merged.
                // The chain continues at once.
                if (list.size()==0){
                    callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
                    return;
                }
                // Replaces TopNewsData with the server's "content" array and pins every item to
                // location 0.
                TopNewsData = (ArrayList<HSDefaultNews>) JsonBuilder.getObjectLstFromJsonString(jsonObject.getJSONArray("content").toString(), HSDefaultNews.class);
                for (HSDefaultNews entity : TopNewsData) {
                    entity.setLocation(0);
                }
                for (Iterator<HSCommonEntity> it = hsNewsMap.get(channel).iterator(); it.hasNext(); ) {
                    HSCommonEntity entity = it.next();
                    for (HSDefaultNews top : TopNewsData) {
                        if (entity.getItem_id()!=null&&entity.getItem_id().equals(top.getItem_id())) {
                            // The break leaves the inner loop right after the removal, so the same
                            // element is never removed twice.
                            it.remove();
                            break;
                        }
                    }
                }
                // The top news go to the head of the page, and getStreamAd later prepends that
                // page to the channel list. They therefore appear once, at the top.
                list.addAll(0, TopNewsData);
                callBack(mSignal, BundleBuilder.build().append("isSuccess", true).commit());
            }
        };
        RequestParameters params = new RequestParameters();
        params.put("category", channel);
        AppConstants.requestHscontentData("", params, handler);
    }


    public void getLocalData(final String channel) {
        try {
            mDaoSession = DaoService.getDaoSession(Engine.application);
            // Fetches at most 8 rows of the channel with seq below minSeq, newest first. For
            // example, with minSeq 120 it returns seqs 119 down to 112 when they exist.
            List<HSCommonEntity> tmpLst = BeanUtil.DaoToBeanList(mDaoSession.getHSNewsDao().queryBuilder().where(HSNewsDao.Properties.Channel.eq(channel),
                    HSNewsDao.Properties.Seq.lt(minSeq)).orderDesc(HSNewsDao.Properties.Seq).limit(8).list());
            for (int i = 0; i < tmpLst.size(); i++) {
                if (tmpLst.get(i) instanceof HSDefaultNews) {
                    // Cover images are loaded separately by seq for each HSDefaultNews, because
                    // the bean conversion does not fill them.
                    tmpLst.get(i).setCover_images(mDaoSession.getNewsImgDao()._queryHSNews_Cover_images(((HSDefaultNews) tmpLst.get(i)).getSeq()));
                }
            }
            hsNewsLst.clear();
            hsNewsLst.addAll(tmpLst);
            // The rows are merged into the list for currChannelKey, not for the channel parameter.
            // The two must match for the data to reach the queried channel.
            hsNewsMap.get(currChannelKey).addAll(hsNewsLst);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failed query. It then scans the previous batch in hsNewsLst, which
            // leaves minSeq where it was.
            getMinSeq();
        }

    }

    private void  getMinSeq(){
        if (hsNewsLst!=null&&hsNewsLst.size()!=0){
            for (HSCommonEntity entity : hsNewsLst){
                if (entity instanceof HSDefaultNews){
                    // Keeps the smallest seq seen. If a batch holds seqs 119 to 112, minSeq
                    // becomes 112 and the next getLocalData returns older rows.
                    minSeq = minSeq <((HSDefaultNews) entity).getSeq()? minSeq:((HSDefaultNews) entity).getSeq();
                }
            }
        }
    }


}
