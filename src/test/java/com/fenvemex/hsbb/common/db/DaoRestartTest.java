/*
 * Each test writes rows through DbManager and the session it hands out, then reads them only
 * through reopen, so a passing read shows the row reached the database file and was not just kept
 * in memory. CommonStart.start runs before each test and calls DbManager.refresh, so DbManager is
 * set up afresh each time. One test covers a favourite with its picture, a download task and
 * article details; the other covers replace-by-key and delete.
 */
package com.fenvemex.hsbb.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.db.dao.DaoMaster;
import com.fenvemex.hsbb.common.db.dao.DaoSession;
import com.fenvemex.hsbb.common.db.dao.HSNewsCollectDao;
import com.fenvemex.hsbb.common.db.dao.HSNewsImgDao;
import com.fenvemex.hsbb.common.db.dao.TasksManagerModelDao;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsDetails;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsImg;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Rows written through the app's DAOs are in the database file, so a new process that opens it
 * again (a new helper and session on "hsbb.db") reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoRestartTest {
    private Application app;

    @Before
    public void start() {
        app = CommonStart.start();
    }

    /**
     * A new HSOpenHelper and DaoMaster give a session that shares no cached entities with
     * DbManager's session, so every read goes to the file. Each call opens another helper.
     */
    private DaoSession reopen() {
        Database db = new HSOpenHelper(app, "hsbb.db").getWritableDb();
        return new DaoMaster(db).newSession();
    }

    @Test
    public void favouritesAndDownloadsReadBackAfterRestart() {
        // The download task goes in through this session's DAO directly, while the favourite and
        // the details are written through DbManager.save.
        DaoSession session = DbManager.getDaoSession(app);
        HSNewsCollect collect = new HSNewsCollect();
        collect.setArticleCode("a-1");
        collect.setTitle("早高峰提示");
        collect.setShowType(1);
        HSNewsImg img = new HSNewsImg();
        img.setUrl("http://files.example/a-1.png");
        // The picture is attached to the favourite as a one-element list and has no article code
        // of its own; save is what must write it as a separate row.
        collect.setPic3(Collections.singletonList(img));
        DbManager.getInstance().save(app, collect);
        TasksManagerModel task = new TasksManagerModel();
        task.setUrl("http://files.example/game.apk");
        task.setName("game");
        task.setTime(7L);
        session.getTasksManagerModelDao().insert(task);
        // The first argument is the key: the read-back below loads this row by "a-1".
        DbManager.getInstance().save(app, new HSNewsDetails("a-1", 1, "{\"title\":\"t\"}", "http://share.example/a-1", 1, 99L));

        DaoSession after = reopen();

        List<HSNewsCollect> collects = after.getHSNewsCollectDao().queryBuilder()
                .where(HSNewsCollectDao.Properties.ArticleCode.eq("a-1")).list();
        assertEquals(1, collects.size());
        assertEquals("早高峰提示", collects.get(0).getTitle());
        // The pictures of a saved favourite are stored under its article code.
        List<HSNewsImg> imgs = after.getHSNewsImgDao().queryBuilder()
                .where(HSNewsImgDao.Properties.ArticleCode.eq("a-1")).list();
        assertEquals("http://files.example/a-1.png", imgs.get(0).getUrl());
        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so this also checks that time 7 marks exactly one task.
        TasksManagerModel readTask = after.getTasksManagerModelDao().queryBuilder()
                .where(TasksManagerModelDao.Properties.Time.eq(7L)).unique();
        assertEquals("http://files.example/game.apk", readTask.getUrl());
        HSNewsDetails details = after.getHSNewsDetailsDao().load("a-1");
        assertEquals("http://share.example/a-1", details.getShareLink());
        assertEquals(1, details.getFavorite());
    }

    @Test
    public void replacingByKeyKeepsOneRowAndDeleteRemovesIt() {
        DaoSession session = DbManager.getDaoSession(app);
        HSNewsCollect collect = new HSNewsCollect();
        collect.setArticleCode("a-2");
        collect.setTitle("old");
        session.getHSNewsCollectDao().insertOrReplace(collect);
        collect.setTitle("new");
        // The article code is the key, so the second insertOrReplace overwrites the "old" row
        // instead of adding one.
        session.getHSNewsCollectDao().insertOrReplace(collect);

        assertEquals(1, reopen().getHSNewsCollectDao().queryBuilder()
                .where(HSNewsCollectDao.Properties.ArticleCode.eq("a-2")).count());
        // A new session is used here because load on the writing session could return the cached
        // entity, which already reads "new" without touching the file.
        assertEquals("new", reopen().getHSNewsCollectDao().load("a-2").getTitle());

        session.getHSNewsCollectDao().deleteByKey("a-2");
        // The delete goes through the old session; only a fresh session proves the row is gone
        // from the file.
        assertNull(reopen().getHSNewsCollectDao().load("a-2"));
    }
}
