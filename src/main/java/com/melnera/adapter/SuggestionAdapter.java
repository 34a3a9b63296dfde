package com.melnera.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/** The search box's drop-down: the server's suggestions for the typed text, as they come. */
public class SuggestionAdapter extends ArrayAdapter<String> {
    private final List<String> suggestions;

    public SuggestionAdapter(Context context, List<String> suggestions) {
        super(context, android.R.layout.simple_dropdown_item_1line, suggestions);
        this.suggestions = suggestions;
    }

    @Override
    public Filter getFilter() {
        // The server has chosen them for the text already: all are shown.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = suggestions.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
