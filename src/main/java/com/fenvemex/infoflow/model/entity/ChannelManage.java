/*
 * Keeps the news channel list in the HsChannel table and derives the user's channel list from it.
 * loadChannels reads that table and, when it is empty, parses the bundled JSON asset through
 * loadDefaultChannels and loadPasarChannels, then saves the result with loadChannelData;
 * requestChannels feeds a non-empty server response into the same save path. updateChannelData and
 * updateChannelRequestData reconcile stored rows with a given list by name containment, and
 * loadMyChannel merges the table with the MyChannel table into display order. All state lives in
 * those tables, reached through one eagerly built instance.
 */
package com.fenvemex.infoflow.model.entity;

import android.content.Context;
import android.util.Log;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.model.dao.HsChannelDao;
import com.fenvemex.infoflow.model.dao.MyChannel;
import com.fenvemex.infoflow.web.request.ChannelRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.melnera.util.IoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManage {
    private boolean userExist = false;
    /**
     * Path inside the app's assets folder, opened through Engine.application's AssetManager in
     * loadDefaultChannels.
     */
    private static final String DEF_CHANNEL_LIST = "Channel/default_channel_list";

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * object.
     */
    private static ChannelManage channelManage = new ChannelManage();

    public static List<HsChannel> defaultUserChannels = new ArrayList();

    static {
        // 频道的默认值
        defaultUserChannels.add(new HsChannel(1l, "hot", true, "头条", 1, 1));
        defaultUserChannels.add(new HsChannel(3l, "ent", true, "娱乐", 1, 1));
        defaultUserChannels.add(new HsChannel(4l, "sports", true, "体育", 1, 1));
        defaultUserChannels.add(new HsChannel(5l, "tech", true, "科技", 1, 1));
        defaultUserChannels.add(new HsChannel(6l, "finance", true, "财经", 1, 1));
        defaultUserChannels.add(new HsChannel(7l, "military", true, "军事", 1, 1));
        defaultUserChannels.add(new HsChannel(8l, "society", true, "社会", 1, 1));
    }

    public static ChannelManage getInstance() {
        return channelManage;
    }


    /**
     * 获取Channel
     */
    public List<HsChannel> loadChannels(Context context) {
        HsChannelDao hsChannelDao = DaoService.getDaoSession(context).getHsChannelDao();
        List<HsChannel> jsonUserChannels;
        // The table is read twice: the first loadAll only tests for rows and the second supplies
        // the result. A null DAO or an empty table both fall through to the asset.
        if (hsChannelDao != null && hsChannelDao.loadAll().size() > 0) {
            jsonUserChannels = hsChannelDao.loadAll();
        } else {
            ChannelModle channellist = loadDefaultChannels();
            if (null != channellist && null != channellist.getMyChannelList()) {
                // Saving the parsed list means later calls take the table branch; the list
                // returned here is the parsed one, while the table holds copies made by
                // loadChannelData.
                loadChannelData(channellist.getMyChannelList());
                jsonUserChannels = channellist.getMyChannelList();
            } else {
                // Null when the asset could not be read or parsed or the parsed model has no
                // channel list, so callers must check before iterating.
                jsonUserChannels = null;
            }
        }

        return jsonUserChannels;
    }

    /**
     * 动态获取频道数据
     */
    public void requestChannels() {
        ChannelRequest channelRequest =
                new ChannelRequest(Engine.application, "");

        OnResponseListener2<ChannelModle> listener2 = new OnResponseListener2<ChannelModle>() {
            @Override
            public void onResponse(ChannelModle entity) {
                // An empty or missing list is ignored so a bad response never wipes the stored
                // channels; a non-empty one replaces the whole table.
                if (null != entity.getMyChannelList() && entity.getMyChannelList().size() > 0) {
                    loadChannelData(entity.getMyChannelList());
                }
            }

            // Errors are dropped, leaving the table as it was.
            @Override
            public void onError(String s) {

            }
        };
        channelRequest.request(listener2, "");
    }

    /**
     * 加载assets内的频道数据
     */
    public ChannelModle loadDefaultChannels() {
        ChannelModle channelModle = null;
        try {
            // IO and JSON failures are only printed, so the method returns null rather than
            // throwing.
            channelModle = loadPasarChannels(IoUtils.readStream(Engine.application.getAssets().open(DEF_CHANNEL_LIST)));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelModle;
    }

    /**
     * 加载频道数据
     */
    private ChannelModle loadPasarChannels(String channelJSONString) throws JSONException {
        ChannelModle channelModle = new ChannelModle();
        JSONObject object = new JSONObject(channelJSONString);
        if (object.has("url")) {
            channelModle.setUrl(object.getString("url"));
        }
        if (object.has("img")) {
            channelModle.setImg(object.getString("img"));
        }
        if (object.has("key")) {
            channelModle.setKey(object.getString("key"));
        }
        if (object.has("value")) {
            // The value is fetched as a string and parsed again; org.json turns an array value
            // into its JSON text, so this accepts both a real array and a string holding one.
            JSONArray valueArray = new JSONArray(object.getString("value"));
            List<HsChannel> jsonUserChannels = new ArrayList<HsChannel>();
            for (int i = 0; i < valueArray.length(); i++) {
                // Reassigns object to each group entry; the top-level object is not needed after
                // the three header keys above.
                object = valueArray.getJSONObject(i);
                if (object.has("group_name")) {
                    // Entries of this group get type 1 and those of the next group type 2, and
                    // both go into one list in array order. For example, a group with items a and
                    // b followed by one with c gives a(1), b(1), c(2). A missing name, key, stable
                    // or sort leaves that field unset.
                    if (object.getString("group_name").equals("我的频道")) {
                        if (object.has("group_items")) {
                            JSONArray channels = object.getJSONArray("group_items");
                            for (int j = 0; j < channels.length(); j++) {
                                HsChannel chanel = new HsChannel();
                                JSONObject childs = channels.getJSONObject(j);
                                if (childs.has("name")) {
                                    chanel.setName(childs.getString("name"));
                                }
                                if (childs.has("key")) {
                                    chanel.setItem_id(childs.getString("key"));
                                }
                                if (childs.has("stable")) {
                                    chanel.setStable(childs.getBoolean("stable"));
                                }
                                if (childs.has("sort")) {
                                    chanel.setSort(childs.getInt("sort"));
                                }
                                chanel.setType(1);

                                jsonUserChannels.add(chanel);

                            }

                        }
                    }
                    if (object.getString("group_name").equals("推荐频道")) {
                        if (object.has("group_items")) {
                            JSONArray channels = object.getJSONArray("group_items");
                            for (int j = 0; j < channels.length(); j++) {
                                HsChannel chanel = new HsChannel();
                                JSONObject childs = channels.getJSONObject(j);
                                if (childs.has("name")) {
                                    chanel.setName(childs.getString("name"));
                                }
                                if (childs.has("key")) {
                                    chanel.setItem_id(childs.getString("key"));
                                }
                                if(childs.has("stable")){
                                    chanel.setStable(childs.getBoolean("stable"));
                                }
                                if(childs.has("sort")){
                                    chanel.setSort(childs.getInt("sort"));
                                }
                                chanel.setType(2);
                                jsonUserChannels.add(chanel);
                            }

                        }
                    }
                    // Runs once per grouped entry but always passes the same list object, so the
                    // model ends up holding every collected channel; if no entry has group_name
                    // the list is never set.
                    channelModle.setMyChannelList(jsonUserChannels);
                }

            }

        }
        return channelModle;
    }

    /**
     * 保存数据
     */
    public void loadChannelData(List<HsChannel> myChannelList) {
        // A null or empty list returns without touching the table, so existing rows survive.
        if (null != myChannelList && myChannelList.size() > 0) {
            HsChannelDao hsChannelDao = DaoService.getDaoSession(Engine.application).getHsChannelDao();
            // All rows are removed first, then rebuilt from fresh objects carrying only name,
            // type, item_id, sort and stable, so no other field of the input, such as the id,
            // reaches the table.
            hsChannelDao.deleteAll();
            for (HsChannel channels : myChannelList) {
                HsChannel channel = new HsChannel();
                channel.setName(channels.getName());
                channel.setType(channels.getType());
                channel.setItem_id(channels.getItem_id());
                channel.setSort(channels.getSort());
                channel.setStable(channels.getStable());

                hsChannelDao.insertOrReplace(channel);
            }
        }
    }

    private List<HsChannel> getChannels() {
        HsChannelDao hsChannelDao = DaoService.getDaoSession(Engine.application).getHsChannelDao();
        List<HsChannel> channelList = hsChannelDao.loadAll();
        // An empty table yields null, not an empty list, which is why both update methods test for
        // null.
        if (channelList.size() <= 0) {
            return null;
        } else {
            return channelList;
        }

    }

    public void updateChannelData(List<HsChannel> myChannelList) {
        List<HsChannel> channels = getChannels();
        if (null != channels && channels.size() > 0) {
            HsChannelDao hsChannelDao = DaoService.getDaoSession(Engine.application).getHsChannelDao();
            boolean isResult = false;
            for (Iterator<HsChannel> iterator = channels.iterator(); iterator.hasNext(); ) {
                HsChannel newsChannel = iterator.next();

                for (int i = 0; i < myChannelList.size(); i++) {
                    // Matching is by containment: a stored channel matches when an incoming name
                    // contains its name, so stored "ab" matches incoming "ab" or "abc". On a match
                    // with a different type the stored row is rewritten with the incoming type,
                    // for example type 2 becomes 1.
                    if (myChannelList.get(i).getName().contains(newsChannel.getName())) {
                        isResult = true;
                        if(myChannelList.get(i).getType()!=newsChannel.getType()){
                            newsChannel.setType(myChannelList.get(i).getType());
                            hsChannelDao.insertOrReplace(newsChannel);
                        }

                    }

                }

                if (!isResult) {
                    iterator.remove();
                }
            }

        }
    }

    /**
     * 更新数据
     */
    public void updateChannelRequestData(List<HsChannel> myChannelList) {
        List<HsChannel> channels = getChannels();
        if (null != channels && channels.size() > 0) {
            HsChannelDao hsChannelDao = DaoService.getDaoSession(Engine.application).getHsChannelDao();
            boolean isResultRequest = false;
            // Only the size difference decides the action: a longer incoming list adds channels, a
            // shorter one removes them, and equal sizes change nothing even if the names differ.
            // For stored A,B and incoming A,B,C, C is inserted; for stored A,B,C and incoming A,B,
            // C is deleted.
            if (myChannelList.size() > channels.size()) {
                for (HsChannel channelR : myChannelList) {
                    isResultRequest = false;
                    for (HsChannel channel : channels) {
                        if (channelR.getName().contains(channel.getName())) {
                            isResultRequest = true;
                        }

                    }
                    if (!isResultRequest) {
                        // The incoming object itself is written, unlike loadChannelData, which
                        // copies fields into new objects.
                        hsChannelDao.insertOrReplace(channelR);
                    }
                }
            } else if (myChannelList.size() < channels.size()) {
                for (Iterator<HsChannel> iterator = channels.iterator(); iterator.hasNext(); ) {
                    HsChannel newsChannel = iterator.next();
                    isResultRequest = false;
                    for (int i = 0; i < myChannelList.size(); i++) {
                        if (myChannelList.get(i).getName().contains(newsChannel.getName())) {
                            isResultRequest = true;
                        }
                    }
                    if (!isResultRequest) {
                        iterator.remove();
                        // Deletes the stored row when no incoming name contains its name; the
                        // iterator removal affects only the local list.
                        hsChannelDao.delete(newsChannel);

                    }
                }
            }

        }
    }

    /**
     * 获取我的频道
     */
    public List<HsChannel> loadMyChannel(Context context) {
        // Builds the display list in three passes: every stable channel in table order, then any
        // non-stable channel whose item_id is citynews, then the rest. Returns an empty list, not
        // null, when loadChannels gives null.
        List<HsChannel> hsChannels = loadChannels(context);
        List<HsChannel> mychannels = new ArrayList<HsChannel>();
        List<MyChannel> mychaneldates = DaoService.getDaoSession(context).getMyChannelDao().loadAll();
        // With saved MyChannel rows, the third pass follows their order and adds the first
        // non-stable, non-citynews channel with an equal name, so a name saved twice is added
        // twice. Without them it adds every non-stable, non-citynews channel of type 1.
        if (null != hsChannels && null != mychaneldates && mychaneldates.size() > 0) {
            for (HsChannel channel : hsChannels) {
                if (channel.getStable()) {
                    mychannels.add(channel);
                }
            }
            for (HsChannel channel : hsChannels) {
                // item_id must be non-null for every channel here, since equals is called on it.
                if (channel.getItem_id().equals("citynews")) {
                    if (!channel.getStable()) {
                        mychannels.add(channel);
                    }
                }
            }

            for (MyChannel myChannel : mychaneldates) {
                for (HsChannel channel : hsChannels) {
                    if (myChannel.getName().equals(channel.getName())) {
                        if (!channel.getStable()) {
                            if (!channel.getItem_id().equals("citynews")) {
                                mychannels.add(channel);
                                // Stops at the first channel with that name, so one saved entry
                                // adds at most one channel.
                                break;
                            }

                        }
                    }
                }
            }

        } else {
            if (null != hsChannels) {
                for (HsChannel channel : hsChannels) {
                    if (channel.getStable()) {
                        mychannels.add(channel);
                    }
                }
                for (HsChannel channel : hsChannels) {
                    if (channel.getItem_id().equals("citynews")) {
                        if (!channel.getStable()) {
                            mychannels.add(channel);
                        }
                    }
                }
                for (HsChannel channel : hsChannels) {
                    if (channel.getType() == 1) {
                        if (!channel.getItem_id().equals("citynews")) {
                            if (!channel.getStable()) {
                                mychannels.add(channel);
                            }
                        }

                    }
                }
            }
        }
        for (HsChannel channel : mychannels) {
            // Logs each chosen name at debug level under the tag URL.
            Log.d("URL","name ss:"+channel.getName());
        }


        return mychannels;
    }
}
