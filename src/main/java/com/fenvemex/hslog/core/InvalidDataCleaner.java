/*
 * Background thread, started after SDK init, that records the SDK's version code in preferences
 * and empties the log pick directory; any exception ends the run silently.
 */
package com.fenvemex.hslog.core;

import com.fenvemex.hslog.config.PathConfig;
import com.fenvemex.hslog.util.LogPreferences;

import java.io.File;

class InvalidDataCleaner extends Thread {

    final SdkInitializer owner;

    InvalidDataCleaner(SdkInitializer sdkInitializer) {
        this.owner = sdkInitializer;
    }

    @Override
    public void run() {
        try {
            LogPreferences logPreferences = LogPreferences.getInstance();

            // The stored default is 18, equal to VERSION_CODE, so a fresh install writes nothing;
            // only a lower stored value is raised.
            if (SdkInitializer.VERSION_CODE > logPreferences.getVersionCode()) {
                logPreferences.setVersionCode(SdkInitializer.VERSION_CODE);
            }

            // 删除logpick目录下的所有文件
            File[] files = new File(PathConfig.logPickDir).listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isFile())
                        file.delete();
                }
            }
            SdkInitializer.logger.d(SdkInitializer.EMPTY, "deleteInValidData completed");
        } catch (Exception e) {
        }
    }

}
