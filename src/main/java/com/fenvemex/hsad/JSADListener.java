package com.fenvemex.hsad;

public abstract class JSADListener extends ADListener {
    /** The page's ad frame is ready: the host may show the ad now. */
    public void jsAdInited() {
    }
}
