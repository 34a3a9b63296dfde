/*
 * Service-side implementation of WifiRemoteServiceAidl2. The Stub's onTransact decodes each
 * incoming call and dispatches it to these methods, which act on the owning WifiRemoteService2.
 */
package com.fenvemex.hsbb.services;

import android.os.RemoteException;

import com.fenvemex.hsbb.utils.LogUtil;

class WifiRemoteBinder extends WifiRemoteServiceAidl2.Stub {

    final WifiRemoteService2 owner;

    WifiRemoteBinder(WifiRemoteService2 wifiRemoteService) {
        this.owner = wifiRemoteService;
    }

    @Override
    public void setSessionKey(String tgc) throws RemoteException {

    }

    @Override
    public void setWeatherData(String weatherId, String temperature) throws RemoteException {
        // weatherId and temperature are static on the service, so these values are shared with
        // upWeatherInfo. The service's weather update skips updating while either one is null or
        // empty.
        owner.weatherId = weatherId;
        owner.temperature = temperature;
    }

    @Override
    public void startQueueToOpenNet(int maxWeight) throws RemoteException {

    }

    @Override
    public int getQueueTimeCountDown() throws RemoteException {
        return 0;
    }

    @Override
    public void setQueueTimeCountDown(int timeCountDown) throws RemoteException {

    }

    @Override
    public void stopQueue(boolean needStopQueue) throws RemoteException {
        LogUtil.logDebug(WifiRemoteService2.TAG, "stop queue");

    }

    @Override
    public boolean isQueueOpenNetMode() throws RemoteException {

        return false;
    }

    @Override
    public void logout() throws RemoteException {

    }

    @Override
    public void startCheckNet() throws RemoteException {

    }
}
