/*
 * Relays app-wide statistics strings: sendAppStatistics prefixes the data with the infoflow_common
 * string resource and emits it on appStatisticSignal. The constructor runs preInit to create the
 * signal, dispose disposes it and destory clears it, so sends belong between construction and
 * destory. The other lifecycle overrides only defer to BaseBus.
 */
package com.fenvemex.infoflow.biz.bus;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.utils.BundleBuilder;

import java.util.Map;

public class VCAppStatisticBus extends BaseBus {
	public Signal appStatisticSignal;

	public VCAppStatisticBus() {
		preInit(null);
	}

	@Override
	public void testBus(String dataJson, Signal signal) {
		super.testBus(dataJson, signal);
	}

	/**
	 * 获取VCAppStatisticBus实例化对象
	 *
	 * @return VCAppStatisticBus
	 */
	public static VCAppStatisticBus getInstanceBus() {
		return (VCAppStatisticBus) Engine.busManager.getBus(VCAppStatisticBus.class.getSimpleName());
	}

	/**
	 * 全app收集统计信息服务
	 *
	 * @param data
	 */
	public void sendAppStatistics(String data) {
		// Listeners receive the resource text followed directly by data under the key "data", with
		// no separator.
		callBack(appStatisticSignal, BundleBuilder.build().append("data", Engine.application.getString(R.string.infoflow_common) + data).commit());
	}

	@Override
	public void init(Map<String, Object> configMap) {
		super.init(configMap);
	}

	@Override
	public void preInit(Map<String, Object> configMap) {
		super.preInit(configMap);
		appStatisticSignal = new Signal();
	}

	@Override
	public void reset(Map<String, Object> configMap) {
		super.reset(configMap);
	}

	@Override
	public void pause(Map<String, Object> configMap) {
		super.pause(configMap);
	}

	@Override
	public void start(Map<String, Object> configMap) {
		super.start(configMap);
	}

	@Override
	public void dispose(Map<String, Object> configMap) {
		super.dispose(configMap);
		if (appStatisticSignal != null) {
			appStatisticSignal.dispose();
		}
	}

	@Override
	public void destory(Map<String, Object> configMap) {
		super.destory(configMap);
		if (appStatisticSignal != null) {
			appStatisticSignal = null;
		}
	}
}
