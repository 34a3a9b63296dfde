/*
 * Plain holder of public ad request settings: API version, third-party flag, endpoint, user id,
 * gender and a test flag.
 */
package com.fenvemex.nfygframework.adapi.config;

public class ADOptions {
	
	/**
	 * 接口版本
	 */
	public String apiVer;
	
	/**
	 * 是否展示第三方广告
	 */
	public boolean addThirdAD;
	
	/**
	 * 请求广告的地址
	 */
	public String ad_url;
	
	/**
	 * 用户id
	 */
	public String userId;
	
	/**
	 * 用户性别
	 */
	public String gender;
	
	public boolean isTest;

}
