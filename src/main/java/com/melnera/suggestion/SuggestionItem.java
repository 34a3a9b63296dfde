package com.melnera.suggestion;

/** One suggestion of the search box: words to search for or an address to open. */
public class SuggestionItem {
    public enum SuggestionType {
        KEY_WORD_SUGGESTION, WEB_ADDRESS_SUGGESTION
    }

    public interface SuggestionListener {
        void onSuggestionSelected(SuggestionItem suggestion);

        void onSuggestionPicked(SuggestionItem suggestion);
    }

    private final SuggestionType type;
    private final String string;

    public SuggestionItem(SuggestionType type, String string) {
        this.type = type;
        this.string = string;
    }

    public SuggestionType getType() {
        return type;
    }

    public String getString() {
        return string;
    }
}
