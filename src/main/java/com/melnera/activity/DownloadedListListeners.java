/*
 * Holds the listeners of DownloadedListByFileTypeActivity. Each one keeps the activity and reaches
 * into its items list, its adapter and its package-level methods. Rows are looked up by position
 * in activity.items, where only DownloadedItem rows carry a task; other rows give null and are
 * passed over. Every path that deletes something or notices a change ends in reload(), and deletes
 * go through DownloadManager2 after the activity drops the listeners of those rows.
 */
package com.melnera.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.melnera.browser.R;
import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadManager2;
import com.melnera.download.DownloadObserver;
import com.melnera.download.DownloadTask;
import com.melnera.views.siwpeListview.SwipeMenu;
import com.melnera.views.siwpeListview.SwipeMenuCreator;
import com.melnera.views.siwpeListview.SwipeMenuItem;
import com.melnera.views.siwpeListview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads of one kind (DownloadedListByFileTypeActivity): a tap opens the file or, while
 * checking, checks it; a row swiped aside offers to delete it; the action bar of the checked rows
 * cancels, checks all and deletes them.
 */
final class DownloadedItemActions {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private DownloadedItemActions() {
    }

    /**
     * Gives null for a row that is not a DownloadedItem, so callers check before use; position
     * must be a valid index into items.
     */
    static DownloadTask taskAt(DownloadedListByFileTypeActivity activity, int position) {
        DownloadedListByFileTypeActivity.ListItem item = activity.items.get(position);
        return item instanceof DownloadedListByFileTypeActivity.DownloadedItem ? ((DownloadedListByFileTypeActivity.DownloadedItem) item).downloadTask : null;
    }

    /**
     * The items are rebuilt before the adapter is told, and the empty state is updated after both,
     * so all three agree.
     */
    static void reload(DownloadedListByFileTypeActivity activity) {
        activity.reloadItems();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState();
    }
}

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final DownloadedListByFileTypeActivity activity;

    ItemClickListener(DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap at a position past the end of items does nothing.
        if (position >= activity.items.size()) {
            return;
        }
        // While checking, a tap toggles the row instead of opening it; outside checking, only rows
        // that carry a task open a file.
        if (activity.adapter.isChecking()) {
            activity.adapter.toggle(position);
        } else if (DownloadedItemActions.taskAt(activity, position) != null) {
            activity.openDownloadedFile(DownloadedItemActions.taskAt(activity, position));
        }
    }
}

final class ActionModeClickListener implements View.OnClickListener {
    private final DownloadedListByFileTypeActivity activity;

    ActionModeClickListener(DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The select-all view's tag chooses the direction: TRUE selects every row, and anything
        // else, false or null, clears the checks.
        if (id == R.id.selectall) {
            if (Boolean.TRUE.equals(v.getTag())) {
                activity.adapter.selectAll();
            } else {
                activity.adapter.deselectAll();
            }
        } else if (id == R.id.delete) {
            // Tasks are collected by position first and deleted afterwards, so every position is
            // read from items as it stood when delete was tapped.
            activity.removeSelectedListeners();
            List<DownloadTask> checked = new ArrayList<DownloadTask>();
            // Checked positions come as Long values, and intValue turns each one back into an
            // index into items.
            for (Long position : activity.adapter.getCheckedItems()) {
                DownloadTask task = DownloadedItemActions.taskAt(activity, position.intValue());
                if (task != null) {
                    checked.add(task);
                }
            }
            for (DownloadTask task : checked) {
                DownloadManager2.getInstance().delete(task);
            }
            // The selection is reset before the reload, so no old position stays checked against
            // the rebuilt rows.
            activity.adapter.resetSelection();
            DownloadedItemActions.reload(activity);
        } else {
            // Any other button on the bar ends checking without deleting anything.
            activity.adapter.resetSelection();
        }
    }
}

/** The action bar's edit button starts checking rows. */
final class SaveClickListener implements View.OnClickListener {
    private final DownloadedListByFileTypeActivity activity;

    SaveClickListener(DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.startChecking();
    }
}

final class MenuCreator implements SwipeMenuCreator {
    private final DownloadedListByFileTypeActivity activity;

    MenuCreator(DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Adds a single item, the delete label; MenuItemClickListener ignores the index and treats
        // any tap as delete.
        menu.addMenuItem(new SwipeMenuItem(activity.getString(R.string.download_delete)));
    }
}

final class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    private final DownloadedListByFileTypeActivity activity;

    MenuItemClickListener(DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // A swiped row without a task is left alone.
        DownloadTask task = DownloadedItemActions.taskAt(activity, position);
        if (task != null) {
            // The listener the activity keeps for this position is dropped before the task is
            // deleted and the list rebuilt.
            activity.removeListenerAt(position);
            DownloadManager2.getInstance().delete(task);
            DownloadedItemActions.reload(activity);
        }
        return false;
    }
}

final class TaskObserver implements DownloadObserver {
    private final DownloadedListByFileTypeActivity activity;

    TaskObserver(Context context, DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksChanged() {
        // A finishing activity is not rebuilt, so changes that arrive while it closes are dropped.
        if (!activity.isFinishing()) {
            DownloadedItemActions.reload(activity);
        }
    }
}

/** A download that ends or is deleted changes the list. */
final class TaskDownloadListener implements DownloadListener {
    private final DownloadedListByFileTypeActivity activity;

    TaskDownloadListener(DownloadedListByFileTypeActivity activity) {
        this.activity = activity;
    }

    public void onDownloadStart(DownloadTask task) {
    }

    public void onDownloadUpdated(DownloadTask task, long downloadBytes, long totalBytes) {
    }

    public void onDownloadPaused(DownloadTask task) {
    }

    public void onDownloadResumed(DownloadTask task) {
    }

    public void onDownloadSuccessed(DownloadTask task) {
        DownloadedItemActions.reload(activity);
    }

    public void onDownloadDeleted(DownloadTask task) {
        DownloadedItemActions.reload(activity);
    }

    public void onDownloadFailed(DownloadTask task) {
    }

    public void onDownloadRetry(DownloadTask task) {
    }
}

/** A download whose file is gone: confirmed, it is taken off the list. */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadedListByFileTypeActivity activity;
    private final DownloadTask task;

    DeleteConfirmListener(DownloadedListByFileTypeActivity activity, DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The task is deleted whatever button "which" names, so this listener belongs only on the
        // dialog's confirm button.
        DownloadManager2.getInstance().delete(task);
        DownloadedItemActions.reload(activity);
    }
}
