/*
 * A plain bean for one HS_INFO_FLOW_CONFIG row; HsInfoFlowConfigDao fills it through the
 * three-argument constructor or the setters, and id stays null until the row is inserted.
 */
package com.fenvemex.infoflow.model.dao;

/**
 * 配置服务下发的信息流接口地址与版本
 */
public class HsInfoFlowConfig {

    private Long id;
    private String infoApi;
    private String apiVer;

    public HsInfoFlowConfig() {
    }

    public HsInfoFlowConfig(Long id, String infoApi, String apiVer) {
        this.id = id;
        this.infoApi = infoApi;
        this.apiVer = apiVer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoApi() {
        return infoApi;
    }

    public void setInfoApi(String infoApi) {
        this.infoApi = infoApi;
    }

    public String getApiVer() {
        return apiVer;
    }

    public void setApiVer(String apiVer) {
        this.apiVer = apiVer;
    }
}
