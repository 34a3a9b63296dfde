/*
 * Reports app installs that came from ads: on a package-added or package-install broadcast it
 * takes the package name from the intent data, finds the stored ad record for that package, sends
 * its install report and deletes the record, so a later install of the same package is not
 * reported again. Failures are only logged.
 */
package com.garlera.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlera.x.ad.report.AdReporter;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AdLogger.debug("install receive......");

        String action = null;
        try {
            action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED)
                    || action.equals(Intent.ACTION_PACKAGE_INSTALL)) {
                // Package broadcasts carry a package: uri, so the scheme-specific part is the
                // package name, e.g. "package:com.example.app" gives "com.example.app".
                String pkName = intent.getData().getEncodedSchemeSpecificPart();
                AdDao dao = new AdDao();
                AdLogger.debug("packageName" + pkName);
                AdRecord record = dao.findByPackageName(pkName);
                // No record means the package was not tracked by an ad, so nothing is reported or
                // deleted.
                if (record != null) {
                    String installReport = record.getInstallReport();
                    AdReporter reporter = new AdReporter();
                    reporter.report(installReport);
                    dao.deleteById(record.getId());
                }
            }
        } catch (Exception e) {
            AdLogger.debug("install receive failed: " + e);
        } catch (Error e) {
            AdLogger.debug("install receive failed: " + e);
        }
    }
}
