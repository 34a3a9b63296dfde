/*
 * Drives one game group's list screen: it fills the list from the local database on creation, then
 * pages through the remote game list on pull-to-refresh and load-more, and writes each page plus
 * the group's banners and entrances back to the database. Cached list rows and banner rows share
 * one table and are told apart by elemtype: banners are stored as 100, and every list query here
 * excludes that value. Clicks on list, history and entrance items lead to hanldClickEvent, a web
 * page or a new activity, and most are followed by report and statistics requests. hanldClickEvent
 * sends APK entries to downloadApk, which either launches an installed package or acts on the
 * download manager's status for that package URL.
 */
package com.fenvemex.hsbb.views.game;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.GameConfigDao;
import com.fenvemex.hsbb.common.db.dao.GameEntranceDao;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.db.entity.game.GameEntrance;
import com.fenvemex.hsbb.common.db.entity.game.HistoryGameBean;
import com.fenvemex.hsbb.common.download.HSDownloadListener;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.entity.GameListResp;
import com.fenvemex.hsbb.common.entity.GameRequestHeader;
import com.fenvemex.hsbb.common.entity.GameRequestParams;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvemex.hsbb.interfaces.view.IFragmnetGame;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.game.more.GameMoreActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.web.request.game.GameDownloadRepReq;
import com.fenvemex.hsbb.web.request.game.GameListRequest;
import com.fenvemex.hsbb.web.request.game.GameReportRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for an IFragmnetGame view, and also that view's page-change and refresh/load-more
 * listener; the viewer's current game group decides which rows are queried, requested, cached and
 * deleted.
 */
public class FragmentGamePresenter extends HSPresenter<IFragmnetGame> implements View.OnClickListener, ViewPager.OnPageChangeListener, OnRefreshLoadMoreListener {

    /**
     * Accumulated list handed to the adapter: filled from the cache in the constructor, cleared by
     * a refresh whose version changed, and appended to by each page that passes the rescode check.
     */
    public List<GameConfig> data;
    public HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * AppSettingUtil key for a running counter that gives cached rows their gameIndex; cacheData
     * reads and raises it.
     */
    private String gameIndex = "gameIndex";
    /**
     * Next page number for load-more. A refresh with a new version sets it to 1, and the increment
     * after that page makes it 2, so the next load-more asks for page 2.
     */
    private int pageIndex = 0;
    /**
     * Version string from the last accepted refresh response; a refresh that returns the same
     * value leaves the list and cache untouched.
     */
    private String clientVer = "";
    boolean refreshed = true;
    /**
     * Click handler given to GameListAdapter; it reads the GameConfig stored as the clicked view's
     * tag and branches on the view id.
     */
    View.OnClickListener itemClickListener;
    GameListAdapter gameListAdapter;

