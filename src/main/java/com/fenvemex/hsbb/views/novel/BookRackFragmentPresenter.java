/*
 * Drives the bookshelf fragment. Each onResume sends three separate requests, for VIP free time,
 * shelf contents and new-reader gift prizes, and passes each result to the IBookRackFragment
 * viewer. The results can arrive in any order. The shelf request merges the rack list with a
 * recommendation list that is cached per device on the first success, and later loads reuse that
 * cached list instead of the fresh one. The shelf request also decides whether to show a
 * recommendation popup at most once per calendar day. onClick opens screens for signed-in users
 * and posts a login event for everyone else.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookGiftPrizeResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRackResult;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.BookNewGiftPrize;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.entity.RecommendBookBean;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DeviceInfo;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.novel.IBookRackFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.DuplicateRemovalUtils;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.pay.BookComboActivity;
import com.fenvemex.hsbb.web.request.novel.BookIsVipFreeTimeRequest;
import com.fenvemex.hsbb.web.request.novel.BookPrizesRequest;
import com.fenvemex.hsbb.web.request.novel.BookrackRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookRackFragmentPresenter extends HSPresenter<IBookRackFragment> {
    private String TAG = BookRackFragmentPresenter.class.getSimpleName();
    /**
     * Preference key prefix; the device code is appended, so each device keeps its own cached
     * recommendation list.
     */
    public static final String TMP_SHELF_LIST = "tmp_shelf_list";

    /**
     * Kept across reloads: it is cleared and refilled on each successful shelf response and handed
     * to the viewer by reference.
     */
    List<Hot> shelfItems = new ArrayList<>();

    BookRackFragmentPresenter(IBookRackFragment viewer) {
        super(viewer);
    }
    private void getBookPrizesData() {
        BookPrizesRequest request = new BookPrizesRequest(viewer.getMainActivity());
        // The cached city is sent with the prize request.
        request.addParams(HsRegionManager.getCacheCity());
        request.post(HSCMSBookGiftPrizeResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookGiftPrizeResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookGiftPrizeResult result) {
                // A response that is not successful or has a nonzero code does nothing here; only
                // an empty prize list or a failure triggers isLayoutCeremony(true).
                if (result.isSuccess() && result.getResultCode() == 0) {
                    List<BookNewGiftPrize> bookNewGiftPrizes = result.getData().getBookNewGiftPrizes();
                    // The gift type comes from the same data object and is passed along with the
                    // prizes.
                    int giftType = result.getData().getGiftType();
                    if (!ListUtils.isEmpty(bookNewGiftPrizes)) {
                        viewer.updateCeremony(bookNewGiftPrizes,giftType);
                    }else{
                        viewer.isLayoutCeremony(true);
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookGiftPrizeResult result) {
                viewer.isLayoutCeremony(true);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        getBookIsVipFreeTime();
        getBookRackData();
        getBookPrizesData();
    }

    private void getBookRackData() {
        BookrackRequest bookRackRequest = new BookrackRequest(viewer.getMainActivity());
        bookRackRequest.post(HSCMSBookRackResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookRackResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookRackResult result) {
                if (result.isSuccess() && result.getResultCode() == 0) {
                    List<Hot> historyList = result.getData().getHistoryList();
                    List<Hot> rackList = result.getData().getRackList();
                    List recList = result.getData().getRecList();
                    final RecommendBookBean homePopup = result.getData().getHomePopup();
                    // An empty value means no recommendation list has been cached yet for this
                    // device.
                    String tmpShelfListString = AppSettingUtil.getInstant().readString(TMP_SHELF_LIST + DeviceInfo.getDeviceCode());
                    // On the first successful load, the fresh recList is saved and merged with the
                    // rack list. On every later load, the cached list is parsed and merged
                    // instead, so new recommendations from the server are never used while the
                    // cache exists.
                    if (TextUtils.isEmpty(tmpShelfListString)) {
                        //推荐数据作本地缓存
                        AppSettingUtil.getInstant().saveString(TMP_SHELF_LIST + DeviceInfo.getDeviceCode(), JsonBuilder.getStringFromModel(recList));
                        shelfItems.clear();
                        shelfItems.addAll(DuplicateRemovalUtils.removeDuplicate(rackList, recList));
                    } else {
                        // Unchecked cast of the parsed list to Hot entries.
                        List<Hot> tempList = (List<Hot>) JsonBuilder.getObjectLstFromJsonString(tmpShelfListString, Hot.class);
                        shelfItems.clear();
                        shelfItems.addAll(DuplicateRemovalUtils.removeDuplicate(rackList, tempList));
                    }

                    // History is passed as it comes from the response, with no null or empty check
                    // here.
                    viewer.updateRecentReading(historyList);
                    viewer.updateBookRack(shelfItems);
                    viewer.isLayoutDefault(false);

                    boolean guideNovelCeremony = AppSettingUtil.getInstant().readBoolean(NovelBookrackFragment.GUIDE_NOVEL_CEREMONY);
                    long recommendTime = AppSettingUtil.getInstant().readLong("showRecommendDialog_time");
                    // Example: recommendTime 0 (never shown) gives true; a timestamp from earlier
                    // today gives false; one from yesterday gives true.
                    boolean canShowToday = !((recommendTime != 0) && (TimeUtils.isSameDate(new Date(recommendTime), new Date(System.currentTimeMillis()))));
                    // All three conditions must hold: the server sent a popup, it has not been
                    // shown today, and the GUIDE_NOVEL_CEREMONY flag is set.
                    if (homePopup != null && canShowToday && guideNovelCeremony) {
                        viewer.showRecommendDialog(homePopup);
                        // The time is saved right after showing, which keeps the popup to once per
                        // calendar day.
                        AppSettingUtil.getInstant().saveLong("showRecommendDialog_time", System.currentTimeMillis());
                    }
                } else {
                    viewer.isLayoutDefault(true);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookRackResult result) {
                viewer.isLayoutDefault(true);
            }
        });
    }

    private void getBookIsVipFreeTime() {
        BookIsVipFreeTimeRequest request = new BookIsVipFreeTimeRequest(viewer.getMainActivity());
        request.post(HSCMSBookIsVipFreeTimeResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookIsVipFreeTimeResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookIsVipFreeTimeResult result) {
                // updateDuration runs only with non-null data; a success callback with a nonzero
                // code or null data changes nothing.
                if (result.getResultCode() == 0 && result.getData() != null) {
                    viewer.updateDuration(result.getData());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookIsVipFreeTimeResult result) {
                // Only a failure response calls isShowTime.
                viewer.isShowTime();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.novel_ceremony_more:
                // Each of the three navigation buttons opens its screen only when signed in;
                // otherwise it posts a ManualLoginEvent.
                if (AccountManager.getInstance().isLogin()) {
                    // 小说见面礼更多
                    CommonH5Activity.goToThisAct(viewer.getMainActivity(), "http://cmsfile.example/uploads/app/AppH5/novelGift/html/index.html", viewer.getMainActivity().getResources().getString(R.string.novel_ceremony));
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(viewer.getMainActivity(), ManualLoginEvent.login_metro));
                }
                // The statistic is sent whether or not the user is signed in.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_32);
                break;
            case R.id.txt_more_history:
                if (AccountManager.getInstance().isLogin()) {
                    // The cid comes from the viewer and is handed to the history screen unchanged.
                    BookHistoryActivity.start(viewer.getMainActivity(), viewer.getCid());
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(viewer.getMainActivity(), ManualLoginEvent.login_metro));
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_07);
                break;
            case R.id.buy_duration:
                //购买时间
                if (AccountManager.getInstance().isLogin()) {
                    viewer.getMainActivity().startActivity(new Intent(viewer.getMainActivity(), BookComboActivity.class));
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(viewer.getMainActivity(), ManualLoginEvent.login_metro));
                }
                break;
            // Reload repeats only the shelf request, not the free-time or prize requests.
            case R.id.text_reload:
                getBookRackData();
                break;
        }
    }
}
