/*
 * Runnable that calls WifiUtils.removeConfiguration with its owning service as the context and
 * null as the second argument.
 */
package com.fenvemex.hsbb.services;

import com.fenvemex.nfygframework.utils.WifiUtils;

class RemoveConfigurationRunnable implements Runnable {

    final WifiRemoteService2 owner;

    RemoveConfigurationRunnable(WifiRemoteService2 wifiRemoteService) {
        this.owner = wifiRemoteService;
    }

    @Override
    public void run() {
        WifiUtils.removeConfiguration(owner, null);
    }
}
