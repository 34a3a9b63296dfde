/*
 * Builds the home news screen. It shows a ViewPager of channel fragments under a tab strip, a
 * search entry, an add-channel button, a red dot for personal messages and two ad slots, and each
 * ad slot is held back by a date kept in shared preferences. init inflates the layout, connects
 * the adapter and the tab strip, creates the ads, registers with EventBus and starts a background
 * thread that loads channels from the database. That thread and the city and channel event
 * handlers put the channel list in the channels field and send message 0 to a main-thread Handler,
 * which matches the adapter's fragments to that list. The EventBus registration made in init is
 * undone in onDestroyView, and ad views get pause and resume from the view lifecycle.
 */
package com.fenvemex.infoflow.views.subView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.activities.ChooseCityActivity;
import com.fenvemex.infoflow.activities.MoreChannelActivity;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.model.AutoRefreshChannelEvent;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.NetInfoEvent;
import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.model.dao.HsChannelDao;
import com.fenvemex.infoflow.model.entity.ChannelManage;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.views.BaseVu;
import com.fenvemex.infoflow.views.fragment.InFoFragment;
import com.fenvemex.infoflow.views.fragment.adapter.DynamicPagerAdapter;
import com.fenvemex.infoflow.views.viewListener.PaneViewpagerListener;
import com.fenvemex.infoflow.views.widget.HSPagerTabStrip;
import com.fenvemex.infoflow.views.widget.NetEventTipsLayout;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SystemMessageInfoRequest;
import com.fenvemex.nfygframework.manager.AdViewManaager;
import com.fenvemex.nfygframework.manager.PersonalMessageManager;
import com.fenvemex.nfygframework.manager.StatEvMgr;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.fenvemex.nfygframework.utils.HsLocationManager;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.activity.ContentActivity;
import com.melnera.activity.SougouSearchActivity;
import com.melnera.manager.PageShareManager;
import com.garlera.sdk.metro.events.service.PwStateChangeEvent;
import com.garlera.ads.AdEventListener;
import com.garlera.ads.CloseStyle;
import com.garlera.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListVu extends BaseVu {
	/**
	 * Shared-preference key for a stored message count, read in requestMessage.
	 */
	public static String MESSAGE_NUM ="message_num";
	/**
	 * Preference key for the date string from getDate on which the small home ad was closed; an
	 * empty value means it was never closed.
	 */
	public static String AD_CLOSE_SP ="home_in_ad_close_sp";
	/**
	 * Preference key for the large ad's date, written when that ad is shown, closed or clicked,
	 * and when its backdrop is tapped.
	 */
	public static String AD_SHOW_CLOSE_SP ="home_show_ad_close_sp";
	View view;
	private ViewPager vpager;
	private HSPagerTabStrip pagerSlidingTabStrip;
	public LinearLayout card_container;
	/**
	 * Status bar height in pixels, set by getDefaultBarHeight; it stays 0 if the reflective lookup
	 * fails.
	 */
	private static int SATUS_HEGHIT = 0;
	private VCMainBus mainBus;
	private boolean isGetHeight = true;
	/**
	 * Static, so the static MessageHandler can reach the adapter; each call to init replaces it.
	 */
	public static PagerAdapter fragmentAdapter;
	private int uid;
	public LinearLayout mainLy;
	public RelativeLayout mSearchImg;
	private ImageView mImgAddChannel;
	private static final int BANNER_TURNINGTIME = 5000;
	private ImageView mPersonalMessageImg;
	private View mRedPacketView;
	private List<HsChannel> mChannelList;
	RelativeLayout homePageInLayout;
	RelativeLayout homePageShowLayout;
	/**
	 * 存储数据库中取出来的
	 */
	List<HsChannel> channels;

	/**
	 * Set by isChanageCity when the stored city channel was renamed; MessageHandler reads it to
	 * auto-refresh the second fragment after the rebuild.
	 */
	private boolean isChanaged;
	
	private AdView homePageInAdView;
	private AdView homePageShowAdView;
	

	/**
	 * 回调事件
	 */
	public interface OnEvListener {
		public boolean canOpenWeb();
	}


	private List<HSCommonEntity> bannerDatas = new ArrayList<HSCommonEntity>();
	private List<View> views = new ArrayList<View>();

	/**
	 * Formats the current GMT+8 time as year, month and day joined by dashes with no zero padding,
	 * the form initBanner splits and parses; android.text.format.Time counts months from 0, so the
	 * ninth day of the fifth month gives Y-4-9.
	 */
	final String getDate(){
        Time t=new Time("GMT+8"); 
        t.setToNow(); 
        int year = t.year;
        int month = t.month;
        int dayOfmon = t.monthDay;
        String str= year +"-"+month+"-"+dayOfmon;//格式化的时间
		if(TextUtils.isEmpty(str)){
			return "0-0-0";
		}
		return str;
	}
	
	/**
	 * Creates each home ad only when its stored date is empty or beats today's in the part-by-part
	 * check. Both strings are split on dashes and compared year first: equal parts move on, and
	 * the first part where today is larger creates the ad and ends the loop. Example: stored Y-4-9
	 * against today Y-4-10 gives equal, equal, then 10 > 9, so the ad is built. A stored value not
	 * in this number form makes Integer.parseInt throw.
	 */
	private void initBanner(){
		String currntDate = getDate();
		String adShowCloseDate = SPValueUtils.readSPString(Engine.application, AD_CLOSE_SP, "");
		if(TextUtils.isEmpty(adShowCloseDate)){
			 // Casts the application object to Activity, so Engine.application must be an Activity
			 // when init runs.
			 homePageInAdView = AdViewManaager.getInstance().getAdView((Activity)Engine.application,
					 Engine.systemManager.dip2px(120), Engine.systemManager.dip2px(120), 
					 "YOUR_HOME_IN_AD_ID",CloseStyle.CLOSE_BUTTON, "BANNER_2", homeInAdEvent);
			 // After creation, the close style is set from the manager's setting for the same
			 // "BANNER_2" slot.
			 homePageInAdView.setCloseStyle(AdViewManaager.getInstance().getCloseStyleClose("BANNER_2"));
			 homePageInLayout.addView(homePageInAdView);
		}else{
			String[] closeDateArray = adShowCloseDate.split("-");
			String[] currentDateArray = currntDate.split("-");;
			for(int i = 0 ; i < currentDateArray.length ; i++){
				int currentDate = Integer.parseInt(currentDateArray[i]);
				int closeDate = Integer.parseInt(closeDateArray[i]);
				if(currentDate > closeDate){
					 homePageInAdView = AdViewManaager.getInstance().getAdView((Activity)Engine.application,
							 Engine.systemManager.dip2px(120), Engine.systemManager.dip2px(120), 
							 "YOUR_HOME_IN_AD_ID",CloseStyle.CLOSE_BUTTON, "BANNER_2", homeInAdEvent);
					 homePageInAdView.setCloseStyle(AdViewManaager.getInstance().getCloseStyleClose("BANNER_2"));
					 homePageInLayout.addView(homePageInAdView);
					 break;
				}
			}
		}
		// Same check for the large ad. Its date is stored when it is shown, so once shown on a
		// day, the equal comparison keeps it from being recreated that day.
		adShowCloseDate = SPValueUtils.readSPString(Engine.application, AD_SHOW_CLOSE_SP, "");
		if(TextUtils.isEmpty(adShowCloseDate)){
			homePageShowAdView = AdViewManaager.getInstance().getAdView((Activity)Engine.application,
					Engine.systemManager.dip2px(250), Engine.systemManager.dip2px(300),
					"YOUR_HOME_SHOW_AD_ID", CloseStyle.CLOSE_BUTTON, null, homeShowAdEvent);
			homePageShowAdView.setCloseStyle(AdViewManaager.getInstance().getCloseStyleClose(null));
			homePageShowLayout.addView(homePageShowAdView);
		}else{
			String[] closeDateArray = adShowCloseDate.split("-");
			String[] currentDateArray = currntDate.split("-");;
			for(int i = 0 ; i < currentDateArray.length ; i++){
				int currentDate = Integer.parseInt(currentDateArray[i]);
				int closeDate = Integer.parseInt(closeDateArray[i]);
				if(currentDate > closeDate){
					 homePageShowAdView = AdViewManaager.getInstance().getAdView((Activity)Engine.application,
							 Engine.systemManager.dip2px(250), Engine.systemManager.dip2px(300), 
							 "YOUR_HOME_SHOW_AD_ID",CloseStyle.CLOSE_BUTTON, null, homeShowAdEvent);
					 homePageShowAdView.setCloseStyle(AdViewManaager.getInstance().getCloseStyleClose(null));
					 homePageShowLayout.addView(homePageShowAdView);
					 break;
				}
			}
		}
	}

	boolean isShowHomePageIn = false;
	/**
	 * The small ad's container becomes visible only when the ad reports that it showed. Its date
	 * is saved only on close, so it is held back only after the user closes it.
	 */
	AdEventListener homeInAdEvent = new AdEventListener() {
		@Override
		public void adShow(AdView adView) {
			isShowHomePageIn = true;
			homePageInLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void adFail(AdView adView) {
			isShowHomePageIn = false;
		}
		
		@Override
		public void adClose(AdView adView) {
			isShowHomePageIn = false;
			String currntDate = getDate();
			SPValueUtils.saveSPString(Engine.application, AD_CLOSE_SP, currntDate);
		}
		
		@Override
		public void adClick(String url, AdView adView) {
			
		}
	};
	boolean isShowHomePageShow = false;
	/**
	 * The large ad shows its parent and container when displayed, and hides the parent on failure,
	 * close or click; show, close and click each store today's date.
	 */
	AdEventListener homeShowAdEvent = new AdEventListener() {
		
		@Override
		public void adShow(AdView adView) {

			String currntDate = getDate();
			SPValueUtils.saveSPString(Engine.application, AD_SHOW_CLOSE_SP, currntDate);

			 ((RelativeLayout) homePageShowLayout.getParent()).setVisibility(View.VISIBLE);
			 isShowHomePageShow = true;
			 homePageShowLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void adFail(AdView adView) {
			isShowHomePageShow = false;
			 ((RelativeLayout) homePageShowLayout.getParent()).setVisibility(View.GONE);
		}
		
		@Override
		public void adClose(AdView adView) {
			String currntDate = getDate();
			SPValueUtils.saveSPString(Engine.application, AD_SHOW_CLOSE_SP, currntDate);
			((RelativeLayout) homePageShowLayout.getParent()).setVisibility(View.GONE);
			isShowHomePageShow  = false;
		}
		
		@Override
		public void adClick(String url, AdView adView) {
			String currntDate = getDate();
			SPValueUtils.saveSPString(Engine.application, AD_SHOW_CLOSE_SP, currntDate);
			((RelativeLayout) homePageShowLayout.getParent()).setVisibility(View.GONE);
			isShowHomePageShow  = false;
			((RelativeLayout) homePageShowLayout.getParent()).setVisibility(View.GONE);
		}
	};
	/**
	 * Both network events only recheck the tips layout inside card_container; they arrive only
	 * between the register in init and the unregister in onDestroyView.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NetInfoEvent event){
		NetEventTipsLayout.getInstance(getView().getContext()).onStateChanged(card_container);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PwStateChangeEvent event){
		NetEventTipsLayout.getInstance(getView().getContext()).onStateChanged(card_container);
	}
	
	/**
	 * Order matters here: views are looked up first, the adapter is set on the pager before the
	 * tab strip gets its listener, initBanner needs both ad containers, and the strip is bound to
	 * the pager before addFragmentFromCache asks it to redraw.
	 */
	@Override
	public void init(LayoutInflater inflate, ViewGroup container) {
		PageShareManager.getInstance().init((Activity)Engine.application);
		view = inflate.inflate(R.layout.news_recommend_list_ly, container, false);
		pagerSlidingTabStrip = view.findViewById(R.id.main_channel_slide_tab);
		mRedPacketView = view.findViewById(R.id.red_point_view);
		vpager = view.findViewById(R.id.mian_viewpager);
		mainLy =  view.findViewById(R.id.main_content_ly);
		card_container =  view.findViewById(R.id.card_container);
		mainBus = VCMainBus.getInstanceBus();
		mSearchImg =view.findViewById(R.id.info_search_rl);
		
		homePageInLayout = view.findViewById(R.id.home_page_in);
		homePageShowLayout = view.findViewById(R.id.home_page_show);
		
		mImgAddChannel = view.findViewById(R.id.shade_right);
		// The adapter is built over the bus's fragments list, which the handler and the background
		// load later change.
		fragmentAdapter = new DynamicPagerAdapter(Engine.fm, VCMainBus.getInstanceBus().fragments);
		vpager.setAdapter(fragmentAdapter);
		pagerSlidingTabStrip.setOnPageChangeListener(new PaneViewpagerListener(vpager, fragmentAdapter));
		mChannelList = new ArrayList<HsChannel>();
		initBanner();
		//个人中心
		mPersonalMessageImg = view.findViewById(R.id.info_notice_img);
		mPersonalMessageImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PersonalMessageManager.getInstant().sendEven(2);
			}
		});
		
		NetEventTipsLayout.checkWifiState();//检查当前网络状态
		// This registration must be matched by the unregister in onDestroyView.
		EventBus.getDefault().register(this);
		PersonalMessageManager.getInstant().updateStatus();
		
		
		
		// Tapping the backdrop dismisses the large ad like a close: today's date is stored, so
		// initBanner will not recreate the ad today.
		view.findViewById(R.id.home_page_show_parent).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String currntDate = getDate();
				SPValueUtils.saveSPString(Engine.application, AD_SHOW_CLOSE_SP, currntDate);
				view.findViewById(R.id.home_page_show_parent).setVisibility(View.GONE);
				isShowHomePageShow  = false;
			}
		});
		String curChooseCity = SPValueUtils.readSPString(Engine.application, "location_cache_city", "");
		pagerSlidingTabStrip.setViewPager(vpager);
		// Must come last, because it uses the pager, the adapter and the tab strip that were set
		// up above.
		addFragmentFromCache();
		
	}
	
	@Override
	public void initListener() {
		// Each click sends a statistics event to two modules, then starts the activity from the
		// application context.
		mSearchImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        StatisticsManager.Builder().addModule(StatisticsManager.TK).addModule(StatisticsManager.NFYG).send(Engine.application, StatEvMgr.OpNetFlow.ClickSearch.getName(), "", StatEvMgr.OpNetFlow.ClickSearch.getId());
				Intent intent = new Intent(Engine.application, SougouSearchActivity.class);
				Engine.application.startActivity(intent);
			}
		});
		mImgAddChannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Engine.application, MoreChannelActivity.class);
				Engine.application.startActivity(intent);
		        StatisticsManager.Builder().addModule(StatisticsManager.TK).addModule(StatisticsManager.NFYG).send(Engine.application, StatEvMgr.OpNetFlow.CheckMoreChannel.getName(), "", StatEvMgr.OpNetFlow.CheckMoreChannel.getId());
			}
		});
	}
	
	/**
	 * 对JSON数据做统一处理
	 * @param source
	 * @param position
	 * @return
	 */
	private String addJSONDate(String source,String position){
		// Returns the UTF-8 URL-encoded form of
		// {"keyword":"","source":source,"position":position}. For source "a" and position "1" this
		// gives %7B%22keyword%22%3A%22%22%2C%22source%22%3A%22a%22%2C%22position%22%3A%221%22%7D.
		// If encoding fails, the result is an empty string.
		JSONObject obj = new JSONObject();
		try {
			obj.put("keyword", "");
			obj.put("source", source);
			obj.put("position", position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String datas = "";
		try {
			datas = URLEncoder.encode(obj.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return datas;
	}

	@Override
	public void onStartView() {
		super.onStartView();
	}
	
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PersonalMessageManager.IEvent even) {
		// Type 1 shows the red dot, and type 0 hides it while keeping its layout space; any other
		// type changes nothing.
		switch (even.getType()) {
		case 0:
			mRedPacketView.setVisibility(View.INVISIBLE);
			break;

		case 1:
			mRedPacketView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// Undoes the register in init so the bus stops delivering events here, and tears down the
		// shared network tips layout.
		EventBus.getDefault().unregister(this);
		NetEventTipsLayout.destroy();
	}

	@Override
	public View getView() {
		return view;
	}
	
	/**
	 * The title goes under both "title" and "titles". statisticsLab gets a Chinese label for
	 * either the floating area or the fixed area, depending on isFloating.
	 */
	private void gotoContentActivity(String url,boolean isFloating,String title,boolean isQue){
		Intent i = new Intent(Engine.application, ContentActivity.class);
		i.putExtra("url", url);

		i.putExtra("title",title);
		i.putExtra("titles", title);
		i.putExtra("Que", isQue);
		i.putExtra("statisticsLab", isFloating?"浮动区域":"固定区域");
		Engine.application.startActivity(i);
	}

	/**
	 * Wraps content in a FrameLayout with the same card_plate_padding on all four sides.
	 */
	private FrameLayout createCardPlate(Context context) {
		FrameLayout fl = new FrameLayout(context);
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.card_plate_padding);
		fl.setPadding(padding, padding, padding, padding);
		return fl;
	}

	@Override
	public void onPauseView() {
		super.onPauseView();
		
		//onPause
		int childCount = homePageInLayout.getChildCount();
		// Passes the pause to each AdView child of both ad containers; other children are skipped.
		for (int i = 0; i < childCount; i++) {
			View view =homePageInLayout.getChildAt(i);
			if(view instanceof AdView){
				((AdView)view).onPause();
			}
		}
		childCount = homePageShowLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view =homePageShowLayout.getChildAt(i);
			if(view instanceof AdView){
				((AdView)view).onPause();
			}
		}
	}

	@Override
	public void onResumeView() {
		super.onResumeView();
		refresh(null);
		int childCount = homePageInLayout.getChildCount();
		// Passes the resume to each AdView child of both ad containers, as onPauseView does for
		// pause.
		for (int i = 0; i < childCount; i++) {
			View view =homePageInLayout.getChildAt(i);
			if(view instanceof AdView){
				((AdView)view).onResume();
			}
		}
		childCount = homePageShowLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view =homePageShowLayout.getChildAt(i);
			if(view instanceof AdView){
				((AdView)view).onResume();
			}
		}
	}

	@Override
	public void onStopView() {
		super.onStopView();
	}

	Class<?> dimenClass = null;
	Object dimenInstance = null;
	Field statusBarHeightField = null;

	/**
	 * Reads the platform's internal status_bar_height resource id by reflection, turns it into
	 * pixels and stores the result in the static SATUS_HEGHIT; any failure along the way leaves
	 * the value at 0.
	 */
	private void getDefaultBarHeight() {
		int statusBarHeight = 0;

		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimenInstance = dimenClass.newInstance();
			statusBarHeightField = dimenClass.getField("status_bar_height");
			int status_bar_height = Integer.parseInt(statusBarHeightField.get(dimenInstance).toString());
			statusBarHeight = Engine.application.getResources().getDimensionPixelSize(status_bar_height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TypedArray actionbarSizeTypedArray = Engine.application.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		float h = actionbarSizeTypedArray.getDimension(0, 0);

		SATUS_HEGHIT = statusBarHeight;
	}

	private void requestMessage(){
		SystemMessageInfoRequest request = new SystemMessageInfoRequest(Engine.application);
		request.request(new OnResponseListener3<ResponseSystemMessageInfoData>() {
			@Override
			public void onResponse(ResponseSystemMessageInfoData result) {
				if(result.getCode().equals("99")){
					int messageNum = SPValueUtils.readSPInt(Engine.application, MESSAGE_NUM, 0);
					if(messageNum<result.getDatalist().size()){
					}
				};
			}

			@Override
			public void onError(String err) {
				
			}
			
		});
	}

	/**
	 * Asks each fragment whose "item_id" argument equals the bus's current channel key to
	 * auto-refresh. Every fragment needs arguments and must be an InFoFragment, otherwise this
	 * throws.
	 */
	public void autoRefresh() {
		for (Fragment fragment : VCMainBus.getInstanceBus().fragments) {
			if (mainBus.currChannelKey.equals(fragment.getArguments().getString("item_id"))) {
				((InFoFragment) fragment).autoReflash();
			}
		}
	}

	public void refresh(NetInfoEvent event) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AutoRefreshChannelEvent event) {
		// A pos other than -1 only switches the pager to that page. -1 means the channel set
		// changed, so the list is reloaded and handed to the handler to rebuild the fragments.
		if (event.pos != -1) {
			vpager.setCurrentItem(event.pos);
		} else {
			if (fragmentAdapter != null) {
				((DynamicPagerAdapter) fragmentAdapter).preUpdateFragments();
			}
			channels = ChannelManage.getInstance().loadMyChannel(Engine.application);
			mHandler.sendEmptyMessage(0);
		}
		
	}

	/**
	 * These initializers run at construction. mHandler binds to the Looper of the constructing
	 * thread, so this object must be created on the main thread for message 0 to be handled there.
	 */
	HsChannelDao hsChannelDao = DaoService.getDaoSession(Engine.application).getHsChannelDao();
	Runnable runnable = new RefreshRunnable(this);
	Handler mHandler = new MessageHandler(this);
	/**
	 * A Thread can be started only once, so addFragmentFromCache, which starts it, must not run
	 * twice on the same instance.
	 */
	Thread mThread = new Thread(runnable);
	
	public void addFragmentFromCache() {
		// Applies the saved city, starts the background load, then at once pushes the current
		// fragment list to the adapter and the tab strip; the loaded channels arrive later through
		// message 0.
		if (fragmentAdapter != null) {
			((DynamicPagerAdapter) fragmentAdapter).preUpdateFragments();
		}
		
		{	//把选中的城市传给主界面
			String city = SPValueUtils.readSPString(Engine.application, "city_result", "" );
			
			if(!TextUtils.isEmpty(city)){
				VCMainBus.getInstanceBus().chooseCity(city);
			}
		}
		
		mThread.start();
		
		if (fragmentAdapter != null) {
			((DynamicPagerAdapter) fragmentAdapter).updateFragments(VCMainBus.getInstanceBus().fragments);
			pagerSlidingTabStrip.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChooseCityActivity.ChooseCityEven even) {
		// Stores the resolved chosen city under city_result, renames the city channel if needed,
		// then reloads the channel list for the handler.
		String cityChoose = even.getCityKey();
		LogUtil.d(this, "city: " + cityChoose);

		String city = HsLocationManager.getChoosedCity(Engine.application);
		SPValueUtils.saveSPString(Engine.application, "city_result", city);
		
		isChanageCity(cityChoose);
		
		refreshChannel();
		
		return;
	}
	/**
	 * isChanged
	 * 是否改变城市
	 * 
	 * @param city
	 *            城市
	 * @return
	 */
	private boolean isChanageCity(String city) {
		// The flag is reset on each call, so only a rename made in this call triggers the later
		// auto-refresh. Nothing changes unless both the managed channel list and the table are
		// non-empty. A "citynews" row whose name differs from city is renamed and the flag is set;
		// if no such row exists, the bus's city channel is inserted and the flag stays false.
		isChanaged = false;
		HsChannelDao hsChannelDao = DaoService.getDaoSession(Engine.application).getHsChannelDao();
		List<HsChannel> channels = ChannelManage.getInstance().loadChannels(Engine.application);
		
		String city2 = SPValueUtils.readSPString(Engine.application, "city_result", "" );
		
		if(!TextUtils.isEmpty(city2)){
			VCMainBus.getInstanceBus().chooseCity(city2);
		}
		
		if ((channels != null) && (channels.size() > 0) && (hsChannelDao.loadAll().size() > 0)) {
			List<HsChannel> channel = hsChannelDao.queryBuilder()
					.where(HsChannelDao.Properties.Item_id.eq("citynews")).list();//找出我的频道的城市频道
		
			if ((channel != null) && (channel.size() > 0)) {
				
				if (!channel.get(0).getName().equals(city)) {        //判断频道名字如果不相等
					channel.get(0).setName(city);//更新最新位置
					hsChannelDao.update(channel.get(0));
					isChanaged = true;
					return isChanaged;
				}
			}else{
				if (null != VCMainBus.getInstanceBus().cityChannel) {
					hsChannelDao.insertOrReplace(VCMainBus.getInstanceBus().cityChannel);
				}
			}
		}
		return isChanaged;
	}

	public void refreshChannel(){

		
		// Prepares the adapter, loads the user's channels and lets the handler rebuild the
		// fragments on the main thread.
		if (fragmentAdapter != null) {
			((DynamicPagerAdapter) fragmentAdapter).preUpdateFragments();
		}
		channels = ChannelManage.getInstance().loadMyChannel(Engine.application);
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Runs once on mThread. It loads the supported channels into the bus, applies a cached located
	 * city to the city channel and to city_result, and rebuilds the bus's channel list from the
	 * database. When location_cache is 1, it takes the bus's own channel list and resets the flag
	 * to 0. With no channels, it falls back to undeleted rows ordered by Sort_type. It always ends
	 * by sending message 0, and any exception is only logged.
	 */
	private static class RefreshRunnable implements Runnable {
	    NewsListVu outer;

	    RefreshRunnable(NewsListVu newslistvu)
	    {
	        outer = newslistvu;
	    }

	    public void run()
	    {
	        try
	        {
	            VCMainBus vcmainbus = VCMainBus.getInstanceBus();
	            vcmainbus.lookupAllSupportChannel(outer.hsChannelDao);
	            if(!TextUtils.isEmpty(SPValueUtils.readSPString(Engine.application, "location_cache_city", "")))
	            {
	                outer.isChanageCity(SPValueUtils.readSPString(Engine.application, "location_cache_city", ""));
	                SPValueUtils.saveSPString(Engine.application, "city_result", SPValueUtils.readSPString(Engine.application, "location_cache_city", ""));
	            }
	            vcmainbus.initChannelListFromCache(outer.hsChannelDao);
	            if(SPValueUtils.readSPInt(Engine.application, "location_cache", 0) == 1)
	            {
	                outer.channels = VCMainBus.getInstanceBus().myChannels;
	                outer.mHandler.sendEmptyMessage(0);
	                outer.refreshChannel();
	                SPValueUtils.saveSPInt(Engine.application, "location_cache", 0);
	            }
	            if(outer.channels == null || outer.channels.size() == 0)
	            {
	                // The clear is posted to the handler so that it runs on the main thread, where
	                // the adapter uses this list.
	                outer.mHandler.post(new Runnable() {
	                    public void run() {
	                        VCMainBus.getInstanceBus().fragments.clear();
	                    }
	                });
	                outer.channels = outer.hsChannelDao.queryBuilder().where(HsChannelDao.Properties.Is_del_channel.eq(0)).orderAsc(HsChannelDao.Properties.Sort_type).list();
	            }
	            outer.mHandler.sendEmptyMessage(0);
	        }
	        catch(Exception exception)
	        {
	            LogUtil.d(this, exception.getMessage());
	        }
	    }
	}

	/**
	 * Runs on the Looper bound at construction. Message 0 makes the adapter add and remove
	 * fragments so they match outer.channels.
	 */
	private static class MessageHandler extends Handler {
	    NewsListVu outer;

	    MessageHandler(NewsListVu newslistvu)
	    {
	        outer = newslistvu;
	    }

	    public void handleMessage(Message message)
	    {
	        if(message.what == 0)
	        {
	            VCMainBus vcmainbus = VCMainBus.getInstanceBus();
	            if(NewsListVu.fragmentAdapter != null)
	                ((DynamicPagerAdapter)NewsListVu.fragmentAdapter).addChannelAndDeleteChannelFragment(outer.channels);
	            // The auto-refresh runs only after a city rename and needs at least two fragments,
	            // because it targets index 1.
	            if(outer.isChanaged && vcmainbus.fragments.size() > 1)
	                ((InFoFragment)vcmainbus.fragments.get(1)).autoReflash();
	        }
	    }
	}
}
