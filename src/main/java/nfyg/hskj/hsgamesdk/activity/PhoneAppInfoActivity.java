/*
 * Shows the detail screen for one app passed in by the launching intent, with a tab strip over a
 * fragment pager, a download button and a loading view. onCreate reads the intent extras, turns
 * the group item into a DownloadTaskState, wires the views, builds the pager and then posts
 * message 1000 to the handler. That message starts a chain of requests: the app list request, then
 * on success the comment request, then on success the user score request. Each listener either
 * moves the chain on or switches the loading view to its error state, and a retry restarts from
 * the first request. In onDestroy, banner or list entries report a stats event.
 */
package nfyg.hskj.hsgamesdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.SdkContext;
import nfyg.hskj.hsgamesdk.download.DownloadManager2;
import nfyg.hskj.hsgamesdk.download.DownloadManagerProvider;
import nfyg.hskj.hsgamesdk.model.app.DownloadAppItem;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;
import nfyg.hskj.hsgamesdk.request.CommentListRequest;
import nfyg.hskj.hsgamesdk.request.UserScoreRequest;
import nfyg.hskj.hsgamesdk.stats.EventReporter;
import nfyg.hskj.hsgamesdk.stats.StatsManager;
import nfyg.hskj.hsgamesdk.util.AppItemConverter;
import nfyg.hskj.hsgamesdk.util.LogUtil2;
import nfyg.hskj.hsgamesdk.utils.StatusBarUtil;
import nfyg.hskj.hsgamesdk.ui.widget.AppInfoViewPager;
import nfyg.hskj.hsgamesdk.ui.widget.BtnDownloadUpdate;
import nfyg.hskj.hsgamesdk.ui.widget.CSCommonActionBar;
import nfyg.hskj.hsgamesdk.ui.widget.CSLoadingView;
import nfyg.hskj.hsgamesdk.ui.widget.CSPagerSlidingTabStrip;

import org.json.JSONObject;

