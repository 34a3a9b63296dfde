package nfyg.hskj.hsgamesdk.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** A tap on a recommended tag that the comment does not hold yet adds it to the comment. */
class RecommendTagClickListener implements AdapterView.OnItemClickListener {
    private final WriteCommentFragment fragment;

    RecommendTagClickListener(WriteCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Boolean.FALSE.equals(view.getTag())) {
            return;
        }
        fragment.commentEdit.append(((TextView) view).getText());
        fragment.commentEdit.setSelection(fragment.commentEdit.length());
    }
}
