package nfyg.hskj.hsgamesdk.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** As the comment is typed: its length is shown and the recommended tags it holds are marked. */
class CommentTextWatcher implements TextWatcher {
    private final WriteCommentFragment fragment;

    CommentTextWatcher(WriteCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.inputNumText.setText(String.valueOf(s.length()));
        fragment.scheduleHighlight(s.toString());
    }
}
