/*
 * Shows the user's download list: the activity loads every stored download task from
 * TasksManagerDBController into a DownloadAdapter and switches between the list and an empty
 * placeholder. A DownloadPresenter is built with this activity as its view and is also the click
 * listener for the adapter rows. Through IGamedownload it calls back into updateStatus, which
 * rebuilds the list for a null task or otherwise redraws one row in place, and into deleteItem
 * after a removal. The list is reloaded in onCreate and again in each onResume.
 */
package com.fenvemex.hsbb.views.download;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.TasksManagerDBController;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.game.GameReportRequest;

import java.util.List;

public class DownloadActivity extends HSBaseActivity implements IGamedownload {

    private RecyclerView listView;
    private DownloadAdapter adapter;
    private DownloadPresenter presenter;
    private TasksManagerDBController dbController;

    /**
     * Set only at the end of onCreate, so onResume never reloads before dbController and adapter
     * exist.
     */
    private boolean isInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this activity as its IGamedownload view and is then handed to the
        // adapter as the shared click listener for row buttons.
        presenter = new DownloadPresenter(this);

        setCommonBackTitle(0, getString(R.string.user_center_download));
        listView = findViewById(R.id.list_download);
        // false makes the adapter inflate the full DownloadHolder row, which has speed, size and
        // clear views.
        adapter = new DownloadAdapter(presenter, false);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        dbController = new TasksManagerDBController();

        updateListData();

        // Fires a report request once each time the activity is created; no result is handled
        // here.
        new GameReportRequest(ContextManager.getAppContext()).request(null, "60009", "6");

        isInited = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_download;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up tasks and install states that changed while another
        // screen was in front.
        if (isInited) {
            updateListData();
        }
    }

    @Override
    public void updateStatus(final BaseDownloadTask task, final int speed, final int status, final String action, final float percent) {
        try {
            // The redraw is posted to the UI thread so that views are only touched there, whatever
            // thread the presenter calls from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null task asks for a full reload from the database; here a null or empty
                    // result shows the placeholder, unlike updateListData.
                    if (null == task) {
                        List<TasksManagerModel> tasksManagerModels = dbController.getAllTasks();
                        if (tasksManagerModels != null && tasksManagerModels.size() > 0) {
                            adapter.updateData(tasksManagerModels);
                            listView.setVisibility(View.VISIBLE);
                            findViewById(R.id.layout_no_download).setVisibility(View.GONE);
                        } else{
                            //没有下载
                            listView.setVisibility(View.GONE);
                            findViewById(R.id.layout_no_download).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With a task, only that row's visible views are updated, with no rebind
                        // and no database read.
                        adapter.updateProgress(listView, task, speed, status, action, percent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void deleteItem(TasksManagerModel item) {
        try {
            adapter.removeTask(item);
            // The adapter row is removed first, then the database is queried to decide whether the
            // placeholder must replace the list.
            List<TasksManagerModel> tasksManagerModels = dbController.getAllTasks();
            if (tasksManagerModels == null || tasksManagerModels.size() <1) {
                listView.setVisibility(View.GONE);
                findViewById(R.id.layout_no_download).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private void updateListData() {
        try {
            List<TasksManagerModel> tasksManagerModels = dbController.getAllTasks();
            // A null result leaves both views as they were; only a non-null empty list shows the
            // placeholder.
            if (tasksManagerModels != null) {
                if (tasksManagerModels.size() > 0) {
                    adapter.updateData(tasksManagerModels);
                    listView.setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_no_download).setVisibility(View.GONE);
                }else{
                    //没有下载
                    listView.setVisibility(View.GONE);
                    findViewById(R.id.layout_no_download).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
