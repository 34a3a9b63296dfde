/*
 * Loads ads into the news flow and routes ad statistics. The constructor runs preInit, which
 * creates the two signals and subscribes doStaticListener to the engine's statistics signal, so
 * each statistics message is dispatched by the entity's ad id. getFlowAdDAta joins the requested
 * ad keys and LoadoldAds fetches the ads, inserts them into the caller's news list and reports on
 * adStaticSignal and the caller's signal. getTransferApi stores a fetched ad in currTransferMsg.
 * The interstitial methods delegate to baseAdHelper, which must be assigned before onAdload,
 * onAdShowed or onAdClicked is called.
 */
package com.fenvemex.infoflow.biz.bus;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;

import com.fenvemex.infoflow.AppConstants;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.biz.handler.BaseBusHandler;
import com.fenvemex.infoflow.biz.helper.BaseAdHelper;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;
import com.fenvemex.infoflow.fwinterface.IBaseADManger;
import com.fenvemex.infoflow.fwinterface.IBuildAdData;
import com.fenvemex.infoflow.model.InfoFlowAdConstants;
import com.fenvemex.infoflow.model.JsonBean.HSAdNews;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.dao.HSNews;
import com.fenvemex.infoflow.model.dao.NewsImg;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.model.entity.HsMvadEntity;
import com.fenvemex.infoflow.model.entity.MvAdEntiy;
import com.fenvemex.infoflow.utils.BundleBuilder;
import com.fenvemex.infoflow.utils.common.StringUtil;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.infoflow.web.request.RequestParameters;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.AddIntegralModel;
import com.fenvemex.nfygframework.manager.IntegralManager;
import com.umeng.socialize.utils.Log;
import com.melnera.activity.ContentActivity;
import com.melnera.event.entity.SysEventEntity;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class VCAdStatisticBus<T> extends BaseBus implements IBaseADManger, IntegralManager.OnAddIntegralResultListener {

	private String TAG = VCAdStatisticBus.class.getSimpleName();

	public Signal adViewSignal;//ad子服务执行状态
	public Signal adStaticSignal;//ad子服务统计
	private HSNews adNews;

	public BaseAdHelper baseAdHelper;

	/**
	 * Looks the bus up in the engine's bus manager by simple class name; whatever is registered
	 * under that name must be this class or the cast fails.
	 */
	public static VCAdStatisticBus getInstanceBus() {
		return (VCAdStatisticBus) Engine.busManager.getBus(VCAdStatisticBus.class.getSimpleName());
	}

	public VCAdStatisticBus() {
		preInit(null);
	}

	/*---------------------信息服务-------------------*/
	List<HSAdNews> currAds;

	public HSAdNews currBannerAd;

	@Override
	public void onAddIntegralResult(AddIntegralModel addIntegralModel) {
		// Only code "99" with flag 1 shows the toast and posts the refresh event; any other result
		// is ignored.
		if (addIntegralModel.getCode().equals("99") && addIntegralModel.getFlag() == 1) {
			//有效
			Toast.makeText(Engine.application, "银豆+" + addIntegralModel.getNum(), Toast.LENGTH_SHORT).show();
			//通知ui刷新银豆数量
			SysEventEntity sysEventEntity = new SysEventEntity();
			EventBus.getDefault().post(sysEventEntity);
		}
	}


	/**
	 * 初始化具体统计挂载
	 */
	final void doStaticListener(final HSCommonEntity item) {
		// Registers this bus as the integral result listener on every call, so the result of
		// addIntegral below reaches onAddIntegralResult.
		IntegralManager.getInstance(Engine.application).setOnAddIntegralResultListener(this);
		if (item instanceof HSAdNews) {
			// Ids other than -1 and 0 are regular flow ads: the click is reported on
			// adStaticSignal and an integral is added. Id -1 is the interstitial item built in
			// onAdload, and id 0 opens the ad URL in ContentActivity.
			if (!StringUtil.isBlank(((HSAdNews) item).getId()) && ((HSAdNews) item).getId() != -1 && ((HSAdNews) item).getId() != 0) {
				//文顶普通点击和普通曝光
				callBack(adStaticSignal, BundleBuilder.build().append("flag", "flow_ad_click").append("ad_cilck", ((HSAdNews) item).isClick()).append("ext", ((HSAdNews) item).getExt()).append("ad_id", ((HSAdNews) item).getId()).commit());
				//统计后台ad
				IntegralManager.getInstance(Engine.application).addIntegral(1, ((HSAdNews) item).getId());

			} else if (((HSAdNews) item).getId() == -1) {
				// -1 is the id onAdload gives the interstitial news item, so its click is
				// forwarded to baseAdHelper.
				onAdClicked();
			} else if (((HSAdNews) item).getId() == 0) {
				String _url = ((HSAdNews) item).getUrl();
				if (_url.contains("__MAC__")) {
					// Replaces every "__MAC__" placeholder with the device MAC address; for
					// example "...?m=__MAC__" ends with the address itself.
					_url = Pattern.compile("__MAC__").matcher(_url).replaceAll(DeviceNetworkInfo.getMacAddress());
				}
				Intent intent = new Intent(Engine.application, ContentActivity.class);
				intent.putExtra("url", _url);
				Engine.application.startActivity(intent);
				((HSAdNews) item).onClick(Engine.application, null);
			}
		} else if (item != null && item.getItem_id() != null && item.getTitle() != null) {

		}

	}


	/**
	 * 获取新闻流数据广告
	 *
	 * @param currentNews
	 * @param adLst
	 * @param signal
	 */
	public void getFlowAdDAta(final List<HSCommonEntity> currentNews, final List<HSDefaultNews> adLst, final Signal signal, final String channelKey) {

		// A null or empty ad list reports success at once and sends no request.
		if (adLst != null && adLst.size() != 0) {
			final StringBuffer adKey = new StringBuffer();
			for (HSDefaultNews item : adLst) {
				// Each key is followed by a comma, so keys "a" and "b" give "a,b," as the keys
				// parameter.
				adKey.append(item.getAd_key() + ",");
			}
			LoadoldAds(adKey.toString(), adLst, currentNews, signal, channelKey);
		} else {
			callBack(signal, BundleBuilder.build().append("isSuccess", true).append("channelKey", channelKey).commit());
		}

	}

	private void LoadoldAds(String key, final List<HSDefaultNews> adLst, final List<HSCommonEntity> currentNews, final Signal signal, final String channelKey) {
		RequestParameters p = new RequestParameters();
		p.put("keys", key);// id
		p.put("mac", WifiUtils.getMac(Engine.application));
		// The request URL is ad_url + "preload/?" followed by the keys and mac parameters.
		String url = Engine.config.ad_url + "preload/" + "?" + p.getRquestParam();
		service.setLoadAdRetry(true);
		service.jsonArrayGetRequest(url, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray result) {
				// Replaces currAds with the response. Ads are matched to adLst by index, so the
				// i-th returned ad takes its newspaper text and location from the i-th requested
				// item.
				currAds = JsonBuilder.getObjectLstFromJsonString(result.toString(), HSAdNews.class);
				for (int i = 0; i < currAds.size(); i++) {
					currAds.get(i).setType(6);
					currAds.get(i).setSource("");
					currAds.get(i).setLocation(-1);
					// img holds comma-separated paths; each part becomes one NewsImg in the cover
					// images.
					String[] p = currAds.get(i).getImg().split(",");
					List<NewsImg> pas = new ArrayList<NewsImg>();
					for (int j = 0; j < p.length; j++) {
						NewsImg img = new NewsImg();
						img.setPath(p[j]);
						pas.add(img);
					}
					currAds.get(i).setNewspaper_text(adLst.get(i).getNewspaper_text());
					currAds.get(i).setCover_images(pas);
					// Inserts only when the list exists and its size is at least the location.
					// With 5 items, location 5 appends and location 6 is skipped. Each insert
					// shifts the items after it, so later locations count the ads already
					// inserted.
					if (currentNews != null && currentNews.size() >= adLst.get(i).getLocation()) {
						currentNews.add(adLst.get(i).getLocation(), currAds.get(i));
					}

					//统计列表广告加载成功
					callBack(adStaticSignal, BundleBuilder.build().append("flag", "flow_ad_load").append("code", currAds.get(i).getCode()).append("ext", currAds.get(i).getExt()).append("ad_id", currAds.get(i).getId()).commit());

				}
				// Success is reported after the loop, even when some ads were not inserted.
				callBack(signal, BundleBuilder.build().append("isSuccess", true).append("channelKey", channelKey).commit());
			}


		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On request failure currentNews is left unchanged and the signal gets isSuccess
				// false with the channel key.
				callBack(signal, BundleBuilder.build().append("isSuccess", false).append("channelKey", channelKey).commit());
			}
		});
	}




	/*--------------------透传服务------------------*/

	public HSAdNews currTransferMsg = null;

	/**
	 * 透传url获取
	 *
	 * @param key
	 * @param signal
	 */
	public void getTransferApi(String key, final Signal signal) {

		// doNetBus only logs the JSON; the response data is parsed in doLocalBus.
		BaseBusHandler handler = new BaseBusHandler() {
			@Override
			public void doNetBus(com.alibaba.fastjson.JSONObject json) {
				Log.d("Trans", json.toJSONString());
			}

			@Override
			public void doLocalBus(boolean b, String msg, String data) {
				try {
					currTransferMsg = (HSAdNews) JsonBuilder.getObjectFromJsonString(data.toString(), HSAdNews.class);
					// The signal gets isSuccess false only for a non-backup ad; for a backup ad
					// nothing is sent. Parse errors are caught and printed.
					if (!currTransferMsg.isBackup() && signal != null) {
						//自有融合广告位
						callBack(signal, BundleBuilder.build().append("isSuccess", false).commit());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		RequestParameters p = new RequestParameters();
		p.put("key", key);// id
		p.put("mac", WifiUtils.getMac(Engine.application));
		AppConstants.commoRequest(Engine.config.ad_url + "loadweb/", p, handler);
	}

	@Override
	public void init(Map<String, Object> configMap) {
	}

	@Override
	public void preInit(Map<String, Object> configMap) {
		super.preInit(configMap);
		adViewSignal = new Signal();
		adStaticSignal = new Signal();
		// Each construction adds one more listener to the engine signal. The message bundle must
		// carry a serializable HSCommonEntity under "data".
		Engine.getInstance().sysStatisticsSignal.addListener(new SignalListener() {
			@Override
			public void execute(Signal signal, Message msg) {
				doStaticListener((HSCommonEntity) msg.getData().getSerializable("data"));
			}
		}, 0);
	}

	@Override
	public void dispose(Map<String, Object> configMap) {
		super.dispose(configMap);
	}

	@Override
	public void destory(Map<String, Object> configMap) {
		super.destory(configMap);
	}

	/*----------------插屏广告-----------*/

	@Override
	public void onAdload() {
		baseAdHelper.loadAd(new IBuildAdData() {
			@Override
			public List<HSCommonEntity> buildBaseAD(JSONObject json) {
				VCMainBus iVcMain = VCMainBus.getInstanceBus();
				MvAdEntiy ad = (MvAdEntiy) JsonBuilder.getObjectFromJsonString(json.toString(), MvAdEntiy.class);
				HSAdNews news = new HSAdNews();
				news.setSource(ad.title);
				news.setType(3);
				news.setComment(ad.desc);
				news.setImg(ad.contentimg);
				news.setId(-1);
				// The interstitial item is inserted at MVAD_POSTION only when the main bus list is
				// longer than that index. Success is signalled either way.
				if (iVcMain.hsNewsLst.size() > InfoFlowAdConstants.MVAD_POSTION) {
					iVcMain.hsNewsLst.add(InfoFlowAdConstants.MVAD_POSTION, news);
				}
				callBack(adViewSignal, BundleBuilder.build().append("isSuccess", true).commit());
				// The returned list holds one new HsMvadEntity, not the news item built above.
				List<HSCommonEntity> m = new ArrayList<>();
				HsMvadEntity hsMvad = new HsMvadEntity();
				m.add(hsMvad);
				return m;
			}

			@Override
			public void buildFailed(String message) {

			}
		}, InfoFlowAdConstants.Mv_adSpaceid);
	}

	@Override
	public void onAdShowed() {
		baseAdHelper.onAdshowed();
	}

	@Override
	public void onAdClicked() {
		baseAdHelper.onAdClicked();
	}

	@Override
	public void onAdDestory() {
		// Only drops the helper reference; onAdShowed and onAdClicked need a helper assigned
		// again.
		if (baseAdHelper != null) {
			baseAdHelper = null;
		}
	}


}
