/*
 * Footer view for a pull-up load-more list: it inflates a layout holding an image and a text
 * label, spins the image while a load runs, and switches the label when there is no more data. The
 * refresh layout drives it through callbacks: onInitialized hands over the kernel, onStartAnimator
 * starts the rotation, and onFinish stops it and returns how long to hold the finished state. The
 * mLoadmoreFinished flag, set only by setNoMoreData, is shared state: once true, onStartAnimator
 * shows no spinner and onFinish returns 0.
 */
package com.fenvemex.hsbb.common.widget.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshFooter;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshKernel;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.constant.SpinnerStyle;

/************************************************************************
 * 功能描述: 上拉加载样式
 ************************************************************************/

public class HSLoadMoreFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Public, static and not final, so reassigning either label changes the text set by later
     * setNoMoreData calls on every instance.
     */
    public static String REFRESH_FOOTER_LOADING  = "努力加载中..";
    public static String REFRESH_FOOTER_ALLLOADED  = "没有更多了~";


    private LayoutInflater inflate;
    private View footView;
    private ImageView hv_img;
    private TextView hv_txt;
    private Animation rotateAnim;


    protected RefreshKernel mRefreshKernel;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    /**
     * Value onFinish returns while more data can still load.
     */
    protected int mFinishDuration = 200;
    protected int mBackgroundColor = 0;
    /**
     * True after setNoMoreData(true); cleared only by setNoMoreData(false).
     */
    protected boolean mLoadmoreFinished = false;

    public HSLoadMoreFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public HSLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0);
    }

    public HSLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, so footView is this view and
        // the lookups below search its inflated children.
        footView = inflate.inflate(R.layout.hs_footer, this, true);
        hv_img = footView.findViewById(R.id.hs_refresh_head_img);
        hv_txt = footView.findViewById(R.id.hs_refresh_head_txt);
        // Loaded once and reused by each onStartAnimator call.
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.hs_head_rotate);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        mRefreshKernel= kernel;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }


    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // With no more data the image stays hidden, as setNoMoreData left it.
        if(!mLoadmoreFinished){
            hv_img.setVisibility(VISIBLE);
            hv_img.startAnimation(rotateAnim);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // No spinner is running in this state, so nothing is cleared and a delay of 0 is returned.
        if (mLoadmoreFinished) {//是否加载完成
            return 0;
        }else {
            hv_img.clearAnimation();
            return mFinishDuration;
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int ... colors) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change, e.g. setNoMoreData(true) twice updates the label once and the
        // second call just returns true.
        if (mLoadmoreFinished != noMoreData) {
            mLoadmoreFinished = noMoreData;
            hv_txt.setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_LOADING);
            hv_img.setAnimation(null);
            // Hidden in both directions; when loading resumes, the next onStartAnimator shows it
            // again.
            hv_img.setVisibility(GONE);
        }
        return true;
    }
}
