/*
 * Watches touch events on a Tencent X5 WebView to record how the reader scrolled. Touch down
 * stores the start y. Each move stores the latest y and sets a stored moving flag. On touch up,
 * reaching the bottom of the page sends one statistics event, and otherwise an upward finger drag
 * over 150 px sends another. Each event goes out at most once per listener instance. An optional
 * WebTouchListener hears every move and up.
 */
package com.fenvemex.hsbb.common.web;

import android.view.MotionEvent;

import com.blankj.utilcode.util.LogUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.tencent.smtt.sdk.WebView;

public class WebActionListener {

    public interface WebTouchListener{
        void move();
        void up();
    }

    /**
     * mPosY is the y at touch down and mCurPosY the y of the latest move, both in view pixels.
     */
    private float mCurPosY;
    private float mPosY;

    /**
     * Once set these never reset, which limits each event to one send per instance.
     */
    private boolean haveScrollUp;
    private boolean haveScrollBottom;

    private WebTouchListener webTouchListener;

    public static String WEB_ACTION_MOVE = "WEB_ACTION_MOVE";
    public static String WEB_ACTION_UP = "WEB_ACTION_UP";
    public boolean onTouchEvent(WebView webView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosY = event.getY();
                mCurPosY = mPosY;
                break;
            case MotionEvent.ACTION_MOVE:

                if(webTouchListener != null) webTouchListener.move();
                mCurPosY = event.getY();
                // Written on every move and cleared on up, so code reading this key can tell
                // whether a drag is in progress.
                AppSettingUtil.getInstant().saveBoolean(WEB_ACTION_MOVE,true);
                break;
            case MotionEvent.ACTION_UP:


                int webViewCurYPos = webView.getWebScrollY();

                // Counts as bottom when the scaled content height minus the visible bottom edge is
                // under 1 px: content 1000 × scale 2.0 = 2000, with height 1500 and scrollY 500,
                // gives 0. The scrollY > 0 test excludes pages never scrolled.
                if(webViewCurYPos>0
                        && (webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webViewCurYPos)) < 1
                ){
                    // bottom page
                    LogUtils.d(this,"is bottom............");
                    scrollBottom();

                }else{

                    //up page
                    if(mCurPosY - mPosY < 0.0f
                            && (Math.abs(mCurPosY - mPosY) > 150.0f)
                    ){
                        // Reached when the last move was more than 150 px above the down point:
                        // down at 800 and last move at 600 gives -200. A tap with no move leaves
                        // the difference at 0.
                        LogUtils.d(this,"up scroll............");
                        scrollUp();

                    }

                }

                if(webTouchListener != null) webTouchListener.up();

                AppSettingUtil.getInstant().saveBoolean(WEB_ACTION_MOVE,false);

                break;
            default:
                break;
        }
        // Returns false, so the event is reported as not consumed.
        return false;
    }

    private void scrollUp(){

        if(!haveScrollUp){

            haveScrollUp = true;
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_04);
        }
    }

    private void scrollBottom(){

        if(!haveScrollBottom){

            haveScrollBottom = true;
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_06);
        }
    }

    public WebTouchListener getWebTouchListener() {
        return webTouchListener;
    }

    public void setWebTouchListener(WebTouchListener webTouchListener) {
        this.webTouchListener = webTouchListener;
    }
}
