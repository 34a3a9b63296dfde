/*
 * Downloads a file marked as an app package from LocalServer, then opens the per-kind download
 * list through its nfyg link and drives the list's adapter and views. The singleton download
 * manager is set up on the app's files directory, and the download runs off the test thread, so
 * the test polls its status. The order matters: the task must have succeeded before the activity
 * is built, because the list is filled from the manager's tasks when it opens. A long press then
 * enters checking mode, and the delete button removes the row, the file on disk and the manager's
 * task.
 */
package com.melnera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.melnera.browser.R;
import com.melnera.download.DownloadManager2;
import com.melnera.download.DownloadTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The downloads of one kind, opened by its nfyg://1/ link (the link's first kind, apps): an app
 * downloaded from the server stand-in is listed with its size, a long press starts checking, and
 * deleting the checked rows takes the download and its file away.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedListJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test asks the server for a file.
        stubserver.LocalServer.start();
    }

    @Test
    public void aDownloadedAppIsListedAndDeleted() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        manager.init(RuntimeEnvironment.getApplication().getFilesDir(), RuntimeEnvironment.getApplication());
        DownloadTask app = new DownloadTask();
        app.setUrl("http://ad.example/hsad/res/pass.html");
        app.setMimeType("application/vnd.android.package-archive");
        manager.start(app, null);
        // Polls every 25 ms for at most 60 seconds; a timeout is not thrown here but shows up as a
        // status mismatch in the next assert.
        for (long end = System.currentTimeMillis() + 60_000; app.getStatus() != DownloadTask.STATUS_SUCCESS && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
        }
        assertEquals(DownloadTask.STATUS_SUCCESS, app.getStatus());
        File file = new File(app.getFilePath());

        Intent link = ParseScheme.getInstance().parseNfygScheme(RuntimeEnvironment.getApplication(), "nfyg://1/" + DownloadedListByFileTypeActivity.class.getName());
        DownloadedListByFileTypeActivity list = Robolectric.buildActivity(DownloadedListByFileTypeActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView view = list.findViewById(R.id.downloaded_list);
        // Exactly one row: the package downloaded above.
        assertEquals(1, list.adapter.getCount());
        View row = list.adapter.getView(0, null, view);
        assertEquals("pass.html", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The info line must end with the size text for the file's actual length on disk.
        assertTrue(((TextView) row.findViewById(R.id.info)).getText().toString().endsWith(DownloadTask.formatSize(file.length())));

        // The listener is called directly with position 0 and id 0, which needs no touch or
        // layout.
        view.getOnItemLongClickListener().onItemLongClick(view, row, 0, 0);
        assertTrue(list.adapter.isChecking());
        assertEquals(1, list.adapter.getCheckedItems().size());
        list.findViewById(R.id.delete).performClick();
        // Idling runs the deletion's queued main-thread work before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.adapter.getCount());
        assertFalse(list.adapter.isChecking());
        assertFalse(file.exists());
        // Deleting through the list also empties the manager's task list, not only the adapter.
        assertTrue(manager.getTasks().isEmpty());
    }
}
