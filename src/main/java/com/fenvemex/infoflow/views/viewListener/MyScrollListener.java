/*
 * Hides the tab bar while a list is scrolled by touch or moves downward, and shows it again one
 * second after scrolling stops. On idle, the listener posts itself as a Runnable on its Handler. A
 * new touch scroll cancels that post, so only a pause of a full second brings the bar back.
 * scrollFlag is set only in the touch-scroll state, and it gates the direction check in onScroll.
 */
package com.fenvemex.infoflow.views.viewListener;

import android.os.Handler;
import android.widget.AbsListView;

import com.fenvemex.infoflow.biz.bus.VCViewEventBus;

public class MyScrollListener implements AbsListView.OnScrollListener, Runnable {

    /**
     * Static, so it is shared by every instance; setLoadFinish clears it.
     */
    private static boolean isLoading = false;
    private int lastVisibleItemPosition;//标记上次滑动位置
    private OnLoadMoreListener mListener;

    public MyScrollListener(OnLoadMoreListener listener) {
        this.mListener = listener;
    }
    public MyScrollListener() {
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动状态改变的时候调用

        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL: // 手指触摸滑动
                //隐藏导航栏
                VCViewEventBus.getInstanceBus().TabBarSetVisiable(false);
                //再次滑动，重置handler，停止倒计时
                mhandle.removeCallbacks(this);
                scrollFlag = true;
                break;
            case SCROLL_STATE_IDLE: // 空闲状态- 停止滑动

                //延时1s的Runnable,后执行
                mhandle.postDelayed(this, 1000);
                scrollFlag = false;
                break;
            case SCROLL_STATE_FLING: // 快滑
                scrollFlag = false;
                break;

        }
    }

    /**
     * Built with the no-argument constructor, so the listener must be created on a thread with a
     * Looper, such as the main thread.
     */
    Handler mhandle = new Handler();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // During a fling or at rest the position is not tracked, so lastVisibleItemPosition can
        // lag behind the list.
        if (scrollFlag && firstVisibleItem != lastVisibleItemPosition) {


            if (firstVisibleItem > lastVisibleItemPosition) {
                //访问item 下移
                //隐藏导航栏
                VCViewEventBus.getInstanceBus().TabBarSetVisiable(false);
            }

            if (firstVisibleItem < lastVisibleItemPosition) {
                //访问item 上移
            }

            // Example: going from first item 3 to 5 hides the bar and stores 5 for the next
            // comparison.
            lastVisibleItemPosition = firstVisibleItem;
        }
    }

    public static void setLoadFinish() {

        isLoading = false;
    }


    @Override
    public void run() {
        //显示导航栏
        VCViewEventBus.getInstanceBus().TabBarSetVisiable(true);
    }

    private boolean scrollFlag = false;
}
