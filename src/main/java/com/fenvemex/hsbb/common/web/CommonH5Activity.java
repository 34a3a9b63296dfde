/*
 * Shows a web page under a title bar, with an optional top-right button that opens a second URL in
 * a new instance of this screen. goToThisAct packs the URL, title and right-button settings into
 * Intent extras. onCreate copies whichever extras are present into fields, then initialView builds
 * the title bar, attaches the script interface and file-chooser callback, and loads the URL. Back
 * navigation walks the web history before finishing. When the page asks for a file, its callback
 * is stored and an image selector starts, and onActivityResult later hands back the chosen image's
 * Uri, or null, and clears the stored callback.
 */
package com.fenvemex.hsbb.common.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.List;

public class CommonH5Activity extends HSBaseActivity implements
		View.OnClickListener ,AdapterView.OnItemClickListener {


	NewsWeb webView;
	TextView txtTitle;
	String url;
	String title;
	String rightTitle;
	boolean topRightVisible;
	/**
	 * Background resource id for the title bar, where 0 keeps the default white bar. goToThisAct
	 * never puts a titleColor extra, so only Intents built elsewhere change it.
	 */
	int titleColor;
	String rightUrl;
	TextView rightText;

	/**
	 * Pending file-chooser callbacks from the web view: this one for the single-Uri form, the next
	 * for the array form. Each is set back to null once a value is delivered.
	 */
	private ValueCallback<Uri> mUploadMsg;
	private ValueCallback<Uri[]> mUploadMsgPlus;
	
	public static void goToThisAct(Context context, String url) {
		// Both short overloads open the page with no right button and with empty right text and
		// URL.
		goToThisAct(context,url,"",false,"","");
	}

	public static void goToThisAct(Context context, String url, String title){
		goToThisAct(context,url,title,false,"","");
	}


	public static void goToThisAct(Context context, String url, String title,boolean topRightVisible,String rightText,String rightUrl){

		Intent intent = new Intent(context, CommonH5Activity.class);
		// The URL and title are added only when non-empty, so onCreate's hasExtra checks leave
		// those fields null. The right-button extras are always added, even when empty.
		if(url!=null&&!url.isEmpty()) {
			intent.putExtra("url", url);
		}
		if(title!=null&&!title.isEmpty()){
			intent.putExtra("title",title);
		}
		intent.putExtra("topRightVisible",topRightVisible);
		intent.putExtra("rightUrl",rightUrl);
		intent.putExtra("rightText",rightText);
		// The side menu's entries start it from the application's context, which needs a new task.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each field keeps its default value when its extra is missing.
		if(getIntent().hasExtra("url")) {
			url = getIntent().getStringExtra("url");
		}
		if(getIntent().hasExtra("title")){
			title = getIntent().getStringExtra("title");
		}

		if(getIntent().hasExtra("topRightVisible")){
			topRightVisible = getIntent().getBooleanExtra("topRightVisible",false);
		}
		if(getIntent().hasExtra("titleColor")){
			titleColor = getIntent().getIntExtra("titleColor",0);
		}
		if(getIntent().hasExtra("rightUrl")){
			rightUrl = getIntent().getStringExtra("rightUrl");
		}
		if(getIntent().hasExtra("rightText")){
			rightTitle = getIntent().getStringExtra("rightText");
		}
		// The statistics event fires only on an exact string match with this one URL.
		if ("http://points.example".equals(url)) {
			StatisticsManager.Builder().send(CommonH5Activity.this,
					StatisticsEvenMgr.appduiba_05);
		}
		// initialView runs last because it reads every field set above.
		initialView();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_common_h5;
	}

	protected void initialView() {
		View v = findViewById(R.id.layout_title);
		txtTitle = findViewById(R.id.common_title);

		// A non-zero titleColor is used as the bar background with black text. Otherwise the bar
		// is white with the app's black text color.
		if(titleColor!=0){
			v.setBackgroundResource(titleColor);
			txtTitle.setTextColor(ContextCompat.getColor(this, android.R.color.black));
		}else{
			v.setBackgroundResource(R.color.white);
			txtTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
		}
		this.webView = findViewById(R.id.web_view);
		rightText = findViewById(R.id.common_right);

		// The script interface and file-chooser callback are registered before loadUrl so the
		// first page load can already use them.
		webView.addWLJsInterface();
		webView.getmNewsWebCore().SetOpenFileChooserCallBack(openFileChooserCallBack);

		//如果要显示右上角的按钮
		rightText.setVisibility(topRightVisible?View.VISIBLE:View.GONE);
		// The click listener is attached only when the button is shown.
		if(topRightVisible) {
			rightText.setOnClickListener(this);
		}
		if(title!=null&&!title.isEmpty()) {
			txtTitle.setText(title);
		}
		// Without rightText the button keeps the text from the layout.
		if(!TextUtils.isEmpty(rightTitle)){

			rightText.setText(rightTitle);
		}
		webView.loadUrl(url);
		webView.getmNewsWebCore().setTitleReceivedListener(new NewsWebCore.TitleReceivedListener() {
			@Override
			public void onTitleReceive(String title) {
				// A page title fills the bar only when no title was passed in. It is skipped when
				// it looks like an address, meaning it starts with http or ends in .html.
				if(!TextUtils.isEmpty(title)&&!title.startsWith("http")&&!title.endsWith(".html")&&TextUtils.isEmpty(CommonH5Activity.this.title)) {
					txtTitle.setText(title);
				}
			}
		});
		findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//该页面直接关闭
				if("http://files.example/uploads/app/userInfo/map.html".equals(url)){
					// For this one page the title-bar back button closes the screen at once
					// instead of walking the web history.
					finish();
					return;
				}
				// 如果可以goback, 就goback
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});

	}


	/**
	 * System back walks the web history like the title-bar back button, but without that button's
	 * single-page exception.
	 */
	@Override
	public void onBackPressed() {
		// 如果可以goback, 就goback
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}


	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.common_right) {
			// An empty rightUrl makes the button do nothing. Otherwise the URL opens in a new
			// instance of this screen with no title, and one exact URL also sends a statistics
			// event.
			if (!TextUtils.isEmpty(rightUrl)) {
				goToThisAct(this, rightUrl);
				if (rightUrl.equals("http://files.example/uploads/app/AppH5/member/html/rules_member.html")) {
					StatisticsManager.Builder().send(CommonH5Activity.this,
							StatisticsEvenMgr.appsetting_49);
				}
			}
		}
	}

	@Override
	public void showDialog() {
		super.showDialog();
	}

	/**
	 * Both chooser forms store their callback and then start the image selector. The selection
	 * comes back through onActivityResult.
	 */
	private NewsWebCore.OpenFileChooserCallBack openFileChooserCallBack = new NewsWebCore.OpenFileChooserCallBack() {
		@Override
		public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
			mUploadMsg=uploadMsg;
			MultiImageSelectorActivity.start(CommonH5Activity.this,false);
		}

		@Override
		public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
			mUploadMsgPlus=filePathCallback;
			MultiImageSelectorActivity.start(CommonH5Activity.this,false);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0x09 with result 0x0a carries the selection, and only the first path in
		// select_result is used. It goes to the single-Uri callback if one is pending, otherwise
		// to the array callback as a one-element array.
		if (requestCode == 0x09 && resultCode == 0x0a) {
			List<String> list= data.getStringArrayListExtra("select_result");
			if(ObjectUtils.isNotEmpty(list)){
				String path = list.get(0);
				Uri uri=Uri.parse(path);
				if (uri!=null){
					if(mUploadMsg!=null){
						mUploadMsg.onReceiveValue(uri);
						mUploadMsg=null;
					}else {
						mUploadMsgPlus.onReceiveValue(new Uri[]{uri});
						mUploadMsgPlus=null;
					}
				}else{
					photoOptionDismiss();
				}
			}else{
				photoOptionDismiss();
			}
		} else if (requestCode == 0x09) {
			photoOptionDismiss();
		}
	}



	/**
	 * Sending null tells the page no file was chosen. Clearing both fields keeps a later result
	 * from reaching an already-answered callback.
	 */
	private void photoOptionDismiss() {
		if(mUploadMsg!=null){
			mUploadMsg.onReceiveValue(null);
			mUploadMsg=null;
		}
		if(mUploadMsgPlus!=null){
			mUploadMsgPlus.onReceiveValue(null);
			mUploadMsgPlus=null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

}