public class PhoneAppInfoActivity extends android.support.v4.app.FragmentActivity
		implements nfyg.hskj.hsgamesdk.adapter.MenuAdapter.OnMenuItemClickListener
{
	/**
	 * Position type from "app_pos_type"; it is handed to the position tracker and turned into the
	 * pos tag prefix of every request.
	 */
	private int appPosType = 0;
    private int appType = -1;
    /**
     * From "ADV_ENTRY"; when true, onDestroy sends the banner event.
     */
    private boolean isAdvEntry = false;

	/**
	 * From "IS_LIST_ITEM"; when true, onDestroy sends the list event with the app id as its
	 * position.
	 */
	private boolean isListItem;
    private Context context;
    /**
     * 应用游戏所在位置
     */
    private int appPosition = 0;
	private Resources resources = null;
    /**
     * 弹出窗
     */
	nfyg.hskj.hsgamesdk.ui.widget.AppInfoPopupMenu popupMenu;
    /**
     * Labels for the popup menu, rebuilt by applyAppInfo from one of two string arrays.
     */
    ArrayList<String> menuItems = new ArrayList<String>();

	/**
	 * 标题页
	 */
	CSCommonActionBar actionBar;
	/**
	 * 标签页
	 */
	CSPagerSlidingTabStrip tabStrip;
	/**
	 * 内容页
	 */
	AppInfoViewPager viewPager;
	/**
	 * 内容页适配器
	 */
	AppInfoPagerAdapter pagerAdapter;
	/**
	 * 加载中
	 */
	CSLoadingView loadingView;

	/**
	 * 详情Fragment
	 */
	nfyg.hskj.hsgamesdk.fragment.AppDetailFragment detailFragment;
	/**
	 * 用户评价Fragment
	 */
	nfyg.hskj.hsgamesdk.fragment.UserEvalFragment userEvalFragment;

	/* 当前应用实体 */
	DownloadTaskState appInfo;
	/* 当前应用额外信息 */
	nfyg.hskj.hsgamesdk.model.app.AppExtraInfo extraInfo;
	
	/**
	 * Permissions of the current app, set by applyAppInfo and read by onMenuItemClick to build the
	 * detail list.
	 */
	private nfyg.hskj.hsgamesdk.model.app.AppPermission[] permissions;
	
	/* 从外部获取的组信息 */
	private DownloadAppItem groupInfo;
	/* 下载按键 */
	private BtnDownloadUpdate downloadButton;
	
	/* 管理器 */
	private nfyg.hskj.hsgamesdk.logic.AppLogic appLogic;
	private DownloadManager2 appPosTracker; // 应用位置追踪管理器
	private nfyg.hskj.hsgamesdk.stats.StatsManager statsManager; // 统计管理器  
	final ArrayList<DownloadAppItem> groupItems = new ArrayList<DownloadAppItem>();
	/**
	 * The pager adapter keeps this same list by reference, so any change here changes the pages it
	 * serves.
	 */
	private final ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

	/**
	 * 页面运行时长
	 */
	private long runTime = 0;
	private String label = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is locked to portrait.
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		resources = getResources();

		// The steps below read appInfo, which comes only from this extra until the first request
		// returns, so launching intents are expected to carry it.
		groupInfo = getIntent().getParcelableExtra("group_info");
        appType = getIntent().getIntExtra("appType", 0);
		isListItem = getIntent().getBooleanExtra("IS_LIST_ITEM", false);
        isAdvEntry = getIntent().getBooleanExtra("ADV_ENTRY", false);
        advPos = getIntent().getIntExtra("ADV_POS", 0);
        // A millisecond timestamp from the caller; reportAppTop subtracts it from the current time
        // to get seconds on screen.
        runTime = getIntent().getLongExtra("RUN_TIME", 0);
		appLogic = nfyg.hskj.hsgamesdk.logic.AppLogic.getInstance();
        appPosTracker = DownloadManagerProvider.get(); // 应用位置追踪管理器
        statsManager = StatsManager.getInstance(); // 统计管理器
        if (null != groupInfo) {
		    appInfo = AppItemConverter.convert(groupInfo);
        }
        appPosType = this.getIntent().getIntExtra("app_pos_type", 0);
        LogUtil2.debug("AppInfoActivity", "onCreate " + "m" + "app" + "Pos" + "Type " + appPosType, "jdoe");
        appPosition = getIntent().getIntExtra("app_pos_position", 0);
        // The tracker gets the position type before any request is sent.
        appPosTracker.setAppPosType(appPosType);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hsgame_phone_app_info_main);
        StatusBarUtil.setStatusBarColor(this, R.color.hsgame_action_blue_color);
		context = SdkContext.getContext();
		actionBar = findViewById(R.id.ActionBar);

		actionBar.setListener(actionBarListener);
		actionBar.setSettingTipVisible(View.GONE);
		actionBar.setSettingImage(R.drawable.hsgame_csls_comm_actionbar_setting_icon);
		actionBar.setTitle(appInfo.name);
		// Builds the menu from the permissions of the passed-in item; it runs again when the app
		// list request returns fresh data.
		applyAppInfo(appInfo); // 刷新数据

		downloadButton = findViewById(R.id.app_download_btn);
        // The task state and the values 5000000 and true are passed to the button as they stand.
        downloadButton.setTaskState(appInfo, 5000000, true);

		tabStrip = findViewById(R.id.tabs);
        tabStrip.setmOnPageChangeRefreshMainUIListener(tabChangeListener);
		tabStrip.setUnderlineColorResource(R.color.hsgame_csl_tab_underline_color);
		tabStrip.setIndicatorColorResource(R.color.hsgame_csl_tab_indicator_color);
		tabStrip.setTabSelectTextColorResource(R.color.hsgame_csl_tab_indicator_color);
		tabStrip.setTextColorResource(R.color.hsgame_csl_black);
		viewPager = findViewById(R.id.tab_pager);
		
        loadingView = findViewById(R.id.cs_loading);
        loadingView.setOnRetryListener(retryListener);
        
        // The pager is built before loading starts, so it is in place when data arrives.
        initFragments();
        startLoading();
	}

	public void initFragments() {
		detailFragment = new nfyg.hskj.hsgamesdk.fragment.AppDetailFragment();
		userEvalFragment = new nfyg.hskj.hsgamesdk.fragment.UserEvalFragment();
		// Clearing first keeps repeated calls from adding duplicate pages; only the detail
		// fragment is added, so the pager has one page.
		fragmentList.clear();
		fragmentList.add(detailFragment);
		setupViewPager();
	}

	public void setupViewPager() {
		// The adapter is created once and reused; later calls only attach it again.
		if (pagerAdapter == null) {
			pagerAdapter = new AppInfoPagerAdapter(
					getSupportFragmentManager(), fragmentList);
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Converts 4 dp to pixels for the screen density, e.g. a density of 2.0 gives 4 × 2 = 8
		// px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		// The strip is bound after the adapter is set, so it can read the page count and titles.
		tabStrip.setViewPager(viewPager);
	}

	private void applyAppInfo(DownloadTaskState appInfo) {
		// 根据权限显示隐藏和设置权限
		permissions = appInfo.permissions;
        LogUtil2.info("AppInfoActivity", "initViews " + "pers" + " " + " == " + permissions.length, "jdoe");
		menuItems.clear();

		// A non-empty permission array selects menu array two, an empty one selects array one;
		// permissions must not be null here.
		if (permissions.length > 0) {
            String[] permissArray = getResources().getStringArray(R.array.appinfo_menu_array_two);
            menuItems.addAll(Arrays.asList(permissArray));
		} else {
            String[] permissArray = getResources().getStringArray(R.array.appinfo_menu_array_one);
            menuItems.addAll(Arrays.asList(permissArray));
		}

		int newFlag = appInfo.flags & 0x10;
	}

	final void startLoading() {
		// The request is not made directly: message 1000 is posted and the handler calls
		// requestAppList when it runs.
		loadingView.showLoading();
		// 发送加载数据消息
		handler.sendEmptyMessage(1000);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	private int advPos = 0 ;
    @Override
    protected void onDestroy() {
        if (isAdvEntry) {
            // Banner report: the position comes from "ADV_POS", and isDismiss 1 adds the seconds
            // on screen.
            reportAppTop("Banner区域-"+appInfo.name , advPos, 1,"", "GMA_10051");
        }
        // List report: the app id is the position and isDismiss 0 leaves out the time; if both
        // flags are set, both events are sent.
        if (isListItem) {
            reportAppTop("游戏区域-"+appInfo.name, appInfo.appId,0,appInfo.keyword,
                    "GMA_10055");
        }
        super.onDestroy();
    }

    /**
     * Builds a JSON object with keyword, a single-space source, position as a string and, when
     * isDismiss is 1, "top" as whole seconds, e.g. 10999 ms since RUN_TIME gives 10 and "10s". The
     * JSON is URL-encoded as UTF-8; if encoding fails, param stays empty.
     */
    private void reportAppTop(String label,int pos,int isDismiss,String keyword,String eventid) {
        JSONObject jsonObject = new JSONObject();
        try {
            long sec =((System.currentTimeMillis()-runTime)/1000) ;
            jsonObject.put("keyword", keyword);
            jsonObject.put("source", " ");
            jsonObject.put("position", pos + "");
            if (isDismiss ==1){
                jsonObject.put("top", sec+"s");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String param = "";
        try {
            param = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.i("rroe>>>头部json", jsonObject.toString() + " ::12");
        // The event name is "gameAPPTOP-" followed by the label, with the encoded JSON as its
        // parameter.
        StatsManager.getInstance().onEvent(eventid, this, "gameAPPTOP" + "-" + label, param);
    }

	/* 加载应用列表请求 */
	final void requestAppList() {
		nfyg.hskj.hsgamesdk.request.AppListRequest listGetter = new nfyg.hskj.hsgamesdk.request.AppListRequest(appInfo.appId, 0, 0, appListListener);
        LogUtil2.debug("AppInfoActivity", "reqAppList mAppPosType = " + appPosType);
		// The pos tag is the prefix for appPosType with appPosition appended; requests at 270 and
		// 278 use the same tag.
		listGetter.setPosTag(EventReporter.getPosTag(appPosType) + appPosition);
		listGetter.setPageIndex(pageIndex);
		listGetter.send();
	}

	final void requestComments() {
		// App id, package name and version code of the current app, with 12, 0 and 0 passed as
		// they stand.
		CommentListRequest commentGetter = new CommentListRequest(appInfo.appId,
				appInfo.packageName, appInfo.versionCode, 12, 0, 0, commentListener);

		commentGetter.setPosTag(EventReporter.getPosTag(appPosType) + appPosition);
		commentGetter.send();
		groupItems.clear();
	}

	/* 用户评分请求 */
	private void requestUserScore(int appId) {
		UserScoreRequest scoreGetter = new UserScoreRequest(appId, scoreListener);
		scoreGetter.setPosTag(EventReporter.getPosTag(appPosType) + appPosition);
		scoreGetter.send();
		LogUtil2.verbose("AppInfoActivity", "reqUserScore " + appId);
	}

	private int pageIndex = 0;
	/* 应用列表请求监听 */
	private final nfyg.hskj.hsgamesdk.request.listener.AppListListener appListListener = new nfyg.hskj.hsgamesdk.request.listener.AppListListener() {
		@Override
		public void onFinish(int errorCode, DownloadTaskState result) {
			// Success needs error code 0, a non-null result and the pager on its first page;
			// otherwise the error view shows even when the code is 0.
			if (0 == errorCode && null != result && viewPager.getCurrentItem() == 0) {
				// The result replaces appInfo, so the menu and later requests use the fresh data.
				appInfo = result;
				applyAppInfo(appInfo);
				requestComments();
			} else {
				// 加载失败
				if (null != loadingView) {
                    Log.e("AppInfoActivity", "errorCode == " + errorCode);
					loadingView.showError();
				}
			}
            Log.e("AppInfoActivity", "onFinish errorCode == " + errorCode);
		}
	};
	
	/* 评论数据监听 */
	private final nfyg.hskj.hsgamesdk.request.listener.CommentListListener commentListener = new nfyg.hskj.hsgamesdk.request.listener.CommentListListener() {
		@Override
		public void onFinish(int errorCode, Object result) {
			// Content is shown only once comments load; the score request follows.
			if (0 == errorCode && null != result) {
                loadingView.showContent();
                requestUserScore(appInfo.appId);
			} else {
				loadingView.showError();
			}
			LogUtil2.debug("AppInfoActivity", "commentListener--errorCode:" + errorCode);
		}
	};

	/* 用户评分监听 */
	private final nfyg.hskj.hsgamesdk.request.listener.UserScoreListener scoreListener = new nfyg.hskj.hsgamesdk.request.listener.UserScoreListener() {
		@Override
		public void onFinish(int errorCode, Object result) {
			// The score result is only logged and changes no view.
			LogUtil2.debug("AppInfoActivity", "scoreListener--errorCode:" + errorCode);
		}
	};

    private final CSLoadingView.OnRetryListener retryListener = new CSLoadingView.OnRetryListener() {

        @Override
        public void onRetry() {
            // A retry restarts the whole chain from the app list request.
            startLoading();
        }
    };

	/**
	 * TAB滑动监听
	 */
    private final CSPagerSlidingTabStrip.OnPageChangeRefreshMainUIListener tabChangeListener = new CSPagerSlidingTabStrip.OnPageChangeRefreshMainUIListener() {
        @Override
        public void refreshMainUI(int index) {
        }
    };
	/**
	 * 页面状态变更
	 */
	final Handler handler = new Handler() {
		// 消息处理请求数据
		@Override
		public void handleMessage(android.os.Message msg) {
			// Only message 1000 triggers work; any other message is ignored.
			switch (msg.what) {
			case 1000:
				requestAppList();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onMenuItemClick(View v, int resId) {
		// Item 0 opens the report screen with the app id; item 1 opens the permission detail
		// screen.
		switch (resId) {
		case 0:
            Intent reportIntent = new Intent(this, ImproperReportActivity.class);
            reportIntent.putExtra("app_id", appInfo.appId);
            startActivity(reportIntent);
			break;

		case 1:
            Intent detailIntent = new Intent(this, ImproperDetailActivity.class);
            LogUtil2.debug("ImproperDetailActivity", "pers == " + permissions.length);
            // The permission extra is added only when there are permissions, each name trimmed.
            if (permissions.length > 0) {
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < permissions.length; i++) {
                    list.add(permissions[i].name.toString().trim());
                }
                LogUtil2.debug("ImproperDetailActivity", "list == " + list);
                detailIntent.putStringArrayListExtra("app_permission", list);
            }
			/* 记录 权限详情点击*/
			nfyg.hskj.hsgamesdk.model.event.AppEventLog appEventLog = new nfyg.hskj.hsgamesdk.model.event.AppEventLog();
			// The click is recorded as event 60010, with the app id as a string, before the screen
			// starts.
			appEventLog.eventId = 60010;
			appEventLog.eventData = appInfo.appId+"";
			EventReporter.getInstance().report(appEventLog);
                LogUtil2.debug("ImproperDetailActivity", "builder == " + appEventLog);
			startActivity(detailIntent);

			break;

		default:
			break;
		}
		// The popup is dismissed after any item, including unknown ids.
		if (popupMenu.isShowing()) {
			popupMenu.dismiss();
		}

	}
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		// On a configuration change the popup is placed again against the action bar.
		if (null != popupMenu) {
			popupMenu.updateLocation(actionBar);
		}
		super.onConfigurationChanged(newConfig);
	}

    private final CSCommonActionBar.OnActionListener actionBarListener = new CSCommonActionBar.OnActionListener() {

        @Override
        public void onActionClick(int actionId, View buttonView) {
            // Only the return action is handled; it closes the screen.
            if (actionId == CSCommonActionBar.ACTION_RETURN) {

	     		finish();

            }

        }
    };

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 自定义内容页管理器
	 */
	public class AppInfoPagerAdapter extends FragmentPagerAdapter {

		private final ArrayList<Fragment> fragments;

		public AppInfoPagerAdapter(android.support.v4.app.FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// An empty list yields null instead of an index error.
			Fragment result = null;
			if (this.fragments.size() > 0) {
				result = this.fragments.get(position);
			}
			return result;
		}

		@Override
		public int getCount() {
			// The count follows the shared list, which initFragments fills with one fragment.
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			String title = null;
			// Positions 0 and 1 get their titles uppercased in the default locale; any other
			// position gets null.
			switch (position) {
			case 0:
				title = getString(R.string.hsgame_app_info_navigation_software_detail_tab_title)
						.toUpperCase(l);
				break;
			case 1:
				title = getString(R.string.hsgame_app_info_navigation_user_evaluate_tab_title)
						.toUpperCase(l);
				break;
			}
			return title;
		}

	}

	/**
	 * Only replaces the field; the pager's fragment list is not changed.
	 */
	public void setDetailFragment(nfyg.hskj.hsgamesdk.fragment.AppDetailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	/**
	 * Only replaces the field; the user evaluation fragment is not added to the pager by this.
	 */
	public void setUserEvalFragment(nfyg.hskj.hsgamesdk.fragment.UserEvalFragment userEvalFragment) {
		this.userEvalFragment = userEvalFragment;
	}
}
