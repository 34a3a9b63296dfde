/*
 * A text header that follows the layout's states. It sets a title line for each pull, release and
 * refresh state and for the finish result. A smaller line under the title shows the time of the
 * last successful refresh; it stays hidden until one has happened, or when it is turned off.
 */
package com.fenvemex.hsbb.common.widget.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.widget.refresh.api.RefreshHeader;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.internal.InternalAbstract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The plain text header: tells the user to pull, to release, that it refreshes and that it is
 * done, and (unless turned off) when it last refreshed.
 */
public class ClassicsHeader extends InternalAbstract implements RefreshHeader {
    /**
     * Public, not final, and read at each state change, so assigning one changes texts set
     * afterwards but not the one already shown.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    protected final TextView mTitleText;
    protected final TextView mLastUpdateText;
    protected boolean mEnableLastTime = true;
    /**
     * onFinish returns this as the ms the layout waits before hiding the header.
     */
    protected int mFinishDuration = 500;
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 16 dp converted to px for the screen's density, used above and below the text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        // Given an id so that the time line can be placed BELOW it.
        mTitleText.setId(android.R.id.title);
        mTitleText.setTextColor(Color.DKGRAY);
        mTitleText.setTextSize(16);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(mTitleText, titleParams);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.GRAY);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setGravity(Gravity.CENTER);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.addRule(CENTER_HORIZONTAL);
        timeParams.addRule(BELOW, android.R.id.title);
        addView(mLastUpdateText, timeParams);
        // Hidden until a refresh has finished successfully.
        mLastUpdateText.setVisibility(GONE);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        // Shown only when the flag is on and a time has been recorded.
        mLastUpdateText.setVisibility(enable && mLastTime != null ? VISIBLE : GONE);
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            // Only success records a time, so a failed refresh keeps the older time.
            mLastTime = new Date();
            // Month-day and 24-hour time after a fixed prefix; Locale.CHINA fixes the formatting
            // locale.
            mLastUpdateText.setText(new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA).format(mLastTime));
            mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        }
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Finish and loading states leave the title alone, so the finish text stays until the
        // state returns to None.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }
}
