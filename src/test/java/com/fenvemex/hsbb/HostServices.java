package com.fenvemex.hsbb;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's share of the start that Robolectric leaves to the test: Android creates the service
 * that a bindService call names, Robolectric hands back none unless it is given one. The main
 * screen binds FileDownloader's service when it starts.
 */
public final class HostServices {
    private HostServices() {
    }

    public static void bindDownloadService(Application app) {
        for (Class<? extends Service> type : Arrays.asList(FileDownloadService.SeparateProcessService.class,
                FileDownloadService.SharedMainProcessService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                    service.onBind(intent));
        }
    }
}