    /**
     * Builds the click handler and adapters, then loads the cached list for the viewer's group.
     * Any exception is printed and passed to StatisticsManager.errorLog rather than thrown, so a
     * failure part way through leaves later fields unassigned.
     */
    FragmentGamePresenter(IFragmnetGame fragmnetGame) {
        super(fragmnetGame);
        try {
            itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before the null-tag check, so a click on an untagged view still sets
                    // the flag and then does nothing more.
                    AppSettingUtil.getInstant().saveInt("key_is_user_click", 1);
                    GameConfig gameConfig = (GameConfig) view.getTag();
                    if (gameConfig == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.game_group_item_root:
                            // A non-empty generalize URL replaces the game handling and opens that
                            // URL in NewsPageWLActivity; either way the click is reported with
                            // code 60002 and type 1.
                            if (TextUtils.isEmpty(gameConfig.getGeneralizeUrl())) {
                                hanldClickEvent(gameConfig, gameConfig.getAppid(), HSDownloadManager.DOWNLOAD_TYPE_GAME_SPECIAL);
                            } else {
                                NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), gameConfig.getGeneralizeUrl(), gameConfig);
                            }
                            GameReportRequest request = new GameReportRequest(ContextManager.getAppContext());
                            request.request(gameConfig, "60002", "1");
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                    "G_appId_click", String.valueOf(gameConfig.getAppid()),//数据追踪字段：被点击的的游戏ID
                                    "G_appId_type", "1",
                                    "G_posId_click", gameConfig.getPosid()//数据追踪字段：位置点击事件
                            ));
                            break;
                        // The start button only runs the game handling with the special download
                        // type; unlike the other branches, it sends no report and no statistics
                        // event.
                        case R.id.game_group_start:
                            hanldClickEvent(gameConfig, gameConfig.getAppid(), HSDownloadManager.DOWNLOAD_TYPE_GAME_SPECIAL);
                            break;
                        // The bottom area always goes through hanldClickEvent and ignores any
                        // generalize URL; it uses the normal download type and type code 2.
                        case R.id.layout_click_bottom:
                            hanldClickEvent(gameConfig, gameConfig.getAppid(), HSDownloadManager.DOWNLOAD_TYPE_GAME_NORMAL);
                            GameReportRequest bottomRequest = new GameReportRequest(ContextManager.getAppContext());
                            bottomRequest.request(gameConfig, "60002", "2");
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                    "G_appId_click", String.valueOf(gameConfig.getAppid()),//数据追踪字段：被点击的的游戏ID
                                    "G_appId_type", "2",
                                    "G_posId_click", gameConfig.getPosid()//数据追踪字段：位置点击事件
                            ));
                            break;
                        // Same as the root item, except that it uses the normal download type and
                        // sends the statistics event before the report request.
                        case R.id.layout_click_top:
                            if (TextUtils.isEmpty(gameConfig.getGeneralizeUrl())) {
                                hanldClickEvent(gameConfig, gameConfig.getAppid(), HSDownloadManager.DOWNLOAD_TYPE_GAME_NORMAL);
                            } else {
                                NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), gameConfig.getGeneralizeUrl(), gameConfig);
                            }
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                    "G_appId_click", String.valueOf(gameConfig.getAppid()),//数据追踪字段：被点击的的游戏ID
                                    "G_appId_type", "1",
                                    "G_posId_click", gameConfig.getPosid()//数据追踪字段：位置点击事件
                            ));
                            GameReportRequest topRequest = new GameReportRequest(ContextManager.getAppContext());
                            topRequest.request(gameConfig, "60002", "1");
                            break;
                        // Any other view id uses the normal download type and passes the value
                        // gameListAdapter.getIndex returns for the app id as the appId argument;
                        // it reports type 1 while the statistics event carries type 0.
                        default:
                            if (TextUtils.isEmpty(gameConfig.getGeneralizeUrl())) {
                                hanldClickEvent(gameConfig, gameListAdapter.getIndex(gameConfig.getAppid()), HSDownloadManager.DOWNLOAD_TYPE_GAME_NORMAL);
                            } else {
                                NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), gameConfig.getGeneralizeUrl(), gameConfig);
                            }
                            GameReportRequest defaultRequest = new GameReportRequest(ContextManager.getAppContext());
                            defaultRequest.request(gameConfig, "60002", "1");
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                    "G_appId_click", String.valueOf(gameConfig.getAppid()),//数据追踪字段：被点击的的游戏ID
                                    "G_appId_type", "0",
                                    "G_posId_click", gameConfig.getPosid()//数据追踪字段：位置点击事件
                            ));
                            break;
                    }
                }
            };
            // The header/footer adapter wraps GameListAdapter; the wrapper is the object exposed
            // through the public adapter field.
            gameListAdapter = new GameListAdapter(viewer.getMainActivity(), itemClickListener);

            adapter = new HeaderAndFooterRecyclerViewAdapter(gameListAdapter);

            data = new ArrayList<>();
            // Reads the cached list rows of the viewer's group, skipping banner rows (elemtype
            // 100), in ascending gameIndex order and capped at 100 rows. Because cacheData assigns
            // gameIndex from a counter, this is the order in which pages were cached.
            data = DbManager.getDaoSession(ContextManager.getAppContext()).getGameConfigDao().queryBuilder().where(
                    GameConfigDao.Properties.Elemtype.notEq(100)
            ).where(GameConfigDao.Properties.Groupid.eq(viewer.getGameGroup().getGroupid()))
                    .orderAsc(GameConfigDao.Properties.GameIndex).limit(100).list();

            // An empty or null result leaves the adapter as it is until the first network page
            // arrives.
            if (data != null && data.size() > 0) {
                gameListAdapter.updateData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onClick(View view) {
        try {
            AppSettingUtil.getInstant().saveInt("key_is_user_click", 1);
            switch (view.getId()) {
                case R.id.game_history_item:
                    HistoryGameBean historyGameBean = (HistoryGameBean) view.getTag();
                    if (historyGameBean != null) {
                        // Refreshing the time and updating the row in place keeps the same history
                        // entry but marks it as the latest played.
                        historyGameBean.setTime(System.currentTimeMillis());
                        DbManager.getDaoSession(ContextManager.getAppContext()).getHistoryGameBeanDao().updateInTx(historyGameBean);
                        // The game page gets a minimal GameConfig with only id, icon, URL and
                        // name, because that is all the history row holds.
                        GameConfig gameConfig = new GameConfig();
                        gameConfig.setAppid(historyGameBean.getAppid());
                        gameConfig.setIconurl(historyGameBean.getIconUrl());
                        gameConfig.setPackurl(historyGameBean.getOpenUrl());
                        gameConfig.setShowname(historyGameBean.getText());
                        NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), historyGameBean.getOpenUrl(), gameConfig);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_03, StatisticsManager.addExtParameter(
                                "G_appId_played", String.valueOf(historyGameBean.getAppid())//数据追踪字段：被玩的的游戏ID
                        ));
                        viewer.updateHistory(false);
                        // The report needs only the app id, sent with type code 11, so a separate
                        // GameConfig carrying just that field is used.
                        GameConfig historyParams = new GameConfig();
                        historyParams.setAppid(historyGameBean.getAppid());
                        GameReportRequest gameReportRequest = new GameReportRequest(ContextManager.getAppContext());
                        gameReportRequest.request(historyParams, "60002",
                                "11");
                    }
                    break;
                case R.id.game_navi_item:
                    GameEntrance linkName = (GameEntrance) view.getTag();
                    // Bind type 2 opens the entrance's link URL with no GameConfig and does
                    // nothing when the URL is empty. Any other bind type opens GameMoreActivity
                    // for the linked group id, with the entrance name as the title.
                    if (2 == linkName.getBindType()) {
                        if (!TextUtils.isEmpty(linkName.getLinkUrl())) {
                            NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), linkName.getLinkUrl(), null);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), GameMoreActivity.class);
                        intent.putExtra("group_id", Integer.valueOf(linkName.getLinkGroupId()));
                        intent.putExtra("title", linkName.getShowName());
                        getActivity().startActivity(intent);
                    }
                    // Both branches send appgame_09 and a 60009 report with the entrance position
                    // and name, even when an empty URL opened nothing.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_09, StatisticsManager.addExtParameter("name", linkName.getShowName(),
                            "index", String.valueOf(linkName.getPosId())));
                    GameReportRequest gameReportRequest = new GameReportRequest(ContextManager.getAppContext());
                    gameReportRequest.request("60009", "10",
                            String.valueOf(linkName.getPosId()), linkName.getShowName());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onPageSelected(int position) {
        viewer.onpageChange(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Posts one page request for the viewer's group. With isRefresh true it always asks for page
     * 1; with false it asks for pageIndex. The response and error callbacks update data, the
     * adapter, the cache and the view, and each of their branches calls finishRefresh or
     * finishLoadMore to settle the layout.
     */
    private void RefreshList(final SmartRefreshLayout refreshLayout, final boolean isRefresh) {
        try {
            GameListRequest gameListRequest = new GameListRequest(ContextManager.getAppContext());
            GameRequestHeader gameRequestHeader = new GameRequestHeader();
            // The header carries a fixed client version string and the channel from
            // ApkUtils.getUMChannel; each page holds 10 games.
            gameRequestHeader.setClientVer("5.9.6");
            gameRequestHeader.setChnNo(ApkUtils.getUMChannel(ContextManager.getAppContext()));
            GameRequestParams gameRequestParams = new GameRequestParams();
            gameRequestParams.setGroupid(viewer.getGameGroup().getGroupid());
            gameRequestParams.setPagesize(10);
            if (isRefresh) {
                gameRequestParams.setPageindex(1);
            } else {
                gameRequestParams.setPageindex(pageIndex);
            }
            gameListRequest.addParams(gameRequestHeader, gameRequestParams);
            gameListRequest.post(GameListResp.class, new WebRequestObject.WebObjectListener<GameListResp>() {
                @Override
                public void onReponse(GameListResp gameListResp) {
                    // This local data shadows the field, which is why the field is reached below
                    // as FragmentGamePresenter.this.data.
                    final List<GameConfig> data = gameListResp.getListData();
                    final List<GameConfig> banner = gameListResp.getBannerData();
                    final List<GameEntrance> entrances = gameListResp.getEntracesData();

                    // A nonzero rescode or a missing list is handled like a network error: on
                    // refresh the view gets -1, and the layout is finished in both modes.
                    if (gameListResp.getRescode() == 0 && data != null) {
                        if (isRefresh) {
                            // An unchanged version means the shown list is current. After 400 ms
                            // the view gets 0 and the refresh ends, and the return skips caching,
                            // the page increment and the appgame_06 event.
                            if (clientVer.equals(gameListResp.getClientVer())) {
                                refreshLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewer.refreshList(0);
                                        refreshLayout.finishRefresh();
                                    }
                                }, 400);
                                return;
                            } else {
                                // A new version restarts paging: the no-more-data state is
                                // cleared, the shown list is emptied, pageIndex becomes 1, and
                                // this group's cached list rows are deleted before the new page is
                                // added.
                                refreshLayout.resetNoMoreData();
                                refreshed = true;
                                clientVer = gameListResp.getClientVer();
                                FragmentGamePresenter.this.data.clear();
                                pageIndex = 1;
                                deleteGroupGameCache();
                            }
                        } else {
                            // On load-more, an empty page puts the layout into no-more-data; the
                            // code below still runs, adds nothing and raises pageIndex.
                            if (data.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        FragmentGamePresenter.this.data.addAll(data);
                        // The adapter always receives the whole accumulated list, not just the new
                        // page.
                        gameListAdapter.updateData(FragmentGamePresenter.this.data);
                        // Right after a version change pageIndex is 1, so cacheData clears the
                        // group's list rows once more before inserting; on later pages it only
                        // inserts.
                        cacheData(gameListResp.getListData());

                        // Only a refresh updates banners, entrances and the history flag and
                        // caches the banner data; isShowHistory gets true only when specialshow is
                        // 1. Load-more just finishes.
                        if (isRefresh) {
                            viewer.refreshList(gameListResp.getListData().size());
                            refreshLayout.finishRefresh();
                            viewer.updateBanner(banner, entrances);
                            viewer.isShowHistory(gameListResp.getSpecialshow() == 1);
                            cacheBannerData(banner, entrances);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Worked example: a refresh with a new version leaves pageIndex at 2, and
                        // each successful load-more then moves it to 3, 4 and so on.
                        pageIndex++;
                    } else {
                        if (isRefresh) {
                            viewer.refreshList(-1);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_06);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Volley errors take the same steps as the rejected-response branch but send
                    // appgame_07 instead of appgame_06.
                    if (isRefresh) {
                        viewer.refreshList(-1);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_07);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Numbers the page's games from the persistent counter and writes them to the database.
     * Example: with the counter at 20 and a page of 10, the games get gameIndex 21 to 30 and the
     * counter is saved as 30. This method only raises the counter, so later pages sort after rows
     * cached earlier.
     */
    private void cacheData(List<GameConfig> configList) {
        try {
            int index = AppSettingUtil.getInstant().readInt(gameIndex, 0);
            for (int i = 0, length = configList.size(); i < length; i++) {
                configList.get(i).setGameIndex(index + i + 1);
            }
            AppSettingUtil.getInstant().saveInt(gameIndex, index + configList.size());
            if (pageIndex == 1) {
                deleteGroupGameCache();
            }
            DbManager.getDaoSession(ContextManager.getAppContext()).
                    getGameConfigDao().insertOrReplaceInTx(configList);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Deletes every cached list row of the current group, leaving banner rows (elemtype 100) and
     * other groups' rows alone; it loads the matching rows first and deletes them in one
     * transaction.
     */
    private void deleteGroupGameCache() {
        GameConfigDao gameConfigDao = DbManager.getDaoSession(ContextManager.getAppContext()).getGameConfigDao();
        gameConfigDao.deleteInTx(gameConfigDao.queryBuilder().where(GameConfigDao.Properties.Elemtype.notEq(100))
                .where(GameConfigDao.Properties.Groupid.eq(viewer.getGameGroup().getGroupid())).list());
    }

    /**
     * Replaces this group's cached banners and entrances as whole sets. Banners are tagged
     * elemtype 100 so list queries skip them and the delete below matches only them. Entrances are
     * stamped with the group id so the next replacement can find them. A null list throws inside
     * the try and is only logged, and any step already done stays in place.
     */
    private void cacheBannerData(List<GameConfig> banners, List<GameEntrance> entrances) {
        try {
            for (GameConfig config : banners) {
                config.setElemtype(100);
            }
            GameConfigDao gameConfigDao = DbManager.getDaoSession(ContextManager.getAppContext()).getGameConfigDao();
            gameConfigDao.deleteInTx(gameConfigDao.queryBuilder().
                    where(GameConfigDao.Properties.Elemtype.eq(100))
                    .where(GameConfigDao.Properties.Groupid.eq(viewer.getGameGroup().getGroupid())).list());
            gameConfigDao.insertOrReplaceInTx(banners);

            for (GameEntrance entrance : entrances) {
                entrance.setGroupId(viewer.getGameGroup().getGroupid());
            }
            GameEntranceDao entranceDao = DbManager.getDaoSession(ContextManager.getAppContext()).getGameEntranceDao();
            entranceDao.deleteInTx(entranceDao.queryBuilder().
                    where(GameEntranceDao.Properties.GroupId.eq(viewer.getGameGroup().getGroupid())).list());
            entranceDao.insertInTx(entrances);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Needs a non-empty package URL, otherwise it does nothing. An h5game value of 1 goes to
     * downloadApk; 2 records a history row and then opens the URL in NewsPageWLActivity; any other
     * value opens the URL without recording history. The appId argument is only passed on to
     * downloadApk.
     */
    private void hanldClickEvent(GameConfig gameConfig, long appId, int downloadType) {
        try {
            if (!TextUtils.isEmpty(gameConfig.getPackurl())) {
                if (gameConfig.getH5game() == 1) {
                    downloadApk(gameConfig, appId, downloadType);
                } else if (gameConfig.getH5game() == 2) {
                    // The history row stores the package URL as its open URL, plus the current
                    // time and the viewer's group; insertOrReplace overwrites any row with the
                    // same key instead of adding a duplicate.
                    HistoryGameBean historyGameBean = new HistoryGameBean();
                    historyGameBean.setAppid(gameConfig.getAppid());
                    historyGameBean.setIconUrl(gameConfig.getIconurl());
                    historyGameBean.setOpenUrl(gameConfig.getPackurl());
                    historyGameBean.setText(gameConfig.getShowname());
                    historyGameBean.setTime(System.currentTimeMillis());
                    historyGameBean.setGroupId(viewer.getGameGroup().getGroupid());
                    DbManager.getDaoSession(ContextManager.getAppContext())
                            .getHistoryGameBeanDao().insertOrReplace(historyGameBean);
                    viewer.updateHistory(false);
                    NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), gameConfig.getPackurl(), gameConfig);
                } else {
                    NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), gameConfig.getPackurl(), gameConfig);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        RefreshList((SmartRefreshLayout) refreshLayout, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        RefreshList((SmartRefreshLayout) refreshLayout, false);
    }

    private HSDownloadListener downloadListener;

    /**
     * Launches the game when its package is installed. Otherwise it builds a TasksManagerModel for
     * the package URL and acts on the download manager's status for that URL; statuses not listed
     * in the switch do nothing.
     */
    private void downloadApk(GameConfig gameConfig, long appId, int downloadType) {
        try {
            if (AppUtils.isAppInstalled(gameConfig.getPackname())) {
                PackageManager packageManager = viewer.getMainActivity().getPackageManager();
                // getLaunchIntentForPackage returns null for a package with no launcher entry, and
                // in that case the click does nothing.
                Intent intent = packageManager.getLaunchIntentForPackage(gameConfig.getPackname());
                if (intent != null) {
                    viewer.getMainActivity().startActivity(intent);
                }
            } else {
                byte status = HSDownloadManager.getInstance().getStatus(gameConfig.getPackurl());
                TasksManagerModel model = new TasksManagerModel();
                model.setUrl(gameConfig.getPackurl());
                model.setAppid(gameConfig.getAppid());
                model.setDownloadType(downloadType);
                model.setImgUrl(gameConfig.getIconurl());
                model.setName(gameConfig.getShowname());
                model.setPackageName(gameConfig.getPackname());
                model.setMainpackid(gameConfig.getMainpackid());
                switch (status) {
                    // Statuses -2 and -1 queue the task again and report code 21, with no
                    // statistics event.
                    case -2:
                    case -1:
                        HSDownloadManager.getInstance().addTask(gameConfig.getPackurl(), model);
                        GameDownloadRepReq gameDownloadRepReq = new GameDownloadRepReq(ContextManager.getAppContext());
                        gameDownloadRepReq.request(String.valueOf(gameConfig.getAppid()), gameConfig.getMainpackid(), 21);
                        break;
                    // Statuses 2, 3 and 6 pause the download, report code 11 and send appgame_02
                    // with state 2.
                    case 2:
                    case 3:
                    case 6:
                        HSDownloadManager.getInstance().pause(gameConfig.getPackurl());
                        GameDownloadRepReq repReq = new GameDownloadRepReq(ContextManager.getAppContext());
                        repReq.request(String.valueOf(gameConfig.getAppid()), gameConfig.getMainpackid(), 11);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                "G_appId_click", String.valueOf(gameConfig.getAppid()),//数据追踪字段：被点击的的游戏ID
                                "G_appId_state", "2",
                                "G_appId_name", gameConfig.getShowname()
                        ));
                        break;
                    // Status 0 queues the task, reports code 1 and sends appgame_02 with state 1.
                    case 0:
                        HSDownloadManager.getInstance().addTask(gameConfig.getPackurl(), model);
                        GameDownloadRepReq addTask = new GameDownloadRepReq(ContextManager.getAppContext());
                        addTask.request(String.valueOf(gameConfig.getAppid()), gameConfig.getMainpackid(), 1);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                "G_appId_click", String.valueOf(gameConfig.getAppid()),//数据追踪字段：被点击的的游戏ID
                                "G_appId_state", "1",
                                "G_appId_name", gameConfig.getShowname()
                        ));
                        break;
                    // Status -3 looks up the stored file path. If the file is gone, the task is
                    // queued again with report code 1; otherwise the view is updated with 104 and
                    // the install label, and the APK at that path is installed.
                    case -3:
                        String path = HSDownloadManager.getInstance().getPath(gameConfig.getPackurl());
                        if (!new File(path).exists()) {
                            HSDownloadManager.getInstance().addTask(gameConfig.getPackurl(), model);
                            GameDownloadRepReq downloadRep = new GameDownloadRepReq(ContextManager.getAppContext());
                            downloadRep.request(String.valueOf(gameConfig.getAppid()), gameConfig.getMainpackid(), 1);
                        } else {
                            //安装apk
                            viewer.updateDownloadUI(gameConfig.getPackurl(), gameConfig.getAppid(), 104,
                                    ContextManager.getString(R.string.game_item_install), 0, downloadType);
                            HSDownloadManager.getInstance().installApk(path);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

}
