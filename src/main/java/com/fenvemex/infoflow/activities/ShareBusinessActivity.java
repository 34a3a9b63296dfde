/*
 * Shows a pull-to-refresh list of topics fetched through SubjectRequest: pulling down reloads the
 * first page, and pulling up asks for the page before the stored start time. onCreate builds the
 * header, footer, list and adapter, installs the pull handler, then posts an automatic refresh.
 * Both pull callbacks call requestData, whose response callback changes the shared topicsList, the
 * startTime and newestTime markers and resSize, then notifies the adapter. Tapping a row opens
 * ContentActivity with that topic's detail URL, and each refresh ends with a toast that reports
 * how many items arrived.
 */
package com.fenvemex.infoflow.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;
import android.util.Log;

import in.srain.cube.views.ptr.header.StoreHouseHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.entity.SubjectModel;
import com.fenvemex.infoflow.model.entity.Topics;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.fenvemex.infoflow.web.request.SubjectRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.melnera.activity.BaseActivity;
import com.melnera.activity.ContentActivity;
import com.melnera.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发有赏页面
 */
public class ShareBusinessActivity extends BaseActivity {

	/**
	 * Assigned in init, so init must run before initListener and before the posted autoRefresh.
	 */
	PtrHtFrameLayout ptrFrame;// 下拉刷新控件
	/**
	 * Kept as a field because onLoadMoreBegin makes it visible; it stays invisible until the first
	 * load-more.
	 */
	StoreHouseHeader footer;
	private ListView mListView;
	/**
	 * Drop height shared by both the header and the footer.
	 */
	private final int HEAD_HEIGHT = 60;
    private ImageView imgBack;
    ShareBusinessAdapter mSBAdapter;
    
