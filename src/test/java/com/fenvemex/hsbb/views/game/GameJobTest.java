/*
 * Tests GameActivity and the screens it opens, with LocalServer serving the game list, packages,
 * reports and pages. setUp readies utilcode, the accepted-protocol flag, DownloadHost and the SDKs
 * before any screen opens. openGames then starts GameActivity through ParseScheme, as a link
 * would. Rows are found by laying the RecyclerView out at a fixed size and searching its
 * children's text with rowOf and shows, polled by waitFor, which idles the main looper between
 * sleeps. What the server received, such as download and play reports, is read back through
 * Data.stored.
 */
package com.fenvemex.hsbb.views.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.DownloadHost;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.web.CommonH5ActivityTest;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.game.more.GameMoreActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * The games screen, opened by its nfyg link, shows the game server's list; a package game
 * downloads through FileDownloader from this machine to its file and reaches the install step;
 * an H5 game opens in the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobTest {
    /**
     * Set in setUp before each test to the application Robolectric built for it.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process: utilcode must not keep the previous test's application.
        Utils.init(app);
        // The SDKs (FileDownloader among them) start once the protocol is accepted.
        SharePreferenceManager.put(app, "isShowProtocol", true);
        DownloadHost.prepare(app);
        ThirdSdkUtil.initSDK(app);
    }

    /**
     * Polls every 25 ms for up to 60 s, idling the main looper after each sleep; it does not
     * assert and simply returns on timeout, so each caller checks the condition again itself.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private GameActivity openGames() {
        // The app opens the screen through its nfyg scheme parser, not directly. Robolectric
        // records the start instead of running it, so the recorded intent is built into an
        // activity by hand.
        ParseScheme.getInstance().parseUrl(app, "nfyg://1/com.fenvemex.hsbb.views.game.GameActivity", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GameActivity.class, started).setup().get();
    }

    /** The list's row that shows text, once the server's list is there. */
    private static View row(RecyclerView list, String text) throws InterruptedException {
        // A one-element array lets the lambda hand back the row it found, since a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> (found[0] = rowOf(list, text)) != null);
        // waitFor returns quietly on timeout, so this assert turns a missing row into a failure
        // that names the text.
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }

    private static View rowOf(RecyclerView list, String text) {
        // Lays the list out at exactly 720 by 4000 so RecyclerView binds every row that fits; only
        // bound rows are children, so a row beyond 4000 px would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * True when the view or any descendant is a TextView whose whole text equals text; a partial
     * match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row's 下载/开始玩 button: its white word lies on a bar dark enough to read it. */
    private static void assertReadableButton(View row) {
        // Takes the first TextProgressBar in the row and the background layer of its progress
        // drawable; the casts fail unless that drawable is a LayerDrawable whose background layer
        // is a GradientDrawable.
        TextProgressBar button = find(row, TextProgressBar.class);
        GradientDrawable bar = (GradientDrawable) ((LayerDrawable) button.getProgressDrawable())
                .findDrawableByLayerId(android.R.id.background);
        int colour = bar.getColor().getDefaultColor();
        // The bar must be fully opaque and reach a contrast ratio of at least 3 against white; a
        // white bar gives a ratio of 1 and fails, a black one gives 21.
        assertTrue(button.getText(), Color.alpha(colour) == 255 && ColorUtils.calculateContrast(Color.WHITE, colour) >= 3);
    }

    /** The colour in the middle of what the view shows. */
    private static int middle(View view) {
        // Math.max(1, …) keeps createBitmap from failing on a view with no size yet; such a view
        // gives a 1 by 1 bitmap, and that one pixel is returned.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // For a 720 by 300 view this samples pixel (360, 150).
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures have their pixels
    public void theListComesFromTheServerAndAPackageGameDownloadsToTheInstallStep() throws Exception {
        GameActivity games = openGames();
        // The title bar's buttons say what they open.
        assertEquals("我的", ((TextView) games.findViewById(R.id.img_user_center)).getText().toString());
        assertEquals("搜索游戏", ((TextView) games.findViewById(R.id.img_message)).getText().toString());
        RecyclerView list = games.findViewById(R.id.game_list);
        // row waits until the served list shows each name; the button check then runs on two
        // different rows.
        View runner = row(list, "Metro Runner");
        assertNotNull(row(list, "Station Puzzle"));
        assertReadableButton(runner);
        assertReadableButton(row(list, "Ticket Rush"));
        // The banner's picture (blue) fills the banner; the row shows its large picture (orange).
        View banner = list.findViewById(R.id.top_banner);
        View picture = runner.findViewById(R.id.left_image);
        // The pictures arrive asynchronously, so each poll lays the list out again and resamples
        // both centres; the two asserts after it report which colour did not arrive.
        waitFor(() -> rowOf(list, "Metro Runner") != null && middle(banner) == 0xFF3F7FD0 && middle(picture) == 0xFFE0801E);
        assertEquals(0xFF3F7FD0, middle(banner));
        assertEquals(0xFFE0801E, middle(picture));

        // Tapping the bottom area of the Metro Runner row starts its download; when it finishes,
        // the showDownloadComplete fragment appears and metro-runner.apk lies in the cache dir.
        runner.findViewById(R.id.layout_click_bottom).performClick();
        waitFor(() -> games.getSupportFragmentManager().findFragmentByTag("showDownloadComplete") != null);
        File apk = new File(app.getCacheDir(), "metro-runner.apk");
        assertTrue(apk.getPath(), apk.exists());
        // The report reaches the server apart from the file, so it has its own wait; the stored
        // record must mention 9001.
        waitFor(() -> Data.stored("games/download").toString().contains("9001"));
        assertTrue(Data.stored("games/download").toString().contains("9001"));

        // The install step: the downloaded package is handed to the installer.
        Fragment done = games.getSupportFragmentManager().findFragmentByTag("showDownloadComplete");
        // The confirm button's id comes from the common module's R class.
        done.getView().findViewById(com.fenvemex.hsbb.common.R.id.txt_confirm).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("metro-runner.apk"));
    }

    /** The page that the started web screen loads, as the server answers its address (200, HTML). */
    private String loaded(Class<? extends android.app.Activity> screen) throws Exception {
        // Takes the next recorded start, checks that it targets screen, and builds that activity
        // so CommonH5ActivityTest.body can read the loaded page.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        android.app.Activity web = Robolectric.buildActivity(screen, started).setup().get();
        return CommonH5ActivityTest.body(web);
    }

    @Test
    public void anH5GameOpensInTheWebPageScreen() throws Exception {
        GameActivity games = openGames();
        RecyclerView list = games.findViewById(R.id.game_list);
        // The top area of this row opens the web page screen, while the bottom area was tapped to
        // download the package game.
        row(list, "Station Puzzle").findViewById(R.id.layout_click_top).performClick();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsPageWLActivity.class.getName(), page.getComponent().getClassName());
        NewsPageWLActivity web = Robolectric.buildActivity(NewsPageWLActivity.class, page).setup().get();
        // The WebView is looked up by type anywhere in the window's decor view.
        assertEquals("http://game.service.example/res/puzzle.html", shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The play report is awaited on its own, like the download report; its stored record must
        // mention 9002.
        waitFor(() -> Data.stored("games/report").toString().contains("9002"));
        assertTrue(Data.stored("games/report").toString().contains("9002"));

        // The title bar's 我的 opens the game portal's own page; 搜索游戏 its search, which lists the served games.
        games.findViewById(R.id.img_user_center).performClick();
        assertTrue(loaded(CommonH5Activity.class).contains("<h3>个人中心</h3>"));
        games.findViewById(R.id.img_message).performClick();
        String search = loaded(NewsPageWLActivity.class);
        assertTrue(search, search.contains(">Metro Runner</a>") && search.contains(">Station Puzzle</a>"));
    }

    @Test
    public void anEntranceOfTheGamesScreenOpensItsGroupsList() throws Exception {
        GameActivity games = openGames();
        // findViewById returns null until the entrance is in the screen, so the test waits for it
        // before tapping.
        waitFor(() -> games.findViewById(R.id.game_navi_item) != null);
        games.findViewById(R.id.game_navi_item).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameMoreActivity.class.getName(), started.getComponent().getClassName());
        GameMoreActivity more = Robolectric.buildActivity(GameMoreActivity.class, started).setup().get();
        RecyclerView list = more.findViewById(R.id.game_more_list);
        assertReadableButton(row(list, "Station Puzzle"));
        // The expected play-count text is built from R.string.game_play_number with 800, so the
        // check follows the resource's format.
        assertNotNull(rowOf(list, app.getString(R.string.game_play_number, 800)));
        // The groups list shows Station Puzzle but not Metro Runner.
        assertNull(rowOf(list, "Metro Runner"));
    }

    /** The groups list refreshes as it opens, its refresh header shown above it meanwhile. */
    @Test
    public void theGroupsListShowsItsRefreshHeaderAsItOpens() throws Exception {
        GameActivity games = openGames();
        waitFor(() -> games.findViewById(R.id.game_navi_item) != null);
        games.findViewById(R.id.game_navi_item).performClick();
        GameMoreActivity more = Robolectric.buildActivity(GameMoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Advances the main looper clock by 300 ms; a list top above zero then means something
        // sits above the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the header slides in
        View list = more.findViewById(R.id.game_more_list);
        assertTrue("the list at " + list.getTop(), list.getTop() > 0);
    }

    @Test
    public void theNestedGameScreenOpensByItsLinkWithItsTitleAndGameHost() {
        ParseScheme.getInstance().parseUrl(app, "nfyg://1/com.fenvemex.hsbb.views.game.NestGameActivity", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NestGameActivity.class.getName(), started.getComponent().getClassName());
        // visible() is called on top of setup() here, unlike for the other screens in this file.
        NestGameActivity nest = Robolectric.buildActivity(NestGameActivity.class, started).setup().visible().get();
        View content = nest.getWindow().getDecorView();
        assertTrue(shows(content, "游戏中心"));
        // Unlike the search over the whole decor view above, this one searches only the GameView
        // subtree for its text.
        assertTrue(shows(find(content, com.cmcm.cmgame.GameView.class), "No games"));
    }
}
