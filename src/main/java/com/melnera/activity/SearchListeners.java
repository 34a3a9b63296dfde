/*
 * Gathers the callbacks and click listeners shared by the two search screens. Server answers
 * arrive through ListCallback subclasses, which replace the screen's list in place and notify its
 * adapter. A typed query and a tapped hot word both end in the screen's submitQuery, with the
 * keyboard hidden first for a typed query. Each subclass for the twin screen only passes that
 * screen's own fields to the shared base, so both screens behave the same.
 */
package com.melnera.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;

import com.melnera.browser.R;
import com.melnera.net.model.TagItem;
import com.melnera.net.request.RequestCallback;
import com.melnera.views.SearchView;
import com.melnera.views.TagCloudLayout;

import java.util.List;

/**
 * The search screens' answers and taps (SearchActivity and its twin SougouSearchActivity): a list the
 * server answers fills the screen's list and its adapter.
 */
class ListCallback<T> implements RequestCallback<List<T>> {
    /**
     * The screen's own list, shared with its adapter, so it is changed in place and never swapped
     * for another.
     */
    private final List<T> items;
    private final BaseAdapter adapter;

    ListCallback(List<T> items, BaseAdapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(List<T> result) {
        // Clearing before adding makes an answer replace the previous one instead of appending to
        // it; an empty answer empties the list.
        items.clear();
        items.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request leaves the list and the adapter as they were.
     */
    @Override
    public void onFailure() {
    }
}

final class RemoteSearchCallback extends ListCallback<String> {
    RemoteSearchCallback(SearchActivity activity) {
        super(activity.suggestions, activity.suggestionAdapter);
    }
}

final class HotTagsCallback extends ListCallback<TagItem> {
    HotTagsCallback(SearchActivity activity) {
        super(activity.tagItems, activity.tagAdapter);
    }
}

/** What the search screens' listeners call: SearchActivity and SougouSearchActivity both give it. */
interface SearchScreen {
    void hideKeyboard();

    void submitQuery(String query);
}

/** The search button: the typed words or address. */
class SearchClickListener implements View.OnClickListener {
    private final Activity activity;
    private final SearchScreen screen;

    <T extends Activity & SearchScreen> SearchClickListener(T activity) {
        this.activity = activity;
        this.screen = activity;
    }

    @Override
    public void onClick(View v) {
        String query = ((SearchView) activity.findViewById(R.id.search_view)).getQuery();
        // An empty query is ignored: the keyboard stays and no search starts.
        if (query.length() > 0) {
            screen.hideKeyboard();
            screen.submitQuery(query);
        }
    }
}

/** A hot word is searched. */
class TagItemClickListener implements TagCloudLayout.ItemClickListener {
    private final SearchScreen screen;
    private final List<TagItem> tags;

    TagItemClickListener(SearchActivity activity) {
        this(activity, activity.tagItems);
    }

    TagItemClickListener(SearchScreen screen, List<TagItem> tags) {
        this.screen = screen;
        this.tags = tags;
    }

    @Override
    public void onItemClick(int position) {
        // The position must be a valid index into tags, the list passed in at construction.
        screen.submitQuery(tags.get(position).getName());
    }
}

/** Closes the screen (a search screen's or a downloads list's), and the keyboard with it. */
class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no focused view there is no window token to hide the keyboard from, so that step is
        // skipped and the screen just closes.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.finish();
    }
}

final class SougouSuggestCallback extends ListCallback<String> {
    SougouSuggestCallback(SougouSearchActivity activity) {
        super(activity.suggestions, activity.suggestionAdapter);
    }
}

final class SougouHotTagsCallback extends ListCallback<TagItem> {
    SougouHotTagsCallback(SougouSearchActivity activity) {
        super(activity.tagItems, activity.tagAdapter);
    }
}

final class SougouSearchClickListener extends SearchClickListener {
    SougouSearchClickListener(SougouSearchActivity activity) {
        super(activity);
    }
}

final class SougouTagItemClickListener extends TagItemClickListener {
    SougouTagItemClickListener(SougouSearchActivity activity) {
        super(activity, activity.tagItems);
    }
}

final class SougouBackClickListener extends BackClickListener {
    SougouBackClickListener(SougouSearchActivity activity) {
        super(activity);
    }
}
