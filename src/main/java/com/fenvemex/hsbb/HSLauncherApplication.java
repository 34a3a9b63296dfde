/*
 * Starts Tinker, naming HSApplicationLike as the delegate class and TinkerLoader as the loader by
 * their string names.
 */
package com.fenvemex.hsbb;

import com.tencent.tinker.loader.app.TinkerApplication;

@SuppressWarnings("ALL")
public class HSLauncherApplication extends TinkerApplication {
    public HSLauncherApplication() {
        super(15, "com.fenvemex.hsbb.HSApplicationLike"
                , "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
