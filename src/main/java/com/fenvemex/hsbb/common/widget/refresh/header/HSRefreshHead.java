/*
 * Pull-to-refresh header view. While the user pulls, it turns an image in step with the drag.
 * During the refresh it spins the image with a rotate animation loaded from resources. When the
 * refresh finishes, it either shows a count string with a short scale pulse or just stops the
 * spin. A string set through setRefreshCount before onFinish selects the count branch, and
 * onStateChanged hides the count again once the state returns to None or PullDownToRefresh.
 */
package com.fenvemex.hsbb.common.widget.refresh.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshHeader;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshKernel;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.constant.SpinnerStyle;
import com.fenvemex.hsbb.common.widget.refresh.internal.InternalAbstract;

public class HSRefreshHead extends InternalAbstract implements RefreshHeader {

    /**
     * Milliseconds that onFinish returns only when a count string is shown; otherwise onFinish
     * returns 0.
     */
    protected int mFinishDuration = 1000;
    private ImageView hv_img;
    private Context mCt;
    private LayoutInflater inflater;
    private View headView;
    private TextView refreshCount;
    private RelativeLayout refreshCountLayout;
    private String refreshSizeStr;
    private ScaleAnimation scaleAnimation;
    private String[] tips = new String[]{"以可口的内容喂饱你的精神世界", "喜欢就分享", "看个视频，通过别人的镜头看世间百态", "让每一次连接都更有价值"};

    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;Animation rotate;
    /**
     * initView must run first so hv_img and the count views exist before any callback uses them;
     * the animations are built once here and reused on every refresh.
     */
    public HSRefreshHead(Context mCt, AttributeSet attrs) {
        super(mCt, attrs, 0);
        this.mCt = mCt;
        initView(mCt);
        rotate = AnimationUtils.loadAnimation(this.mCt,R.anim.hs_head_rotate);
        // Grows the view from 1x to 1.1x about its own centre in 200 ms, so a count text gets a
        // 10% pulse.
        scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);

    }
    public HSRefreshHead(Context context) {
        this(context,null);
    }


    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, so headView is this header itself and
        // the visibility check in onMoving applies to the whole header.
        headView = inflater.inflate(R.layout.hs_header,this,true);
        hv_img = headView.findViewById(R.id.hs_refresh_head_img);
        refreshCount = headView.findViewById(R.id.refresh_count);
        refreshCountLayout = headView.findViewById(R.id.refresh_count_layout);
    }
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headHeight, int extendHeight) {
        hv_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (headView.getVisibility() == View.GONE) {
            headView.setVisibility(View.VISIBLE);
        }
        // Rotation in degrees tracks the pull fraction, e.g. percent 0.5 gives 50 degrees and a
        // full pull of 1.0 gives 100.
        hv_img.setRotation(percent * 100);
        hv_img.postInvalidate();

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int maxDragHeight) {

         // The spin keeps running until onFinish clears the image's animation.
         hv_img.startAnimation(rotate);
    }

    //finish是更新数据完成
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // With a non-empty count, the spinner is swapped for the pulsing count text and
        // mFinishDuration (1000 by default) is returned; a null or empty count only stops the spin
        // and returns 0.
        if (refreshSizeStr!=null&&!TextUtils.isEmpty(refreshSizeStr)){
            hv_img.setAnimation(null);
            hv_img.setVisibility(View.INVISIBLE);
            refreshCountLayout.setVisibility(View.VISIBLE);
            refreshCount.setVisibility(View.VISIBLE);
            refreshCount.setText(refreshSizeStr);
            refreshCount.startAnimation(scaleAnimation);
            return mFinishDuration;
        }

        hv_img.clearAnimation();
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these two states reset the views, so the count stays visible through the other
        // states until the next pull starts.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                refreshCount.setAnimation(null);
                refreshCount.setVisibility(View.INVISIBLE);
                refreshCountLayout.setVisibility(View.INVISIBLE);
                hv_img.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * The string is kept after it is shown, so later refreshes display it again until it is set to
     * null or an empty string.
     */
    public void setRefreshCount(String count){
        refreshSizeStr = count;
    }
    public String getRefreshSizeStr() {
        return refreshSizeStr;
    }
    public int getmFinishDuration() {
        return mFinishDuration;
    }
    /**
     * Affects only refreshes that show a count, since the other path returns 0.
     */
    public void setmFinishDuration(int mFinishDuration) {
        this.mFinishDuration = mFinishDuration;
    }
}
