/*
 * Pull-to-refresh container with two children: a header view at index 0 and an AbsListView at
 * index 1. dispatchTouchEvent turns vertical drags into moveDistance, with damping that grows as
 * the pull lengthens, and onLayout pushes the header and the list down by that distance. setState2
 * moves between the normal, ready, reset, refreshing and released-to-home states as the distance
 * crosses refreshHeight and maxDistance. On release the RefreshListener learns whether the user
 * let go to refresh or to go home. A Timer then posts messages every 5 ms to a Handler. The list's
 * touch listener decides whether pulling is allowed, and reaching the list's end calls onLoadMore
 * once until enableListView is called.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.infoflow.AppManager;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.views.listener.RefreshListener;
import com.q42.android.scrollingimageview.ScrollingImageView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class PullToRefreshLayout extends RelativeLayout implements
        View.OnTouchListener, AbsListView.OnScrollListener {
    private View headView;
    private View listView;
    private boolean initialized = false;
    private float downY, lastY;
    /**
     * Current downward offset, in pixels, of the header's bottom edge and the list's top; 0 means
     * no pull and default layout applies.
     */
    public float moveDistance = 0;
    public float scrollStep = 8;
    /**
     * Set by onTouch: true only while the list is empty or scrolled to its very top, so drags in
     * mid-list scroll the list instead.
     */
    boolean pullEnabled = true;
    boolean intercepting = false;
    private Timer timer;
    TextView stateText;
    private View refreshingIcon;
    private View stateIcon;
    ImageView metroImage;
    ScrollingImageView bgImage;
    ScrollingImageView fgImage;
    private View homeImage;
    private RefreshListener refreshListener;
    private TranslateAnimation outAnim;
    private int headOffset;
    private float headAlpha;
    /**
     * Computed once when the class loads, as a quarter of the screen height: on a 1920-pixel
     * screen it is 480. Pulling past it leads to the reset state, and releasing there goes home
     * instead of refreshing.
     */
    private static final float maxDistance = AppManager.getInstance().screen.getScreenHeight() / 4;
    private RotateAnimation reverseAnim;
    private RotateAnimation rotateAnim;

    public static final int STATE_RESET = -1;
    public static final int STATE_RELEASED_TO_HOME = -2;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PULL_READY = 1;
    public static final int STATE_REFRESHING = 2;
    /**
     * Holds one of the STATE_ constants; setState2 changes it and updates the header views to
     * match.
     */
    int state = STATE_NORMAL;
    /**
     * Finger movement is divided by this. It starts at 2, so the first move covers half the
     * finger's travel, and it is recomputed after each move.
     */
    private float damping = 2;

    public static final int DONE = 3;
    /**
     * Pull distance at which a release starts a refresh; replaced on first layout by the measured
     * height of the header's second child.
     */
    float refreshHeight = 240f;

    public static final int RESULT_SUCCEED = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_BACK_HOME = 2;
    public static final int RESULT_NO_UPDATE = 3;
    public static final int RESULT_NO_NETWORK = 4;

    private boolean pendingFlag;

    private boolean loading;// 加载更多标志位
    public static final String TAG = "PullToRefreshLayout";

    /**
     * Called by every constructor after the field initialisers, so the handler already exists when
     * the first RefreshTask is built. Both rotations use a linear interpolator so they spin at
     * constant speed.
     */
    private void init(Context context) {
        timer = new Timer();
        refreshTask = new RefreshTask(handler);
        reverseAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.reverse_anim);
        rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.rotating);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.out_to_up);
        LinearInterpolator lir = new LinearInterpolator();
        reverseAnim.setInterpolator(lir);
        rotateAnim.setInterpolator(lir);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Stores the state and updates the header views for it. Those views come from initViews, so
     * this must not run before the first layout. STATE_RELEASED_TO_HOME also starts the timer
     * itself.
     */
    final void setState2(int state) {
        this.state = state;
        switch (this.state) {
        case STATE_NORMAL:// 初始状态
            stateIcon.setVisibility(View.GONE);
            metroImage.setBackgroundResource(R.drawable.subway);
            fgImage.setVisibility(VISIBLE);
            bgImage.setVisibility(VISIBLE);
            metroImage.setVisibility(VISIBLE);
            fgImage.stop();
            bgImage.stop();
            stateText.setText(R.string.pull_to_refresh);
            break;
        case STATE_PULL_READY:// 已到刷新的位置，松开即刷新
            stateText.setText(R.string.release_to_refresh);
            break;
        case STATE_RELEASED_TO_HOME:// 已松开，返回首页状态
            metroImage.clearAnimation();
            refreshingIcon.setVisibility(VISIBLE);
            metroImage.setBackgroundResource(R.drawable.subway);
            metroImage.setVisibility(GONE);
            bgImage.setVisibility(GONE);
            fgImage.setVisibility(GONE);
            scheduleRefreshTask();
            break;
        case STATE_RESET: // 松开返回首页状态
            metroImage.clearAnimation();
            refreshingIcon.setVisibility(VISIBLE);
            metroImage.setVisibility(GONE);
            stateText.setText("松开返回首页");
            break;
        case STATE_REFRESHING:// 正在刷新状态
            refreshingIcon.setVisibility(VISIBLE);
            bgImage.start();
            fgImage.start();
            refreshingIcon.startAnimation(rotateAnim);
            stateText.setText(R.string.refreshing);
            break;
        }
    }

    private void initViews() {
        // Looks up the header's parts once, after onLayout has captured the header child; both
        // scrolling images start stopped.
        stateText = headView.findViewById(R.id.state_tv);
        refreshingIcon = headView.findViewById(R.id.refreshing_icon);
        stateIcon = headView.findViewById(R.id.state_iv);
        metroImage = headView.findViewById(R.id.iflow_metro_imgview);
        bgImage = headView.findViewById(R.id.iflow_metro_scrollingImage_bg);
        fgImage = headView.findViewById(R.id.iflow_metro_scrollingImage_fg);
        homeImage = headView.findViewById(R.id.iflow_metro_home_img);
        bgImage.stop();
        fgImage.stop();
    }

    /**
     * A TimerTask cannot be scheduled twice, so each call cancels the old task and builds a new
     * one. The Timer is recreated if onDetachedFromWindow discarded it. With delay 0 and a 5 ms
     * period, the handler gets about 200 messages a second until the task is cancelled.
     */
    final void scheduleRefreshTask() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        refreshTask = new RefreshTask(handler);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(refreshTask, 0, 5);
    }

    // 刷新UI的handler
    Handler handler = new ScrollBackHandler(this);
    RefreshTask refreshTask;

    /**
     * Runs on the Timer's background thread and only posts an empty message, so any view work
     * happens on the handler's thread.
     */
    class RefreshTask extends TimerTask {
        Handler handler;

        public RefreshTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Uses reflection on AbsListView's declared fields to clear the press the list received before
     * the drag became a pull. It removes the runnable held in the long-press field from the list's
     * handler, sets the touch-mode field to -1 and resets the selector's drawable state. Any
     * exception, such as a field being absent, is only logged.
     */
    private void resetListView() {
        try {// 重置listview
            Field[] fileds = AbsListView.class.getDeclaredFields();
            for (int i = 0; i < fileds.length; i++) {
                if (fileds[i].getName().equals("mPendingCheckForLongPress")) {
                    fileds[i].setAccessible(true);
                    listView.getHandler().removeCallbacks(
                            (Runnable) fileds[i].get(listView));
                } else if (fileds[i].getName().equals("mTouchMode")) {
                    fileds[i].setAccessible(true);
                    fileds[i].set(listView, -1);
                }
            }
            ((AbsListView) listView).getSelector().setState(new int[] { 0 });
        } catch (Exception e) {
            Log.d(TAG, "error : " + e.toString());
        }
    }

    /**
     * Stops and hides the spinner, then shows the outcome for one of the RESULT_ codes; an unknown
     * code changes nothing else. In every case a ResultDismissHandler message follows 500 ms
     * later. RESULT_BACK_HOME changes only the text and leaves the state icon and metro image as
     * they are.
     */
    public void showResult(int status) {
        refreshingIcon.clearAnimation();
        refreshingIcon.setVisibility(View.GONE);
        switch (status) {
        case RESULT_SUCCEED:
            stateIcon.setVisibility(View.VISIBLE);
            stateText.setText("刷新完成");
            stateText.setTextColor(getResources().getColor(R.color.primary));
            bgImage.stop();
            fgImage.stop();
            metroImage.startAnimation(outAnim);
            stateIcon.setBackgroundResource(R.drawable.refresh_succeed);
            break;
        case RESULT_NO_NETWORK:
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.VISIBLE);
            stateText.setText("无网络连接");
            fgImage.stop();
            bgImage.stop();
            metroImage.startAnimation(outAnim);
            stateIcon.setBackgroundResource(R.drawable.refresh_failed);
            break;
        case RESULT_NO_UPDATE:
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.VISIBLE);
            stateText.setText("暂无更新");
            fgImage.stop();
            bgImage.stop();
            metroImage.startAnimation(outAnim);
            stateIcon.setBackgroundResource(R.drawable.refresh_failed);
            break;
        case RESULT_BACK_HOME:
            stateText.setText("返回首页");
            fgImage.stop();
            bgImage.stop();
            break;
        case RESULT_FAIL:
            stateIcon.setVisibility(View.VISIBLE);
            stateText.setText(R.string.refresh_fail);
            fgImage.stop();
            bgImage.stop();
            metroImage.startAnimation(outAnim);
            stateIcon.setBackgroundResource(R.drawable.refresh_failed);
            break;

        default:
            break;
        }
        new ResultDismissHandler(this).sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Opens the header by the given amount, converted with AppManager.screen.toPixels, and enters
     * the refreshing state without a touch; requestLayout applies the offset through onLayout.
     */
    public void startRefresh(int px) {
        this.moveDistance = AppManager.screen.toPixels(px);
        state = STATE_REFRESHING;
        setState2(STATE_REFRESHING);
        requestLayout();
    }

    /**
     * After the children draw, a rectangle from the top down to moveDistance is filled with a
     * vertical gradient. The gradient runs from the first colour at the header's bottom edge to
     * the fully transparent second colour two pixels above it. CLAMP spreads that transparent
     * colour over the rest, so only the two-pixel band shows.
     */
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(moveDistance!=0) {
            // 在头部底边画一条渐变的亮线
            RectF effectRectF = new RectF(0, 0, getMeasuredWidth(), moveDistance);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new LinearGradient(0, moveDistance, 0, moveDistance-2, 0x66FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(effectRectF, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Refusing ACTION_DOWN while refreshing means this layout and its children get no
            // further events from that gesture.
            if (state == STATE_REFRESHING) {
                intercepting = true;
                return false;
            }
            downY = ev.getY();
            lastY = downY;
            // Cancels the timer task so the header stays under the finger during a new drag; the
            // Timer itself keeps running.
            if (refreshTask != null) {
                refreshTask.cancel();
            }

            // A press inside the visible header is consumed here and not passed to the children.
            if (ev.getY() < moveDistance) {
                return true;
            }

            break;

        case MotionEvent.ACTION_MOVE:
            if (pullEnabled) {
                // Finger movement is divided by damping before it moves the header, then clamped
                // to the range 0 to the measured height.
                moveDistance += (ev.getY() - lastY) / damping;
                Log.d(TAG, "" + moveDistance);
                if (moveDistance < 0) {
                    moveDistance = 0;
                }
                if (moveDistance > getMeasuredHeight()) {
                    moveDistance = getMeasuredHeight();
                }
                // When already refreshing, the move updates the distance and is consumed without
                // further state changes.
                if (state == STATE_REFRESHING) {
                    intercepting = true;
                    return true;
                }
            }
            // Damping is then recomputed as 2 + 2 tan(pi/2 * moveDistance / height). It is 2 at
            // rest, 4 at half the height, and grows without bound toward the full height, so each
            // further pixel of pull costs more finger travel.
            lastY = ev.getY();
            // 下拉越远阻尼越大
            damping = (float) (2.0 + 2.0 * Math.tan(Math.PI / 2
                    / getMeasuredHeight() * moveDistance));
            this.requestLayout();

            // 地铁图标随下拉距离向屏幕中间移动
            if (moveDistance / refreshHeight >= 1.0f) {
                headOffset = AppManager.screen.getScreenWidth() / 2 - 180;
            } else {
                // Linear in the pull: on a 1080-pixel-wide screen with refreshHeight 240, a
                // 120-pixel pull gives 0.5 * (540 - 180) = 180. onLayout centres the image at
                // headOffset + 180, so at refreshHeight it sits at the screen's centre.
                headOffset = (int) (moveDistance / refreshHeight * (AppManager.screen.getScreenWidth() / 2 - 180));
            }

            if (moveDistance / maxDistance >= 1.0f) {
                headAlpha = 1.0f;
            } else {
                // Below maxDistance the home image's alpha rises toward 0.5 (maxDistance 480 and a
                // pull of 240 give 0.25); from maxDistance on it is 1.
                headAlpha = moveDistance / (maxDistance * 2.0f);
            }

            // Dropping to refreshHeight or less from ready or reset returns to normal; a reset
            // pull that stays above refreshHeight keeps the reset state.
            if (moveDistance <= refreshHeight
                    && (state == STATE_PULL_READY || state == STATE_RESET)) {
                setState2(STATE_NORMAL);
            }
            // Normal becomes ready only while the pull lies in [refreshHeight, maxDistance), and
            // only ready can become reset.
            if (moveDistance >= refreshHeight && moveDistance<maxDistance && state == STATE_NORMAL) {
                setState2(STATE_PULL_READY);
            }
            if (moveDistance >= maxDistance && state == STATE_PULL_READY) {
                setState2(STATE_RESET);
            }

            // A pull of more than 8 pixels counts as a drag, so the list's pending press is
            // cleared.
            if (moveDistance > 8) {
                resetListView();
            }
            // Consuming moves while the header is open keeps the list from scrolling at the same
            // time.
            if (moveDistance > 0) {
                return true;
            } else if (moveDistance < 0) {
                return super.dispatchTouchEvent(ev);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled pull neither refreshes nor goes home: the header only scrolls back.
            if (state == STATE_PULL_READY || state == STATE_RESET) {
                setState2(STATE_NORMAL);
            }
            scheduleRefreshTask();
            break;
        case MotionEvent.ACTION_UP:
            if (moveDistance > refreshHeight) {
                intercepting = false;
            }

            // Release picks the action from the state reached: ready starts a refresh and calls
            // onRelease(false), and reset goes home and calls onRelease(true). In normal state
            // nothing is reported, and in every case the timer starts afterwards.
            if (state == STATE_PULL_READY) {
                setState2(STATE_REFRESHING);
                if (refreshListener != null) {
                    refreshListener.onRelease(false);
                }
            } else if (state == STATE_RESET) {
                setState2(STATE_RELEASED_TO_HOME);
                if (refreshListener != null) {
                    refreshListener.onRelease(true);
                }
            }
            scheduleRefreshTask();
            break;
        }
        // Events not consumed above still reach the children as usual.
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Ends a load-more round begun in onScrollStateChanged: re-enables the list and clears the
     * flag, so onLoadMore fires again the next time the end is reached.
     */
    public void enableListView() {
        listView.setFocusable(true);
        listView.setClickable(true);
        loading = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first layout captures the children by index, so the header must be child 0 and an
        // AbsListView child 1. refreshHeight is then taken from the header's second child, which
        // is already measured by this point.
        if (!initialized) {
            headView = getChildAt(0);
            listView = getChildAt(1);
            listView.setOnTouchListener(this);
            ((AbsListView) listView).setOnScrollListener(this);
            initialized = true;
            initViews();
            refreshHeight = ((ViewGroup) headView).getChildAt(1)
                    .getMeasuredHeight();
        }
        // While pulled, the header is placed so its bottom edge sits at moveDistance and the list
        // starts right below it; with no pull, RelativeLayout positions everything.
        if (pullEnabled && moveDistance != 0) {
            headView.layout(0, (int) moveDistance - headView.getMeasuredHeight(),
                    headView.getMeasuredWidth(), (int) moveDistance);
            listView.layout(0, (int) moveDistance, listView.getMeasuredWidth(),
                    (int) moveDistance + listView.getMeasuredHeight());
            // Outside refreshing, only the metro image's horizontal bounds move, centred on
            // headOffset + 180, while its top and bottom stay; the home image's alpha follows
            // headAlpha.
            if (state != STATE_REFRESHING) {
                metroImage.layout(headOffset + 180 - metroImage.getMeasuredWidth() / 2, metroImage.getTop(),
                                  metroImage.getMeasuredWidth() / 2 + 180 + headOffset, metroImage.getBottom());
                homeImage.setAlpha(headAlpha);
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AbsListView listView = (AbsListView) this.listView;
        // Load-more fires when scrolling stops with the last item visible, and the loading flag
        // keeps later stops from calling it again. The listener is used without a null check, so
        // setOnRefreshListener must have been called.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            if (!loading) {
                loading = true;
                listView.setFocusable(false);
                listView.setClickable(false);
                refreshListener.onLoadMore();
            }
        }
    }

    /**
     * Runs as the list's touch listener and only updates pullEnabled; returning false lets the
     * list handle the event itself. A view that fails the cast is logged and leaves pullEnabled
     * unchanged.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AbsListView listView;
        try {
            listView = (AbsListView) v;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return false;
        }

        // Pulling is allowed for an empty list, or when the first row is at position 0 with its
        // top at or below the list's top edge.
        if (listView != null && listView.getCount() == 0) {
            pullEnabled = true;
        } else if (listView != null
                && listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0) != null
                && listView.getChildAt(0).getTop() >= 0) {
            pullEnabled = true;
        } else {
            pullEnabled = false;
        }
        return false;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the Timer discards its scheduled task; scheduleRefreshTask builds a new Timer
        // if the view is used again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

}
