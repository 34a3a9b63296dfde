/*
 * Lists system messages, using the local database as the copy the screen shows. initialView
 * attaches the adapter and requests the list from the server. A successful reply is synced into
 * the SMessageInfo table, and the list is then rebuilt from that table. A failed request rebuilds
 * the list from the table alone. Tapping a row looks the detail up in the SMessageDetail table
 * first. If it is not there, the detail is fetched, stored and then opened in
 * SystemMessageDetailActivity. The messages list is shared by the callbacks, the click handler and
 * the adapter, so its order is the order the rows show.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.services.DaoService;
import com.fenvemex.hsbb.services.dao.SMessageDetail;
import com.fenvemex.hsbb.services.dao.SMessageDetailDao;
import com.fenvemex.hsbb.services.dao.SMessageInfo;
import com.fenvemex.hsbb.services.dao.SMessageInfoDao;
import com.fenvemex.hsbb.views.controls.SystemMessageItem;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageDetailData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageInfoData.MessageInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SystemMessageDetailRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SystemMessageInfoRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class SystemMessageActivity extends BaseSlideActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = "TAG_SYSTEM_MESSAGE";

    public interface OnRefreshSystemMessage {

        /**
         * 获取系统消息
         */
        void onFetchSystemMessageList(OnResponseListener3<ResponseSystemMessageInfoData> listener);

        /**
         * 获取系统消息详情
         */
        void onFetchSystemMessageDetail(OnResponseListener3<ResponseSystemMessageDetailData> listener,
                                        String id);
    }


    /**
     * 消息列表
     */
    private ListView listView;
    private TextView title;

    /**
     * 数据源
     */
    ArrayList<MessageInfo> messages = new ArrayList<>();

    public SystemMessageActivity() {
        super(R.layout.fragment_system_message);
    }

    @Override
    protected void initialView() {
        // 左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // set content
        listView = findViewById(R.id.list_view);
        // The adapter reads the messages field on every call, so it stays bound even when that
        // field is reassigned in the response callback.
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

        // go back
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The list stays empty until the request listener gets a response or an error.
        requestMessage();
    }

    @Override
    protected void installBroadcast() {
    }

    @Override
    protected void installService() {
    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into messages because the adapter's getCount and getItem
        // use the same list.
        MessageInfo message = messages.get(position);
        fetchMessageDetail(message.getId());
    }

    /**
     * 请求数据
     */
    private void requestMessage() {
        /**
         * 获取消息列表
         */
        new SystemMessageInfoRequest(application).request(new OnResponseListener3<ResponseSystemMessageInfoData>() {

            @Override
            public void onResponse(ResponseSystemMessageInfoData data) {
                // Only code "99" counts as success. Any other code returns without touching the
                // table or the list, and shows no toast.
                if (!data.getCode().equals("99")) {
                    return;
                }
                // This list object is cleared and refilled from the database by
                // refreshMessageList, so the screen shows the stored rows sorted by time, not the
                // raw server order.
                messages = data.getDatalist();
                updateTableSMessageInfo(messages);
            }

            @Override
            public void onError(String errorId) {
                try {
                    // An IllegalStateException while building the toast is only logged, so the
                    // cached list below is still shown.
                    showToast(getString(R.string.error_connect_server));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // On a network error the list is rebuilt from rows saved by earlier successful
                // requests.
                refreshMessageList();
            }
        });
    }

    /**
     * 获取详情
     */
    private void requestMessageDetail(final String id) {
        /**
         * 获取消息详情
         */
        new SystemMessageDetailRequest(application).request(new OnResponseListener3<ResponseSystemMessageDetailData>() {

            @Override
            public void onResponse(ResponseSystemMessageDetailData data) {
                // On success the detail is saved before the new screen opens, so a later tap on
                // the same message is served from the database. Other codes open nothing.
                if (data.getCode().equals("99")) {
                    updateTableSMessageDetail(data);
                    gotoSystemMessageDetailActivity(data.getTitle(), data.getInfo());
                } else {
                    try {
                        showToast(getString(R.string.error_fetch_data));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorId) {
                try {
                    showToast(getString(R.string.error_connect_server));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        }, id);
    }

    /**
     * 显示
     */
    private void fetchMessageDetail(final String id) {

        // 数据库是否存在
        final List<SMessageDetail> dbInfoList = DaoService.getDaoSession(this)
                .getSMessageDetailDao()
                .queryBuilder()
                .where(SMessageDetailDao.Properties.Id.eq(id))
                .list();
        // A cached row is used as is and no request is made, so a stored detail is never refreshed
        // from the server.
        if (dbInfoList.size() != 0) {
            // 数据库存在数据，显示
            SMessageDetail detail = dbInfoList.get(0);
            gotoSystemMessageDetailActivity(detail.getDetailTitle(), detail.getDetailContent());
        } else {
            // 数据库无数据，请求服务器
            requestMessageDetail(id);
        }
    }

    /**
     * 传递参数
     */
    final void gotoSystemMessageDetailActivity(String title, String content) {
        // The extra keys "title" and "content" must match the keys read in
        // SystemMessageDetailActivity.
        Intent intent = new Intent(this, SystemMessageDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }


    /**
     * 数据库--详情
     */
    final void updateTableSMessageDetail(ResponseSystemMessageDetailData data) {
        SMessageDetail detail = new SMessageDetail();
        // A null server id is stored as a null key. A non-numeric id makes Long.valueOf throw
        // NumberFormatException before anything is saved.
        detail.setId(data.getId() == null ? null : Long.valueOf(data.getId()));
        detail.setDetailTitle(data.getTitle());
        detail.setDetailContent(data.getInfo());
        detail.setDetailCreateTime(data.getCreateTime().toString());
        // insertOrReplace overwrites the row with the same id, so fetching the same detail twice
        // leaves one row.
        DaoService.getDaoSession(this).getSMessageDetailDao().insertOrReplace(detail);
    }


    /**
     * 数据库--列表信息
     */
    final void updateTableSMessageInfo(ArrayList<MessageInfo> info) {
        // 消息列表Dao
        final SMessageInfoDao sMessageInfoDao = DaoService.getDaoSession(this).getSMessageInfoDao();
        // 数据库中的消息列表：{key:id  value:信息}
        HashMap<Long, SMessageInfo> dbMessageMap = new HashMap<>();
        // 表中全部数据
        List<SMessageInfo> dbMessageList = sMessageInfoDao.loadAll();

        // 数据库中的消息列表：{key:id  value:信息}
        for (SMessageInfo sMessage : dbMessageList) {
            // Every row now in the table is indexed by id. Any entry still in the map after the
            // next loop is no longer on the server.
            dbMessageMap.put(sMessage.getId().longValue(), sMessage);
        }

        // 处理数据库数据
        for (MessageInfo message : info) {
            SMessageInfo sMessage = new SMessageInfo();
            // Server ids must be numeric, because parseLong throws NumberFormatException on
            // anything else and stops the sync partway.
            long id = Long.parseLong(message.getId());
            sMessage.setId(id);
            sMessage.setInfoTitle(message.getTitle());
            // The time is stored as DateTime text, which refreshMessageList reads back with
            // DateTime.parse.
            sMessage.setInfoCreateTime(message.getCreateTime().toString());
            sMessageInfoDao.insertOrReplace(sMessage);
            // 仍然存在的消息从map中移除
            if (dbMessageMap.containsKey(id)) {
                // For example, if the table holds ids 1, 2 and 3 and the server sends 2, 3 and 4,
                // then rows 2, 3 and 4 are upserted and only 1 is left in the map.
                dbMessageMap.remove(id);
            }
        }
        // 删除已经不存在的数据
        for (Map.Entry<Long, SMessageInfo> entry : dbMessageMap.entrySet()) {
            // Deleting the leftovers makes the table match the last successful list. An empty
            // server list deletes every row.
            sMessageInfoDao.delete(entry.getValue());
        }
        // 更新列表
        refreshMessageList();
    }



    /**
     * 刷新列表
     */
    final void refreshMessageList() {
        // 清除数据
        messages.clear();
        // Rows come back in table order, and the sort below decides the order shown.
        List<SMessageInfo> dbInfoList = DaoService.getDaoSession(this)
                .getSMessageInfoDao()
                .loadAll();
        // 将dB中的数据给data
        for (SMessageInfo sMessageInfo : dbInfoList) {
            MessageInfo messageInfo = new MessageInfo();
            // 先Long转String
            String id = sMessageInfo.getId().toString();
            messageInfo.setId(id);
            messageInfo.setTitle(sMessageInfo.getInfoTitle());
            DateTime dateTime = DateTime.parse(sMessageInfo.getInfoCreateTime());
            messageInfo.setCreateTime(dateTime);
            messages.add(messageInfo);
        }

        // 给各类信息排序
        Collections.sort(messages, new MessageComparator());

        // The ListView redraws only after this notification, and it reads the rebuilt, sorted
        // list.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 按时间降序排列
     */
    private class MessageComparator implements Comparator<MessageInfo> {

        @Override
        public int compare(MessageInfo messageInfo, MessageInfo anotherGroup) {
            // A message that is earlier than the other one sorts after it, so the newest comes
            // first. For example, a 9:00 message compared with a 10:00 message returns 1. Equal
            // times return 0, so their order stays as loaded.
            if (messageInfo.getCreateTime().isBefore(anotherGroup.getCreateTime())) {
                return 1;
            } else if (messageInfo.getCreateTime().isAfter(anotherGroup.getCreateTime())) {
                return -1;
            } else {
                return 0;
            }
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

    /**
     * 消息列表
     */
    private BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because getView only ever returns SystemMessageItem views, and those
            // are what the ListView hands back for reuse.
            SystemMessageItem ctl = (SystemMessageItem) convertView;
            if (ctl == null) {
                ctl = new SystemMessageItem(SystemMessageActivity.this);
            }
            MessageInfo messageInfo = messages.get(position);

            ctl.setTitle(messageInfo.getTitle());
            // The text is built from the date fields: month and day are plain ints with no zero
            // padding, so month 3, day 7, hour 9 reads as 3月7日 followed by 9时.
            DateTime time = messageInfo.getCreateTime();
            String timeStr = time.year().get() + "年" + time.monthOfYear().get() +
                    "月" + time.dayOfMonth().get() + "日  " + time.hourOfDay().getAsText() + "时";
            ctl.setDate(timeStr);

            return ctl;
        }

    };
}
