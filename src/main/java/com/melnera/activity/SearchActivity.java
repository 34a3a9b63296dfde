/*
 * Runs a search screen where typed text triggers a remote suggestion request and a submitted query
 * opens ContentActivity. onCreate builds the suggestion and tag lists, gives them to their
 * adapters, connects the listeners and requests the hot tags once. It also registers an
 * ActivityListener with the shared DownloadManager2, and onDestroy removes that same instance, so
 * the two calls must stay paired. Queries reach submitQuery through onSubmit or directly, since it
 * is public, and it turns them into either a search URL or a full address.
 */
package com.melnera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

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

import java.util.ArrayList;

public class SearchActivity extends SwipeBackActivity implements SearchView.SearchViewListener, SearchScreen{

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

		// track swipes from the left edge
		getSwipeBackLayout().setEdgeTrackingEnabled(1);

		searchView = findViewById(R.id.search_view);
		searchView.setSearchViewListener(this);
		searchView.searchButton.setOnClickListener(new SearchClickListener(this));
		backButton = findViewById(R.id.search_btn_back);

		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		tagLayout = findViewById(R.id.tag_layout);
		// Both lists start empty and are created before the adapters that receive them, so each
		// adapter is constructed with a non-null list.
		tagItems = new ArrayList<TagItem>();
		suggestions = new ArrayList<String>();
		suggestionAdapter = new SuggestionAdapter(this, suggestions);
		searchView.setAutoCompleteAdapter(suggestionAdapter);

		tagAdapter = new TagAdapter(this, tagItems);
		tagLayout.setAdapter(tagAdapter);
		tagLayout.setItemClickListener(new TagItemClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		// The listener is built from this activity and kept in a field, because removal in
		// onDestroy needs the same instance.
		downloadListener = new ActivityListener(this);
		DownloadManager2.getInstance().addListener(downloadListener);
		// Runs once per onCreate, after the tag adapter is attached, with an empty string as the
		// request argument.
		loadHotTags();
	}

	@Override
	protected void onDestroy(){
		// Removing before super.onDestroy stops the singleton manager from holding a listener
		// built from a destroyed activity.
		DownloadManager2.getInstance().removeListener(null, downloadListener);
		super.onDestroy();
	}

	@Override
	public void onTextChanged(String newText){
		// Each text change sends a new remote request; nothing here delays or cancels earlier
		// ones.
		searchRemote(newText);
	}

	@Override
	public void onSubmit(String query){
		submitQuery(query);
	}

	private void searchRemote(String newText){
		new RemoteSearchRequest(this).request(new RemoteSearchCallback(this), newText);
	}

	private void loadHotTags(){
		new HotTagsRequest(this).request(new HotTagsCallback(this), "");
	}

	private void openUrl(String url){
		Intent intent = new Intent(this, ContentActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public final void submitQuery(String query){
		if(!UrlUtils.isUrl(query)){
			openUrl(SuggestionHelper.buildSearchUrl(query));
			return;
		}
		openUrl((query.startsWith("http://") || query.startsWith("https://")) ? query : ("http://" + query));
	}

	/**
	 * Does nothing when the input service is missing or no view has focus. HIDE_NOT_ALWAYS hides
	 * the keyboard only if the user did not open it explicitly.
	 */
	public final void hideKeyboard(){
		if(inputMethodManager != null){
			View view = getCurrentFocus();
			if(view != null)
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
