/*
 * Hosts a tab strip and ViewPager of FragmentGame pages, one per GameGroup read from the local
 * database, falling back to a built-in JSON list when that table is empty. Selecting a page sends
 * a statistics event and a report request for the chosen group. While the activity is resumed it
 * sets the download listener held by HSDownloadManager, and onPause sets it back to null. Each
 * download callback reads the task's TasksManagerModel tag and passes the state to
 * updateDownloadUI, which forwards game-type downloads only to the fragment on the current page.
 */
package com.fenvemex.hsbb.views.game;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.db.entity.game.GameGroup;
import com.fenvemex.hsbb.common.download.HSDownloadListener;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.widget.HSPagerTabStrip;
import com.fenvemex.hsbb.interfaces.view.IFragmnetGameTab;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.web.request.game.GameDownloadRepReq;
import com.fenvemex.hsbb.web.request.game.GameReportRequest;

import java.util.List;

/**
 * 描述:游戏tab.
 */
public class GameActivity extends HSBaseActivity implements View.OnClickListener, IFragmnetGameTab {


    private GameFragmentAdapter gameFragmentAdapter;
    private ViewPager viewPager;

    /**
     * Fallback tab list, parsed into GameGroup objects only when the database returns none: three
     * entries, the first with postype 1 and a nonzero groupid, the other two with postype 2,
     * groupid 0 and a page address in posurl.
     */
    private String defaultGroup = " [\n" +
            "            {\n" +
            "                \"showname\": \"游戏\",\n" +
            "                \"posid\": 1,\n" +
            "                \"posurl\": \"\",\n" +
            "                \"groupid\": 157,\n" +
            "                \"postype\": 1,\n" +
            "                \"status\": 1\n" +
            "            },\n" +
            "            {\n" +

            "                \"showname\": \"漫画\",\n" +
            "                \"posid\": 2,\n" +
            "                \"posurl\": \"https://m.manhuadao.cn/?cpid=136\",\n" +
            "                \"groupid\": 0,\n" +
            "                \"postype\": 2,\n" +
            "                \"status\": 1\n" +

            "            },\n" +
            "            {\n" +
            "                \"showname\": \"直播\",\n" +
            "                \"posid\": 3,\n" +
            "                \"posurl\": \"http://m.huya.com/g/100004?from=hsdt&hideBanner=1\",\n" +
            "                \"groupid\": 0,\n" +
            "                \"postype\": 2,\n" +
            "                \"status\": 1\n" +

