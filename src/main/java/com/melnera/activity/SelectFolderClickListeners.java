/*
 * Turns taps in the folder chooser into navigation and a result, each listener holding the
 * SelectFolderActivity it acts on: a list item or the up button moves to another folder, select
 * stores the current folder's path as the download path and closes with RESULT_OK, and back closes
 * without setting a result.
 */
package com.melnera.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.download.DownloadFolder;

/** The folder chooser's taps: a folder opens, up goes to the parent, select keeps the folder for downloads. */
final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectFolderActivity activity;

    FolderItemClickListener(SelectFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's File comes from the activity's adapter by list position, so the
        // adapter's order must match the rows shown.
        activity.navigateTo(activity.folderAdapter.getFolderItem(position).file);
    }
}

final class UpClickListener implements View.OnClickListener {
    private final SelectFolderActivity activity;

    UpClickListener(SelectFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The parent is read from the folder shown at tap time; at the filesystem root
        // getParentFile() returns null, and that null goes to navigateTo as it is.
        activity.navigateTo(activity.currentFolder.getParentFile());
    }
}

final class SelectClickListener implements View.OnClickListener {
    private final SelectFolderActivity activity;

    SelectClickListener(SelectFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The absolute path is saved before the result is set, so a caller reading the preference
        // in onActivityResult sees the new folder.
        SPValueUtils.saveSPString(activity, DownloadFolder.KEY_DOWNLOAD_PATH, activity.currentFolder.getAbsolutePath());
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}

final class CommonBackClickListener implements View.OnClickListener {
    private final SelectFolderActivity activity;

    CommonBackClickListener(SelectFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No setResult here, so the caller gets Android's default RESULT_CANCELED and the saved
        // path stays as it was.
        activity.finish();
    }
}
