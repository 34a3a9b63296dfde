/*
 * Loads the novel choice page for a fragment view and routes that view's clicks. On each resume,
 * and again when the reload text is tapped, getNovelChoice posts a NovelChoiceRequest. It then
 * pushes the banner list, recommendation list and countdown to the viewer. If the request fails or
 * returns no data, it switches the viewer to its default empty layout instead. onClick maps view
 * ids to screens and sends one statistics event per handled tap, passing the viewer's cid where
 * the target screen takes it.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookChoiceResult;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Banner;
import com.fenvemex.hsbb.common.entity.Recommend;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.novel.INovelItemFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.novel.NovelChoiceRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NovelItemFragmentPresenter extends HSPresenter<INovelItemFragment> {


    NovelItemFragmentPresenter(INovelItemFragment viewer) {
        super(viewer);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so coming back from another screen shows the
        // latest server response; nothing is cached between calls.
        getNovelChoice();
    }

    //获取小说精选页
    private void getNovelChoice() {
        NovelChoiceRequest novelChoiceRequest = new NovelChoiceRequest(viewer.getMainActivity());
        novelChoiceRequest.post(HSCMSBookChoiceResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookChoiceResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookChoiceResult resultBean) {

                // Success needs both result code 0 and a non-null data bean. Anything else,
                // including a successful response with no data bean, falls through to the empty
                // layout.
                if (resultBean.getResultCode() == 0 && resultBean.getDataBean() != null) {
                    // The two branches differ only in the flag passed to updateRecList: true for
                    // the information style, false for the older style. Both clear the default
                    // layout.
                    if (resultBean.getDataBean().isInformationStyle()) {
                        //资讯类样式
                        List<Banner> bannnerList = resultBean.getDataBean().getBannerList();
                        List<Recommend> recommendList = resultBean.getDataBean().getRecList();
                        int countDown = resultBean.getDataBean().getCountdown();
                        viewer.updateBanner(bannnerList);
                        viewer.updateRecList(recommendList, true, countDown);
                        viewer.isLayoutDefault(false);
                    } else {
                        //原来的样式
                        List<Banner> bannnerList = resultBean.getDataBean().getBannerList();
                        List<Recommend> recommendList = resultBean.getDataBean().getRecList();
                        int countDown = resultBean.getDataBean().getCountdown();
                        viewer.updateBanner(bannnerList);
                        viewer.updateRecList(recommendList, false, countDown);
                        viewer.isLayoutDefault(false);
                    }
                } else {
                    //没有小说页，显示没有内容
                    viewer.isLayoutDefault(true);
                }

            }

            @Override
            public void onReponseFailure(HSCMSBookChoiceResult resultBean) {
                // A failed request shows the same empty layout as a missing page, and text_reload
                // can retry from there.
                viewer.isLayoutDefault(true);
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_search:
                ActivityUtils.startActivity(new Intent(getActivity(), BookSearchActivity.class));
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_01);
                break;

            case R.id.txt_limited_more:
                LimitedActivity.start(getActivity(), viewer.getCid());
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appfree_03);
                break;
            case R.id.sdw_all_book:
                NovelCategoriesActivity.start(getActivity(), viewer.getCid());
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_55);
                break;
            case R.id.sdw_rank:
                NovelRankActivity.goThisAct(getActivity(), 1, 1);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_53);
                break;
            case R.id.sdw_invate_friends:
                // A logged-out user gets a ManualLoginEvent posted on the default EventBus instead
                // of the H5 page. The statistic below is sent in both cases.
                if (AccountManager.getInstance().isLogin()) {
                    CommonH5Activity.goToThisAct(getActivity(), "http://cmsfile.example/uploads/AppH5/redPacket4New/read_share.html");
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(viewer.getMainActivity(), ManualLoginEvent.login_metro));
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_54);
                break;
            // Retry hook for the empty layout; unlike the other handled taps, it sends no
            // statistic.
            case R.id.text_reload:
                getNovelChoice();
                break;
            default:
                break;

        }

    }
}
