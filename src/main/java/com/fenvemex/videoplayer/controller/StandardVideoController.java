/*
 * Turns touches on the controller into actions through a GestureDetector. A confirmed single tap
 * toggles the bars, a double tap toggles play, and a mostly horizontal drag while playing picks a
 * seek target that any GestureView child shows. The seek runs only when the finger lifts or the
 * gesture is cancelled. The controller also sets the activity's orientation on each player state
 * change and shows the bars on pause.
 */
package com.fenvemex.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvemex.videoplayer.controller.videocontroller.GestureView;
import com.fenvemex.videoplayer.player.VideoView;
import com.fenvemex.videoplayer.util.PlayerUtils;

/**
 * 标准控制器：单击切换控制条，双击播放/暂停，横向滑动调整进度（交给手势组件显示）
 */
public class StandardVideoController extends BaseVideoController {

    private final GestureDetector mGestureDetector;
    /**
     * Position when the current slide began, or -1 when no slide is in progress.
     */
    private long mSeekStartPosition = -1;
    private long mSeekPosition;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlWrapper != null) {
                    toggleShowState();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags that are mostly vertical, and drags while not playing, are left unhandled.
                if (mControlWrapper == null || !mControlWrapper.isPlaying() || Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                long duration = mControlWrapper.getDuration();
                if (mSeekStartPosition < 0) {
                    mSeekStartPosition = mControlWrapper.getCurrentPosition();
                }
                float deltaX = e2.getX() - e1.getX();
                // The drag is measured from the first touch, and a full view width spans 120000
                // ms. With a width of 1080, a 270 px drag to the right from 50000 gives 80000,
                // clamped to the range 0 to duration.
                mSeekPosition = Math.max(0, Math.min(duration, mSeekStartPosition + (long) (deltaX / getWidth() * 120000)));
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof GestureView) {
                        ((GestureView) getChildAt(i))
                                .onPositionChange((int) mSeekPosition, (int) mSeekStartPosition, (int) duration);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a drag that began a slide seeks, to its last target; it then clears the
            // sentinel and hides the hint.
            if (mSeekStartPosition >= 0) {
                mControlWrapper.seekTo(mSeekPosition);
                mSeekStartPosition = -1;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof GestureView) {
                        ((GestureView) getChildAt(i)).onStopSlide();
                    }
                }
            }
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Full screen turns the activity to landscape, and back to portrait after.
     */
    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && rotatesInFullScreen()) {
            // Every state other than full screen asks for portrait.
            activity.setRequestedOrientation(playerState == VideoView.PLAYER_FULL_SCREEN
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected boolean rotatesInFullScreen() {
        return true;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // After the base dispatch, a pause brings the bars up.
        if (playState == VideoView.STATE_PAUSED) {
            show();
        }
    }
}
