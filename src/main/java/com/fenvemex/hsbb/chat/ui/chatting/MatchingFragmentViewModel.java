/*
 * Holds the matching page's network calls and the state MatchingFragment observes. Layout-bound
 * commands open the rules page, ask the fragment to show the gender filter, and start a match.
 * Results reach the fragment as single events. A successful match saves the strangers JSON and the
 * match time in settings under the keys the fragment reads on resume, then opens the match
 * animation screen. The remaining-count request feeds eventMatchCount, whose last value also gates
 * the match button.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.data.DataRepository;
import com.fenvemex.hsbb.chat.request.ChatRemainCntRequest;
import com.fenvemex.hsbb.chat.request.ChatStrangersRequest;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatRemainCntResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatStrangersResult;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.entity.SearchInfo;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class MatchingFragmentViewModel extends BaseViewModel<DataRepository> {

    /**
     * Gender code sent with each match started from clickMatchNow. The fragment's setChatSex
     * writes 0, 1 or 2 here.
     */
    public int selectMatchGender = 0;//默认全部性别

    /**
     * 单一回调
     */
    public SingleLiveEvent<Boolean> observableEventFilter = new SingleLiveEvent<>();
    /**
     * Besides updating the button, its latest value gates clickMatchNow. It is null until the
     * first count arrives.
     */
    public SingleLiveEvent<Integer> eventMatchCount = new SingleLiveEvent<>();
    /**
     * Set to true after a match succeeds and false on any failure; false makes the fragment show
     * its empty state.
     */
    public SingleLiveEvent<Boolean> eventMatchStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> eventNoBirthday = new SingleLiveEvent<>();

    public MatchingFragmentViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public MatchingFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 说明连接
     */
    public BindingCommand clickDes = new BindingCommand<>(() -> CommonH5Activity.goToThisAct(getApplication(), "http://cmsfile.example/uploads/wifi/AppH5/redPacket4New/rules_chat.html", ContextManager.getString(R.string.text_chat_explain)));

    /**
     * 性别过滤
     */
    public BindingCommand clickFilterSex = new BindingCommand<>(() -> {
        observableEventFilter.call();
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_06);
    });

    /**
     * 立即匹配
     */
    public BindingCommand clickMatchNow = new BindingCommand<>(() -> {


        // A null value, before any count has loaded, lets the match go ahead. Only a known count
        // of 0 or less is refused with a toast.
        Integer value = eventMatchCount.getValue();
        if (value != null && value <= 0) {
            ToastUtils.showShort(R.string.toast_remain_cnt_error);
            return;
        }

        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_08);
        String birthDate = AccountManager.getInstance().getUser().getBirthDate();
        boolean information = AppSettingUtil.getInstant().readBoolean(MatchingFragment.KEY_PERFECT_INFORMATION);
        // Matching starts when a birth date exists or the completion dialog has already been shown
        // once. Otherwise the fragment opens that dialog, and its decline path calls
        // getChatStrangers itself.
        if (!TextUtils.isEmpty(birthDate) || information) {
            SearchInfo searchInfo = new SearchInfo();
            searchInfo.setCityName(HsRegionManager.getCacheCity());
            searchInfo.setLineCode(HsRegionManager.getInstance().getLineCode());
            searchInfo.setSex(selectMatchGender);
            searchInfo.setLongitude(WifiGlobalInfo.getDeviceInfo().getLon());
            searchInfo.setLatitude(WifiGlobalInfo.getDeviceInfo().getLat());
            StationBean bean = HsRegionManager.getInstance().getCurMetro();
            searchInfo.setSiteName(bean != null ? bean.getStatname() : "");
            getChatStrangers(searchInfo);
        } else {
            eventNoBirthday.call();
        }
    });


    /**
     * 匹配网络请求
     */
    public void getChatStrangers(SearchInfo searchInfo) {
        // Both callbacks dismiss this loading dialog first.
        getUIChange().getShowDialogEvent().setValue(ContextManager.getString(R.string.loading));
        ChatStrangersRequest chatStrangersRequest = new ChatStrangersRequest(getApplication());
        chatStrangersRequest.addParams(searchInfo);
        chatStrangersRequest.post(HSCMSChatStrangersResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatStrangersResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatStrangersResult response) {
                getUIChange().getDismissDialogEvent().call();
                // Success needs result code 0 and a data bean. Any other success reply is treated
                // as no match.
                if (response.getResultCode() == 0 && response.getDataBean() != null) {
                    String data = JsonBuilder.getStringFromModel(response.getDataBean());
                    // Emitted before leaving so the fragment resets to the first card. The same
                    // JSON goes to the animation screen and is cached under the per-user key with
                    // the current time, so updateCardList shows it until the day ends.
                    eventMatchStatus.setValue(true);
                    Bundle bundle = new Bundle();
                    bundle.putString(MatchingAnimActivity.STRANGERS_DATA, data);
                    startActivity(MatchingAnimActivity.class, bundle);
                    AppSettingUtil.getInstant().saveString(MatchingFragment.KEY_CHAT_STRANGERS + AccountManager.getInstance().getUserId(), data);
                    AppSettingUtil.getInstant().saveLong(MatchingFragment.KEY_MATCHING_SUCCESS_TIME, System.currentTimeMillis());
                } else {
                    eventMatchStatus.setValue(false);
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatStrangersResult response) {
                getUIChange().getDismissDialogEvent().call();
                eventMatchStatus.setValue(false);
                // With a null response only the failure event is sent. Code 14 opens the profile
                // completion screen; -1 or a blank message shows the generic network error; any
                // other code shows the server's message.
                if (response != null) {
                    if (response.getResultCode() == 14) {  // 14需要完善信息
                        startActivity(ChatPerfectingInfoActivity.class);
                    } else if (response.getResultCode() == -1 || TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                    } else {
                        ToastUtils.showShort(response.getResultMsg());
                    }
                }
            }
        });
    }

    /**
     * 聊天可剩余次数的获取
     */
    public void getChatRemainCnt() {
        ChatRemainCntRequest request = new ChatRemainCntRequest(ContextManager.getAppContext());
        request.post(HSCMSChatRemainCntResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChatRemainCntResult>() {
            @Override
            public void onReponseSuccess(HSCMSChatRemainCntResult response) {
                // A success reply with a nonzero code or no data is ignored, and the button keeps
                // its last state.
                if (response.getResultCode() == 0 && response.getData() != null) {
                    eventMatchCount.setValue(response.getData().getMatchCnt());
                }
            }

            @Override
            public void onReponseFailure(HSCMSChatRemainCntResult response) {
                // Unlike getChatStrangers, a null failure response here also shows the network
                // error.
                if (response == null || response.getResultCode() == -1 || TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                } else {
                    ToastUtils.showShort(response.getResultMsg());
                }
            }
        });
    }
}
