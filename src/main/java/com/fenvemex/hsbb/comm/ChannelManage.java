/*
 * Keeps an in-memory copy of the channel records whose type is 1, read through the DAO, and uses
 * the built-in JSON list when the query returns nothing. The single instance is created when the
 * class is first used. Its constructor fetches the DAO from the application context and calls
 * refreshChannel, so the application context must already be available by then. refreshChannel
 * rebuilds the views derived from hsChannels: the shown type-1 channels, the local (city)
 * channels, and the one city channel currently shown. insertOrReplace marks one city channel as
 * shown, rewrites the whole table from memory and refreshes again. The getters return the fields
 * themselves, not copies.
 */
package com.fenvemex.hsbb.comm;

import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelManage {

    /**
     * Full list of type-1 channels, from the database or from the built-in JSON. It is reassigned
     * rather than changed in place, so a reference a caller obtained earlier does not follow later
     * refreshes.
     */
    private List<HSChannel> hsChannels;
    /**
     * Created eagerly during class initialisation, which means the first touch of the class
     * already runs a database query.
     */
    private static ChannelManage channelManage = new ChannelManage();
    /**
     * Obtained once in the constructor and reused for every query and write.
     */
    private HSChannelDao channelDao;

    /**
     * 频道默认json数据，db中没有频道时使用
     */
    String defaultChannelJson = "[\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646409549076480\",\n" +
            "        \"channelDescribe\":\"搜狐热门头条\",\n" +
            "        \"nickName\":\"热门头条\",\n" +
            "        \"channelName\":\"热门头条\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":1,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2657185501034912769\",\n" +
            "        \"channelDescribe\":\"搜狐要闻\",\n" +
            "        \"nickName\":\"要闻\",\n" +
            "        \"channelName\":\"要闻\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328580\",\n" +
            "        \"channelDescribe\":\"搜狐体育\",\n" +
            "        \"nickName\":\"体育\",\n" +
            "        \"channelName\":\"体育\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328581\",\n" +
            "        \"channelDescribe\":\"搜狐财经\",\n" +
            "        \"nickName\":\"财经\",\n" +
            "        \"channelName\":\"财经\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328582\",\n" +
            "        \"channelDescribe\":\"搜狐生活\",\n" +
            "        \"nickName\":\"生活\",\n" +
            "        \"channelName\":\"生活\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328583\",\n" +
            "        \"channelDescribe\":\"搜狐军事\",\n" +
            "        \"nickName\":\"军事\",\n" +
            "        \"channelName\":\"军事\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328584\",\n" +
            "        \"channelDescribe\":\"搜狐国际\",\n" +
            "        \"nickName\":\"国际\",\n" +
            "        \"channelName\":\"国际\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328585\",\n" +
            "        \"channelDescribe\":\"搜狐时尚\",\n" +
            "        \"nickName\":\"时尚\",\n" +
            "        \"channelName\":\"时尚\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328587\",\n" +
            "        \"channelDescribe\":\"搜狐美食\",\n" +
            "        \"nickName\":\"美食\",\n" +
            "        \"channelName\":\"美食\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"channelKey\":\"2658646413634328588\",\n" +
            "        \"channelDescribe\":\"搜狐母婴\",\n" +
            "        \"nickName\":\"母婴\",\n" +
            "        \"channelName\":\"母婴\",\n" +
            "        \"picUrl\":\"http://cms.example/uploads/jpg/20200704/20200704103123IS.JPG\",\n" +
            "        \"newPicUrl\":\"http://cms.example/uploads/jpg/20200704/202007041031353h.jpg\",\n" +
            "        \"showType\":1,\n" +
            "        \"type\":1,\n" +
            "        \"isShow\":1,\n" +
            "        \"childrenChannelList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"channelBannerList\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"isLocal\":0,\n" +
            "        \"isEdit\":1,\n" +
            "        \"isRecommend\":0,\n" +
            "        \"isLink\":0,\n" +
            "        \"srcType\":7,\n" +
            "        \"linkUrl\":\"\"\n" +
            "    }\n" +
            "]";


    /**
     * Always returns the same instance built at class load; there is no lazy path and no reset.
     */
    public static ChannelManage getInstance() {
        return channelManage;
    }


    private boolean userExist = false;
    /**
     * Channels with isShow 1 and type 1. The same list object lives for the whole instance and is
     * cleared and refilled by refreshChannel, so callers holding it see each refresh.
     */
    private List<HSChannel> userChannels = new ArrayList<>();

    /**
     * Channels with isLocal 1, kept as one list object that is filled in place like userChannels.
     */
    private List<HSChannel> cityChannels = new ArrayList<>();
    /**
     * The local channel whose isShow is 1, or null when none is. It is set only by refreshChannel
     * and getAllLocalChannel.
     */
    private HSChannel showingCityChannel;

    /**
     * Private so getInstance is the only way in; the refresh here fills every derived list before
     * any caller can read them.
     */
    private ChannelManage() {
        channelDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSChannelDao();
        refreshChannel();

    }

    /**
     * Returns the live list, which refreshChannel may clear and refill after the caller has it.
     */
    public List<HSChannel> getUserChannelLst() {
        return userChannels;
    }


    /**
     * Re-reads the type-1 rows and rebuilds userChannels, cityChannels and showingCityChannel from
     * them. Every other method that changes data calls it afterwards, so the derived views match
     * what is stored.
     */
    public void refreshChannel() {
        try {

            // 查询db中频道
            hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
            // The fallback list is only parsed into memory here, not stored. With an empty table,
            // the ten built-in entries all have isShow 1, type 1 and isLocal 0. userChannels
            // therefore gets all ten, cityChannels stays empty and showingCityChannel stays null.
            if (ListUtils.isEmpty(hsChannels)) {
                //如果db中的频道数据为空，获取json中默认频道数据
                hsChannels = getDefaultChannels();
            }

            // Cleared in place rather than replaced so that lists already handed out stay valid.
            userChannels.clear();
            for (HSChannel channel : hsChannels) {
                // Each record has its own try, so an exception from one channel only skips that
                // channel and the loop continues.
                try {
                    // The query already limits rows to type 1, but the JSON fallback bypasses the
                    // query, so the type check still filters the default entries.
                    if (1 == channel.getIsShow() && 1 == channel.getType()) {
                        userChannels.add(channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both are reset before the scan so that a city channel from an earlier refresh cannot
            // linger when it is no longer local or shown.
            cityChannels.clear();
            showingCityChannel = null;
            for (HSChannel channel : hsChannels) {
                if (channel.getIsLocal() == 1) {
                    cityChannels.add(channel);
                    // If several local channels have isShow 1, the last one in list order wins.
                    // For local channels A then B, both shown, the result is B.
                    if (channel.getIsShow() == 1) {
                        showingCityChannel = channel;
                    }

                }
            }

        } catch (Exception e) {
            // If the query itself throws, hsChannels keeps its previous value and the derived
            // lists are left untouched, because they are cleared only after the query succeeds.
            e.printStackTrace();
        }

    }


    /**
     * Re-queries only when the cached list is null or empty. Unlike refreshChannel it does not
     * fall back to the JSON defaults and does not rebuild userChannels or cityChannels.
     */
    public List<HSChannel> getAllChannel() {

        if (null == hsChannels || hsChannels.size() == 0) {
            hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
        }
        return hsChannels;
    }

    /**
     * Writes a single channel record and then rebuilds all in-memory views from the database.
     */
    private void addCityChannel(HSChannel hsChannel) {
        try {
            channelDao.insertOrReplace(hsChannel);
            refreshChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 将指定的城市频道设为显示，其余城市频道设为隐藏，然后重新写入db
     */
    public void insertOrReplace(HSChannel hsChannel) {
        // A null argument returns at once, without touching the database and without a refresh.
        if (hsChannel == null) {
            return;
        }

        try {
            // The flags are changed on the cached entity objects in memory first; channels that
            // are not local keep their isShow unchanged. For city channels X (shown) and Y,
            // passing Y leaves X with isShow 0 and Y with isShow 1.
            for (HSChannel channel : hsChannels) {

                if (channel.getIsLocal() == 1) {
                    // Matching is by channelKey only. If no local channel has the passed key,
                    // every local channel ends up hidden.
                    if (channel.getChannelKey().equals(hsChannel.getChannelKey())) {
                        channel.setIsShow(1);
                    } else {
                        channel.setIsShow(0);
                    }
                }
            }
            // Afterwards the table holds exactly the in-memory list. When that list came from the
            // JSON fallback, this is the step that first writes those defaults to the database.
            // Rows whose type is not 1 are not in hsChannels, so deleteAll removes them and they
            // are not written back.
            if (!ListUtils.isEmpty(hsChannels)) {
                channelDao.deleteAll();
                channelDao.insertOrReplaceInTx(hsChannels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after an exception above, so the views are rebuilt from whatever the database
        // now holds.
        refreshChannel();

    }


    /**
     * Returns null when no local channel is marked shown.
     */
    public HSChannel getLocChannel() {
        return showingCityChannel;
    }


    /**
     * 获取所有城市频道
     */
    public List<HSChannel> getAllLocalChannel() {

        // Queries only when cityChannels is empty. It refills cityChannels and showingCityChannel
        // from a fresh type-1 query and replaces hsChannels as well, but it leaves userChannels as
        // it was.
        try {
            if (ListUtils.isEmpty(cityChannels)) {
                hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();

                for (HSChannel channel : hsChannels) {
                    if (channel.getIsLocal() == 1) {
                        cityChannels.add(channel);
                        if (channel.getIsShow() == 1) {
                            showingCityChannel = channel;
                        }

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityChannels;
    }

    /**
     * 获取默认json格式的频道
     */
    private List<HSChannel> getDefaultChannels() {
        // Parses defaultChannelJson on every call, so each fallback produces new entity objects.
        return JsonBuilder.getObjectLstFromJsonString(defaultChannelJson, HSChannel.class);
    }

}
