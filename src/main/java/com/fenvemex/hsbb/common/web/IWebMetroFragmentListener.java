package com.fenvemex.hsbb.common.web;

public interface IWebMetroFragmentListener {

	/**
	 * manager起点站点
	 * @param endID
	 * @param endName
	 */
	void setAppStartStation(String endID, String endName);

	/**
	 * manager终点站点
	 * @param endID
	 * @param endName
	 */
	void setAppEndStation(String endID, String endName);

	/**
	 * manager搜索站点弹出键盘
	 * @param key
	 * @param cityCode
	 */
	void searchStationInfo(String key, String cityCode);

	/**
	 *  启动线路规划
	 * @param sID
	 * @param eID
	 * @param sCity
	 */
	void startMetroPlan(String sID, String eID, String sCity);

	/**
	 * 去掉起点站点按钮
	 * @param key
	 */
	void removeAppStartStation(String key);

	/**
	 *  去掉终点站按钮
	 * @param key
	 */
	void removeAppEndStation(String key);


	/**
	 * 获取当前GPS的地铁站点信息
	 */
	String getMetroPosition();


	/**
	 * 选择城市
	 */
	void checkCity(boolean b);


	/**
	 * 显示当前站点周边站点
	 * @param stationId
	 * @param cityCode
	 */
	void checkStationAround(String stationId, String cityCode);
}
