/*
 * Declares the calls a page's script can make into the app through the web view bridge. They cover
 * sharing and statistics, key-value game records, station and route planning, and login. They also
 * cover user, position and shop information, downloads, opening links, closing the window and
 * checking whether a package is installed. The rest handle payments, image upload, encryption and
 * city or nearby-station selection. Methods that return String hand data back to the script. The
 * station methods share names and parameters with IWebMetroFragmentListener.
 */
package com.fenvemex.hsbb.common.web;

/**
 * 定义JS接口
 */

public interface INewsWebJN {

	/**
	 * 分享事件
	 */
	void scriptShareImg(String localPath, String title, int share_plat);

	/**
	 * 日志信息
	 */
	void saveH5Statistics(String eventNum, String params);

	/**
	 * 保存游戏数据记录
	 */
	void saveH5data(String key, String value);

	/**
	 * 获取游戏记录数据
	 */
	String getH5data(String key);
	/**
	 * 获取百度用户的access_token,sign
	 */
	void AuthOnGetUserInfo();

	/**
	 * 设置导航起始站点
	 */
	void setAppStartStation(String endID, String endName);

	/**
	 * 设置导航终点站点
	 */
	void setAppEndStation(String endID, String endName);

	/**
	 * 搜素站点 隐藏键盘
	 */
	void searchStationInfo(String key, String cityCode);

	/**
	 * 开始推荐路线
	 */
	void startMetroPlan(String sID, String eID, String sCity);

	/**
	 * 去掉起点站按钮
	 */
	void removeAppStartStation(String key);

	/**
	 * 去掉终点站按钮
	 */
	void removeAppEndStation(String key);

	/**
	 * 弹出登录窗口
	 */
	void pushToLoginView();

	/**
	 * 获取用户信息
	 */
	String getUserInfo();

	/**
	 * 获取当前用户的基本信息
	 */
	String getBaseInfo();

	/**
	 * 获取当前GPS的基本信息
	 */
	String getPosition();

	/**
	 * 获取当前GPS的地铁站点信息
	 */
	String getMetroPosition();

	String getShopUserInfo();

	/**
	 * 分享
	 */
	void scriptShare(int shareWay,String title,String content,String thumb,String link);

	/**
	 * Opens the share panel for a link.
	 */
	void openSharePanel(String linkUrl, String thumb, String title, String description);
	/**
	 * The download calls identify a download by URL and type, while queryDownloadStatus takes only
	 * the URL and returns an int status.
	 */
	void addDownload(String url, String type,boolean allow_down_while_show,boolean open);
	void pauseDownload(String url, String type);
	void restartDownload(String url, String type);
	int queryDownloadStatus(String url);
	void toLink(String url);

	void toLink(String url, String title, int imageFlag);

	/**
	 * 函数作用：关闭窗口.
	 */
	void closeWindow();

	/**
	 * 函数作用：查看app是否安装.
	 */
	boolean checkAppInstall(String pkgName);

	/**
	 * 函数作用：坚果支付.
	 */
	void peanutPay(int device,String appid,String istore_no,String amount,String clientOrderId,String orderInfo,String subject,String notifyUrl);

	/**
	 * 函数作用：跳转坚果卡列表.
	 */
	void peanutCodeList();

	/**
	 * 函数作用：上传图片.
	 */
	void uploadImage();

	void payBlackCard();

	/**
	 * 加密
	 */
	String encrypt(String content);

	void checkCity(boolean showCityRecommendDialog);

	void checkStationAround(String stationId,String cityCode);
}
