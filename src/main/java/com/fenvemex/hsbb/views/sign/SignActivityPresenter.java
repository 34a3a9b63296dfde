/*
 * Drives a daily check-in screen by holding one SignInfo in memory, saving it as JSON under the
 * "sign_list_data" setting, and pushing it to the ISignActivity viewer and the SignAdapter.
 * updateSignLayout, run from onStart, either reuses that cache or calls getSignLst, which fetches
 * the list from the server, merges in locally kept fields and, when asked, calls report to record
 * today's check-in. sign() is the user entry point and routes to login, to SignActivity or to that
 * fetch-and-report path. An optional data ad, created by initSignAd and loaded by requestAd, takes
 * over the title and the privilege button whenever it is present.
 */
package com.fenvemex.hsbb.views.sign;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsad.DataADListener;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.AdManager;
import com.fenvemex.hsbb.comm.ReportManager;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.JsonParse.HSSignInfo;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.sign.SignInfo;
import com.fenvemex.hsbb.common.db.entity.sign.SignObj;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.interfaces.view.ISignActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.app.NewSignLstRequest;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * desc：签到
 */
public class SignActivityPresenter extends HSPresenter<ISignActivity> implements View.OnClickListener, BaseViewHolder.OnItemClickListener {
    /**
     * Stored as given and only forwarded as the "way" statistics parameter in sign().
     */
    private int mWay;
    /**
     * Null until initSignAd runs, and set back to null when a load fails; every ad-dependent
     * branch (title, button, requestAd) checks it for null first.
     */
    private HSDataAD hsDataAD;
    /**
     * Field initialisers run after the HSPresenter constructor, so getActivity() is evaluated once
     * the viewer has been passed to super; the presenter is also the adapter's item-click
     * listener.
     */
    public SignAdapter mAdapter = new SignAdapter(getActivity(), this);

    public SignActivityPresenter(ISignActivity iCallback, int way) {
        super(iCallback);
        mWay = way;
    }

