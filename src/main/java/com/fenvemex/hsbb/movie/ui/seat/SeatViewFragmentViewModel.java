/*
 * Loads the seat map for one schedule and section and publishes it to the fragment. A loading
 * dialog is shown before the request and dismissed on both success and failure. On success,
 * non-empty data is decompressed, parsed as JSON into a TopSeatMap and set on seatMapDataEvent. On
 * failure, the server message or a fixed fallback text is shown as a toast.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import android.app.Application;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.bean.TopSeatMap;
import com.fenvemex.hsbb.movie.data.DataRepository;

import java.util.HashMap;

public class SeatViewFragmentViewModel extends BaseViewModel<DataRepository> {

    //请求座位图数据事件
    public SingleLiveEvent<TopSeatMap> seatMapDataEvent = new SingleLiveEvent<>();

    public SeatViewFragmentViewModel(Application application) {
        super(application);
    }

    public SeatViewFragmentViewModel(Application application, DataRepository model) {
        super(application, model);
    }

    /**
     * 根据电影档期ID和区域ID请求座位图
     */
    public void getSeatMapData(String schedulesId, String sectId) {
        getUIChange().getShowDialogEvent().call();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("scheduleId", schedulesId);
        dataMap.put("sectionId", sectId);
        model.getSeatMap(dataMap, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString cmsData) {
                getUIChange().getDismissDialogEvent().call();
                // Empty data ends the call without an event, so no seat view is filled.
                if (!StringUtils.isEmpty(cmsData.data)) {
                    // 返回数据为压缩格式，先解压再解析
                    String uncompressStr = HSCMSBase.uncompress(cmsData.data);
                    TopSeatMap topSeatMap = (TopSeatMap) JsonBuilder.getObjectFromJsonString(uncompressStr,TopSeatMap.class);
                    seatMapDataEvent.setValue(topSeatMap);
                }
            }

            @Override
            public void onReponseFailure(HSCMSString cmsData) {
                getUIChange().getDismissDialogEvent().call();
                // The server's resultMsg is preferred, and the fixed text is used only when it is
                // empty.
                if(!StringUtils.isEmpty(cmsData.resultMsg)){
                    showToast(cmsData.resultMsg);
                }else{
                    showToast("请求数据失败!");
                }
            }
        });
    }

}
