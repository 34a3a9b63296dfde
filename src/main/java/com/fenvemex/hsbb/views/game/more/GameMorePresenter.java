/*
 * Drives one game group's list: it pages the list from the server, handles row clicks, and turns
 * download events into row updates. Pull-to-refresh and load-more both go through RefreshList,
 * which asks for ten games per page. RefreshList appends the results to data, pushes the whole
 * list into GameMoreListAdapter, then finishes the gesture after a short delay. A click reads the
 * GameConfig from the view's tag and then opens a web page, launches the installed app, or starts,
 * resumes or pauses the download. While the screen is resumed, a download listener is set on the
 * shared HSDownloadManager and cleared on pause; its callbacks reach the activity through the view
 * interface.
 */
package com.fenvemex.hsbb.views.game.more;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.download.HSDownloadListener;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.entity.GameListResp;
import com.fenvemex.hsbb.common.entity.GameRequestHeader;
import com.fenvemex.hsbb.common.entity.GameRequestParams;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvemex.hsbb.interfaces.view.IGameMore;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.web.request.game.GameDownloadRepReq;
import com.fenvemex.hsbb.web.request.game.GameListRequest;
import com.fenvemex.hsbb.web.request.game.GameReportRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Function : 外部游戏分组数据提供者
 */

class GameMorePresenter extends HSPresenter<IGameMore> implements View.OnClickListener, OnRefreshLoadMoreListener {


    /**
     * Every game loaded since the last refresh that replaced the list, in page order; the adapter
     * copies it after each page.
     */
    public ArrayList<GameConfig> data;
    /**
     * Next page to request on load-more. A refresh that replaces the data sets it to 1, and the
     * increment after that page makes it 2.
     */
    private int pageIndex = 0;

    private int groupId;
    /**
     * Data version from the last refresh that replaced the list. A refresh whose response carries
     * the same version leaves the list alone.
     */
    private String clientVer = "";

    /**
     * Set to true by a refresh that changed the data, and to false when a load-more page comes
     * back empty.
     */
    boolean hasMore = true;

    GameMoreListAdapter listAdapter;// 游戏列表数据

    HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    /**
     * The presenter doubles as the adapter's click listener. The activity attaches
     * headerFooterAdapter, which wraps listAdapter, so row positions in the view include any
     * header views.
     */
    GameMorePresenter(IGameMore iView, int groupId) {
        super(iView);
        this.groupId = groupId;
        data = new ArrayList<>();
        listAdapter = new GameMoreListAdapter(getActivity(), this);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(listAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        registerDownloadListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the shared manager's listener stops progress from reaching this view while it
        // is paused; onResume sets a fresh one.
        HSDownloadManager.getInstance().setHsDownloadListener(null);
    }

    /**
     * Shared handler for the start button and the row body, which both carry their GameConfig as a
     * tag; a view without a tag is ignored.
     */
    @Override
    public void onClick(final View v) {
        GameConfig game = (GameConfig) v.getTag();
        if (game == null) return;

        if (v.getId() == R.id.game_group_start) {
            hanldClickEvent(game, game.getAppid());
        } else if (v.getId() == R.id.layout_group_content) {
            // A row-body click always sends the report and the statistics event before deciding
            // where to go.
            GameReportRequest report = new GameReportRequest(ContextManager.getAppContext());
            report.request(game, "60014", "0");
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                    "G_appId_click", String.valueOf(game.getAppid()),
                    "G_appId_type", "1",
                    "G_posId_click", game.getPosid()));

            // Without a promotion URL the row body acts like the start button; with one it opens
            // that URL instead.
            if (TextUtils.isEmpty(game.getGeneralizeUrl())) {
                hanldClickEvent(game, game.getAppid());
            } else {
                NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), game.getGeneralizeUrl(), game);
            }
        }
    }

    /**
     * Builds and posts one page request: isRefresh asks for page 1 and may replace the list,
     * otherwise the stored pageIndex is requested and appended. A success finishes the gesture in
     * a task posted on the layout after a delay. A failure finishes it at once, and a failed
     * refresh also shows the error tip through refreshList(-1).
     */
    private void RefreshList(final SmartRefreshLayout layout, final boolean isRefresh) {
        try {
            GameListRequest gameHttpReq = new GameListRequest(ContextManager.getAppContext());
            GameRequestHeader reqHeader = new GameRequestHeader();
            reqHeader.setClientVer("5.9.6");
            reqHeader.setChnNo(ApkUtils.getUMChannel(ContextManager.getAppContext()));
            GameRequestParams reqBody = new GameRequestParams();
            reqBody.setGroupid(groupId);
            reqBody.setPagesize(10);
            if (isRefresh) {
                reqBody.setPageindex(1);
            } else {
                reqBody.setPageindex(pageIndex);
            }

            gameHttpReq.addParams(reqHeader, reqBody);
            gameHttpReq.post(GameListResp.class, new WebRequestObject.WebObjectListener<GameListResp>() {
                @Override
                public void onReponse(final GameListResp gameListResp) {

                    final List<GameConfig> currentData = gameListResp.getListData();
                    // A nonzero result code or a missing list counts as a failure and is handled
                    // like the network error below.
                    if (gameListResp.getRescode() == 0 && currentData != null) {
                        if (isRefresh) {
                            // 数据版本未变化时不刷新列表
                            if (clientVer.equals(gameListResp.getClientVer())) {
                                // The unchanged case shows the empty tip after 400 ms and returns
                                // before touching data or pageIndex.
                                layout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewer.refreshList(0);
                                        layout.finishRefresh();
                                    }
                                }, 400);

                                return;
                            }
                            layout.resetNoMoreData();
                            hasMore = true;
                            clientVer = gameListResp.getClientVer();
                            data.clear();
                            pageIndex = 1;

                            // A refresh that changed the data also deletes all stored GameConfig
                            // rows from the local database.
                            DbManager.getDaoSession(ContextManager.getAppContext()).getGameConfigDao().deleteAll();
                        } else {
                            // An empty load-more page marks no more data, yet it still counts as a
                            // success, so pageIndex advances as for any page.
                            if (currentData.size() == 0) {
                                layout.finishLoadMoreWithNoMoreData();
                                hasMore = false;
                            }
                        }

                        // The adapter copies the whole accumulated list, so each page redraws
                        // every row.
                        data.addAll(currentData);
                        listAdapter.updateData(data);
                        // Finishing is posted 700 ms later on the layout. A refresh passes the
                        // page's size as the tip count, e.g. a full page of 10 shows the success
                        // tip with 10.
                        layout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isRefresh) {
                                    viewer.refreshList(gameListResp.getListData().size());
                                    layout.finishRefresh();
                                } else {
                                    layout.finishLoadMore();
                                }
                            }
                        }, 700);
                        // Runs at once rather than in the delayed task, so the next load-more asks
                        // for the following page.
                        pageIndex++;
                    } else {
                        if (isRefresh) {
                            viewer.refreshList(-1);
                            layout.finishRefresh();
                        } else {
                            layout.finishLoadMore();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // A network failure leaves data and pageIndex as they were.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isRefresh) {
                        viewer.refreshList(-1);
                        layout.finishRefresh();
                    } else {
                        layout.finishLoadMore();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 游戏Icon点击事件
     */
    private void hanldClickEvent(GameConfig game, long appId) {
        try {
            // Requires a package URL. Type 1 goes to the download flow and type 2 opens the
            // package URL as a web page; other types do nothing.
            if (!TextUtils.isEmpty(game.getPackurl())) {
                if (game.getH5game() == 1) {
                    downloadApk(game, appId);
                } else if (game.getH5game() == 2) {
                    NewsPageWLActivity.goGameAct(ContextManager.getAppContext(), game.getPackurl(), game);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * An installed package is launched through its launch intent, or nothing happens if it has
     * none. Otherwise the download manager's status for the package URL picks the action. Several
     * branches send a download report whose codes are listed in the listener below.
     */
    private void downloadApk(GameConfig game, long appId) {
        try {
            if (AppUtils.isAppInstalled(game.getPackname())) {
                PackageManager pm = ContextManager.getAppContext().getPackageManager();
                Intent launchIntentForPackage = pm.getLaunchIntentForPackage(game.getPackname());
                if (launchIntentForPackage != null) {
                    getActivity().startActivity(launchIntentForPackage);
                }
            } else {
                HSDownloadManager downloadManager = HSDownloadManager.getInstance();
                byte status = downloadManager.getStatus(game.getPackurl());

                // Describes the task to the manager; the listener below reads the app id and main
                // package id back from the task's tag as this type.
                TasksManagerModel model = new TasksManagerModel();
                model.setUrl(game.getPackurl());
                model.setAppid(game.getAppid());
                model.setDownloadType(HSDownloadManager.DOWNLOAD_TYPE_GAME_SPECIAL);
                model.setImgUrl(game.getIconurl());
                model.setName(game.getShowname());
                model.setPackageName(game.getPackname());
                model.setMainpackid(game.getMainpackid());

                switch (status) {
                    // A file already on disk is installed instead of downloaded again, and the row
                    // is switched to the install label first.
                    case -3: {
                        String path = downloadManager.getPath(game.getPackurl());

                        File file = new File(path);
                        //  判断目标文件是否存在
                        if (!file.exists()) {
                            downloadManager.addTask(game.getPackurl(), model);
                            GameDownloadRepReq gameRepReq = new GameDownloadRepReq(ContextManager.getAppContext());
                            gameRepReq.request(String.valueOf(game.getAppid()), game.getMainpackid(), 1);
                        } else {
                            // 安装apk
                            upadteDownloadUi(104, appId, ContextManager.getString(R.string.game_item_install), 0);
                            downloadManager.installApk(path);
                        }

                        break;
                    }
                    // Resumes by adding the task again and sends the continue report code.
                    case -2: {
                        downloadManager.addTask(game.getPackurl(), model);
                        GameDownloadRepReq gameRepReq21 = new GameDownloadRepReq(ContextManager.getAppContext());
                        gameRepReq21.request(String.valueOf(game.getAppid()), game.getMainpackid(), 21);
                        break;
                    }
                    // Re-adds the task without any report.
                    case -1:
                        downloadManager.addTask(game.getPackurl(), model);
                        break;
                    case 0: {
                        downloadManager.addTask(game.getPackurl(), model);
                        GameDownloadRepReq gameRepReq = new GameDownloadRepReq(ContextManager.getAppContext());
                        gameRepReq.request(String.valueOf(game.getAppid()), game.getMainpackid(), 1);

                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                "G_appId_click", String.valueOf(game.getAppid()),
                                "G_appId_state", "1",
                                "G_appId_name", game.getShowname()));
                        break;
                    }
                    // The statuses the adapter labels as pause are paused here, with a pause
                    // report and a statistics event.
                    case 2:
                    case 3:
                    case 6: {
                        downloadManager.pause(game.getPackurl());
                        GameDownloadRepReq gameRepReq = new GameDownloadRepReq(ContextManager.getAppContext());
                        gameRepReq.request(String.valueOf(game.getAppid()), game.getMainpackid(), 11);

                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_02, StatisticsManager.addExtParameter(
                                "G_appId_click", String.valueOf(game.getAppid()),
                                "G_appId_state", "2",
                                "G_appId_name", game.getShowname()));
                        break;
                    }
                    // Any other status ignores the click.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * Progress and paused events set the row to the same code with a pause or continue label and
     * the current progress. A completed event sets the install label at 100 and reports
     * completion. Pending and error only run the base class. Exceptions here are printed but not
     * sent to statistics.
     */
    private void registerDownloadListener() {
        try {
            HSDownloadListener hsDownloadListener = new HSDownloadListener() {
                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.pending(task, soFarBytes, totalBytes);

                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.progress(task, soFarBytes, totalBytes);

                    TasksManagerModel model = (TasksManagerModel) task.getTag();
                    upadteDownloadUi(103, model.getAppid(), ContextManager.getString(R.string.game_item_pause), HSDownloadManager.getInstance().getProgress(task));

                }

                @Override
                public void completed(BaseDownloadTask task) {
                    super.completed(task);
                    TasksManagerModel model = (TasksManagerModel) task.getTag();
                    upadteDownloadUi(104, model.getAppid(), ContextManager.getString(R.string.game_item_install), 100);

                    //0:完成 1：开始 11：暂停 21：继续
                    GameDownloadRepReq gameRepReq = new GameDownloadRepReq(ContextManager.getAppContext());
                    gameRepReq.request(String.valueOf(model.getAppid()), model.getMainpackid(), 0);

                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.paused(task, soFarBytes, totalBytes);
                    TasksManagerModel model = (TasksManagerModel) task.getTag();
                    upadteDownloadUi(103, model.getAppid(), ContextManager.getString(R.string.game_item_continue), HSDownloadManager.getInstance().getProgress(task));
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);

                }
            };
            HSDownloadManager.getInstance().setHsDownloadListener(hsDownloadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the view, which maps the app id to a visible row and paints it on the UI thread.
     */
    private void upadteDownloadUi(int status, long appId, String text, float progress) {
        viewer.upadteDownloadUi(status, appId, text, progress);
    }

    /**
     * The activity registers this presenter on a SmartRefreshLayout, which is why the casts in
     * both callbacks hold.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        RefreshList((SmartRefreshLayout) refreshLayout, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        RefreshList((SmartRefreshLayout) refreshLayout, false);
    }
}
