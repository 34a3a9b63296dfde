/*
 * Shows a three-tab notice screen (activity notices, system notices and community messages) in one
 * RecyclerView served by a single NoticeAdapter. onCreate binds the views and then starts two
 * requests. The community message request fills communityMsgList and draws it at once. The WiFi
 * notice request only stores noticeList and noticeSystemList until their tab is clicked. Each tab
 * click highlights its own label and indicator, then either hands its list to the adapter with a
 * mode number (1, 2 or 3) or shows the empty image and text. Leaving the screen sets result 10002
 * only when the system-tab badge image is gone.
 */
package com.fenvemex.hsbb.views.wifi.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCommunityMsgListResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSLinkNotice;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Notice;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.community.CommunityMsgListRequest;
import com.fenvemex.hsbb.web.request.wifi.WiFiNoticeRequest;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Key under which the system tab saves, through AppSettingUtil, the size of the system list it
     * has just displayed.
     */
    public static final String SET_SYSTEM_NOTICE_LIST_SIZE = "SET_SYSTEM_NOTICE_LIST_SIZE";
    public static final String SET_NOTICE_LIST_SIZE = "SET_NOTICE_LIST_SIZE";
    private RecyclerView noticeView;
    private TextView txtActivityTab;
    private TextView txtSystemTab;
    private TextView txtMsgListTab;
    private View viewActivity;
    private View viewSystem;
    private View viewMsgList;
    //空界面
    private ImageView imgNoNoticeMsg;
    private TextView txtNoNoticeMsg;
    /**
     * Badge image on the system tab. Clicking that tab hides it, and its GONE state decides
     * whether leaving the screen sets result 10002.
     */
    private ImageView imgSystemNotice;

    private NoticeAdapter noticeListAdapter;
    /**
     * Each list starts empty, so a tab clicked before its request answers shows the empty view
     * rather than failing. The request callbacks replace these references instead of filling them.
     */
    private List<Notice> noticeList = new ArrayList<>();
    private List<Notice> noticeSystemList = new ArrayList<>();
    private List<Notice> communityMsgList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        ImageView imgBack = findViewById(R.id.img_back);
        txtActivityTab = findViewById(R.id.tv_act);
        txtSystemTab = findViewById(R.id.tv_system);
        txtMsgListTab = findViewById(R.id.tv_msg_list);
        viewActivity = findViewById(R.id.view_act);
        viewSystem = findViewById(R.id.view_system);
        viewMsgList = findViewById(R.id.view_msg_list);
        noticeView = findViewById(R.id.notice_view);
        imgNoNoticeMsg = findViewById(R.id.img_no_notice_msg);
        txtNoNoticeMsg = findViewById(R.id.txt_no_notice_msg);
        imgSystemNotice = findViewById(R.id.img_system_notice);

        imgBack.setOnClickListener(this);
        txtActivityTab.setOnClickListener(this);
        txtSystemTab.setOnClickListener(this);
        txtMsgListTab.setOnClickListener(this);
    }

    private void initData() {
        // One adapter instance serves all three tabs; each updateData call swaps its rows and its
        // mode.
        noticeListAdapter = new NoticeAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        noticeView.setLayoutManager(linearLayoutManager);
        // Only requestMsgList's callbacks close this dialog, so the dialog stays up until the
        // community request answers, whatever requestNotice does.
        showDialog(new String[]{ContextManager.getString(R.string.loading)});
        // The community list is the one drawn on first load, because requestNotice only caches its
        // two lists.
        requestMsgList();
        requestNotice();
        StatisticsManager.Builder().send(this, StatisticsEvenMgr.apphome_17);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.img_back: {
                    // This image becomes GONE when the system tab is clicked. Only in that state
                    // is result 10002 set before the screen finishes.
                    if (imgSystemNotice.getVisibility() == View.GONE) {
                        setResult(10002);
                    }
                    this.finish();
                }
                break;
                case R.id.tv_act: {
                    // Selected tab: indicator VISIBLE and label in color_333333 at 18sp. The other
                    // two get INVISIBLE indicators and color_666666 at 16sp. The same pattern
                    // repeats in each case, with only the selected tab changing.
                    viewActivity.setVisibility(View.VISIBLE);
                    viewSystem.setVisibility(View.INVISIBLE);
                    viewMsgList.setVisibility(View.INVISIBLE);
                    txtActivityTab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    txtSystemTab.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    txtMsgListTab.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    txtActivityTab.setTextSize(18);
                    txtSystemTab.setTextSize(16);
                    txtMsgListTab.setTextSize(16);
                    if (!ListUtils.isEmpty(noticeList)) {
                        noticeView.setVisibility(View.VISIBLE);
                        imgNoNoticeMsg.setVisibility(View.GONE);
                        txtNoNoticeMsg.setVisibility(View.GONE);
                        //加载数据
                        noticeView.setAdapter(noticeListAdapter);
                        noticeListAdapter.updateData(noticeList, 1);
                    } else {
                        noticeView.setVisibility(View.GONE);
                        imgNoNoticeMsg.setVisibility(View.VISIBLE);
                        txtNoNoticeMsg.setVisibility(View.VISIBLE);
                    }
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_13);
                }
                break;
                case R.id.tv_system: {
                    viewActivity.setVisibility(View.INVISIBLE);
                    viewSystem.setVisibility(View.VISIBLE);
                    viewMsgList.setVisibility(View.INVISIBLE);
                    txtActivityTab.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    txtSystemTab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    txtMsgListTab.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    txtActivityTab.setTextSize(16);
                    txtSystemTab.setTextSize(18);
                    txtMsgListTab.setTextSize(16);

                    if (!ListUtils.isEmpty(noticeSystemList)) {
                        noticeView.setVisibility(View.VISIBLE);
                        imgNoNoticeMsg.setVisibility(View.GONE);
                        txtNoNoticeMsg.setVisibility(View.GONE);
                        //加载数据
                        noticeView.setAdapter(noticeListAdapter);
                        noticeListAdapter.updateData(noticeSystemList, 2);

                        // Records how many system notices were just shown, for example 5 after a
                        // five-item list. An empty list skips this, leaving any stored value as it
                        // was.
                        AppSettingUtil.getInstant().saveInt(SET_SYSTEM_NOTICE_LIST_SIZE, noticeSystemList.size());
                    } else {
                        noticeView.setVisibility(View.GONE);
                        imgNoNoticeMsg.setVisibility(View.VISIBLE);
                        txtNoNoticeMsg.setVisibility(View.VISIBLE);
                    }
                    // The badge is hidden on every system-tab click, whether or not the list is
                    // empty, which is what later enables result 10002 on exit.
                    imgSystemNotice.setVisibility(View.GONE);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_14);
                }
                break;
                case R.id.tv_msg_list: {
                    viewActivity.setVisibility(View.INVISIBLE);
                    viewSystem.setVisibility(View.INVISIBLE);
                    viewMsgList.setVisibility(View.VISIBLE);
                    txtActivityTab.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    txtSystemTab.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                    txtMsgListTab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    txtActivityTab.setTextSize(16);
                    txtSystemTab.setTextSize(16);
                    txtMsgListTab.setTextSize(18);
                    if (!ListUtils.isEmpty(communityMsgList)) {
                        noticeView.setVisibility(View.VISIBLE);
                        imgNoNoticeMsg.setVisibility(View.GONE);
                        txtNoNoticeMsg.setVisibility(View.GONE);
                        //加载数据
                        noticeView.setAdapter(noticeListAdapter);
                        // Mode 3 makes the adapter choose a layout for each item from that item's
                        // type.
                        noticeListAdapter.updateData(communityMsgList, 3);
                    } else {
                        noticeView.setVisibility(View.GONE);
                        imgNoNoticeMsg.setVisibility(View.VISIBLE);
                        txtNoNoticeMsg.setVisibility(View.VISIBLE);
                    }
                }
                // The msg-list case has no break of its own and continues into default, which only
                // breaks.
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception during tab handling is printed and swallowed, leaving the views in
            // whatever partial state they had reached.
            e.printStackTrace();
        }
    }

    /**
     * Fetches activity and system notices for the city from HsRegionManager.getAdCity(). Success
     * only replaces the two cached lists, so nothing is drawn until the user clicks the matching
     * tab.
     */
    public void requestNotice() {
        WiFiNoticeRequest request = new WiFiNoticeRequest(ContextManager.getAppContext());
        request.addParams(HsRegionManager.getAdCity());
        request.post(HSCMSLinkNotice.class, new CMSRequestBase.CMSRequestListener<HSCMSLinkNotice>() {
            @Override
            public void onReponseSuccess(HSCMSLinkNotice cmsLinkNotice) {
                if (null != cmsLinkNotice) {
                    noticeList = cmsLinkNotice.getData().getNoticeList();
                    noticeSystemList = cmsLinkNotice.getData().getNoticeSystemList();
                    return;
                }
            }

            @Override
            public void onReponseFailure(HSCMSLinkNotice cmsLinkNotice) {
                // Failure only shows the empty text, and only while the list is hidden; the list
                // and the empty image keep their current state.
                if (noticeView.getVisibility() != View.VISIBLE) {
                    txtNoNoticeMsg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取社区消息列表
     */
    public void requestMsgList() {
        // Fetches community messages and draws them immediately in mode 3. Every outcome closes
        // the loading dialog, and a null result, an empty list and a failure all end in the empty
        // view.
        CommunityMsgListRequest.sendPostReq(this, new CMSRequestBase.CMSRequestListener<HSCMSCommunityMsgListResult>() {
            @Override
            public void onReponseSuccess(HSCMSCommunityMsgListResult result) {
                cancelLoading();
                // 获取成功
                if (result != null) {
                    // The field reference is replaced, so a later click on the msg-list tab shows
                    // this same list.
                    communityMsgList = result.getMsgList();
                    if (!ListUtils.isEmpty(communityMsgList)) {
                        noticeView.setVisibility(View.VISIBLE);
                        imgNoNoticeMsg.setVisibility(View.GONE);
                        txtNoNoticeMsg.setVisibility(View.GONE);
                        //加载数据
                        noticeView.setAdapter(noticeListAdapter);
                        noticeListAdapter.updateData(communityMsgList, 3);
                    } else {
                        noticeView.setVisibility(View.GONE);
                        imgNoNoticeMsg.setVisibility(View.VISIBLE);
                        txtNoNoticeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    noticeView.setVisibility(View.GONE);
                    imgNoNoticeMsg.setVisibility(View.VISIBLE);
                    txtNoNoticeMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReponseFailure(HSCMSCommunityMsgListResult result) {
                cancelLoading();
                noticeView.setVisibility(View.GONE);
                imgNoNoticeMsg.setVisibility(View.VISIBLE);
                txtNoNoticeMsg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back image: 10002 is set only once the system badge is gone.
        if (imgSystemNotice.getVisibility() == View.GONE) {
            setResult(10002);
        }
        this.finish();
        super.onBackPressed();
    }
}
