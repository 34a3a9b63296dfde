/*
 * Records an install for every app-download ad that DataManager matches to a newly installed
 * package. The package name is the scheme-specific part of the broadcast's "package:" URI.
 */
package com.fenvemex.hsad.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.manager.DataManager;

/** An app was installed: the app-download ads that brought it record their install. */
public class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a data URI has no package name, so it is ignored.
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        for (Object o : DataManager.getInstance().getInstalledAdData(packageName)) {
            DataManager.getInstance().updateAdInstall((AdDataEntity) o);
        }
    }
}
