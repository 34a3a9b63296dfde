/*
 * Hosts the points shop page in a WebView. It configures the view, hands it to
 * ShopActivityPresenter for the JavaScript bridge and link routing, then loads either the intent's
 * "URL" extra or a link fetched by CreditsUrlRequest. Instances can stack on each other, because
 * the presenter opens child copies for a result. onActivityResult and onResume decide whether to
 * load a new URL, reload, or just call the page's onDBNewOpenBack hook. The back button and
 * page-driven exits finish through the presenter, so its shared instance stack stays in step with
 * the open activities.
 */
package com.fenvemex.hsbb.views.duiba;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCreditsUrl;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.mine.IShopActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.mine.UserCenterFragment;
import com.fenvemex.hsbb.web.request.usercenter.CreditsUrlRequest;

/**
 *  积分城
 *
 */
public class ShopActivity extends HSBaseActivity implements IShopActivity{
	/**
	 * Holds the current page URL, which is empty until it is set from the intent, the server reply
	 * or a child's result. The presenter's handleUrl compares loads against it.
	 */
	public String url ="";
	private WebView mWebView;
	private RelativeLayout layoutError;
	/**
	 * The path fragment onResume looks for. Because the test is indexOf greater than 0, a url that
	 * begins with this fragment at index 0 does not count.
	 */
	public  static  String INDEX_URI = "/chome/index";
	// 是否从唤醒登录进来的，是则在onResume时刷新首页
	public static boolean IS_WAKEUP_LOGIN = false;
	private ShopActivityPresenter presenter;

	/**
	 * The presenter sets this on the oldest instance when a page asks to return to the root with a
	 * refresh. onResume then reloads the intent's URL once and clears the flag.
	 */
	public Boolean ifRefresh = false;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist and be registered before initWebView, which uses it as the
		// error layout's click listener and passes it the WebView.
		presenter = new ShopActivityPresenter(this);
		presenter.onCreate();
		initWebView();
	}

	@Override
	protected void onDestroy() {
		presenter.onDestroy();
		super.onDestroy();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shop;
	}

	@SuppressWarnings("deprecation")
	protected void initWebView(){
		setCommonBackTitle(0,getResources().getString(R.string.title_shop));
		layoutError = findViewById(R.id.layout_error);
		layoutError.setOnClickListener(presenter);
		mWebView = findViewById(R.id.web_view);
		
		//WebView settings
		WebSettings settings = mWebView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ApplicationInfo appInfo = getApplicationInfo();
			// 可调试版本开启WebView远程调试
			if((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		settings.setJavaScriptEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setSavePassword(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setSupportZoom(true);
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}
		settings.setSupportMultipleWindows(true);
		mWebView.setLongClickable(true);
		mWebView.setScrollbarFadingEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setDrawingCacheEnabled(true);
		
		//缓存设置
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);

		//返回
		findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before closing, this flags the user centre page to request again.
				UserCenterFragment.isUserRequest = true;
				closeWithResult();
			}
		});

		presenter.initWebview(mWebView);
		// A non-empty URL extra is loaded directly. Otherwise the link is requested from the
		// server and loaded once the reply arrives.
		url = getIntent().getStringExtra("URL");

		if (TextUtils.isEmpty(url)){
			requestLinkUrl();
		} else {
			mWebView.loadUrl(url);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			// The checks run in priority order. A root refresh reloads the intent URL, a pending
			// wakeup login on the index page reloads it, and otherwise the page's hook is called
			// if the page defines one.
			if (ifRefresh){
				url = getIntent().getStringExtra("URL");
				mWebView.loadUrl(url);
				ifRefresh = false;
			} else if (IS_WAKEUP_LOGIN && url.indexOf(INDEX_URI) > 0){
				mWebView.reload();
				IS_WAKEUP_LOGIN = false;
			} else {
				// From KitKat on, evaluateJavascript runs the hook without navigating and its
				// result is ignored. Older versions fall back to loading a javascript: URL.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String s) {

						}
					});
				}else {
					mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			StatisticsManager.errorLog(e);
		}

	}
	
	protected void closeWithResult(){
		// This returns result 99 with an empty intent and finishes through the presenter, which
		// also removes this instance from the stack.
		setResult(99, new Intent());
		presenter.finishActivity(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100 equals the presenter's RequestCode, which a child sets when a page asks its
		// opener to load a new URL. That URL replaces the current one.
		if (resultCode== 100){
			if (data.getStringExtra("URL") != null){
				url = data.getStringExtra("URL");
				mWebView.loadUrl(url);
				ifRefresh = false;
			}
		}

	}
	
	@Override
	public void onShareClick(WebView view, String iconUrl, String linkUrl,
			String imgUrl, String title) {
		
	}
	
	@Override
	public void onLoginClick(WebView view, String url) {

	}
	
	@Override
	public void onCopyCode(WebView view, String code) {
		
	}
	
	@Override
	public void onLocalRefresh(WebView view, String url) {
		
	}
	
	@Override
	public void startActivityForresult(Intent mIntent, int requestCode) {
		startActivityForResult(mIntent, requestCode);
	}

	@Override
	public void updateTitle(String title) {
		setTitle(title);
	}

	@Override
	public void isShowErrorPage(boolean isShowError) {
		// The error layout covers the page when the presenter sees the portal address, and it is
		// hidden for any other load.
		if (isShowError){
			layoutError.setVisibility(View.VISIBLE);
		}else {
			layoutError.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取点击链接
	 */
	private void requestLinkUrl(){
		try {
			// A leftover progress dialog is dismissed before a new one is shown. The new one is
			// cancellable, so the user can close it while the request runs.
			if (progressDialog != null){
				progressDialog.dismiss();
			}

			progressDialog = new ProgressDialog(ShopActivity.this);
			progressDialog.setMessage("正在加载中，请稍等......");
			progressDialog.setCancelable(true);
			progressDialog.show();

			CreditsUrlRequest req = new CreditsUrlRequest(ContextManager.getAppContext());
			req.post(HSCreditsUrl.class, new CMSRequestBase.CMSRequestListener<HSCreditsUrl>() {
				@Override
				public void onReponseSuccess(HSCreditsUrl mHSBaseList) {
					progressDialog.dismiss();
					// Only a non-empty data string is loaded and counted as event appduiba_02. A
					// null or empty reply shows the same failure toast as a failed request.
					if (mHSBaseList != null && !TextUtils.isEmpty(mHSBaseList.getData())){
						url = mHSBaseList.getData();
						mWebView.loadUrl(url);
						StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appduiba_02);
					}else {
						Toast.makeText(ShopActivity.this, R.string.shop_url_fail, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onReponseFailure(HSCreditsUrl mHSBaseList) {
					progressDialog.dismiss();
					Toast.makeText(ShopActivity.this, R.string.shop_url_fail, Toast.LENGTH_SHORT).show();
				}
			});
		}catch (Exception e){
			// Exceptions are printed and not rethrown.
			e.printStackTrace();
		}
	}
}
