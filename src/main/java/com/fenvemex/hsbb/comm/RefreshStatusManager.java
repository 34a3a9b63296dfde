/*
 * Holds one shared RefreshStatus, starting at def. It is created lazily by the first getInstance
 * call and changed only through setmStatus.
 */
package com.fenvemex.hsbb.comm;

public class RefreshStatusManager {

    private RefreshStatus mStatus = RefreshStatus.def;

    private static RefreshStatusManager statusManager;

    public static RefreshStatusManager getInstance() {
        if (statusManager == null) {
            statusManager = new RefreshStatusManager();
        }
        return statusManager;
    }

    public RefreshStatus getmStatus() {
        return mStatus;
    }

    public void setmStatus(RefreshStatus mStatus) {
        this.mStatus = mStatus;
    }
}
