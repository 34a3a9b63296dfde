/*
 * Shows the system message list, backed by a local greenDAO cache. Creating the view requests the
 * list from the server. The result is synced into the SMessageInfo table, and `messages` is then
 * rebuilt from that table, sorted newest first, and handed to the adapter. Tapping a row looks up
 * the SMessageDetail table first. Only on a miss does it request the detail from the server and
 * store it. In both cases it opens SystemMessageDetailActivity with the title and content.
 * `messages` is the one list shared by the adapter, the click handler and the refresh step.
 */
package com.fenvemex.hsbb.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.services.DaoService;
import com.fenvemex.hsbb.services.dao.SMessageDetail;
import com.fenvemex.hsbb.services.dao.SMessageDetailDao;
import com.fenvemex.hsbb.services.dao.SMessageInfo;
import com.fenvemex.hsbb.services.dao.SMessageInfoDao;
import com.fenvemex.hsbb.views.activities.SystemMessageDetailActivity;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageDetailData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SystemMessageDetailRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SystemMessageInfoRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class SystemMessageFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "TAG_SYSTEM_MESSAGE";
    /**
     * message list view
     */
    private ListView listView;
    /**
     * this fragment inflater
     */
    private LayoutInflater inflater;
    /**
     * request system message data
     */
    private ArrayList<ResponseSystemMessageInfoData.MessageInfo> messages = new ArrayList<>();
    /**
     * list adapter
     */
    private BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // The adapter reads `messages` directly, so after any change to that list
            // `notifyDataSetChanged` must be called, as `refreshMessageList` does.
            return messages.size();
        }

        @Override
        public Object getItem(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id. Clicks resolve through the position into
            // `messages`, not through this id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused, and a row is inflated only when the list view has none to
            // hand back.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_system_message_list_view, null);
            }
            ResponseSystemMessageInfoData.MessageInfo message = messages.get(i);
            ((TextView) convertView.findViewById(R.id.text_system_message_title)).setText(message.getTitle());
            ((TextView) convertView.findViewById(R.id.text_system_message_create_time)).setText(message.getCreateTime().toString("yyyy/MM/dd"));
            return convertView;
        }
    };

    /**
     * comparator ##MessageInfo##
     */
    private static class MessageComparator implements Comparator<ResponseSystemMessageInfoData.MessageInfo> {

        private MessageComparator() {
        }

        /**
         * newest message first
         */
        @Override
        public int compare(ResponseSystemMessageInfoData.MessageInfo o1, ResponseSystemMessageInfoData.MessageInfo o2) {
            // Returns 1 when o1 is earlier, so earlier items sort after later ones. For example,
            // with o1 at 10:00 and o2 at 11:00 the result is 1 and o2 comes first. Equal times
            // give 0, and the stable `Collections.sort` then keeps their table order.
            return (o1.getCreateTime().isBefore(o2.getCreateTime())) ? 1 : ((o1.getCreateTime().isEqual(o2.getCreateTime())) ? 0 : -1);
        }
    }

    /**
     * The request that the later host screen (FeedbackActivity) serves for this tab; this page
     * still sends its own.
     */
    public interface Callbacks {
        void requestSystemMessages(OnResponseListener3<ResponseSystemMessageInfoData> callback, int pageIndex, int pageSize);
    }

    /**
     * on fragment refresh system message
     */
    public interface OnRefreshSystemMessage {
        /**
         * on fetch system message list
         * @param onResponseListener response listener
         */
        public void onFetchSystemMessageList(OnResponseListener3<ResponseSystemMessageInfoData> onResponseListener);

        /**
         * on fetch system message detail
         * @param onResponseListener response listener
         * @param id message id
         */
        public void onFetchSystemMessageDetail(OnResponseListener3<ResponseSystemMessageDetailData> onResponseListener, String id);
    }
    /**
     * store message (format : showPoint)
     */
    public ArrayList<Boolean> showPointList = new ArrayList<Boolean>();
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SystemMessageFragment() {
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the passed inflater and container are not used here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_system_message, null);
        initView(view);
        return view;
    }

    /**
     * init fragment view
     *
     * @param rootView the fragment's root view
     */
    private void initView(View rootView) {
        listView = rootView.findViewById(R.id.list_view);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        // The request starts as soon as the adapter is attached, so the list stays empty until a
        // response or an error arrives.
        requestMessage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // `position` indexes `messages` directly. This holds because only `refreshMessageList`
        // changes that list, and it notifies the adapter each time.
        fetchMessageDetail(messages.get(position).getId());
    }

    /**
     * request system message list
     */
    private void requestMessage() {
        SystemMessageInfoRequest request = new SystemMessageInfoRequest(getContext());
        request.request(new OnResponseListener3<ResponseSystemMessageInfoData>() {
            @Override
            public void onError(String errorMessage) {
                // `getContext()` is null once the fragment is detached. The callback then stops
                // before it touches the database or the adapter.
                if (getContext() == null) {
                    return;
                }
                // On failure, the list shows whatever the table held from the last successful
                // sync.
                refreshMessageList();
            }

            @Override
            public void onResponse(ResponseSystemMessageInfoData responseSystemMessageInfoData) {
                if (getContext() == null) {
                    return;
                }
                // The sync step refreshes the visible list itself when it finishes.
                updateTableSMessageInfo(responseSystemMessageInfoData.getDatalist());
            }
        });
    }

    /**
     * request system message detail
     *
     * @param id system mesage id
     */
    private void requestMessageDetail(String id) {
        SystemMessageDetailRequest request = new SystemMessageDetailRequest(getContext());
        request.request(new OnResponseListener3<ResponseSystemMessageDetailData>() {
            // A failed detail request does nothing, and no detail screen opens.
            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onResponse(ResponseSystemMessageDetailData responseSystemMessageDetailData) {
                if (getContext() == null) {
                    return;
                }
                String title = responseSystemMessageDetailData.getTitle();
                String content = responseSystemMessageDetailData.getInfo();
                // The detail is stored before navigating, so a later tap on the same id is
                // answered by `fetchMessageDetail` from the table without a request.
                updateTableSMessageDetail(responseSystemMessageDetailData);
                gotoSystemMessageDetailActivity(title, content);
            }
        }, id);
    }


    /**
     * get message detail
     * @param id message id
     */
    private void fetchMessageDetail(String id) {
        // The cache lookup matches on the Id column. An empty result means this detail has not
        // been stored yet.
        List<SMessageDetail> messageDetailList = DaoService.getDaoSession(getContext()).getSMessageDetailDao().queryBuilder().where(SMessageDetailDao.Properties.Id.eq(id)).list();
        if (messageDetailList.size() == 0) {
            requestMessageDetail(id);
        } else {
            // Only the first matching row is used.
            SMessageDetail messageDetail = messageDetailList.get(0);
            String title = messageDetail.getDetailTitle();
            String content = messageDetail.getDetailContent();
            gotoSystemMessageDetailActivity(title, content);
        }
    }

    /**
     * goto system message detail
     *
     * @param title   system message title
     * @param content system message content
     */
    private void gotoSystemMessageDetailActivity(String title, String content) {
        Intent intent = new Intent(getContext(), SystemMessageDetailActivity.class);
        // The receiving activity has to read the same extra keys, "title" and "content".
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    /**
     * update table -> sMessageDetail
     *
     * @param responseSystemMessageDetailData
     */
    private void updateTableSMessageDetail(ResponseSystemMessageDetailData responseSystemMessageDetailData) {
        SMessageDetail sMessageDetail = new SMessageDetail();
        Long detailId = null;
        try {
            detailId = Long.valueOf(responseSystemMessageDetailData.getId());
        } catch (NumberFormatException e) {
            // a missing or non-numeric id is stored as null
        }
        sMessageDetail.setId(detailId);
        sMessageDetail.setDetailTitle(responseSystemMessageDetailData.getTitle());
        sMessageDetail.setDetailContent(responseSystemMessageDetailData.getInfo());
        sMessageDetail.setDetailCreateTime(responseSystemMessageDetailData.getCreateTime().toString());
        // `insertOrReplace` overwrites any stored row with the same key, so refetching a detail
        // updates it.
        DaoService.getDaoSession(getContext()).getSMessageDetailDao().insertOrReplace(sMessageDetail);
    }

    /**
     * update table -> sMessageInfo
     *
     * @param messageInfos the new message lists
     */
    private void updateTableSMessageInfo(ArrayList<ResponseSystemMessageInfoData.MessageInfo> messageInfos) {
        // All rows are loaded and keyed by id, so that rows missing from the server's reply can be
        // found afterwards.
        SMessageInfoDao messageInfoDao = DaoService.getDaoSession(getContext()).getSMessageInfoDao();
        List<SMessageInfo> sMessageInfoList = messageInfoDao.loadAll();
        HashMap<Long, SMessageInfo> sMessageInfoHashMap = new HashMap<>();
        for (SMessageInfo sMessageInfo : sMessageInfoList) {
            sMessageInfoHashMap.put(sMessageInfo.getId(), sMessageInfo);
        }

        for (ResponseSystemMessageInfoData.MessageInfo messageInfo : messageInfos) {
            SMessageInfo sMessageInfo = new SMessageInfo();
            long id = Long.parseLong(messageInfo.getId());
            sMessageInfo.setId(id);
            sMessageInfo.setInfoTitle(messageInfo.getTitle());
            sMessageInfo.setInfoCreateTime(messageInfo.getCreateTime().toString());
            // Each returned message is upserted, whether it is new or already stored.
            messageInfoDao.insertOrReplace(sMessageInfo);
            // Removing the id marks the row as still present on the server. For example, if the
            // table holds 1, 2, 3 and the server returns 2, 3, 4, then 4 is inserted, 2 and 3 are
            // replaced, and the map is left holding only 1.
            if (sMessageInfoHashMap.containsKey(id)) {
                sMessageInfoHashMap.remove(id);
            }
        }
        // remove locally stored messages that the server no longer returns
        Iterator iterator = sMessageInfoHashMap.entrySet().iterator();
        // Every row still in the map was absent from the reply, so it is deleted.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            messageInfoDao.delete((SMessageInfo) entry.getValue());
        }
        // The visible list is rebuilt from the table rather than from the reply, so it matches
        // what is stored.
        refreshMessageList();
    }

    /**
     * refresh system message list
     */
    private void refreshMessageList() {
        // The list is cleared first so the rebuild does not append duplicates.
        messages.clear();
        List<SMessageInfo> sMessageInfoList = DaoService.getDaoSession(getContext()).getSMessageInfoDao().loadAll();
        for (SMessageInfo sMessageInfo : sMessageInfoList) {
            ResponseSystemMessageInfoData.MessageInfo messageInfo = new ResponseSystemMessageInfoData.MessageInfo();
            messageInfo.setId(sMessageInfo.getId().toString());
            messageInfo.setTitle(sMessageInfo.getInfoTitle());
            // Stored times come from Joda `DateTime.toString()`, which writes ISO-8601, and
            // `DateTime.parse` reads that format back.
            messageInfo.setCreateTime(DateTime.parse(sMessageInfo.getInfoCreateTime()));
            messages.add(messageInfo);
        }
        // The list is sorted newest first before the adapter is told to redraw.
        Collections.sort(messages, new MessageComparator());
        listAdapter.notifyDataSetChanged();
    }

}
