/*
 * Extends the StoreHouse pull-to-refresh header so that a much deeper pull acts as a "go back"
 * gesture instead of a refresh. onUIPositionChange compares the indicator's current percent with 2
 * and 3.25 and reports pull, cancel or release states to an onBackListener. needRefresh, shared
 * with onUIRefreshBegin, suppresses the normal refresh once a back has fired.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import in.srain.cube.views.ptr.header.StoreHouseHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class HsStoreHouseHeader extends StoreHouseHeader {

    public HsStoreHouseHeader(Context context) {
        super(context);
    }

    public HsStoreHouseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float currPercent;
    /**
     * Set false after onBack fires, which makes onUIRefreshBegin finish immediately; it is set
     * true again whenever the pull returns to 3.25 or below.
     */
    private boolean needRefresh = true;

    /**
     * Only this constructor sets a listener; with the other two, every listener branch is skipped
     * and the header behaves like its parent.
     */
    public HsStoreHouseHeader(Context context, onBackListener blistener) {
        super(context);
        mlistener = blistener;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        super.onUIReset(frame);
        Log.i("HsStoreHouseHeader", "onUIReset");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        super.onUIRefreshPrepare(frame);
        Log.i("HsStoreHouseHeader", "onUIRefreshPrepare");
    }

    /**
     * After a back gesture, the refresh is completed at once instead of starting the parent's
     * refresh animation.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (!needRefresh) {
            onUIRefreshComplete(frame);
        } else {
            super.onUIRefreshBegin(frame);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        ptrIndicator.getResistance();
        currPercent = ptrIndicator.getCurrentPercent();
        // Between 2 and 3.25 the listener is told the user is pulling toward back; below 2 it is
        // told to cancel. A value of exactly 2 triggers neither.
        if (currPercent > 2 && currPercent < 3.25 && mlistener != null) {
            mlistener.onPull(HsStoreHouseHeader.pull_to_back);
        } else if(currPercent < 2 && mlistener != null){
            mlistener.onCancle();
        }
        // Above 3.25 with a listener present, the parent's position animation is skipped. For
        // example, 4.0 reports the release state and, once the finger lifts, completes the refresh
        // and calls onBack.
        if (currPercent > 3.25 && mlistener != null) {
            mlistener.onPull(HsStoreHouseHeader.relse_to_back);
            invalidate();
            // needRefresh makes onBack fire once per deep pull; further updates above 3.25 do not
            // repeat it.
            if(!isUnderTouch && needRefresh){
            	onUIRefreshComplete(frame);
                needRefresh = false;
                mlistener.onBack();
            }
        } else {
            needRefresh = true;
            super.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        }
    }

    /**
     * Type codes passed to onBackListener.onPull.
     */
    public final static int pull_to_back = 0;
    public final static int relse_to_back = 1;

    public interface onBackListener {
        void onPull(int type);

        void onBack();

        void onCancle();
    }

    private onBackListener mlistener;
}
