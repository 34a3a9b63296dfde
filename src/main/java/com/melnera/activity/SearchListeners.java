package com.melnera.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melnera.adapter.SuggestionAdapter;
import com.melnera.browser.R;
import com.melnera.net.model.TagItem;
import com.melnera.net.request.RequestCallback;
import com.melnera.views.SearchView;
import com.melnera.views.TagAdapter;
import com.melnera.views.TagCloudLayout;

import java.util.List;

/** The search screens' answers and taps (SearchActivity and its twin SougouSearchActivity). */
class SuggestionsCallback implements RequestCallback<List<String>> {
    private final List<String> suggestions;
    private final SuggestionAdapter adapter;

    SuggestionsCallback(List<String> suggestions, SuggestionAdapter adapter) {
        this.suggestions = suggestions;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(List<String> result) {
        suggestions.clear();
        suggestions.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}

class TagsCallback implements RequestCallback<List<TagItem>> {
    private final List<TagItem> tags;
    private final TagAdapter adapter;

    TagsCallback(List<TagItem> tags, TagAdapter adapter) {
        this.tags = tags;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(List<TagItem> result) {
        tags.clear();
        tags.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}

final class RemoteSearchCallback extends SuggestionsCallback {
    RemoteSearchCallback(SearchActivity activity) {
        super(activity.suggestions, activity.suggestionAdapter);
    }
}

final class HotTagsCallback extends TagsCallback {
    HotTagsCallback(SearchActivity activity) {
        super(activity.tagItems, activity.tagAdapter);
    }
}

/** The search button: the typed words or address. */
final class SearchClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String query = ((SearchView) activity.findViewById(R.id.search_view)).getQuery();
        if (query.length() > 0) {
            activity.hideKeyboard();
            activity.submitQuery(query);
        }
    }
}

/** A hot word is searched. */
final class TagItemClickListener implements TagCloudLayout.ItemClickListener {
    private final SearchActivity activity;

    TagItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.submitQuery(activity.tagItems.get(position).getName());
    }
}

/** Closes the screen (a search screen's or a downloads list's), and the keyboard with it. */
final class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.finish();
    }
}

final class SougouSuggestCallback extends SuggestionsCallback {
    SougouSuggestCallback(SougouSearchActivity activity) {
        super(activity.suggestions, activity.suggestionAdapter);
    }
}

final class SougouHotTagsCallback extends TagsCallback {
    SougouHotTagsCallback(SougouSearchActivity activity) {
        super(activity.tagItems, activity.tagAdapter);
    }
}

final class SougouSearchClickListener implements View.OnClickListener {
    private final SougouSearchActivity activity;

    SougouSearchClickListener(SougouSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String query = ((SearchView) activity.findViewById(R.id.search_view)).getQuery();
        if (query.length() > 0) {
            activity.hideKeyboard();
            activity.submitQuery(query);
        }
    }
}

final class SougouTagItemClickListener implements TagCloudLayout.ItemClickListener {
    private final SougouSearchActivity activity;

    SougouTagItemClickListener(SougouSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.submitQuery(activity.tagItems.get(position).getName());
    }
}

final class SougouBackClickListener implements View.OnClickListener {
    private final SougouSearchActivity activity;

    SougouBackClickListener(SougouSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
