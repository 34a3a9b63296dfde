/*
 * Opens a landscape, full-screen, title-less window around one video player that is built by
 * reflection from a class the caller passes in. The two static launchers store the URL, player
 * class, extra arguments and UI state in static fields, because the Intent carries none of them.
 * onCreate then reads those fields to set up the player.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;

public class JCFullScreenActivity extends Activity {
    /**
     * Stays -1 until a launcher runs. start always stores 0, and startWithState stores the
     * caller's value, which onCreate passes to setUiWitStateAndScreen.
     */
    static int screenState = -1;
    public static String URL;
    private JCVideoPlayer player;
    static boolean directFullscreen = false;
    static Class playerClass;
    static Object[] extras;

    /**
     * Each launch overwrites the shared static fields, so if two launches happen before onCreate
     * runs, the activity is built from the later one. This path does not press start. Instead,
     * onCreate registers the new player with JCVideoPlayerManager.
     */
    static void startWithState(Context context, int state, String url, Class playerClass, Object... objects) {
        screenState = state;
        directFullscreen = false;
        URL = url;
        JCFullScreenActivity.playerClass = playerClass;
        extras = objects;
        context.startActivity(new Intent(context, JCFullScreenActivity.class));
    }

    public static void start(Context context, String url, Class playerClass, Object... objects) {
        screenState = 0;
        URL = url;
        directFullscreen = true;
        JCFullScreenActivity.playerClass = playerClass;
        extras = objects;
        context.startActivity(new Intent(context, JCFullScreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // getConstructor only finds a public constructor that takes exactly one Context. If
            // there is none, or playerClass is null, the exception is caught, player stays null
            // and the activity finishes below.
            Constructor<JCVideoPlayer> constructor = playerClass.getConstructor(new Class[]{Context.class});
            player = constructor.newInstance(this);
            setContentView(player);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (player == null) {
            finish();
            return;
        }
        // JCVideoPlayer 4.8.3 (the served version) keeps the fullscreen flag as the player's screen
        // type and takes it in setUp; the state's UI is set by setUiWitStateAndScreen.
        player.setUp(URL, JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, extras);
        player.setUiWitStateAndScreen(screenState);
        player.addTextureView();
        // Set only by start, so a direct launch triggers the player's start button as if it were
        // tapped.
        if (directFullscreen) {
            player.startButton.performClick();
        } else {
            // The media manager reports to this player from now on.
            JCVideoPlayerManager.putListener(player);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever this screen loses the foreground, including on the way out after
        // onBackPressed calls finish.
        JCVideoPlayer.releaseAllVideos();
    }
}
