package nfyg.hskj.hsgamesdk.fragment;

import android.view.View;
import android.widget.RatingBar;

/** Once the app is rated, the recommended tags show under the comment. */
class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    private final WriteCommentFragment fragment;

    CommentRatingListener(WriteCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        fragment.gridLayout.setVisibility(rating > 0 ? View.VISIBLE : View.GONE);
    }
}
