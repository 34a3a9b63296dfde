/*
 * Runs the same search screen on the same layout as SearchActivity. Taps, tag clicks, suggestions
 * and hot tags go to this class's own listener and callback classes. Non-URL queries go to a fixed
 * web search URL, with the keyword URL-encoded into its query string. The lifecycle order matches:
 * onCreate wires views, adapters and the download listener and requests hot tags once, and
 * onDestroy removes that listener before calling super. Each URL is logged before ContentActivity
 * is started with it under the "url" extra.
 */
package com.melnera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvemex.nfygframework.utils.LogUtil;
import com.melnera.adapter.SuggestionAdapter;
import com.melnera.browser.Browser;
import com.melnera.browser.R;
import com.melnera.download.ActivityListener;
import com.melnera.download.DownloadManager2;
import com.melnera.net.model.TagItem;
import com.melnera.net.request.HotTagsRequest;
import com.melnera.net.request.RemoteSearchRequest;
import com.melnera.suggestion.SuggestionHelper;
import com.melnera.util.UrlUtils;
import com.melnera.views.SearchView;
import com.melnera.views.TagAdapter;
import com.melnera.views.TagCloudLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Same flow as SearchActivity, with the same suggestions and hot tags; text that is not a URL goes
 * to a fixed search URL.
 */
public class SougouSearchActivity extends SwipeBackActivity implements SearchView.SearchViewListener, SearchScreen{

	private InputMethodManager inputMethodManager;
	private SearchView searchView;
	private TagCloudLayout tagLayout;
	SuggestionAdapter suggestionAdapter;

	TagAdapter tagAdapter;

	ArrayList<TagItem> tagItems;

	ArrayList<String> suggestions;

	private Browser browser;

	private TextView backButton;

	private SuggestionHelper suggestionHelper;

	private ActivityListener downloadListener;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Logs creation only; openUrl separately logs each URL it opens.
		LogUtil.d(this, "onCreate");
		// track swipes from the left edge
		getSwipeBackLayout().setEdgeTrackingEnabled(1);

		searchView = findViewById(R.id.search_view);
		searchView.setSearchViewListener(this);
		// The search button, tag layout and back button get listener classes separate from
		// SearchActivity's, each constructed with this activity.
		searchView.searchButton.setOnClickListener(new SougouSearchClickListener(this));
		backButton = findViewById(R.id.search_btn_back);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		tagLayout = findViewById(R.id.tag_layout);
		tagItems = new ArrayList<TagItem>();
		suggestions = new ArrayList<String>();
		// The suggestion list object is handed to the adapter right after both are created, before
		// the search view receives the adapter.
		suggestionAdapter = new SuggestionAdapter(this, suggestions);
		searchView.setAutoCompleteAdapter(suggestionAdapter);

		tagAdapter = new TagAdapter(this, tagItems);
		tagLayout.setAdapter(tagAdapter);
		tagLayout.setItemClickListener(new SougouTagItemClickListener(this));
		backButton.setOnClickListener(new SougouBackClickListener(this));
		downloadListener = new ActivityListener(this);
		// Removal in onDestroy must use this same instance, which is why it is kept in a field.
		DownloadManager2.getInstance().addListener(downloadListener);
		// Called last, after the tag adapter is attached, with an empty string as the request
		// argument.
		loadHotTags();
	}

	@Override
	protected void onDestroy(){
		DownloadManager2.getInstance().removeListener(null, downloadListener);
		super.onDestroy();
	}

	@Override
	public void onTextChanged(String newText){
		// Each text change sends a new request; earlier requests are not cancelled here.
		searchRemote(newText);
	}

	@Override
	public void onSubmit(String query){
		submitQuery(query);
	}

	private void searchRemote(String newText){
		// Same RemoteSearchRequest as SearchActivity, but the results go to SougouSuggestCallback.
		new RemoteSearchRequest(this).request(new SougouSuggestCallback(this), newText);
	}

	private void loadHotTags(){
		new HotTagsRequest(this).request(new SougouHotTagsCallback(this), "");
	}

	private void openUrl(String url){
		LogUtil.d(this, "url: " + url);
		Intent intent = new Intent(this, ContentActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public final void submitQuery(String query){
		if(!UrlUtils.isUrl(query)){
			openUrl("http://wap.sogou.com/web/sl?keyword=" + encodeKeyword(query) + "&bid=YOUR_SOGOU_BID");
			return;
		}
		openUrl((query.startsWith("http://") || query.startsWith("https://")) ? query : ("http://" + query));
	}

	// the keyword is placed in a query parameter, so it has to be URL-encoded
	private static String encodeKeyword(String keyword){
		if(keyword == null) return null;
		try{
			// UTF-8 is a charset every Java platform must support. The catch branch returns the
			// keyword unencoded only to satisfy the checked exception.
			return URLEncoder.encode(keyword, "UTF-8");
		}catch(UnsupportedEncodingException e){
			return keyword;
		}
	}

	/**
	 * Does nothing without an input service or a focused view. HIDE_NOT_ALWAYS leaves a keyboard
	 * that the user opened explicitly on screen.
	 */
	public final void hideKeyboard(){
		if(inputMethodManager != null){
			View view = getCurrentFocus();
			if(view != null)
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