	/**
	 * The adapter holds this same list object, so responses change it in place and then call
	 * notifyDataSetChanged; assigning a new list here would detach the adapter.
	 */
	List<Topics> topicsList;
	/**
	 * Paging cursor sent by load-more: the start time of the last page added. It stays empty until
	 * a refresh succeeds.
	 */
	String startTime = "";
	/**
	 * Start time of the page last shown by a refresh; a refresh returning the same start time
	 * leaves the list untouched.
	 */
	String newestTime = "";
	boolean isLoadMore;
	/**
	 * Item count of the latest response, which showToast reads.
	 */
	int resSize = 0;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_business_share);
			init();
			initListener();
			
			// auto refresh at beginning
			ptrFrame.postDelayed(new Runnable() {
				@Override
				public void run() {
					ptrFrame.autoRefresh();
				}
			}, 50);
		}
		@Override
		protected void onDestroy() {
			// Once this is null, a response that arrives after destruction skips
			// notifyDataSetChanged, because onResponse checks for null.
			mSBAdapter = null;
			super.onDestroy();
		}
		/**
		 * 初始化
		 */
		private void init() {
			ptrFrame = findViewById(R.id.store_house_ptr_frame);
			// BOTH enables pull-down refresh and pull-up load-more, so both callbacks in
			// initListener can fire.
			ptrFrame.setMode(PtrHtFrameLayout.Mode.BOTH);
			// header
			final StoreHouseHeader header = new StoreHouseHeader(this);
			header.setPadding(0, 18, 0, 18);
			header.setDropHeight(HEAD_HEIGHT);
			header.initWithString("METRO-WIFI");
			header.setTextColor(0xffc022);
			ptrFrame.setHeaderView(header);
			ptrFrame.addPtrUIHandler(header);
			
			footer = new StoreHouseHeader(this);
			footer.setPadding(0, 28, 0, 28);
			footer.setDropHeight(HEAD_HEIGHT);
			footer.initWithString("LOAD-MORE");
			footer.setTextColor(0xffc022);
			footer.setVisibility(View.INVISIBLE);
			ptrFrame.setFooterView(footer);
			ptrFrame.addPtrUIHandler(footer);
			
			mListView = findViewById(R.id.infoflow_news_list);
			topicsList = new ArrayList<Topics>();
			// The adapter receives the same list instance that requestData fills.
			mSBAdapter = new ShareBusinessAdapter(this,topicsList);
			mListView.setAdapter(mSBAdapter);
			imgBack = findViewById(R.id.share_business_back);
			
			imgBack.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
				
			});
			
		}
		
		/**
		 * 设置监听器
		 */
		private void initListener() {
			ptrFrame.setPtrHandler(new PtrHandler2() {
				@Override
				public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
					return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
				}

				@Override
				public void onLoadMoreBegin(PtrFrameLayout frame) {
					footer.setVisibility(View.VISIBLE);
					// Sends the current cursor; if no refresh has succeeded yet, it is empty and
					// onResponse treats the reply as a refresh.
					requestData(startTime);
					// The spinner closes after a fixed 1000 ms, whether or not the response has
					// arrived.
					frame.postDelayed(new Runnable() {
						@Override
						public void run() {
							isLoadMore = false;
							ptrFrame.refreshComplete();
						}
					}, 1000);
					isLoadMore = false;
				}

				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
				}

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// When offline, a completion is scheduled after 800 ms and a toast is shown,
					// but the request below is still sent.
					if (!Engine.systemManager.chkNetConnectedStatus()) {
						frame.postDelayed(new Runnable() {
							@Override
							public void run() {
								ptrFrame.refreshComplete();
							}
						}, 800);
						Toast.makeText(ShareBusinessActivity.this, "无网络连接！", Toast.LENGTH_SHORT).show();
					}
					// An empty start time marks a refresh, which in onResponse selects the replace
					// branch and the count toast.
					requestData("");
					frame.postDelayed(new Runnable() {
						@Override
						public void run() {
							ptrFrame.refreshComplete();
						}
					}, 1000);
					
					//Toast提示在数据返回后由requestData显示
			
				}
			});
			
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) 
				{
					Intent intent = new Intent(ShareBusinessActivity.this, ContentActivity.class);
					// arg2 is the row position; the list is indexed with it directly, so rows must
					// stay aligned with topicsList.
					intent.putExtra("url", topicsList.get(arg2).getDetail_url());
		            intent.putExtra("statisticsLab", topicsList.get(arg2).getTitle());
			        startActivity(intent);
				}
				
			});
		}
		
		/**
		 * Toast提示
		 */
		final void showToast()
		{
			if(resSize > 0 || resSize == 0)	
			{
				String content = "";		
				if(resSize != 0)
				{
					// For example, resSize 5 gives "为您推荐了5个更新".
					content = String.format("为您推荐了%d个更新", resSize);
				}
				else
				{
					content = "没有更多内容，等会再试试吧";
				}
				//Toast
				try{
					// The toast and the gravity change are wrapped in a try block, so any
					// exception they throw is ignored.
					SuperCardToast superCardToast = new SuperCardToast(ShareBusinessActivity.this, SuperToast.Type.STANDARD);
					superCardToast.setAnimations(SuperToast.Animations.POPUP);
					superCardToast.setText(content);
					superCardToast.setTextColor(Color.BLACK);
					superCardToast.setTextSize(14);
					superCardToast.setBackground(SuperToast.Background.WHITE);
					superCardToast.show();
					
					//修改控件属性
					new Handler().postDelayed(new Runnable() 
					{

						@Override
						public void run() 
						{								
							// After 50 ms, looks up the toast's message view in the activity's
							// view hierarchy and centres its text; if that view is not found,
							// nothing happens.
							if(findViewById(R.id.message_textview) != null)
							{
								((TextView)findViewById(R.id.message_textview)).setGravity(Gravity.CENTER);
							}							
						}
					}, 50);
				}catch(Exception ex)
				{
				}
			}
		}

		/**
		 * 请求数据
		 * 
		 * @param startTime
		 */
		final void requestData(final String startTime) 
		{
			// The request takes the cursor as its last argument, and the listener runs later when
			// the reply comes back.
			new SubjectRequest(ShareBusinessActivity.this).request(
					// 刷新数据OK后
					new OnResponseListener2<SubjectModel>() 
					{

						@Override
						public void onError(String error) 
						{								
							Log.d("App", "request error:" + error);
							Toast.makeText(ShareBusinessActivity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onResponse(SubjectModel data) 
						{
							// Only replies whose msg is "success" change any state; every other
							// reply is dropped without feedback.
							if (data.getMsg().equals("success")) 
							{
								// Runs for a refresh (empty start time sent) whose page differs from
								// the newest page shown; the list is replaced by that page and its
								// start time is kept for later load-more requests.
								if((startTime.length() == 0) && (!newestTime.equals(data.getSubjectData().getStartTime()))) 
								{
									resSize = data.getSubjectData().getTopicsListDate().size();
								    ShareBusinessActivity.this.startTime = data.getSubjectData().getStartTime();
								    newestTime = data.getSubjectData().getStartTime();
								    topicsList.clear();
								    topicsList.addAll(0, data.getSubjectData().getTopicsListDate());
								    Log.d("App", "first load");
								}
								else
								{
									// Any response that is not a refresh with a new page reports 0
									// new items, so showToast shows the "no more content" text.
									resSize = 0;
								}
								Log.d("App", "status:" + compare_date(ShareBusinessActivity.this.startTime, data.getSubjectData().getStartTime()));
								// Adds an older page: if the stored cursor is "300" and the
								// reply's start time is "200", compare_date returns 1, so the page
								// is appended and the cursor moves to "200". Right after the
								// refresh branch the two values are equal, so the result is 0 and
								// the page is not appended a second time.
								if(compare_date(ShareBusinessActivity.this.startTime, data.getSubjectData().getStartTime()) == 1)
								{
									ShareBusinessActivity.this.startTime = data.getSubjectData().getStartTime();
									topicsList.addAll(data.getSubjectData().getTopicsListDate());
									Log.d("App", "load more");
								}
						
								// mSBAdapter is null after onDestroy.
								if(mSBAdapter != null)
								    mSBAdapter.notifyDataSetChanged();
								// This startTime is the parameter, not the field, so only refresh
								// requests show the toast.
								if(startTime.length() == 0)
									showToast();
							}
						}
					},
					startTime);
		}
		
		/**
		 * Compares the two strings as long values and returns 1, -1 or 0. If either one fails to
		 * parse, such as "" against "123", it prints the stack trace and returns 0, which callers
		 * treat as equal.
		 */
		public int compare_date(String s1, String s2)
		{		
			try
			{
				Long l1 = Long.parseLong(s1);
				Long l2 = Long.parseLong(s2);
				if(l1 > l2)
					return 1;
				else if(l1 < l2)
					return -1;
				else
					return 0;
			}catch(Exception ex)
			{
				ex.printStackTrace();
				return 0;
			}
		}
		 /**
		  * Renders rows straight from the list given to its constructor, so the activity's changes
		  * appear after a notify.
		  */
		 class ShareBusinessAdapter extends BaseAdapter
		 {
		 	private Activity context;
		 	private List<Topics> topicsList;
	        public ShareBusinessAdapter(Activity activity, List<Topics> topicsList) {
	        	context = activity;
	        	this.topicsList = topicsList;
				// The constructor also initialises AppManager with the hosting activity.
				AppManager.getInstance().init(activity);
			}

			@Override
			public int getCount() {
				return topicsList.size();
			}

			@Override
			public Object getItem(int position) {
				return topicsList.get(position);
			}

			@Override
			public long getItemId(int position) {
				// The position doubles as the row id.
				return position;
			}

			/**
			 * 没加载一项时调用一次
			 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				// Row views are inflated only when no recycled view is offered; otherwise the
				// holder stored in the tag is reused.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.activity_business_share_item, null);
					//初始化缩略图
					holder.draweeView = (SimpleDraweeView) convertView.findViewById(R.id.news_image_view);
					//初始化title
					holder.mTxtTitle = (TextView) convertView.findViewById(R.id.txt_title);
					//初始化时间
					holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
					//初始化转发控件
					holder.txt_transmit = (TextView) convertView.findViewById(R.id.txt_transmit);
					//领取星豆控件
					holder.award_galaxy_beans = (TextView)convertView.findViewById(R.id.award_galaxy_beans);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// With a missing or empty list, the view is returned without binding any data.
				if(topicsList == null)
					return convertView;
				if(topicsList.size() == 0)
					return convertView;
				// Loads the first image's path; a topic with no images gets its controller
				// cleared, so a recycled row does not keep the previous row's picture.
				if (topicsList.get(position).getImgList().size() != 0) {
					FrescoUtil.loadImage(topicsList.get(position).getImgList().get(0).getPath(),
							holder.draweeView);
				} else {
					holder.draweeView.setController(null);
				}
				holder.mTxtTitle.setText(topicsList.get(position).getTitle());
				
				// The date is wrapped in dashes, so it shows as "- date -".
				holder.mTxtTime.setText("- " + topicsList.get(position).getDate() + " -");
				
				return convertView;
			}
			/**
			 * Caches the child views of one row so that getView avoids repeated findViewById
			 * calls.
			 */
			private class ViewHolder
			{
				private SimpleDraweeView draweeView;
				private TextView mTxtTitle;
				private TextView mTxtTime;
				private TextView txt_transmit;
				private TextView award_galaxy_beans;
			}
		 }
}
