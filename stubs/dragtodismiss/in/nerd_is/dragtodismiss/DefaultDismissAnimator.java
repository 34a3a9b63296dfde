/*
 * Stand-in for DragToDismiss (in.nerd_is.dragtodismiss): the listener that closes the activity
 * when the layout is dragged away.
 */
package in.nerd_is.dragtodismiss;

import android.app.Activity;

public class DefaultDismissAnimator implements DragToDismissLayout.Listener {
    private final Activity activity;

    public DefaultDismissAnimator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
    }

    @Override
    public void onDragDismissed() {
        activity.finish();
    }
}
