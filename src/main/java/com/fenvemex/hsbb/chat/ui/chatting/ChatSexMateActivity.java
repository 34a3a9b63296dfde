/*
 * Lets the user pick a sex with one of two text views, saves it to the profile on the server, then
 * asks for a chat stranger to match with. A click calls upLoadUserInfo with 1 or 2. Only after the
 * update returns code 0 does setSearchInfo build the search and getChatStrangers post it. A
 * returned stranger is serialized to JSON, handed to MatchingAnimActivity, and cached per user id
 * together with the match time. The local User's sex is updated only after the stranger search has
 * been started.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.request.ChatStrangersRequest;
import com.fenvemex.hsbb.web.request.usercenter.UpdateUserInfoRequest;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatStrangersResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.entity.SearchInfo;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class ChatSexMateActivity extends HSBaseActivity implements View.OnClickListener {

    private TextView txtManMate,txtFemaleMate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the opening of this screen as a statistics event before the views are bound.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_25);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_sex_mate;
    }

    private void initialView(){
        txtManMate= findViewById(R.id.txt_man_mate);
        txtFemaleMate= findViewById(R.id.txt_female_mate);
        txtManMate.setOnClickListener(this);
        txtFemaleMate.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The man view sends sex 1 and the female view sends sex 2; setSearchInfo then searches
        // for the other value.
        if (id == R.id.txt_man_mate) {
            upLoadUserInfo(1);
        } else if (id == R.id.txt_female_mate) {
            upLoadUserInfo(2);
        }
    }

    /**
     * Any exception while building the search, for example from the region or device info lookups,
     * is only printed, and no stranger request is sent.
     */
    private void setSearchInfo(int sex){
        try {
            SearchInfo searchInfo=new SearchInfo();
            searchInfo.setCityName(HsRegionManager.getCacheCity());
            searchInfo.setLineCode(HsRegionManager.getInstance().getLineCode());
            // The search asks for the other sex: an upload of 1 searches for 2, and any other
            // value, such as 2, searches for 1.
            if(sex==1){
                searchInfo.setSex(2);
            }else{
                searchInfo.setSex(1);
            }
            searchInfo.setLongitude(WifiGlobalInfo.getDeviceInfo().getLon());
            searchInfo.setLatitude(WifiGlobalInfo.getDeviceInfo().getLat());
            StationBean curStation = HsRegionManager.getInstance().getCurMetro();
            // Without a current metro station the site name is sent as an empty string, not null.
            searchInfo.setSiteName(curStation != null ? curStation.getStatname() : "");
            getChatStrangers(searchInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  获取随机聊天的人
     */
    public void getChatStrangers(SearchInfo searchInfo){
        ChatStrangersRequest randomChatRequest = new ChatStrangersRequest(this);
        randomChatRequest.addParams(searchInfo);
        randomChatRequest.post(HSCMSChatStrangersResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatStrangersResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatStrangersResult bris) {
                cancelLoading();
                // A reply with a code other than 0, or with no data, only clears the loading and
                // opens nothing.
                if (bris.getResultCode() == 0) {
                    if (bris.getDataBean() != null) {
                        String data = JsonBuilder.getStringFromModel(bris.getDataBean());
                        MatchingAnimActivity.start(ChatSexMateActivity.this,data);
                        // The cache key gets the user id appended, so each account keeps its own
                        // last matched stranger; the match time is saved under a single key with
                        // no user id.
                        AppSettingUtil.getInstant().saveString(MatchingFragment.KEY_CHAT_STRANGERS + AccountManager.getInstance().getUserId(), data);
                        AppSettingUtil.getInstant().saveLong(MatchingFragment.KEY_MATCHING_SUCCESS_TIME,System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatStrangersResult bris) {
                cancelLoading();
                if (bris != null) {
                    // Result code 14 opens ChatPerfectingInfoActivity instead of showing a
                    // message.
                    if (bris.getResultCode() == 14){
                        ChatPerfectingInfoActivity.start(ChatSexMateActivity.this);
                    } else if (bris.getResultCode() == -1 || TextUtils.isEmpty(bris.getResultMsg())) {
                        ToastUtils.showShort(getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(bris.getResultMsg());
                    }
                }
            }
        });
    }

    /**
     * 上传用户信息
     */
    private void upLoadUserInfo(int sex) {
        // The loading shown here is cancelled by the stranger request's callbacks on the success
        // path, or by this request's callbacks otherwise.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_26);
        showLoading("匹配中");
        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest(ContextManager.getAppContext());
        // Only the sex field and the current line code are filled; the other profile fields are
        // sent as empty strings.
        updateUserInfoRequest.addParams("", "", sex + "", "", "", "",
                HsRegionManager.getInstance().getLineCode());
        StatisticsManager.infoLog(ChatFragmetPresenter.class.getSimpleName() + "-upLoadUserInfo", "sex:" + sex);
        updateUserInfoRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase bris) {
                // On code 0 the loading stays on, because the stranger request started by
                // setSearchInfo clears it.
                if (bris.getResultCode() == 0) {
                    setSearchInfo(sex);
                    User user = AccountManager.getInstance().getUser();
                    user.setSex(sex);
                    AccountManager.getInstance().updateUser(user, false);
                } else {
                    cancelLoading();
                    Toast.makeText(ChatSexMateActivity.this, bris.getResultMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase bris) {
                cancelLoading();
                if (bris != null) {
                    if (bris.getResultCode() == -1 || TextUtils.isEmpty(bris.getResultMsg())) {
                        ToastUtils.showShort(getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(bris.getResultMsg());
                    }
                }
            }
        });

    }

}
