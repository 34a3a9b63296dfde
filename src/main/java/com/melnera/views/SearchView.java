/*
 * Builds its own input field and button in code and reports to one listener: each non-empty text
 * change, and a submit from the keyboard's action or from a picked suggestion.
 */
package com.melnera.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnera.browser.R;

/** The search box: typed text with its suggestions below and a search button. */
public class SearchView extends LinearLayout {
    /**
     * Public and given no click listener here; whoever holds the view wires the button to a
     * search.
     */
    public final Button searchButton;
    private final AutoCompleteTextView input;
    private SearchViewListener listener;

    public interface SearchViewListener {
        void onTextChanged(String newText);

        void onSubmit(String query);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new AutoCompleteTextView(context);
        input.setSingleLine(true);
        input.setHint(R.string.search_hint);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Suggestions drop down from the first typed character.
        input.setThreshold(1);
        // Zero width with weight 1: the input takes whatever width the button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        searchButton = new Button(context);
        searchButton.setText(R.string.search_button);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sends nothing, so the listener keeps its last text.
                if (listener != null && s.length() > 0) {
                    listener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits, not only search; the event is consumed even when the
                // query is empty and nothing is sent.
                if (listener != null && getQuery().length() > 0) {
                    listener.onSubmit(getQuery());
                }
                return true;
            }
        });
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The picked item's string form is submitted, so adapter items must turn into
                    // the query text through toString.
                    listener.onSubmit(String.valueOf(parent.getItemAtPosition(position)));
                }
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * AutoCompleteTextView filters through its adapter, hence both bounds.
     */
    public <T extends ListAdapter & android.widget.Filterable> void setAutoCompleteAdapter(T adapter) {
        input.setAdapter(adapter);
    }

    public String getQuery() {
        // Trimmed, so a query of only blanks reads as empty and is not submitted.
        return input.getText().toString().trim();
    }
}
