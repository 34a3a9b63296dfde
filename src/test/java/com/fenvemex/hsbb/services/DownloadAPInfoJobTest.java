package com.fenvemex.hsbb.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvemex.hsbb.services.dao.APInfo;
import com.fenvemex.hsbb.services.dao.APTextInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.LocalServer;

/**
 * DownloadAPInfoService, the manifest's service that nothing in the program starts, started as the
 * system starts a declared service: it asks the old API for the access point list, stores the
 * list's rows and version, and stops; with that version stored it downloads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAPInfoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private DataServices data;

    /** The store is one per process (DaoService): each test starts from empty tables. */
    @Before
    public void emptyStore() {
        data = DataServices.getInstance(RuntimeEnvironment.getApplication());
        data.getApDao().deleteAll();
        data.getTextInfoDao().deleteAll();
    }

    private static DownloadAPInfoService startAndWait() throws InterruptedException {
        DownloadAPInfoService service = Robolectric.buildService(DownloadAPInfoService.class).create().get();
        for (long end = System.currentTimeMillis() + 60_000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void theServiceStoresTheListOfANewVersionOnce() throws Exception {
        startAndWait();

        assertEquals(Integer.valueOf(3), data.getTextInfoDao().loadAll().get(0).getVersion());
        // three rows a listed access point: its address without the first byte, and +2, +3
        assertEquals(9, data.getApDao().loadAll().size());
        APInfo ap = data.getApDao().load("bbccddeef2");
        assertEquals("metro-wifi", ap.getSsid());
        assertEquals(Integer.valueOf(1), ap.getFlag());
        // an address whose second byte is 00 keeps its leading zeros at +2 and +3
        assertNotNull("aa:00:11:22:33:40 + 2 not stored as 0011223342", data.getApDao().load("0011223342"));

        data.getApDao().deleteAll();
        startAndWait();

        assertTrue(data.getApDao().loadAll().isEmpty());
        assertEquals(1, data.getTextInfoDao().loadAll().size());
    }

    @Test
    public void aNewerVersionReplacesTheStoredListAndItsVersion() throws Exception {
        data.getTextInfoDao().insertOrReplace(new APTextInfo(null, 2));
        data.getApDao().insertOrReplace(new APInfo("001122334455", "old-wifi", 1));

        startAndWait();

        assertEquals(1, data.getTextInfoDao().loadAll().size());
        assertEquals(Integer.valueOf(3), data.getTextInfoDao().loadAll().get(0).getVersion());
        assertEquals(9, data.getApDao().loadAll().size());
        assertNull(data.getApDao().load("001122334455"));
    }
}