    /**
     * View clicks are ignored here; list taps arrive through onItemClick instead.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Must run before onStart reaches updateSignLayout, because requestAd does nothing while
     * hsDataAD is null.
     */
    public void initSignAd(final View bannerView) {
        {
            hsDataAD = HSSdk.newData(getActivity(), "ZUTS7CRFQE5H");
            // The listener's callbacks are not assumed to be on the main thread, so view binding
            // in onLoad is posted with runOnUiThread.
            hsDataAD.setADListener(new DataADListener() {
                @Override
                public void onLoad() {
                    try {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On the UI thread this puts the ad into the adapter and
                                    // replaces the title, then reports the banner exposure.
                                    bingAdData(hsDataAD);
                                    hsDataAD.onExpose(bannerView);
                                }
                            });
                        hsDataAD.onShow(bannerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    // Clearing the field makes later calls fall back to the CMS title and the
                    // non-ad button rules, and stops requestAd from loading again.
                    hsDataAD = null;
                }

                @Override
                public boolean onClick(ContentValues params) {
                    return AdManager.Companion.getInstance().onAdClick(getActivity(), params, true);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-reads the cache rather than trusting mSignInfo, so the button reflects the last
            // saved state; a missing or empty list disables it through updateGetVipBtn(null).
            mSignInfo = (SignInfo) JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString("sign_list_data"), SignInfo.class);
            if (mSignInfo != null && !ListUtils.isEmpty(mSignInfo.getSignList()))
                updateGetVipBtn(mSignInfo);
            else updateGetVipBtn(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // updateSignLayout also calls requestAd, so each start reloads the ad.
        updateSignLayout();
    }

    /**
     * Check-in state shared by every method here; replaced by each cache read or successful fetch,
     * and mutated and saved by report().
     */
    private SignInfo mSignInfo;

    /**
     * 签到列表
     *
     * @param sign 需要签到
     */
    public void getSignLst(final boolean sign) {
        // While the adapter is still empty, cached data is shown first so the list is not blank
        // during the request; false keeps the cached streak without a continuity check.
        if (mAdapter.getItemCount() == 0)
            useLocalSignData(false);
        NewSignLstRequest request = new NewSignLstRequest(ContextManager.getAppContext());
        request.addParams(HsRegionManager.getCacheCity());
        request.post(HSSignInfo.class, new CMSRequestBase.CMSRequestListener<HSSignInfo>() {
            @Override
            public void onReponseSuccess(HSSignInfo signInfo) {
                try {
                    // A response with no data or an empty sign list is ignored completely: nothing
                    // is bound, saved or reported.
                    if (signInfo != null && signInfo.getData() != null && !ListUtils.isEmpty(signInfo.getSignInfo().getSignList())) {
                        mSignInfo = signInfo.getSignInfo();
                        // lastSignTime is copied from the cached copy onto the fetched object, so
                        // the time recorded by report() survives a refresh and the freshness check
                        // in updateSignLayout keeps working.
                        SignInfo localSign = (SignInfo) JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString("sign_list_data"), SignInfo.class);
                        if (localSign != null)
                            mSignInfo.setLastSignTime(localSign.getLastSignTime());
                        if (!AccountManager.getInstance().isLogin()) { //未登陆强制设置为0
                            mSignInfo.setUserTotal(0);
                            if (localSign != null)
                                localSign.setUserTotal(0);
                        }
                        // With sign true (coming from sign()), the freshly fetched timestamp
                        // decides whether today is already done; only if it is not is report()
                        // sent.
                        if (sign) {
                            if (isTodaySigned()) {
                                ToastUtils.showShort("今日已经签到过了");
                            } else report();
                        }
                        // Binding and saving happen right away; report() answers asynchronously,
                        // and its success handler saves and rebinds the updated streak afterwards.
                        bindSingDate(mSignInfo, "");
                        AppSettingUtil.getInstant().saveString("sign_list_data", JsonBuilder.getStringFromModel(mSignInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReponseFailure(HSSignInfo failure) {
                try {
                    viewer.showToast(ContextManager.getString(R.string.sign_title_fail));
                    // true makes useLocalSignData check that the cached streak is still continuous
                    // and zero it if not.
                    useLocalSignData(true); //这里使用本地签到列表显示
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * remark is handed to todaySign; only report's success path passes a non-empty one, taken from
     * the prize data. The title and the today flag are read from mSignInfo, not from the argument.
     */
    private void bindSingDate(SignInfo signInfo, String remark) {
        try {
            if (signInfo != null && !ListUtils.isEmpty(signInfo.getSignList())) {
                mAdapter.updaeSignData(signInfo); //更新签到数据
                updateGetVipBtn(signInfo);
            }
            // An ad with a title owns the title bar; the CMS title is used only without one.
            if (hsDataAD == null || TextUtils.isEmpty(hsDataAD.getTitle()))
                viewer.showTitleTop(mSignInfo.getTitle()); //设置标题
            // Same test as isTodaySigned: the server timestamp formatted as yyyy-MM-dd is compared
            // with lastSignDay.
            if (TimeUtils.dateToString(new Date(mSignInfo.getTimeStamp()), "yyyy-MM-dd").equals(mSignInfo.getLastSignDay()))
                viewer.todaySign(true, mSignInfo.getUserTotal(), remark);
            else viewer.todaySign(false, mSignInfo.getUserTotal(), remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新领取特权按钮
     */
    private void updateGetVipBtn(SignInfo signInfo) {
        // The button can be enabled only after today's check-in. The list entry whose signDay
        // equals userTotal is chosen, so userTotal 3 selects the entry with signDay 3, and signObj
        // stays null when none matches.
        try {
            if (signInfo != null && isTodaySigned()) {
                String sign_vip = AppSettingUtil.getInstant().readString("sign_vip");
                SignObj signObj = null;
                int userTotal = signInfo.getUserTotal();
                for (SignObj signObjTemp : signInfo.getSignList()) {
                    if (signObjTemp.getSignDay() == userTotal) {
                        signObj = signObjTemp;
                        break;
                    }
                }
                // With an ad present the button is always enabled with the "get" label, whatever
                // the entry or "sign_vip" hold.
                if (hsDataAD != null) {
                    viewer.updateGetVipBtn(true, hsDataAD, signObj, ContextManager.getString(R.string.sign_get_vip));
                } else if (signObj != null && !TextUtils.isEmpty(signObj.getLinkUrl()) && (TextUtils.isEmpty(sign_vip) || !sign_vip.equals(signInfo.getLastSignDay())))
                    viewer.updateGetVipBtn(true, hsDataAD, signObj, ContextManager.getString(R.string.sign_get_vip));
                else if (signObj != null && !TextUtils.isEmpty(signObj.getLinkUrl()) && sign_vip.equals(signInfo.getLastSignDay())) {
                    // An entry with a link is disabled with the "got" label once "sign_vip" equals
                    // lastSignDay, and stays enabled while "sign_vip" is empty or holds another
                    // day; entries without a link stay disabled.
                    viewer.updateGetVipBtn(false, hsDataAD, signObj, ContextManager.getString(R.string.sign_got_vip));
                } else viewer.updateGetVipBtn(false, hsDataAD, signObj, ContextManager.getString(R.string.sign_get_vip));
            } else viewer.updateGetVipBtn(false, hsDataAD, null, ContextManager.getString(R.string.sign_get_vip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报签到
     */
    public void report() {
        try {
            // The loading indicator stays up until ReportManager answers; 0 and 3 are passed
            // through unchanged.
            viewer.showLoading(ContextManager.getString(R.string.loading));
            ReportManager.getInstance().reportPoint(getActivity(), 0, 3, new ReportManager.ReportListener() {
                @Override
                public void onSuccess(HSCMSPrize CMSPrize) {
                    viewer.cancelLoading();
                    String remark = "";
                    try {
                        if (mSignInfo != null) {
                            if (CMSPrize != null && CMSPrize.getData() != null)
                                remark = CMSPrize.getData().getRemark();
                            // The streak wraps in a 7-day cycle: 0 becomes 1, 3 becomes 4, and 7
                            // becomes 1.
                            mSignInfo.setUserTotal(mSignInfo.getUserTotal() % 7 + 1);
                            // lastSignDay is taken from the server timestamp, matching
                            // isTodaySigned, while lastSignTime uses the device clock and only
                            // feeds the cache freshness check.
                            mSignInfo.setLastSignDay(TimeUtils.longToString(mSignInfo.getTimeStamp(), "yyyy-MM-dd"));
                            mSignInfo.setLastSignTime(System.currentTimeMillis()); //记录签到时间
                            String jsonString = JsonBuilder.getStringFromModel(mSignInfo);
                            // Saving here lets onResume and updateSignLayout see today's check-in
                            // without another request.
                            AppSettingUtil.getInstant().saveString("sign_list_data", jsonString);
                            StatisticsManager.infoLog(getClass().getSimpleName() + "-report", "sign upload success: " + jsonString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatisticsManager.errorLog(e);
                    } finally {
                        // The finally block rebinds the view even when serialising, saving or
                        // logging throws.
                        if (mSignInfo != null) bindSingDate(mSignInfo, remark);
                    }
                }

                @Override
                public void onFailure(HSCMSPrize CMSPrize) {
                    try {
                        viewer.cancelLoading();
                        // Any result code other than 5 shows the failure toast; with code 5 the
                        // current state is rebound without a toast.
                        if (CMSPrize.getResultCode() != 5)
                            viewer.showToast(ContextManager.getString(R.string.sign_title_fail));
                        else if (mSignInfo != null)
                            bindSingDate(mSignInfo, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatisticsManager.errorLog(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Exceptions from super.onDestroy are printed and not propagated.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 CMS 签到列表
     */
    public void updateSignLayout() {
        try {
            requestAd();
            String signListData = AppSettingUtil.getInstant().readString("sign_list_data");
            // The cache is reused only when it parses, has both lastSignDay and lastSignTime, and
            // TimeUtils.isGreaterThanThreeMinute is false for that time; every other case fetches
            // the list without signing.
            if (!TextUtils.isEmpty(signListData) && JsonBuilder.getObjectFromJsonString(signListData, SignInfo.class) != null) {
                mSignInfo = (SignInfo) JsonBuilder.getObjectFromJsonString(signListData, SignInfo.class);
                if (TextUtils.isEmpty(mSignInfo.getLastSignDay()) || mSignInfo.getLastSignTime() == null || TimeUtils.isGreaterThanThreeMinute(mSignInfo.getLastSignTime()))
                    getSignLst(false);
                else useLocalSignData(false);
            } else getSignLst(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any item, whatever its position, starts the check-in flow.
        sign();
    }

    /**
     * 签到
     */
    public void sign() {
        try {
            // Logged out posts a login event; already signed today opens SignActivity; otherwise
            // getSignLst(true) refreshes the list and then reports.
            if (!AccountManager.getInstance().isLogin()) {
                EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
            } else if (TimeUtils.dateToString(new Date(mSignInfo.getTimeStamp()), "yyyy-MM-dd").equals(mSignInfo.getLastSignDay())) {
                SignActivity.start(getActivity());
            } else getSignLst(true);
            // Sent in every branch, including the login redirect, with "days" as the streak plus
            // one, so userTotal 2 gives "3".
            StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsign_16, StatisticsManager.addExtParameter("days", String.valueOf(mSignInfo.getUserTotal() + 1)));
            // The second event is sent only when the viewer says it was opened from the main
            // screen, and it also carries mWay.
            if (viewer.fromMain()) {
                StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsign_05,
                        StatisticsManager.addExtParameter("days", String.valueOf(mSignInfo.getUserTotal() + 1), "way", String.valueOf(mWay)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否本地离线使用数据源 主要是判断是否登陆或者断签状态来修改 状态
     *
     * @param resetUserTotal true 表示获取签到列表失败，断签时重置签到天数
     */
    private void useLocalSignData(boolean resetUserTotal) {
        String localSignData = AppSettingUtil.getInstant().readString("sign_list_data");
        if (resetUserTotal) {
            StatisticsManager.infoLog("updateSignLayout", "获取签到列表失败 local sign data=" + localSignData);
        } else {
            StatisticsManager.infoLog("updateSignLayout", "local sign data=" + localSignData);
        }
        // With an empty cache only the in-memory state, if any, is shown, and bindSingDate is not
        // called, so todaySign and the button are not updated.
        if (TextUtils.isEmpty(localSignData)) {
            if (mSignInfo != null) {
                if (hsDataAD == null || TextUtils.isEmpty(hsDataAD.getTitle()))
                    viewer.showTitleTop(mSignInfo.getTitle());
                mAdapter.updaeSignData(mSignInfo);
            }
        } else {
            mSignInfo = (SignInfo) JsonBuilder.getObjectFromJsonString(localSignData, SignInfo.class);
            if (mSignInfo != null) {
                // A logged-out user always gets a streak of 0, and the zero is saved back to the
                // cache.
                if (!AccountManager.getInstance().isLogin()) { //未登陆强制设置为0
                    mSignInfo.setUserTotal(0);
                    StatisticsManager.infoLog("updateSignLayout", "本地检测签到状态，未登陆或者断签  system time=" + System.currentTimeMillis() + "  " + mSignInfo.getLastSignDay());
                    AppSettingUtil.getInstant().saveString("sign_list_data", JsonBuilder.getStringFromModel(mSignInfo));
                } else if (!TextUtils.isEmpty(mSignInfo.getLastSignDay()) && (TimeUtils.isContinueDay(mSignInfo.getLastSignDay()) || !resetUserTotal)) {
                } else {
                    mSignInfo.setUserTotal(0);
                    StatisticsManager.infoLog("updateSignLayout", "本地检测签到状态，未登陆或者断签  system time=" + System.currentTimeMillis() + "  " + mSignInfo.getLastSignDay());
                    AppSettingUtil.getInstant().saveString("sign_list_data", JsonBuilder.getStringFromModel(mSignInfo));
                }
                if (hsDataAD == null || TextUtils.isEmpty(hsDataAD.getTitle()))
                    viewer.showTitleTop(mSignInfo.getTitle());
                bindSingDate(mSignInfo, "");
            }
        }
    }

    private void requestAd() {
        // Does nothing before initSignAd has created the ad or after a failed load has nulled it.
        if (hsDataAD != null)
            hsDataAD.load(AdManager.Companion.getInstance().getAdParams());
    }

    /**
     * Called from the ad's onLoad on the UI thread; the ad's title replaces the CMS title.
     */
    private void bingAdData(HSDataAD ad) {
        if (mAdapter != null && ad != null) {
            mAdapter.updateSignAd(ad);
            viewer.showTitleTop(ad.getTitle());
        }
    }

    public boolean isTodaySigned() {
        try {
            if (mSignInfo != null) {
                // False when no state is loaded or the comparison throws, for example when
                // lastSignDay is missing the equals check simply fails.
                return TimeUtils.dateToString(new Date(mSignInfo.getTimeStamp()), "yyyy-MM-dd").equals(mSignInfo.getLastSignDay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
