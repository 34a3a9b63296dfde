/*
 * Runs two downloads through the singleton manager against LocalServer, polling each task's status
 * every 25 ms for at least five seconds. The first test also checks how tasks with the same URL
 * are handled, then builds the download list screen and clicks its row. The click must open the
 * file with ACTION_VIEW through a content URI that grants read access. The second test sets up the
 * manager on the cache directory, where a file of the same name already exists, and requires that
 * file to keep its contents. The downloaded file must be byte for byte the file the server holds.
 */
package com.melnera.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.melnera.activity.DownloadListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.LocalServer;

/** The browser's downloads: a file downloads from the server and its list opens it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void aDownloadRunsToItsFileAndTheListOpensIt() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        manager.init(RuntimeEnvironment.getApplication().getFilesDir(), RuntimeEnvironment.getApplication());
        DownloadTask task = new DownloadTask();
        task.setUrl("http://ad.example/hsad/res/pass.html");
        task.setMimeType("text/html");
        manager.start(task, null);

        // A second task for the same URL is not listed again.
        DownloadTask again = new DownloadTask();
        again.setUrl(task.getUrl());
        // The duplicate is offered to the manager but must not become a new listed task.
        manager.addTask(again);
        // findTask, given the duplicate, must return the task already listed under that URL.
        assertSame(task, manager.findTask(again));
        // Given the listed task itself, findTask must return null, so it only matches a different
        // task with the same URL.
        assertNull(manager.findTask(task));

        for (int i = 0; i < 200 && task.getStatus() != DownloadTask.STATUS_SUCCESS; i++) {
            Thread.sleep(25);
        }
        assertEquals(DownloadTask.STATUS_SUCCESS, task.getStatus());
        File file = new File(task.getFilePath());
        assertEquals("pass.html", file.getName());
        // The reported total must equal the number of bytes written to the file.
        assertEquals(file.length(), task.getTotal());
        assertTrue(file.length() > 0);

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView view = findList(list);
        assertEquals(1, view.getAdapter().getCount());
        // The click goes through the list's item click with the adapter's own view for row 0.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("text/html", opened.getType());
        // The file goes to the viewer through the app's file provider, with leave to read it.
        assertEquals("content", opened.getData().getScheme());
        // The flag lets the viewer read the content URI without any file permission of its own.
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aNewDownloadLeavesAnotherFileOfTheSameNameAlone() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        manager.init(folder, RuntimeEnvironment.getApplication());
        // Written before the download starts, so the new download meets a file already using its
        // name.
        File other = new File(folder, "bike.html");
        Files.write(other.toPath(), "notes".getBytes());
        DownloadTask task = new DownloadTask();
        task.setUrl("http://ad.example/hsad/res/bike.html");
        manager.start(task, null);
        // A second task for the listed URL is not started.
        DownloadTask again = new DownloadTask();
        again.setUrl(task.getUrl());
        manager.start(again, null);
        // A start for a URL already listed leaves the second task without a file path.
        assertNull(again.getFilePath());

        for (int i = 0; i < 200 && task.getStatus() != DownloadTask.STATUS_SUCCESS; i++) {
            Thread.sleep(25);
        }
        assertEquals(DownloadTask.STATUS_SUCCESS, task.getStatus());
        // The earlier file still holds exactly what was written to it.
        assertEquals("notes", new String(Files.readAllBytes(other.toPath())));
        // The server's files are read from the directory in the hs.server.data property, or
        // stubs/server/data by default; the hsad/res path is served from ads/res there.
        byte[] served = Files.readAllBytes(new File(System.getProperty("hs.server.data", "stubs/server/data"), "ads/res/bike.html").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(task.getFilePath()).toPath()));
        manager.delete(task);
    }

    private static ListView findList(android.app.Activity activity) {
        // The list is taken as the content frame's first child, so the screen's content view must
        // be the ListView itself.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (ListView) content.getChildAt(0);
    }
}
