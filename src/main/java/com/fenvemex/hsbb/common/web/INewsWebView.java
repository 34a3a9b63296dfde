/*
 * Extends the base viewer with web page callbacks: loading and error pages, script callback
 * results, and authorization and payment results.
 */
package com.fenvemex.hsbb.common.web;

import com.fenvemex.hsbb.common.base.IBaseViewer;

public interface INewsWebView extends IBaseViewer{

	void loadingPage();
	void loadErrorPage();
	void processCallback(String callback, int state, int position);
	void AuthCallBack(int result, String sign);
	void PayResultCallBack(int type, String tradeNo, String priceStr, String resultStr);
}
