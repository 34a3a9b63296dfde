/*
 * Builds and sends one event-log GET request. request URL-encodes the event name and the optional
 * label and value taken from its varargs. It then appends device, version and cached-city fields
 * to a fixed URL and passes the parsed result or error to the caller's listener. The fields hold
 * per-call values, so each instance serves one event.
 */
package com.fenvemex.nfygframework.statistics.api.module.nfyg.api;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.utils.ConstUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SelfOpenNetStepRequest1 extends BaseRequest2<SelfStaticsResponseModel> {

    String  param;  //参数
    /**
     * arg and arg1 start empty, so missing optional values go out as empty strings; a one-argument
     * call sends arg= and _id=.
     */
    String  arg     = "";//可选参数
    String  arg1    = "";
    private Context mContext;

    public SelfOpenNetStepRequest1(Context mContext){
        super(mContext,"/weba/taevent/");
        this.mContext = mContext;
    }

    @Override
    public void request(final OnResponseListener2<SelfStaticsResponseModel> listener, String... args){

        // args must hold at least one element: an empty array throws
        // ArrayIndexOutOfBoundsException, which this catch does not handle.
        try{
            // The name is URL-encoded, e.g. "open wifi" becomes "open+wifi". args[1] and
            // args[2] are sent as arg and _id, encoded when the URL is built.
            param =  URLEncoder.encode(args[0],"UTF-8");
            if(args.length >= 2){
                arg = args[1];
            }
            if(args.length >= 3){
                arg1 = args[2];
            }
        }catch (UnsupportedEncodingException e){}

        // api is replaced by this absolute URL and then passed to jsonGet below. A null label
        // turns into the text null through encode, so args {"scan", null} sends arg=null. _ver,
        // idfa and _city are read when the call is made, so _city holds whatever shared
        // preferences contain at that moment.
        api = "https://log.sh.example/weba/taevent/?name="+param
                +"&arg="+encode(arg)
                +"&_m="+DeviceNetworkInfo.getMacAddress()
                +"&_s="+DeviceNetworkInfo.getMacAddress()
                +"&site=3&_ver="+ConstUtil.getVersionCode(mContext)
                // The key is "idfa " with its trailing space, sent percent-encoded.
                +"&idfa%20="+DeviceNetworkInfo.getImei()
                +"&_city="+ encode(SPValueUtils.readSPString(mContext,"city",""))
                +"&_id="+encode(arg1);

        service.jsonGet(api,new SelfStaticsResponseParser(),new OnResponseListener2<SelfStaticsResponseModel>(){

            @Override
            public void onResponse(SelfStaticsResponseModel responseModel) {
                listener.onResponse(responseModel);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /**
     * Applies String.valueOf before UTF-8 encoding, so null becomes the string null. If encoding
     * fails, the raw text is returned unencoded.
     */
    private static String encode(String value){
        try{
            return URLEncoder.encode(String.valueOf(value),"UTF-8");
        }catch (UnsupportedEncodingException e){
            return String.valueOf(value);
        }
    }
}
