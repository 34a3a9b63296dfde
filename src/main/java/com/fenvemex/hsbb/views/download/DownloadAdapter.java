/*
 * Binds download tasks to RecyclerView rows, with one of two row layouts chosen for the whole
 * adapter by isSimple: DownloadHolder for the full list and WifiDownHolder for the compact one.
 * Rows are drawn from the adapter's own copy of the task list, but their state (bytes so far,
 * total, status, file path) is read live from HSDownloadManager by URL at bind time. For frequent
 * progress events, updateProgress (matched by task id) and updateSimpleItem (matched by URL) find
 * the row, skip it if it is off screen and write straight into the holder's views. The single
 * click listener is set on each row's buttons, with the row's model as the view tag.
 */
package com.fenvemex.hsbb.views.download;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.BitmapUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<BaseViewHolder<TasksManagerModel>> {

    /**
     * The adapter's own list; updateData replaces its contents and removeTask deletes from it, and
     * every position refers to it.
     */
    private ArrayList<TasksManagerModel> tasks;
    private View.OnClickListener onClickListener;
    /**
     * Fixed at construction; it decides which holder type onCreateViewHolder builds and so which
     * partial-update method can reach a row.
     */
    private boolean isSimple;

    public DownloadAdapter(View.OnClickListener onClickListener, boolean isSimple) {

        this.isSimple = isSimple;
        this.tasks = new ArrayList<>();

        this.onClickListener = onClickListener;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the elements are copied in, so
     * later changes to the caller's list do not affect the adapter.
     */
    public void updateData(List<TasksManagerModel> tasks) {
        if(null == tasks) {
            return;
        }

        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; changing it bypasses the adapter's notify calls.
     */
    public ArrayList<TasksManagerModel> getTasks() {
        return tasks;
    }

    /**
     * Matches by reference (==), not by id, so only the very model object held in the list is
     * removed, and only its first occurrence.
     */
    void removeTask(TasksManagerModel task) {
        for (int i = 0; i<tasks.size(); i++) {
            TasksManagerModel item = tasks.get(i);
            if (item == task) {
                tasks.remove(i);

                //更新单个条目

                notifyItemRemoved(i);
                // The item-level notifications are followed by a full notifyDataSetChanged, so
                // every row is rebound after a removal.
                notifyItemRangeChanged(i, tasks.size());

                notifyDataSetChanged();
                Log.e("info", "deleteItem");

                break;

            }
        }
    }

    /**
     * Matches the row by task id and writes percent, speed, status and byte sizes into a
     * DownloadHolder without rebinding; a missing, off-screen or non-DownloadHolder row is left
     * alone and picks up the current state at its next bind.
     */
    void updateProgress(RecyclerView parent, BaseDownloadTask task, int speed, int status, String action, float percent) {
        try {
            int position = -1;
            for (int i = 0; i< tasks.size(); i++) {
                // The id comparison ties the download engine's task to the stored model; a null
                // task never matches, so the method returns early.
                if (null != tasks.get(i) && null!= task && tasks.get(i).getId() == task.getId()) {
                    position = i;
                    break;
                }
            }

            if (position == -1) {
                return;
            }

            //计算可见范围
            int firstItemPos =  ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            // The cast assumes the RecyclerView uses a LinearLayoutManager, as DownloadActivity
            // sets up; any other manager throws and ends in the catch below.
            int lastItemPos =  ((LinearLayoutManager) parent.getLayoutManager()).findLastVisibleItemPosition();

            //更新刷新下载中的item
            if (position < firstItemPos || position > lastItemPos) {
                // An off-screen row has no reliable holder, and onBindViewHolder will redraw it
                // from HSDownloadManager when it scrolls in.
                return;
            }

            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
            if (holder instanceof DownloadHolder) {
                DownloadHolder downloadHolder = (DownloadHolder) holder;
                // The float percent is truncated to an int, so 99.9 shows as 99.
                downloadHolder.progressBar.setProgress((int) percent);
                if (speed != 0) {
                    // Speeds above 1024 are divided by 1024 to two decimals, rounding up: 1536
                    // gives 1.50 MB/s and 1025 gives 1.01 MB/s, while 512 stays as 512 Kb/s.
                    if (speed > 1024) {
                        BigDecimal bigDecimal = new BigDecimal(speed);
                        BigDecimal bigDecimal1 = bigDecimal.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP);
                        downloadHolder.speed.setText(bigDecimal1 + "MB/s");
                    } else {
                        downloadHolder.speed.setText(speed + "Kb/s");
                    }
                } else {
                     // A speed of zero is shown with the pause text instead of a rate.
                     downloadHolder.speed.setText(R.string.game_item_pause);
                }

                downloadHolder.status.setText(status, action);

                // Byte counts are divided by 1024*1024 for megabytes, so 5242880 bytes of 10485760
                // shows as "5.00/10.00M".
                float total = task.getSmallFileTotalBytes() / (1024f * 1024f);
                float downSize = task.getSmallFileSoFarBytes() / (1024f * 1024f);
                downloadHolder.size.setText(String.format("%.2f", downSize) + "/" + String.format("%.2f", total) + "M");

            }

        }catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * The compact-row counterpart of updateProgress: the row is found by URL with equals, and only
     * the TextProgressBar's text and progress are set; the id parameter is not read.
     */
    public void updateSimpleItem(RecyclerView parent, String url, long id, int status, String action, float percent) {

        int position = -1;
        for (int i = 0; i< tasks.size(); i++) {
            if (null != tasks.get(i) && tasks.get(i).getUrl().equals(url)) {
                position = i;
                break;
            }
        }

        if (position == -1) {
            return;
        }

        //计算可见范围
        int firstItemPos =  ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItemPos =  ((LinearLayoutManager) parent.getLayoutManager()).findLastVisibleItemPosition();

        //更新刷新下载中的item
        if (position < firstItemPos || position > lastItemPos) {
            return;
        }

        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
        // Only WifiDownHolder rows are updated, so this has an effect only in an adapter built
        // with isSimple true.
        if (holder instanceof WifiDownHolder) {
            WifiDownHolder downloadHolder = (WifiDownHolder) holder;
            downloadHolder.status.setText(status, action);
            downloadHolder.status.setProgress(percent);

        }

    }

    @Override
    public BaseViewHolder<TasksManagerModel> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row gets the same holder type because isSimple applies to the whole adapter;
        // viewType is not used.
        if (isSimple) {
            View layout = LayoutInflater.from(ContextManager.getAppContext()).inflate(R.layout.list_item_simple_download, parent, false);
            return new WifiDownHolder(layout);
        }else{
            View layout = LayoutInflater.from(ContextManager.getAppContext()).inflate(R.layout.list_item_game_download, parent, false);
            return new DownloadHolder(layout);
        }


    }

    @Override
    public void onBindViewHolder(BaseViewHolder<TasksManagerModel> holder, int position) {
        try {
            // Any exception from binding is printed and the row is left as the recycled holder had
            // it.
            holder.bindViewData(tasks.get(position), position);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Uses the position itself as the id, so an item's id changes when rows above it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Full row: icon, name, a TextProgressBar used as the action button, a clear button, speed and
     * size texts and a plain progress bar.
     */
    class DownloadHolder extends BaseViewHolder<TasksManagerModel> {

        private ImageView icon;
        private TextView name;
        private TextProgressBar status;
        private ImageView clear;
        private TextView speed;
        private TextView size;
        private ProgressBar progressBar;

        public DownloadHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
            status = itemView.findViewById(R.id.item_status);
            clear = itemView.findViewById(R.id.item_clear);
            speed = itemView.findViewById(R.id.item_speed);
            size = itemView.findViewById(R.id.item_size);
            progressBar = itemView.findViewById(R.id.item_progress);
        }

        /**
         * Draws the row from three sources in order: the model for icon and name, then the
         * installed-app check, then the live HSDownloadManager status for the task's URL.
         */
        @Override
        public void bindViewData(TasksManagerModel bean, int position) {

            if (null == bean) {
                return;
            }

            try {

                // Read before any branch so every status case can use them; each is bytes divided
                // by 1048576, giving megabytes.
                float total = HSDownloadManager.getInstance().getTotal(bean.getUrl()) / (1024*1024f);
                float downSize = HSDownloadManager.getInstance().getSoFar(bean.getUrl())/ (1024*1024f);

                // With no image URL the icon gets a red background and, if the name is non-empty,
                // a bitmap of the name's first character built from three dimension resources.
                if (bean.getImgUrl().isEmpty()) {
                    icon.setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.primary_red));

                    if (!bean.getName().isEmpty()) {
                        int textIconSize = (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.download_icon_text_size);
                        int iconSize = (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.download_icon_size);
                        int textSize = (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_twenty_two);
                        Bitmap textIcon = BitmapUtil.createTextImage(textIconSize, iconSize, textSize, bean.getName().substring(0, 1));
                        icon.setImageBitmap(textIcon);
                    }

                } else {
                    ImageLoader.loadImage(ContextManager.getAppContext(), bean.getImgUrl(), icon);
                }

                name.setText(bean.getName());

                // Reads the package info from the file at the stored path, so an app installed
                // from this file is recognised even if the stored package name is empty.
                ApplicationInfo info = ApkUtils.getAPKInfo(ContextManager.getAppContext(), bean.getPath());
                // Cleared first so a recycled holder does not keep the speed or size text of the
                // row it showed before.
                speed.setText("");
                size.setText("");

                // Either install check (the file's package or the stored package name) shows the
                // open label with a full bar and skips the download status entirely.
                if (null != info && AppUtils.isAppInstalled(info.packageName)) {
                    status.setText(101, R.string.game_item_open);
                    progressBar.setProgress(100);
                } else if (!TextUtils.isEmpty(bean.getPackageName()) && AppUtils.isAppInstalled(bean.getPackageName())) {
                    status.setText(101, R.string.game_item_open);
                    progressBar.setProgress(100);
                } else {
                    // Both bars are reset before the switch, so branches that set no progress show
                    // zero.
                    status.setProgress(0);
                    progressBar.setProgress(0);

                    // Status comes from HSDownloadManager by URL, not from the model, so the row
                    // reflects the download's current state at bind time.
                    byte downStatus = HSDownloadManager.getInstance().getStatus(bean.getUrl());
                    switch (downStatus) {

                        case FileDownloadStatus.INVALID_STATUS:
                            status.setText(101, R.string.game_item_download);

                            break;
                        case FileDownloadStatus.started:
                        case FileDownloadStatus.connected:
                        case FileDownloadStatus.progress:

                            status.setText(102, R.string.game_item_pause);
                            // Percent is downSize/total*100 truncated: 25 MB of 100 MB gives 25.
                            // With a total of 0 the float division gives NaN (cast to 0) for
                            // nothing downloaded, or Infinity otherwise.
                            progressBar.setProgress((int) (downSize / total * 100));
                            size.setText(String.format("%.2f", downSize) + "/" + String.format("%.2f", total) + "M");

                            break;
                        // Paused and errored downloads share one display: progress and size as far
                        // as they got, the continue label and the pause text in the speed slot.
                        case FileDownloadStatus.paused:
                        case FileDownloadStatus.error:
                            progressBar.setProgress((int) (downSize / total * 100));
                            size.setText(String.format("%.2f", downSize) + "/" + String.format("%.2f", total) + "M");
                            status.setText(103, R.string.game_item_continue);
                            speed.setText(R.string.game_item_pause);

                            break;
                        case FileDownloadStatus.completed:

                            //设置状态
                            //判断文件是否存在
                            String filePath = HSDownloadManager.getInstance().getPath(bean.getUrl());
                            // The completed status alone is not trusted; the file at the manager's
                            // path must still exist, or the row falls back to the download label.
                            File file = new File(filePath);
                            if (!file.exists()) {
                                status.setText(101, R.string.game_item_download);
                            } else {
                                status.setText(104, R.string.game_item_install);
                                speed.setText(R.string.game_item_download_success);

                                progressBar.setProgress(100);
                                // For a finished file the size on disk is used for both halves, so
                                // a 5242880-byte file shows "5.00/5.00M".
                                float wholeSize = file.length() / (1024 * 1024f);
                                size.setText(String.format("%.2f", wholeSize) + "/" + String.format("%.2f", wholeSize) + "M");
                            }
                            break;
                        // Any status not listed above shows the download label together with the
                        // progress reached so far.
                        default:
                            status.setText(101, R.string.game_item_download);

                            progressBar.setProgress((int) (downSize / total * 100));
                            size.setText(String.format("%.2f", downSize) + "/" + String.format("%.2f", total) + "M");

                            break;
                    }
                }

                // The model is attached as the tag before the listener is set, so the shared click
                // handler can tell which task a tap belongs to.
                status.setTag(bean);
                status.setOnClickListener(onClickListener);

                clear.setTag(bean);
                clear.setOnClickListener(onClickListener);

            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    }

    /**
     * Compact row with only an icon, a title and a TextProgressBar, which shows both the action
     * label and the progress; it has no install check and no clear button.
     */
    class WifiDownHolder extends BaseViewHolder<TasksManagerModel> {

        private ImageView icon;
        private TextView downTitle;
        private TextProgressBar status;

        WifiDownHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.download_item_img);
            downTitle = itemView.findViewById(R.id.download_item_title);
            status = itemView.findViewById(R.id.download_item_status);

        }

        @Override
        public void bindViewData(TasksManagerModel bean, int position) {
            if (null == bean) {
                return;
            }

            try {

                float total = HSDownloadManager.getInstance().getTotal(bean.getUrl()) / (1024*1024f);
                float downSize = HSDownloadManager.getInstance().getSoFar(bean.getUrl())/ (1024*1024f);

                // Unlike DownloadHolder, the name is not checked before substring(0, 1); an empty
                // name throws and is caught below, leaving the row partly drawn.
                if (bean.getImgUrl().isEmpty()) {
                    icon.setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.primary_red));

                    int textIconSize = (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.download_icon_text_size);
                    int iconSize = (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.download_icon_size);
                    int textSize = (int) ContextManager.getAppContext().getResources().getDimension(R.dimen.text_size_twenty_two);
                    Bitmap textIcon = BitmapUtil.createTextImage(textIconSize, iconSize, textSize, bean.getName().substring(0, 1));
                    icon.setImageBitmap(textIcon);

                } else {
                    ImageLoader.loadImage(ContextManager.getAppContext(), bean.getImgUrl(), icon);
                }

                downTitle.setText(bean.getName());
                // Reset before the switch so statuses that set no progress show an empty bar.
                status.setProgress(0);

                // Same status table as DownloadHolder, but progress goes into the TextProgressBar
                // as a float percent, and the completed case sets only the label.
                byte downStatus = HSDownloadManager.getInstance().getStatus(bean.getUrl());
                switch (downStatus) {

                    case FileDownloadStatus.INVALID_STATUS:
                        status.setText(101, R.string.game_item_download);

                        break;
                    case FileDownloadStatus.started:
                    case FileDownloadStatus.connected:
                    case FileDownloadStatus.progress:

                        status.setText(102, R.string.game_item_pause);
                        status.setProgress(downSize / total * 100);

                        break;
                    case FileDownloadStatus.paused:
                    case FileDownloadStatus.error:
                        status.setProgress(downSize / total * 100);
                        status.setText(103, R.string.game_item_continue);

                        break;
                    case FileDownloadStatus.completed:

                        //设置状态
                        //判断文件是否存在
                        String filePath = HSDownloadManager.getInstance().getPath(bean.getUrl());
                        File file = new File(filePath);
                        if (!file.exists()) {
                            status.setText(101, R.string.game_item_download);
                        } else {
                            status.setText(104, R.string.game_item_install);

                        }
                        break;
                    default:
                        status.setText(101, R.string.game_item_download);
                        // Here the percent is truncated to an int before being passed, unlike the
                        // other branches, which pass the float value.
                        status.setProgress((int) (downSize / total * 100));

                        break;
                }

                // Only the status view gets the tag and listener, since this layout has no clear
                // button.
                status.setTag(bean);
                status.setOnClickListener(onClickListener);

            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    }
}
