/*
 * Stand-in for DragToDismiss (in.nerd_is.dragtodismiss, a drag-to-close layout no registry
 * serves): a FrameLayout that follows a downward drag; let go past a quarter of its height (or
 * 100dp, the smaller) it tells its listeners to dismiss, else it springs back.
 */
package in.nerd_is.dragtodismiss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DragToDismissLayout extends FrameLayout {

    public interface Listener {
        void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels);

        void onDragDismissed();
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public DragToDismissLayout(Context context) {
        this(context, null);
    }

    public DragToDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    private float dismissDistance() {
        float limit = 100 * getResources().getDisplayMetrics().density;
        return getHeight() > 0 ? Math.min(limit, getHeight() / 4f) : limit;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = Math.max(0, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(offset);
                float fraction = Math.min(1f, offset / dismissDistance());
                for (Listener l : new ArrayList<>(listeners)) {
                    l.onDrag(fraction, offset, fraction, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= dismissDistance()) {
                    for (Listener l : new ArrayList<>(listeners)) {
                        l.onDragDismissed();
                    }
                } else {
                    animate().translationY(0).start();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
