/*
 * Moves a content view and a header above it (or a footer below it) together by one signed offset,
 * mSpinner, where a positive value pulls the header into view and a negative value pulls the
 * footer. Touches go first to onInterceptTouchEvent, which claims a vertical drag past the touch
 * slop when that direction is allowed. Then onTouchEvent turns finger travel into the offset and a
 * pull or release state. On release the offset animates back to zero, or parks at the header or
 * footer height while the listener works. finishRefresh or finishLoadMore then waits the delay the
 * view asks for and animates back, and every state change reaches both header and footer through
 * setState.
 */
package com.fenvemex.hsbb.common.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.widget.refresh.api.RefreshFooter;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshHeader;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshInternal;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshKernel;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.footer.HSLoadMoreFooter;
import com.fenvemex.hsbb.common.widget.refresh.header.ClassicsHeader;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnLoadMoreListener;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshListener;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh and pull to load more around one content view. Pulled down while the content
 * is at its top, the header comes out; let go past the header's height, the layout refreshes and
 * calls the refresh listener until finishRefresh. Pulled up at the content's end, the footer does
 * the same for loading more (when load more is on and not all data is loaded). A header or footer
 * put in the layout file is used as such; otherwise ClassicsHeader and HSLoadMoreFooter are.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Told when the user starts (true) and stops (false) dragging the layout.
     */
    public interface MovingListener {
        void isMove(boolean isMove);
    }

    /**
     * Finger travel is halved into offset: a 200 px drag moves the content 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in ms of every offset animation in animSpinner, whether back to zero or out to the
     * header or footer height.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * The child that moves by the offset; it is the first child that is neither header nor footer.
     */
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;
    /**
     * Signed offset of the content in px: above zero the header shows, below zero the footer. It
     * is read in onLayout and changed only through moveSpinner.
     */
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /**
     * Set once setEnableLoadMore is called, so that setOnLoadMoreListener no longer turns load
     * more on by itself.
     */
    private boolean mManualLoadMore = false;
    /**
     * When on, canPullDown and canPullUp are both false, so no pull starts by touch.
     */
    private boolean mEnablePureScrollMode = false;
    private boolean mEnableNestedScroll = true;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private MovingListener mMovingListener;
    /**
     * Distance in px a finger must move before a drag is taken from the child.
     */
    private final int mTouchSlop;
    /**
     * Finger Y the current drag is measured from; it is reset when the drag is claimed, so the
     * slop distance is not added to the offset.
     */
    private float mTouchY;
    /**
     * Offset at ACTION_DOWN, so a drag that starts while the offset is nonzero, such as during an
     * animation back, continues from it rather than jumping.
     */
    private int mTouchSpinner;
    /**
     * True once this layout has taken the gesture; returning it from onInterceptTouchEvent makes
     * later moves come to onTouchEvent.
     */
    private boolean mDragging;
    /**
     * Kept so that a new animation can cancel the running one; otherwise two animators would both
     * write the offset.
     */
    private ValueAnimator mAnimator;
    /**
     * Handed to the header and footer in onInitialized; all it gives them is this layout.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At rest the header sits above the top padding, so with clipping to padding the padding
        // area would cut it off while it is pulled in.
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first header child and the first footer child are kept as such; the first child that
        // falls through both checks becomes the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Defaults are added only when neither the layout file nor a setter gave one before
        // attaching.
        if (mHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(new HSLoadMoreFooter(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Searched again when the content was removed or moved elsewhere: the first child that is
        // not a header or footer wins.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                if (!(getChildAt(i) instanceof RefreshInternal)) {
                    mContent = getChildAt(i);
                }
            }
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the content alone, since header and footer sit outside it; with no
        // visible content it stays 0, padding not added.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            if (child == mContent) {
                int childHeight = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidth, childHeight);
                height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            } else {
                // Header and footer get whatever height they ask for, and headerHeight and
                // footerHeight read that measured height as the pull needed for release.
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        // With an exact spec the parent's height wins; otherwise the content's height plus padding
        // is used, capped by any AT_MOST limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The footer is anchored to the content's bottom at rest, without the offset; the offset
        // is added when the footer is placed.
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            // The content shifts by the offset; for example, offset 80 puts its top 80 px below
            // the top padding.
            mContent.layout(left, top + mSpinner, left + mContent.getMeasuredWidth(), top + mSpinner + mContent.getMeasuredHeight());
            contentBottom = top + mContent.getMeasuredHeight();
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            int h = header.getMeasuredHeight();
            // The header's bottom edge meets the content's top, so at offset 0 the header lies
            // wholly above the content.
            header.layout(left, top + mSpinner - h, left + header.getMeasuredWidth(), top + mSpinner);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            // With a negative offset the footer rises with the content; offset -60 brings 60 px of
            // it up past the content's resting bottom.
            footer.layout(left, contentBottom + mSpinner, left + footer.getMeasuredWidth(), contentBottom + mSpinner + footer.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    /**
     * Pulling down needs refresh on, pure scroll off and a header, and the content must be unable
     * to scroll further up (or there must be no content).
     */
    private boolean canPullDown() {
        return mEnableRefresh && !mEnablePureScrollMode && mHeader != null
                && (mContent == null || !mContent.canScrollVertically(-1));
    }

    /**
     * Pulling up also needs load more on and not all data loaded, and the content must be at its
     * end.
     */
    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && !mEnablePureScrollMode && mFooter != null
                && (mContent == null || !mContent.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh or load runs, the gesture is left to the child so the content stays
        // scrollable.
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                // A drag is claimed only past the slop and only in an allowed direction; a
                // downward move while the content can still scroll up stays with the child.
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                    mTouchY = ev.getY();
                    if (mMovingListener != null) {
                        mMovingListener.isMove(true);
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Not while refreshing or loading: onInterceptTouchEvent leaves those touches alone too.
                return mState != RefreshState.Refreshing && mState != RefreshState.Loading && (canPullDown() || canPullUp());
            case MotionEvent.ACTION_MOVE: {
                // Offset = offset at touch-down + half the travel. For example, start 0 and a
                // finger 300 px down give 150, which makes the state ReleaseToRefresh with a 120
                // px header and PullDownToRefresh with a 200 px one.
                int spinner = mTouchSpinner + (int) ((event.getY() - mTouchY) * DRAG_RATE);
                // A move in a direction that is not allowed pins the offset at 0 instead of
                // pulling the other view.
                if (spinner > 0 && !canPullDown()) {
                    spinner = 0;
                } else if (spinner < 0 && !canPullUp()) {
                    spinner = 0;
                }
                // At exactly 0 the state is left as it was.
                if (spinner > 0) {
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(spinner, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag ends the same way whether the gesture was lifted or cancelled.
                mDragging = false;
                if (mMovingListener != null) {
                    mMovingListener.isMove(false);
                }
                onRelease();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onRelease() {
        // Work starts only after a pull past the full header or footer height; any shorter pull
        // springs back.
        if (mState == RefreshState.ReleaseToRefresh) {
            // The last argument is twice the height, the same max drag height that moveSpinner
            // passes.
            mHeader.onReleased(this, headerHeight(), headerHeight() * 2);
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            mFooter.onReleased(this, footerHeight(), footerHeight() * 2);
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animSpinner(0);
        }
    }

    /**
     * dragging tells the header or footer whether a finger (true) or an animation (false) moved
     * it.
     */
    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        // At offset 0 both header and footer are told, so each sees its own offset reach 0.
        if (spinner >= 0 && mHeader != null) {
            int h = headerHeight();
            // percent is offset over height, so 60 px of a 120 px header gives 0.5; a zero height
            // gives 0 rather than a division by zero.
            mHeader.onMoving(dragging, h == 0 ? 0 : (float) spinner / h, spinner, h, h * 2);
        }
        if (spinner <= 0 && mFooter != null) {
            int h = footerHeight();
            mFooter.onMoving(dragging, h == 0 ? 0 : (float) -spinner / h, -spinner, h, h * 2);
        }
        // The new offset takes effect in onLayout.
        requestLayout();
    }

    private void animSpinner(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset, so an interrupted animation or a drag hands over without
        // a jump.
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.start();
    }

    /**
     * A repeated state is dropped, so header and footer hear only real changes; both hear every
     * change, including ones meant for the other.
     */
    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    public RefreshState getState() {
        return mState;
    }

    private void startRefresh() {
        // The header is already in Refreshing when the listener runs, even if the listener calls
        // finishRefresh at once.
        setState(RefreshState.Refreshing);
        // Parks the offset at the header height, so the header stays fully shown while the work
        // runs.
        animSpinner(headerHeight());
        mHeader.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // Negative, so the content stays lifted by the footer height.
        animSpinner(-footerHeight());
        mFooter.onStartAnimator(this, footerHeight(), footerHeight() * 2);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Refused while any work runs, a load as well as a refresh.
        if (!mEnableRefresh || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        if (mHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (headerHeight() == 0) {
            // Not measured yet (called before the first layout): the spinner needs the header's height.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChild(mHeader.getView(), unspecified, unspecified);
        }
        // Goes straight to Refreshing without the pull states; the offset animates from where it
        // is to the header height.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Outside Refreshing this has no effect, so a second call does nothing.
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            // The delay the header returns keeps it shown with its finished text; ClassicsHeader
            // asks for 500 ms.
            int delay = mHeader == null ? 0 : mHeader.onFinish(this, true);
            postDelayed(() -> {
                // Checked again after the delay, so if another state has begun in the meantime,
                // this late callback leaves it alone.
                if (mState == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                    animSpinner(0);
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Same steps as finishRefresh, applied to the footer and the Loading state.
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = mFooter == null ? 0 : mFooter.onFinish(this, true);
            postDelayed(() -> {
                if (mState == RefreshState.LoadFinish) {
                    setState(RefreshState.None);
                    animSpinner(0);
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Finishes a running load first; the no-more-data flag is set even when no load was
        // running, and it blocks pulling up until resetNoMoreData.
        finishLoadMore();
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setNoMoreData(true);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        if (mFooter != null) {
            mFooter.setNoMoreData(false);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        // The old view is removed first, so there is only one header child.
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            // Full width and its own height; onMeasure later measures it with an unspecified
            // height.
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Heights are passed as 0 because the view is not measured yet.
            header.onInitialized(mKernel, 0, 0);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.onInitialized(mKernel, 0, 0);
            // A new footer picks up the current no-more-data flag.
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // Marks the choice as made, so a later listener can't override it.
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        // Also sets the View's own nested scrolling flag; the field keeps the value too.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Setting a load-more listener turns load more on, unless setEnableLoadMore has decided it.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A null listener never turns load more off, and after setEnableLoadMore(false) setting a
        // listener leaves it off.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // The same object serves both callbacks.
        mRefreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    public void setMovingListener(MovingListener listener) {
        mMovingListener = listener;
    }
}
