/*
 * Makes network calls for the info-flow bus and keeps its host settings current. loadData checks
 * connectivity, issues a JSON GET and reports either the response text or a short error key to the
 * handler. checkInfoFlowHost asks a settings endpoint, chosen by the test flag, for an update.
 * When the endpoint reports one, it updates the in-memory config, a saved banner flag and the
 * stored config row. Instances come from the engine's bus manager by class name.
 */
package com.fenvemex.infoflow.biz.bus;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fenvemex.infoflow.AppConstants;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.biz.handler.BaseBusHandler;
import com.fenvemex.infoflow.biz.handler.IBusHandler;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.dao.HsInfoFlowConfig;
import com.fenvemex.infoflow.web.request.RequestParameters;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import java.util.Map;

public class VCServiceBus extends BaseBus {
    public VCServiceBus() {
        preInit(null);
    }

    /**
     * Returns the instance registered under this class's simple name, cast to this type.
     */
    public static VCServiceBus getInstanceBus() {
        return (VCServiceBus) Engine.busManager.getBus(VCServiceBus.class.getSimpleName());
    }


    public void loadData(String url, final IBusHandler handler) {
        // When offline, the handler is told at once through doLocalBus with the error flag set,
        // and no request is made.
        if (!Engine.systemManager.chkNetConnectedStatus()) {
            handler.doLocalBus(true, "sys.net.err", "sys.net.err");
        } else {

            service.jsonGetRequest(url, new Response.Listener<org.json.JSONObject>() {
                @Override
                public void onResponse(org.json.JSONObject response) {
                    // The first argument is the error flag; on success the raw JSON text is passed
                    // on.
                    handler.netCallBack(false, "sys.net.ok", response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errMsg="sys.other.err";
                    // In Volley, NoConnectionError is a subclass of NetworkError, so it must be
                    // tested first or it would map to the generic network key.
                    if(error instanceof NoConnectionError)//no connection
                        errMsg="sys.noconnection.err";
                    else if(error instanceof AuthFailureError)
                        errMsg="sys.loader.http.err";
                    else if(error instanceof ParseError)//parase error
                        errMsg="sys.parase.err";
                    else if(error instanceof ServerError)//server error
                        errMsg="sys.server.err";
                    else if(error instanceof TimeoutError)//time out error
                        errMsg="sys.time.out";
                    else if(error instanceof NetworkError)
                        errMsg="sys.net.err";
                    else//unknow error
                        errMsg="sys.other.err";

                    // Callers tell failures apart by the errMsg key; the third argument carries
                    // Volley's own message.
                    handler.netCallBack(true, errMsg, error.getMessage());
                }
            });
        }
    }


    //配置信息流的host 地址以及Api
    private String configUrl;
    /**
     * A failed request reaches the empty doLocalBus, so the current settings stay as they are.
     */
    public void checkInfoFlowHost() {
        if (Engine.config.isTest) {
            // test url
            configUrl = "http://192.168.1.80/infoflow";
        } else {
            configUrl = "http://settings.provider.example:10080/infoflow";
        }

        String currentVer = Engine.config.apiVer;
        RequestParameters requestParameters = new RequestParameters();
        // After an update, Engine.config.apiVer holds the new value, so the next check sends that.
        requestParameters.put("api_ver", currentVer);
        AppConstants.commoRequest(configUrl, requestParameters, new BaseBusHandler() {
            @Override
            public void doLocalBus(boolean haserro, String err, String content) {

            }

            @Override
            public void doNetBus(final com.alibaba.fastjson.JSONObject content) {
                try {

                    // If the update key is missing, getBoolean yields null and unboxing it throws;
                    // the catch below absorbs this before anything is changed.
                    if (content.getBoolean("update")) {
                        com.alibaba.fastjson.JSONObject data = content.getJSONObject("data");
                        String httpUrl = data.getString("info_flow_api");
                        String apiVer = data.getString("api_ver");
                        // getIntValue gives 0 when banner_visible is absent, so 0 is saved in that
                        // case.
                        int is_visible_first_open_html = data.getIntValue("banner_visible");
                        SPValueUtils.saveSPInt(Engine.application, "banner_visible", is_visible_first_open_html);
                        HsInfoFlowConfig config = new HsInfoFlowConfig();
                        config.setInfoApi(httpUrl);
                        config.setApiVer(apiVer);
                        // The in-memory values are set before the database steps, so they are
                        // already in effect if those steps throw.
                        Engine.config.http_url = httpUrl;
                        Engine.config.apiVer = apiVer;
                        // Deleting before inserting leaves exactly one stored config row.
                        DaoService.getDaoSession(Engine.application).getHsInfoFlowConfigDao().deleteAll();
                        DaoService.getDaoSession(Engine.application).getHsInfoFlowConfigDao().insert(config);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void preInit(Map<String, Object> params) {
        super.preInit(params);
    }

    @Override
    public void init(Map<String, Object> params) {
        super.init(params);
    }

    @Override
    public void dispose(Map<String, Object> params) {
        super.dispose(params);
    }

    @Override
    public void destory(Map<String, Object> params) {
        super.destory(params);
    }
}
