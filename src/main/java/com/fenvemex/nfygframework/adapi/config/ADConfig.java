/*
 * Process-wide singleton of ad options, with fixed defaults set once in its private constructor.
 * isTest copies isDebug only at construction, so a later setIsDebug call leaves isTest unchanged.
 */
package com.fenvemex.nfygframework.adapi.config;

public class ADConfig extends ADOptions {
	
	private static ADConfig instance;
	
	private boolean isDebug = false;

	private ADConfig() {
		apiVer = "1.0";
		addThirdAD = false;
		ad_url = "http://ads.service.example/api/req";
		isTest = isDebug;
	}

	public static ADConfig getInstance() {
		if (instance == null) {
			instance = new ADConfig();
		}
		return instance;
	}
	
	public boolean isDebug() {
		return isDebug;
	}
	
	public void setIsDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

}
