/*
 * Renders one search suggestion row in a list and routes its clicks to a
 * SuggestionItem.SuggestionListener. An adapter calls obtainView, which reuses a recycled row or
 * inflates the keyword or web-address layout by suggestion type. It then calls bind to set the
 * text and click handlers. getViewTypeCount and getViewType give the adapter matching recycling
 * keys, so a recycled row comes from the same type. Clicks on the pick button report
 * onSuggestionPicked; any other click on the row reports onSuggestionSelected.
 */
package com.melnera.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnera.browser.R;

public class SearchSuggestionItemView extends FrameLayout implements View.OnClickListener {
    /**
     * recycled is cast without a type check, so it must be null or a row of this class; the
     * asserts only run when Java assertions are enabled. Types other than the two named ones get
     * the keyword layout.
     */
    public static SearchSuggestionItemView obtainView(SuggestionItem suggestion, View recycled,
                                                      ViewGroup parent, SuggestionItem.SuggestionListener listener) {
        assert parent != null;

        SearchSuggestionItemView itemView = (SearchSuggestionItemView)recycled;

        if(itemView == null) {
            switch (suggestion.getType()) {
                case KEY_WORD_SUGGESTION : {
                    itemView = (SearchSuggestionItemView) LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.search_suggestion_keyword_item_view, parent, false);
                    break;
                }
                case WEB_ADDRESS_SUGGESTION : {
                    itemView = (SearchSuggestionItemView) LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.search_suggestion_webaddress_item_view, parent, false);
                    break;
                }
                default : {
                    itemView = (SearchSuggestionItemView) LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.search_suggestion_keyword_item_view, parent, false);
                    break;
                }

            }
        }

        assert itemView != null;
        itemView.bind(listener, suggestion);
        return itemView;
    }

    /**
     * Counts only the keyword and web-address types; getViewType returns -1 for anything else,
     * which Android adapters treat as a type whose views are not recycled.
     */
    public static int getViewTypeCount() {
        return 2;
    }

    private static final int KEYWORD_VIEW_TYPE = 0;
    private static final int WEB_ADDRESS_VIEW_TYPE = 1;
    private static final int OTHER_VIEW_TYPE = 2;
    public static int getViewType(SuggestionItem suggestion) {
        switch (suggestion.getType()) {
            case KEY_WORD_SUGGESTION : {
                return KEYWORD_VIEW_TYPE;
            }
            case WEB_ADDRESS_SUGGESTION:{
                return WEB_ADDRESS_VIEW_TYPE;
            }
            default : return -1;
        }
    }

    protected SuggestionItem suggestion;

    private SuggestionItem.SuggestionListener listener;

    public SearchSuggestionItemView(Context context) {
        super(context);
    }

    public SearchSuggestionItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SearchSuggestionItemView(Context context, AttributeSet attributeSet, int view) {
        super(context, attributeSet, view);
    }

    /**
     * Must run before any click, since onClick calls listener without a null check. The pick
     * button may be absent from the inflated layout; then only clicks on the whole row are wired.
     */
    public void bind(SuggestionItem.SuggestionListener listener, SuggestionItem suggestion) {
        this.listener = listener;
        this.suggestion = suggestion;
        ((TextView) findViewById(R.id.suggestion_string)).setText(suggestion.getString());
        View button = findViewById(R.id.suggestion_pick_button);
        if(button != null) {
            button.setOnClickListener(this);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id picks the event: the pick button's id reports onSuggestionPicked,
        // and the row itself or any other id reports onSuggestionSelected.
        int id = view.getId();
        switch(id) {
            case R.id.suggestion_pick_button : {
                listener.onSuggestionPicked(suggestion);
                break;
            }
            default : {
                listener.onSuggestionSelected(suggestion);
                break;
            }
        }
    }
}
