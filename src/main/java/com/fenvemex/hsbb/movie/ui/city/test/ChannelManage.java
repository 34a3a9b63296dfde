/*
 * Keeps one shared, in-memory view of the news channels and the database table behind them, and
 * builds from it the channels the user sees and the local city channels. The constructor loads
 * everything through refreshChannel, which reads rows of type 1 from the DAO, or parses the
 * built-in JSON list when none exist. It then splits that list into userChannels (shown channels
 * of type 1) and cityChannels (channels flagged local), and records the shown city channel.
 * insertOrReplace changes which local channel is shown, rewrites the whole table from the
 * in-memory list, and refreshes again. The getters return the live lists, so later refreshes show
 * through to callers that hold them.
 */
package com.fenvemex.hsbb.movie.ui.city.test;

import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理类
 */
public class ChannelManage {
    /**
     * Created eagerly when the class is initialized, so the DAO lookup and first database query in
     * the constructor run at that moment. The app context and database must be reachable by the
     * first call to getInstance.
     */
    private static ChannelManage channelManage = new ChannelManage();

    /**
     * Master list that every derived list is built from: the type-1 rows last read from the DAO,
     * or the parsed default list when the table had none. Replaced, not cleared, on each reload.
     */
    private List<HSChannel> hsChannels;
    /**
     * The local channel whose isShow is 1. If several local channels are shown, the last one in
     * list order wins. A refresh that finds no shown local channel leaves the previous value in
     * place.
     */
    private HSChannel showingCityChannel;

