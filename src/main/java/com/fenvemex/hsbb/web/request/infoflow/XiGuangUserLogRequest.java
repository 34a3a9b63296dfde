/*
 * Sends one log record for a third-party item that was shown or clicked. The constructor fills
 * every parameter: a random log id, the action type, the app id, the time in seconds, the device
 * code and a one-entry data list. That means post can be called right after construction. post
 * only writes the parsed reply, or " error", to the log.
 */
package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.hsbb.common.JsonParse.HSCMSXiGuang;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

import java.util.ArrayList;
import java.util.UUID;

public class XiGuangUserLogRequest extends WebRequestObject<HSCMSXiGuang> {
	/**
	 * Pass these as the constructor's action type: 1 means shown and 2 means clicked.
	 */
	public static int ACTION_SHOW=1;
	public static int ACTION_CLICK=2;
	public XiGuangUserLogRequest(Context context,int ationtype,String thirdId) {
		super(context, "https://log.partner.example/HttpService/ReceiveLog");
		addParam("log_id",UUID.randomUUID().toString());
		addParam("action_type",ationtype);
		addParam("app_id","YOUR_APP_ID");
		// Dividing milliseconds by 1000 gives whole seconds, so 1234567 ms becomes 1234.
		addParam("timestamp",System.currentTimeMillis()/1000);
		addParam("cuid", WifiGlobalInfo.deviceCode());
		ArrayList<ReportBean> dataList=new ArrayList<ReportBean>();
		ReportBean reportBean=new ReportBean();
		// The given id is stored in id, and third_id is left null.
		reportBean.setId(thirdId);
		dataList.add(reportBean);
		addParam("data", dataList);
	}

	public void post(){
		post(HSCMSXiGuang.class, new WebRequestObject.WebObjectListener<HSCMSXiGuang>() {
			@Override
			public void onReponse(HSCMSXiGuang object) {
				Log.e("info",object.toString() );
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("info"," error");
			}
		});
	}

	/**
	 * Serialized as an entry of the data list; rtype starts as news.
	 */
	private class ReportBean{
		private String id;
		private String third_id;
		private String rtype="news";
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getThird_id() {
			return third_id;
		}
		public void setThird_id(String third_id) {
			this.third_id = third_id;
		}
		public String getRtype() {
			return rtype;
		}
		public void setRtype(String rtype) {
			this.rtype = rtype;
		}
	}
}
