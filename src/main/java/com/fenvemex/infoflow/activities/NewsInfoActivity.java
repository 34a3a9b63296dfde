/*
 * Shows a pull-to-refresh list of topics: pulling down reloads the newest page, and pulling up
 * appends pages with a smaller start time. onCreate builds the views, installs a RefreshListener
 * as the pull handler, then triggers a refresh 50 ms later. RefreshListener calls requestData with
 * an empty time to refresh or with startTime to load more. The callback edits topicsList, which
 * SpecialListAdapter renders, then notifies the adapter. startTime and newestTime, long values
 * kept as strings, decide whether a response replaces the list, is appended or is dropped.
 */
package com.fenvemex.infoflow.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.entity.SubjectModel;
import com.fenvemex.infoflow.model.entity.Topics;
import com.fenvemex.infoflow.views.adapter.SpecialListAdapter;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.fenvemex.infoflow.web.request.SubjectRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.melnera.activity.ContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class NewsInfoActivity extends com.melnera.activity.SwipeBackActivity {

	/** 列表UI */
	private ListView mListView;
	List<Topics> topicsList;
	private boolean hasMoreData = true;
	/**
	 * Start time of the last page added; it is passed back as the load-more cursor and equals
	 * newestTime right after a refresh that brought a new page.
	 */
	String startTime = "";
	/**
	 * Start time of the newest page shown; empty until the first successful refresh.
	 */
	String newestTime = "";
	/**
	 * Count of topics added by the latest refresh with a new page, or 0.
	 */
	int resSize = 0;

	PtrHtFrameLayout ptrFrame;
	StoreHouseHeader footer;

	SpecialListAdapter adapter;

	// 返回按钮
	private ImageView imgBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);
		init();
		initListener();
		// Posting defers autoRefresh until after onCreate returns, by which point initListener has
		// set the pull handler, so the refresh reaches RefreshListener.onRefreshBegin.
		ptrFrame.postDelayed(new Runnable() {

			@Override
			public void run() {
				ptrFrame.autoRefresh();
			}

		}, 50);
	}

	// 头部和底部的下拉高度
	private static final int HEAD_HEIGHT = 60;
	private void init() {

		ptrFrame = findViewById(R.id.store_house_ptr_frame);

		// 下拉刷新
		ptrFrame.setMode(PtrHtFrameLayout.Mode.BOTH);
		StoreHouseHeader header = new StoreHouseHeader(NewsInfoActivity.this);
		header.setPadding(0, 18, 0, 18);
		header.setDropHeight(HEAD_HEIGHT);  //header高度，下拉刷新tip显示
		header.initWithString("METRO-WIFI");
		header.setTextColor(0xffc022);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);

		// 上拉加载更多
		footer = new StoreHouseHeader(NewsInfoActivity.this);
		footer.setPadding(0, 28, 0, 28);
		footer.setDropHeight(HEAD_HEIGHT); //footer高度，上拉刷新tip显示
		footer.initWithString("LOAD-MORE");
		footer.setTextColor(0xffc022);
		footer.setVisibility(View.INVISIBLE);
		ptrFrame.setFooterView(footer);
		ptrFrame.addPtrUIHandler(footer);

		mListView = findViewById(R.id.infoflow_news_list);

		/** 为列表加载适配器 */
		topicsList = new ArrayList<Topics>();
		adapter = new SpecialListAdapter(this, topicsList);
		mListView.setAdapter(adapter);

		imgBack = findViewById(R.id.common_back);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initListener() {
		ptrFrame.setPtrHandler(new RefreshListener(this));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int postion, long id) {
				Intent intent = new Intent(NewsInfoActivity.this,
						ContentActivity.class);
				intent.putExtra("url", topicsList.get(postion).getDetail_url());
				intent.putExtra("statisticsLab", topicsList.get(postion)
						.getTitle());
				startActivity(intent);
			}
		});

	}

	boolean isLoadMore;

	private void showToast() {
		String resultStr = "";
		// Any non-negative resSize shows a card toast: 0 gives the no-more-content text, and 5
		// gives the text with 5 updates; a negative value shows nothing.
		if( resSize > 0 || resSize == 0 ){
			if( resSize != 0 )
				resultStr = String.format("为您推荐了%d个更新",resSize);
			else
				resultStr = "没有更多内容，等会再试试吧";

			try {
				SuperCardToast superCardToast = new SuperCardToast(this,
						SuperToast.Type.STANDARD);
				superCardToast.setAnimations(SuperToast.Animations.POPUP);
				superCardToast.setText(resultStr);
				superCardToast.setTextColor(Color.BLACK);
				superCardToast.setTextSize(14);
				superCardToast.setBackground(SuperToast.Background.WHITE);
				superCardToast.show();

				// 提示文字居中
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (findViewById(R.id.message_textview) != null) {
							TextView title = findViewById(R.id.message_textview);
							title.setGravity(Gravity.CENTER);
						}
					}
				}, 50);
			} catch (Exception e) {

			}
		}

	}


	/**
	 * An empty fromTime marks a refresh and a non-empty one a load-more; either way it is passed
	 * on to SubjectRequest.request.
	 */
	final void requestData(final String fromTime) {
		SubjectRequest req = new SubjectRequest(this);

		req.request(new OnResponseListener2<SubjectModel>() {

			@Override
			public void onResponse(SubjectModel result) {

				// A response whose message is not "success" leaves the list, both times and
				// resSize unchanged and skips the adapter update.
				if( result.getMsg().equals("success")) {
					// 刷新且有新页：列表换成这一页
					if ((fromTime.length() == 0 && !newestTime.equals(result.getSubjectData().getStartTime()))) {
						resSize =  result.getSubjectData().getTopicsListDate().size();
						startTime = result.getSubjectData().getStartTime();
						newestTime = result.getSubjectData().getStartTime();
						topicsList.clear();
						topicsList.addAll(0, result.getSubjectData().getTopicsListDate());
						Log.d("App", "first load");
					} else {
						resSize = 0;
					}

					Log.d("App", "status:" + compare_date(startTime, result.getSubjectData().getStartTime()));
					// After a refresh both times are equal, so this returns 0 and the same
					// topics are not appended twice.
					if (  compare_date(startTime,result.getSubjectData().getStartTime()) == 1  ) {
						startTime = result.getSubjectData().getStartTime();
						topicsList.addAll(result.getSubjectData()
								.getTopicsListDate());
						Log.d("App", "load more");
					}



					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}

				}
			}


			@Override
			public void onError(String errorMessage) {
				Log.d("App", "request error:" + errorMessage);
				Toast.makeText(NewsInfoActivity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}

		}, fromTime);

	}

	/**
	 * Returns 1 if the first value is larger, -1 if smaller, 0 if equal; a parse failure, such as
	 * the empty startTime before the first refresh, prints the stack trace and returns 0.
	 */
	public int compare_date(String DATE1, String DATE2) {
		int status = 0;
		try {
			Long a = Long.parseLong(DATE1);
			Long b = Long.parseLong(DATE2);
			if (a > b) {
				status = 1;
			} else if (a < b) {
				status = -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return status;
	}

}