    /**
     * Fallback channel list used only when the table holds no type-1 rows. It has twelve top-level
     * channels, all with isShow 1, type 1 and isLocal 0, and only the first has four nested
     * children. Parsed as is, it therefore fills userChannels with all twelve entries and leaves
     * cityChannels empty.
     */
    String defaultChannelJson = "[\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"热门头条\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 1,\n" +
            "    \"channelKey\" : \"2658646409549076480\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐热门头条\",\n" +
            "    \"nickName\" : \"热门头条\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "      {\n" +
            "        \"isShow\" : 1,\n" +
            "        \"srcType\" : 3,\n" +
            "        \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/png\\/20210330\\/20210330150936kE.png\",\n" +
            "        \"channelBannerList\" : [\n" +
            "\n" +
            "        ],\n" +
            "        \"channelName\" : \"花样经\",\n" +
            "        \"type\" : 1,\n" +
            "        \"isRecommend\" : 0,\n" +
            "        \"channelKey\" : \"2663768624447205381\",\n" +
            "        \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/png\\/20210330\\/20210330150936kE.png\",\n" +
            "        \"showType\" : 1,\n" +
            "        \"channelDescribe\" : \"花样经\",\n" +
            "        \"isRedCorner\" : 0,\n" +
            "        \"nickName\" : \"花样经\",\n" +
            "        \"isLocal\" : 0,\n" +
            "        \"isEdit\" : 0,\n" +
            "        \"linkUrl\" : \"http:\\/\\/activity.example\\/act\\/2020\\/classic\\/index.html\",\n" +
            "        \"isLink\" : 1\n" +
            "      },\n" +
            "      {\n" +
            "        \"isShow\" : 1,\n" +
            "        \"srcType\" : 3,\n" +
            "        \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/gif\\/20210330\\/20210330151012IF.gif\",\n" +
            "        \"channelBannerList\" : [\n" +
            "\n" +
            "        ],\n" +
            "        \"channelName\" : \"每日一荐\",\n" +
            "        \"type\" : 1,\n" +
            "        \"isRecommend\" : 0,\n" +
            "        \"channelKey\" : \"1343839615362011136\",\n" +
            "        \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/gif\\/20210330\\/20210330151012IF.gif\",\n" +
            "        \"showType\" : 1,\n" +
            "        \"channelDescribe\" : \"每日一荐\",\n" +
            "        \"isRedCorner\" : 0,\n" +
            "        \"nickName\" : \"每日一荐\",\n" +
            "        \"isLocal\" : 0,\n" +
            "        \"isEdit\" : 1,\n" +
            "        \"linkUrl\" : \"http:\\/\\/activity.example\\/act\\/2020\\/dailyRecommend\\/index.html\",\n" +
            "        \"isLink\" : 1\n" +
            "      },\n" +
            "      {\n" +
            "        \"isShow\" : 1,\n" +
            "        \"srcType\" : 3,\n" +
            "        \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/png\\/20210330\\/20210330151026mD.png\",\n" +
            "        \"channelBannerList\" : [\n" +
            "\n" +
            "        ],\n" +
            "        \"channelName\" : \"心理自测\",\n" +
            "        \"type\" : 1,\n" +
            "        \"isRecommend\" : 0,\n" +
            "        \"channelKey\" : \"2663768625848102915\",\n" +
            "        \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/png\\/20210330\\/20210330151026mD.png\",\n" +
            "        \"showType\" : 1,\n" +
            "        \"channelDescribe\" : \"心理自测\",\n" +
            "        \"isRedCorner\" : 0,\n" +
            "        \"nickName\" : \"心理自测\",\n" +
            "        \"isLocal\" : 0,\n" +
            "        \"isEdit\" : 1,\n" +
            "        \"linkUrl\" : \"https:\\/\\/m.ydl.com\\/ceshi\\/2362?cps_channel_p=B.324.484.1154.18092689\",\n" +
            "        \"isLink\" : 1\n" +
            "      },\n" +
            "      {\n" +
            "        \"isShow\" : 1,\n" +
            "        \"srcType\" : 1,\n" +
            "        \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/png\\/20210330\\/20210330151040a0.png\",\n" +
            "        \"channelBannerList\" : [\n" +
            "\n" +
            "        ],\n" +
            "        \"channelName\" : \"冷知识\",\n" +
            "        \"type\" : 1,\n" +
            "        \"isRecommend\" : 0,\n" +
            "        \"channelKey\" : \"1338810621860253696\",\n" +
            "        \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/png\\/20210330\\/20210330151040a0.png\",\n" +
            "        \"showType\" : 1,\n" +
            "        \"channelDescribe\" : \"冷知识\",\n" +
            "        \"isRedCorner\" : 0,\n" +
            "        \"nickName\" : \"冷知识\",\n" +
            "        \"isLocal\" : 0,\n" +
            "        \"isEdit\" : 1,\n" +
            "        \"linkUrl\" : \"http:\\/\\/activity.example\\/act\\/2020\\/baike\\/index.html\",\n" +
            "        \"isLink\" : 1\n" +
            "      }\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"要闻\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2657185501034912769\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐要闻\",\n" +
            "    \"nickName\" : \"要闻\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"娱乐\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328579\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐娱乐\",\n" +
            "    \"nickName\" : \"娱乐\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"体育\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328580\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐体育\",\n" +
            "    \"nickName\" : \"体育\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"财经\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328581\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐财经\",\n" +
            "    \"nickName\" : \"财经\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"生活\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328582\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐生活\",\n" +
            "    \"nickName\" : \"生活\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"军事\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328583\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐军事\",\n" +
            "    \"nickName\" : \"军事\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"国际\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328584\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐国际\",\n" +
            "    \"nickName\" : \"国际\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"时尚\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328585\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐时尚\",\n" +
            "    \"nickName\" : \"时尚\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"星座\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328586\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐星座\",\n" +
            "    \"nickName\" : \"星座\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"美食\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328587\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐美食\",\n" +
            "    \"nickName\" : \"美食\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  },\n" +
            "  {\n" +
            "    \"isShow\" : 1,\n" +
            "    \"srcType\" : 7,\n" +
            "    \"picUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/20200704103123IS.JPG\",\n" +
            "    \"channelBannerList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"channelName\" : \"母婴\",\n" +
            "    \"type\" : 1,\n" +
            "    \"isRecommend\" : 0,\n" +
            "    \"channelKey\" : \"2658646413634328588\",\n" +
            "    \"newPicUrl\" : \"http:\\/\\/cmsfile.example\\/uploads\\/jpg\\/20200704\\/202007041031353h.jpg\",\n" +
            "    \"showType\" : 1,\n" +
            "    \"channelDescribe\" : \"搜狐母婴\",\n" +
            "    \"nickName\" : \"母婴\",\n" +
            "    \"childrenChannelList\" : [\n" +
            "\n" +
            "    ],\n" +
            "    \"isLocal\" : 0,\n" +
            "    \"isEdit\" : 1,\n" +
            "    \"linkUrl\" : \"\",\n" +
            "    \"isLink\" : 0\n" +
            "  }\n" +
            "]";

    private boolean userExist = false;
    /**
     * Filled in place by refreshChannel. The same list object is cleared and refilled, never
     * replaced, so a reference returned by getUserChannelLst stays current.
     */
    private List<HSChannel> userChannels = new ArrayList<>();
    /**
     * Local channels (isLocal 1) in master-list order, shown or not. Like userChannels, the same
     * instance is reused across refreshes.
     */
    private List<HSChannel> cityChannels = new ArrayList<>();
    /**
     * Set once in the constructor. Every query, insert and delete in the class goes through it.
     */
    private HSChannelDao channelDao;

    /**
     * Returns the single instance built at class initialization. There is no lazy creation or
     * locking here.
     */
    public static ChannelManage getInstance() {
        return channelManage;
    }

    private ChannelManage() {
        // Must run before refreshChannel, because refreshChannel queries through channelDao
        // straight away.
        channelDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSChannelDao();
        refreshChannel();
    }


    /**
     * 获得用户的订阅的频道列表
     */
    public List<HSChannel> getUserChannelLst() {
        // Returns the internal list itself, not a copy. A caller that edits it changes the
        // manager's state until the next refresh clears and refills it.
        return userChannels;
    }

    /**
     * Rebuilds the master list and both derived lists. It is called by the constructor, after each
     * save, and by addCityChannel. Defaults parsed here are kept in memory only; they reach the
     * database the next time insertOrReplace writes the whole list.
     */
    public void refreshChannel() {
        try {
            // Only rows with type 1 are loaded. Rows of other types never enter hsChannels.
            hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
            if (ListUtils.isEmpty(hsChannels)) {
                // An empty table, for example on first run, falls back to the parsed JSON list.
                hsChannels = getDefaultChannels();
            }
            // Cleared before refilling so that repeated refreshes do not add the same channel
            // twice.
            userChannels.clear();
            for (HSChannel channel : hsChannels) {
                // Each channel has its own try block, so an exception while reading one channel
                // skips only that channel. The rest of the list is still checked.
                try {
                    // Both conditions must hold. With the defaults, every entry has isShow 1 and
                    // type 1, so all twelve are added.
                    if (1 == channel.getIsShow() && 1 == channel.getType()) {
                        userChannels.add(channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The city pass runs without a per-channel guard, so an exception here ends the pass.
            // It is then caught by the outer handler, and cityChannels holds only the entries
            // added so far.
            cityChannels.clear();
            for (HSChannel channel : hsChannels) {
                if (channel.getIsLocal() == 1) {
                    cityChannels.add(channel);
                    // Not cleared beforehand, so the shown city channel is only ever overwritten
                    // here, never reset to null.
                    if (channel.getIsShow() == 1)
                        showingCityChannel = channel;
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed. Callers get no signal, and the lists stay as far
            // as they were rebuilt.
            e.printStackTrace();
        }
    }

    /**
     * 获得全部数据
     */
    public List<HSChannel> getAllChannel() {
        // Queries only when the master list is missing or empty. It does not fall back to the
        // defaults and does not rebuild userChannels or cityChannels, so those can differ from
        // what this returns.
        if (null == hsChannels || 0 == hsChannels.size()) {
            hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
        }
        return hsChannels;
    }


    /**
     * Writes one channel, replacing any row with the same key, then reloads every list so the new
     * row is picked up. Errors are printed and swallowed.
     */
    private void addCityChannel(HSChannel channel) {
        try {
            channelDao.insertOrReplace(channel);
            // The refresh sits inside the try block, so it is skipped if the insert throws.
            refreshChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将给定频道设为显示的本地频道，并保存全部频道
     */
    public void insertOrReplace(HSChannel channel) {
        // A null argument returns early, without any save or refresh.
        if (null == channel) {
            return;
        }
        try {
            // Marks exactly the local channel with the matching key as shown and hides every other
            // local channel. Example: local channels A (isShow 1), B and C, passed B, end as A 0,
            // B 1, C 0. A key that matches no local channel leaves all three hidden. Non-local
            // channels keep their isShow value.
            for (HSChannel channel1 : hsChannels) {
                if (channel1.getIsLocal() == 1) {
                    // The comparison reads the stored channel's key first, so each local channel
                    // in hsChannels must have a non-null key.
                    if (channel1.getChannelKey().equals(channel.getChannelKey())) {
                        channel1.setIsShow(1);
                    } else {
                        channel1.setIsShow(0);
                    }
                }
            }
            // An empty master list skips the write, so the table is never emptied by this method.
            if (!ListUtils.isEmpty(hsChannels)) {
                // Wipes the whole table, including any rows of other types that were never loaded.
                // After the insert, the table holds exactly the in-memory list, which is also
                // where defaults first get stored.
                channelDao.deleteAll();
                channelDao.insertOrReplaceInTx(hsChannels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the save failed, so the lists are rebuilt from whatever the table now
        // holds.
        refreshChannel();
    }

    /**
     * Can be null if no local channel has ever been seen with isShow 1.
     */
    public HSChannel getLocChannel() {
        return showingCityChannel;
    }

    /**
     * 获取本地的频道列表
     */
    public List<HSChannel> getAllLocalChannel() {
        try {
            // Reloads only when cityChannels is empty. With the default list, which has no local
            // channels, every call queries the database again.
            if (ListUtils.isEmpty(cityChannels)) {
                // Replaces the master list with the raw query result, without the default
                // fallback, and leaves userChannels untouched. An empty table therefore empties
                // hsChannels here.
                hsChannels = channelDao.queryBuilder().where(HSChannelDao.Properties.Type.eq(1)).list();
                for (HSChannel channel : hsChannels) {
                    if (channel.getIsLocal() == 1) {
                        cityChannels.add(channel);
                        // Same choice as in refreshChannel: the last shown local channel in list
                        // order becomes the shown city channel.
                        if (channel.getIsShow() == 1)
                            showingCityChannel = channel;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the live internal list. If the query threw part way through, it holds the
        // entries added before the failure.
        return cityChannels;
    }

    private List<HSChannel> getDefaultChannels(){
        // Parses the JSON string each time it is called, so every call yields new channel objects
        // rather than shared ones.
        return JsonBuilder.getObjectLstFromJsonString(defaultChannelJson,HSChannel.class);
    }
}
