// Stand-in for the callback class JCBuriedPointStandard of JCVideoPlayer's older releases; the
// served 4.8.3 reports the same moments as JCUserActionStandard events, which this class hands on
// to the old callbacks (set it with JCVideoPlayer.setJcUserAction).
package fm.jiecao.jcvideoplayer_lib;

public abstract class JCBuriedPointStandard implements JCUserActionStandard {

    @Override
    public void onEvent(int type, String url, int screen, Object... objects) {
        boolean full = screen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN;
        switch (type) {
            case ON_CLICK_START_ICON:
            case ON_CLICK_START_AUTO_COMPLETE:
                onClickStartIcon(url, objects);
                break;
            case ON_CLICK_START_ERROR:
                onClickStartError(url, objects);
                break;
            case ON_CLICK_PAUSE:
                if (full) onClickStopFullscreen(url, objects); else onClickStop(url, objects);
                break;
            case ON_CLICK_RESUME:
                if (full) onClickResumeFullscreen(url, objects); else onClickResume(url, objects);
                break;
            case ON_SEEK_POSITION:
                if (full) onClickSeekbarFullscreen(url, objects); else onClickSeekbar(url, objects);
                break;
            case ON_AUTO_COMPLETE:
                if (full) onAutoCompleteFullscreen(url, objects); else onAutoComplete(url, objects);
                break;
            case ON_ENTER_FULLSCREEN:
                onEnterFullscreen(url, objects);
                break;
            case ON_QUIT_FULLSCREEN:
                onQuitFullscreen(url, objects);
                break;
            case ON_TOUCH_SCREEN_SEEK_VOLUME:
                onTouchScreenSeekVolume(url, objects);
                break;
            case ON_TOUCH_SCREEN_SEEK_POSITION:
                onTouchScreenSeekPosition(url, objects);
                break;
            case ON_CLICK_START_THUMB:
                onClickStartThumb(url, objects);
                break;
            case ON_CLICK_BLANK:
                if (full) onClickBlankFullscreen(url, objects); else onClickBlank(url, objects);
                break;
        }
    }

    public abstract void onClickStartThumb(String url, Object... objects);

    public abstract void onClickBlank(String url, Object... objects);

    public abstract void onClickBlankFullscreen(String url, Object... objects);

    public abstract void onClickStartIcon(String url, Object... objects);

    public abstract void onClickStartError(String url, Object... objects);

    public abstract void onClickStop(String url, Object... objects);

    public abstract void onClickStopFullscreen(String url, Object... objects);

    public abstract void onClickResume(String url, Object... objects);

    public abstract void onClickResumeFullscreen(String url, Object... objects);

    public abstract void onClickSeekbar(String url, Object... objects);

    public abstract void onClickSeekbarFullscreen(String url, Object... objects);

    public abstract void onAutoComplete(String url, Object... objects);

    public abstract void onAutoCompleteFullscreen(String url, Object... objects);

    public abstract void onEnterFullscreen(String url, Object... objects);

    public abstract void onQuitFullscreen(String url, Object... objects);

    public abstract void onTouchScreenSeekVolume(String url, Object... objects);

    public abstract void onTouchScreenSeekPosition(String url, Object... objects);
}
