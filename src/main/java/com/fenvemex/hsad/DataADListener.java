package com.fenvemex.hsad;

public abstract class DataADListener extends ADListener {
    /** The ad's download or install state changed. */
    public void onStatusChanged(HSDataAD dataAD) {
    }
}
