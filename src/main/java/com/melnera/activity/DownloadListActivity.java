/*
 * Lists every task DownloadManager2 holds as a two-line row, title above status, and listens to
 * the manager from creation to destruction. Status changes rebuild the list from the manager's
 * tasks, while progress updates only redraw the rows from the task objects already held. A tap
 * acts through the manager according to the task's status and then rebuilds the list at once,
 * without waiting for a callback.
 */
package com.melnera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadManager2;
import com.melnera.download.DownloadTask;

import java.io.File;

/**
 * The browser's downloads: each task with its progress. A tap opens a finished file, pauses a
 * running download and resumes a paused or failed one.
 */
public class DownloadListActivity extends SwipeBackActivity implements DownloadListener {
    /**
     * Holds the task objects the manager returns: refresh() refills it, and progress updates
     * redraw it in place.
     */
    private ArrayAdapter<DownloadTask> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Downloads");
        ListView list = new ListView(this);
        // Passing text1 as the field makes the base adapter write each task's toString() there
        // first; getView then overwrites it with the title and fills text2 with the status line.
        adapter = new ArrayAdapter<DownloadTask>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                DownloadTask task = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(task.getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(describe(task));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTaskClick(adapter.getItem(position));
            }
        });
        setContentView(list);
        DownloadManager2.getInstance().addListener(this);
        // First fill of the list; later fills come from taps and from the listener callbacks.
        refresh();
    }

    @Override
    protected void onDestroy() {
        DownloadManager2.getInstance().removeListener(null, this);
        super.onDestroy();
    }

    /**
     * Builds the status line from the downloaded size, adding "/" and the total only when the
     * total is above zero. For example, a running task with 512 KB of 2 MB reads formatSize of 512
     * KB, "/", formatSize of 2 MB, two spaces, then the speed with "/s". A pending task shows no
     * size, and any status not listed here reads Failed.
     */
    static String describe(DownloadTask task) {
        String size = DownloadTask.formatSize(task.getDownloaded())
                + (task.getTotal() > 0 ? "/" + DownloadTask.formatSize(task.getTotal()) : "");
        switch (task.getStatus()) {
            case DownloadTask.STATUS_PENDING:
                return "Waiting";
            case DownloadTask.STATUS_RUNNING:
                return size + "  " + DownloadTask.formatSize(task.getSpeed()) + "/s";
            case DownloadTask.STATUS_PAUSED:
                return size + "  Paused";
            case DownloadTask.STATUS_SUCCESS:
                return size + "  Done";
            default:
                return "Failed";
        }
    }

    /**
     * A finished file is opened in another app, a running or waiting task is paused, and every
     * other status (paused, failed or anything else) is resumed.
     */
    void onTaskClick(DownloadTask task) {
        DownloadManager2 manager = DownloadManager2.getInstance();
        switch (task.getStatus()) {
            case DownloadTask.STATUS_SUCCESS:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(task.getFilePath());
                // From Android 7 on a file URI may not leave the app: the file goes through its provider.
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(this, "com.fenvemex.hsbb.fileprovider", file)
                        : Uri.fromFile(file), task.getMimeType());
                // NEW_TASK starts the viewer in its own task; the read grant lets it open the
                // content URI that the provider hands out.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (Throwable t) {
                    // no app opens this kind of file
                }
                break;
            case DownloadTask.STATUS_RUNNING:
            case DownloadTask.STATUS_PENDING:
                manager.pause(task, null);
                break;
            default:
                manager.resume(task);
                break;
        }
        // Rebuilt right after the action, so the row shows whatever status the manager now reports
        // without waiting for a callback.
        refresh();
    }

    /**
     * Clears and refills from the manager's current tasks; each change to the adapter redraws the
     * list.
     */
    private void refresh() {
        adapter.clear();
        adapter.addAll(DownloadManager2.getInstance().getTasks());
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDownloadUpdated(DownloadTask task, long downloadBytes, long totalBytes) {
        // Only redraws, because the counts are read from the task objects each time a row is
        // drawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDownloadResumed(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDownloadSuccessed(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDownloadDeleted(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDownloadRetry(DownloadTask task) {
        refresh();
    }
}
