/*
 * Turns a raw network reply into a success or error callback. A reply is parsed as JSON, and a
 * "code" of 0 sends its "result" object to doNetBus, while any other outcome goes to doErrorBus
 * with a tag. doErrorBus maps each tag to a network-error flag, may dispatch a system message, and
 * then calls doLocalBus. Subclasses supply doNetBus and doLocalBus.
 */
package com.fenvemex.infoflow.biz.handler;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.utils.BundleBuilder;

public abstract class BaseBusHandler implements IBusHandler {

	@Override
	public void netCallBack(boolean isErr, String tag, String data) {
		if (isErr) {
			doErrorBus(tag, data);
		} else {
			try {
				JSONObject msg = JSONObject.parseObject(data);
				// A null parse result is handled the same way as malformed JSON.
				if (msg == null) {
					doErrorBus("sys.parase.err", data);
				} else {
					
					// fastjson's getIntValue returns 0 when "code" is absent, so a reply without a
					// code is treated as success.
					int code = msg.getIntValue("code");
					
					
					if (code == 0) {
						doNetBus(msg.getJSONObject("result"));
					} else if (code == 1) {
						doErrorBus("request.param.error", data);
					} else if (code == 2) {
						doErrorBus("request.url.error", data);
					} else {
						// Any code other than 0, 1 or 2 is reported under the "sys.net.ok" tag.
						doErrorBus("sys.net.ok", data);
					}
				}
			} catch (Exception e) {
				// This also catches exceptions thrown inside a subclass's doNetBus, which are then
				// reported as "sys.parase.err".
				doErrorBus("sys.parase.err", data);
			}
		}
	}
	
	
	
	@Override
	public void netCallBack(boolean isErr, String tag, String data,byte[] netData) {
	}
	
	public void doNetBus(JSONObject data,byte[] netData) {
		
	}

	@Override
	public void doErrorBus(String msgTag, String errMsg) {
		// A plain network error sends no system message and is the only tag besides
		// "sys.noconnection.err" passed with isNetErr true.
		if ("sys.net.err".equals(msgTag)) {
			doLocalBus(true, msgTag, errMsg);
		} else if ("sys.loader.http.err".equals(msgTag)) {
			sendSysMsg("sys.loader.http.err-->" + errMsg);
			doLocalBus(false, msgTag, errMsg);
		} else if ("sys.parase.err".equals(msgTag)) {
			sendSysMsg("sys.parase.err-->" + errMsg);
			doLocalBus(false, msgTag, errMsg);
		} else if ("sys.noconnection.err".equals(msgTag)) {
			sendSysMsg("sys.noconnection.err-->" + errMsg);
			doLocalBus(true, msgTag, errMsg);
		} else if ("sys.server.err".equals(msgTag)) {
			sendSysMsg("sys.server.err-->" + errMsg);
			doLocalBus(false, msgTag, errMsg);
		} else if ("sys.time.out".equals(msgTag)) {
			sendSysMsg("sys.time.out-->" + errMsg);
			doLocalBus(false, msgTag, errMsg);
		} else {
			// An unrecognised tag is renamed to "sys.other.err" before it reaches doLocalBus.
			sendSysMsg("sys.other.err-->" + errMsg);
			doLocalBus(false, "sys.other.err", errMsg);
		}
	}

	private void sendSysMsg(String msg) {
		// The dispatched flag is always "sys.net.err", and the original tag travels only as the
		// prefix of "data".
		if (Engine.config.hasNet) {
			Engine.getInstance().sysMsgSignal.disptach(BundleBuilder.build().append("flag", "sys.net.err").append("data", msg).commit());
		}
	}

}
