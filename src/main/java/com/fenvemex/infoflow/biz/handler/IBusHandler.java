package com.fenvemex.infoflow.biz.handler;

import com.alibaba.fastjson.JSONObject;

/**
 * Contract for one request: netCallBack picks doNetBus or doErrorBus, and doErrorBus ends in
 * doLocalBus.
 */
public interface IBusHandler {

	/**
	 * 网络返回消息
	 * 
	 * @param isErr 网络请求是否失败,如果是失败,则表示wan不通,可能是手机没有联网或者(链接异常，网路不通等等)
	 * @param tag   网络请求标志
	 * @param data 网络请求的结果，可能是错误消息也可能是网络回复的消息
	 */
	void netCallBack(final boolean isErr, final String tag, final String data);
	
	/**
	 * Same reply, with the raw response bytes added.
	 */
	void netCallBack(final boolean isErr, final String tag, final String data,final byte[] netData);
	
	/**
	 * 请求网络成功时候，并且状态码是请求成功的时候
	 * 
	 * @param data
	 */
	void doNetBus(final JSONObject data);

	/**
	 * 请求网络失败时候，或者参数错误，或者状态码错误等等，数据返回错误
	 * 
	 * @param msgTag
	 * @param errMsg
	 */
	void doErrorBus(final String msgTag, final String errMsg);

	/**
	 * 本地执行其他逻辑
	 * 
	 * @param isNetErr
	 *            是否是网络错误问题
	 * @param msgTag
	 * @param errMsg
	 */
	void doLocalBus(final boolean isNetErr, final String msgTag, final String errMsg);
}