            "            }\n" +
            "        ]";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_game_tab;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }


    protected void setupViewPager() {

        viewPager = findViewById(R.id.game_pager);

        // Saved groups take priority; the default JSON is used only when loadAll gives null or an
        // empty list. Either way one list feeds the adapter, so tab order follows list order.
        List<GameGroup> datas = DbManager.getDaoSession(ContextManager.getAppContext()).getGameGroupDao().loadAll();
        if (ObjectUtils.isEmpty(datas)) {
            datas = JsonBuilder.getObjectLstFromJsonString(defaultGroup, GameGroup.class);
        }

        gameFragmentAdapter = new GameFragmentAdapter(getSupportFragmentManager(), datas);
        viewPager.setAdapter(gameFragmentAdapter);

        HSPagerTabStrip indicator = findViewById(R.id.game_channel_tab);
        indicator.setViewPager(viewPager);

        findViewById(R.id.img_user_center).setOnClickListener(this);
        findViewById(R.id.img_message).setOnClickListener(this);

        // Final alias so the listener below can find the group for a selected index; it is the
        // same list the adapter holds, so positions line up.
        final List<GameGroup> groups = datas;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Both reports share one try block: an out-of-range index or a failing request is
                // printed and the page change still stands, but an exception in the statistics
                // call also skips the report request.
                try {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_10, StatisticsManager.addExtParameter("informationtitle", groups.get(position).getShowname(), "index", position));
                    //tab切换记录统计
                    new GameReportRequest(ContextManager.getAppContext()).request("60009", "1", String.valueOf(groups.get(position).getPosid()), groups.get(position).getShowname());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        registerDownloadListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerDownloadListener in onResume, so download callbacks are not delivered
        // to this activity while it is paused.
        HSDownloadManager.getInstance().setHsDownloadListener(null);
    }

    /**
     * Keeps its own position-to-fragment map so updateDownloadUI can reach a page's fragment
     * through getItem.
     */
    private class GameFragmentAdapter extends FragmentPagerAdapter {

        private List<GameGroup> gameGroups;
        private SparseArray<FragmentGame> fragmentMap;


        GameFragmentAdapter(FragmentManager fm, List<GameGroup> gameGroups) {
            super(fm);
            this.gameGroups = gameGroups;
            this.fragmentMap = new SparseArray<>();
        }


        @Override
        public FragmentGame getItem(int position) {
            // A fragment is built at most once per position, carrying its GameGroup as the
            // channel_data argument; later calls return the cached instance.
            if (fragmentMap.get(position) == null) {
                FragmentGame fragmentGame = new FragmentGame();
                Bundle bun = new Bundle();
                bun.putSerializable("channel_data", gameGroups.get(position));
                fragmentGame.setArguments(bun);
                fragmentMap.put(position, fragmentGame);
            }
            return fragmentMap.get(position);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore, FragmentPagerAdapter can hand back a fragment the
            // FragmentManager recreated instead of calling getItem; storing it here makes the map
            // point at that attached instance.
            FragmentGame fragmentGame = (FragmentGame) super.instantiateItem(container, position);
            fragmentMap.put(position, fragmentGame);
            return fragmentGame;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return gameGroups.get(position).getShowname();
        }

        @Override
        public int getCount() {
            return gameGroups.size();
        }

    }


    @Override
    public void onClick(View v) {
        // Each icon opens a web page and sends a report with its own code, 8 for the user-center
        // icon and 9 for the message icon.
        switch (v.getId()) {
            case R.id.img_user_center:
                CommonH5Activity.goToThisAct(this, "http://play.portal.example/mobile.php?s=/subscriber.html&income=grzx", getString(R.string.item_game));
                new GameReportRequest(ContextManager.getAppContext()).request(null, "60009", "8");
                break;
            case R.id.img_message:
                NewsPageWLActivity.goThisAct(this, "http://game.portal.example/portal/pages/search.html", ContextManager.getString(R.string.game_search), NewsPageWLActivity.SOURCE_TYPE_GAME);
                new GameReportRequest(ContextManager.getAppContext()).request(null, "60009", "9");
                break;
        }
    }


    @Override
    public void updateDownloadUI(String url, long appid, int status, String statusStr, float progress, int downloadType) {
        try {
            // Only the three game download types pass, and only when the adapter and pager already
            // exist; any exception is printed and swallowed.
            if (gameFragmentAdapter != null && viewPager != null && (downloadType == HSDownloadManager.DOWNLOAD_TYPE_GAME_H5
                    || HSDownloadManager.DOWNLOAD_TYPE_GAME_SPECIAL == downloadType || HSDownloadManager.DOWNLOAD_TYPE_GAME_NORMAL == downloadType)) {
                // Looks up the fragment for the visible index through the adapter's cache.
                FragmentGame fragmentGame = gameFragmentAdapter.getItem(viewPager.getCurrentItem());
                fragmentGame.updateDownloadUI(url, appid, status, statusStr, progress, downloadType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void registerDownloadListener() {
        // Each callback casts the task tag to TasksManagerModel; only completed wraps that work in
        // a try block.
        HSDownloadListener hsDownloadListener = new HSDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes,
                                int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes,
                                 int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                TasksManagerModel downloadModel = (TasksManagerModel) task.getTag();

                // Progress is computed by HSDownloadManager for this task, and the label passed is
                // the pause string.
                updateDownloadUI(task.getUrl(), downloadModel.getAppid(), 103, ContextManager.getString(R.string.game_item_pause), HSDownloadManager.getInstance().getProgress(task), downloadModel.getDownloadType());

            }


            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                try {
                    TasksManagerModel downloadModel = (TasksManagerModel) task.getTag();

                    // Completion always reports progress 100 with the install label, then, for
                    // game download types only, sends the appid and main package id with a
                    // trailing 0.
                    updateDownloadUI(task.getUrl(), downloadModel.getAppid(), 104, ContextManager.getString(R.string.game_item_install), 100, downloadModel.getDownloadType());

                    if (downloadModel.getDownloadType() == HSDownloadManager.DOWNLOAD_TYPE_GAME_NORMAL || downloadModel.getDownloadType() == HSDownloadManager.DOWNLOAD_TYPE_GAME_H5 || downloadModel.getDownloadType() == HSDownloadManager.DOWNLOAD_TYPE_GAME_SPECIAL) {

                        GameDownloadRepReq gameDownloadRepReq = new GameDownloadRepReq(ContextManager.getAppContext());
                        gameDownloadRepReq.request(String.valueOf(downloadModel.getAppid()), downloadModel.getMainpackid(), 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsManager.errorLog(e);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes,
                                  int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                TasksManagerModel downloadModel = (TasksManagerModel) task.getTag();

                updateDownloadUI(task.getUrl(), downloadModel.getAppid(), 103, ContextManager.getString(R.string.game_item_continue), HSDownloadManager.getInstance().getProgress(task), downloadModel.getDownloadType());

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);

                TasksManagerModel downloadModel = (TasksManagerModel) task.getTag();

                // Unlike the other callbacks, the URL is taken from the model rather than from the
                // task.
                updateDownloadUI(downloadModel.getUrl(), downloadModel.getAppid(), 103, ContextManager.getString(R.string.game_item_continue), HSDownloadManager.getInstance().getProgress(task), downloadModel.getDownloadType());

            }
        };

        // The manager holds this listener until onPause sets it to null.
        HSDownloadManager.getInstance().setHsDownloadListener(hsDownloadListener);
    }


    /**
     * The view callbacks below have empty bodies, so loading, toast and dialog requests show
     * nothing on this screen.
     */
    @Override
    public void showLoading(String text) {
    }

    @Override
    public void cancelLoading() {
    }

    @Override
    public void showToast(String text) {
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void showDialog(String... messages) {
    }

    @Override
    public void cancelDialog() {
    }
}
