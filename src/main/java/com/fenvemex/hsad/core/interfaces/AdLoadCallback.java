package com.fenvemex.hsad.core.interfaces;

import java.util.List;

/** Called on the main thread with the loaded ads (AdDataEntity), or the failure. */
public interface AdLoadCallback {
    void onSuccess(List adDataList, long serverTime);

    void onFail(int errorCode, String errorMsg);
}
