/*
 * Builds and starts one request of each imported kind in sequence, all using the application
 * context and passing the cached city or channel where a request takes them. Each request object
 * is discarded after its start call.
 */
package com.fenvemex.hsbb.comm;

import android.text.TextUtils;
import android.util.Log;

import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.web.request.app.AdNewConfigRequest;
import com.fenvemex.hsbb.web.request.app.AliveRuleRequest;
import com.fenvemex.hsbb.web.request.app.NewSignLstRequest;
import com.fenvemex.hsbb.web.request.infoflow.ChannelRequest;
import com.fenvemex.hsbb.web.request.infoflow.ContentBRequest;
import com.fenvemex.hsbb.web.request.wifi.WifiPageConfigRequest;

public class BaseConfig {
    public void initConfig(){
        // Logged at error level on every call.
        Log.e("info","initConfig");
        //请求信息流Channel
        ChannelRequest request = new ChannelRequest(ContextManager.getAppContext());
        // The cached city and the channel are passed here even when the city is empty.
        request.addParams(HsRegionManager.getCacheCity(),ApkUtils.getUMChannel(ContextManager.getAppContext()));
        request.requestChannel();

        AdNewConfigRequest adRequest = new AdNewConfigRequest(ContextManager.getAppContext());
        adRequest.adRequest();

        // The sign-list request is sent only for a logged-in account.
        if(AccountManager.getInstance().isLogin()){
            NewSignLstRequest newSignLstRequest = new NewSignLstRequest(ContextManager.getAppContext());
            newSignLstRequest.addParams(HsRegionManager.getCacheCity());
            newSignLstRequest.getSignLst(ContextManager.getAppContext());
        }

        WifiPageConfigRequest wifiPageConfigRequest = new WifiPageConfigRequest(ContextManager.getAppContext());
        // Unlike the channel request, the wifi request gets the city only when one is cached;
        // otherwise it is sent without it.
        if(!TextUtils.isEmpty(HsRegionManager.getCacheCity())){
            wifiPageConfigRequest.addParams(HsRegionManager.getCacheCity());
        }
        wifiPageConfigRequest.requestConfig();


        AliveRuleRequest aliveRuleRequest = new AliveRuleRequest(ContextManager.getAppContext());
        aliveRuleRequest.addParams(ApkUtils.getUMChannel(ContextManager.getAppContext()));
        aliveRuleRequest.request();

        ContentBRequest contentBRequest = new ContentBRequest(ContextManager.getAppContext());
        contentBRequest.request();

    }
}
