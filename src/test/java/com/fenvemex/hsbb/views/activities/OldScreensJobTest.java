package com.fenvemex.hsbb.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.checkupdata.controls.NewVersionDialog;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.services.WifiRemoteService2;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.MainTabsTest;
import com.fenvemex.hsbb.views.novel.NovelJobTest;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.jungly.gridpasswordview.GridPasswordView;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stubserver.Data;
import stubserver.handlers.ChatMineHandlers;
import stubserver.LocalServer;

/**
 * Old screens that the main screen opens by their nfyg://1/ links, with a user logged in and the
 * server stand-in answering the old metro Wi-Fi API.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any screen makes a request.
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        // Runs after each test, even a failed one, so the next test does not find the last test's
        // user in AccountManager.
        AppStart.logOut();
    }

    /**
     * Set by startMainScreen, which every test calls first; open, next and nicknameEdit all read
     * these fields.
     */
    private Application app;
    private HSMainActivity main;

    /** The main screen on the metro Wi-Fi at this address, with this user logged in if one is given. */
    private void startMainScreen(String mac, String phone, String userId) {
        app = AppStart.onMetroWifi(mac);
        // With a null phone no one is logged in, which the update check, guide and SMS login tests
        // rely on.
        if (phone != null) {
            AppStart.loggedIn(app, phone, userId);
        }
        main = AppStart.start(app);
    }

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, "");
    }

    /** The screen that its nfyg://1/ link, opened on the main screen, starts. */
    private <T extends Activity> T open(Class<T> screen, String query) {
        // The query is appended directly after the class name, so it must begin with "?", as in
        // "?phoneNumber=" followed by the number.
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + screen.getName() + query, "");
        return next(screen);
    }

    private <T extends Activity> T next(Class<T> screen) {
        // The screen is built from the intent that the link started, so its extras are the ones
        // the link produced.
        return Robolectric.buildActivity(screen, AppStart.next(app, screen)).setup().get();
    }

    /** The nickname editor by its link: the link carries strings only, and nothing in the program opens it with its type. */
    private AccountInfoEditActivity nicknameEdit() {
        // old_content becomes the editor's starting text, which the nickname tests read back as
        // 乘客.
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + AccountInfoEditActivity.class.getName() + "?old_content=乘客", "");
        Intent started = AppStart.next(app, AccountInfoEditActivity.class)
                .putExtra(AccountInfoEditActivity.EXTRA_SCHEME_TYPE, AccountInfoEditActivity.TYPE_NICKNAME);
        return Robolectric.buildActivity(AccountInfoEditActivity.class, started).setup().get();
    }

    /**
     * Polls for at most 60 seconds of wall time. Each round sleeps 50 ms so the server's threads
     * can answer, then moves the looper 50 ms so the callbacks they posted run. On a timeout it
     * returns without failing, so each test asserts the result again afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so a condition that already holds
        // returns at once.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void thePointsShopShowsTheUsersPointsFromTheServerAndKeepsThem() throws Exception {
        startMainScreen("02:00:00:00:0e:01", "13800000151", "100151");

        ScoreShopActivity shop = open(ScoreShopActivity.class);
        TextView total = shop.findViewById(R.id.tv_score_shop_total_value);
        // The total is empty until the server's reply fills it in.
        waitFor(() -> total.getText().length() > 0);

        assertEquals("120", total.getText().toString());
        // The same score is also kept in AccountManager, not only shown on the screen.
        assertEquals(120, AccountManager.getInstance().getUserScore());
    }

    @Test
    public void theOldUpdateCheckOffersTheNewerVersionWhosePackageDownloadsToTheInstallStep() throws Exception {
        startMainScreen("02:00:00:00:0e:02", null, null);

        AboutActivity about = open(AboutActivity.class);
        about.findViewById(R.id.about_update_layout).performClick();
        // Waits until the newest dialog is the update offer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog);

        // The failure message is the latest toast, so a failed check shows what the app said
        // instead of offering the update.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
        NewVersionDialog offer = (NewVersionDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());

        // The device's package installer opens downloaded packages.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // Registers an installer activity with a filter for ACTION_VIEW on file data of the
        // package type, so that the view intent for the downloaded package matches an activity, as
        // it would on a device.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter packages = new IntentFilter(Intent.ACTION_VIEW);
        packages.addDataScheme("file");
        packages.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, packages);
        // Cleared so that the next started activity is the one the confirm button leads to.
        shadowOf(app).clearNextStartedActivities();
        offer.getButtonConfirm().performClick();
        // A lambda can only capture effectively final locals, so the polled intent is stored in a
        // one-element array; getNextStartedActivity removes the intent it returns, so it must be
        // kept when it is found.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The path is the message, so a failure shows where the package went.
        assertTrue(install[0].getData().getPath(), install[0].getData().getPath().endsWith("hsbb-3.2.0.apk"));
        // The path must point to a real file, so the download actually wrote the package to disk.
        assertTrue(new File(install[0].getData().getPath()).isFile());
        // the progress dialog names the app and reads the whole package
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.app_name), ((TextView) progress.findViewById(R.id.app_name_txt)).getText().toString());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.download_progress_txt)).getText().toString());
    }

    @Test
    public void theOldSettingsLogTheUserOut() throws Exception {
        startMainScreen("02:00:00:00:0e:03", "13800000152", "100152");

        SettingActivity settings = open(SettingActivity.class);
        View quit = settings.findViewById(R.id.text_quit_login);
        assertEquals(View.VISIBLE, quit.getVisibility());
        quit.performClick();
        // The screen finishes once the logout has gone through.
        waitFor(settings::isFinishing);

        assertTrue(settings.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void theFeedbackTabSendsTheUsersFeedbackToTheServer() throws Exception {
        startMainScreen("02:00:00:00:0e:04", "13800000153", "100153");

        FeekbackAndHelpActivity help = open(FeekbackAndHelpActivity.class);
        help.findViewById(R.id.feelback_layout).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        ViewPager pager = feedback.findViewById(R.id.view_pager);
        // Page 0 is the system messages tab; the feedback input sits on page 1.
        assertEquals("系统消息", pager.getAdapter().getPageTitle(0).toString());
        pager.setCurrentItem(1);
        // Runs the page change so the second page's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = feedback.findViewById(R.id.input_feedback);
        input.setText("车厢里信号很好");
        feedback.findViewById(R.id.button_send).performClick();
        // The input is cleared after the send goes through, so an empty field is the signal to
        // read the server.
        waitFor(() -> input.length() == 0);

        assertEquals(0, input.length());
        // byKey picks the stored feedback record whose userid is this user's, and sword holds the
        // text that was sent.
        assertEquals("车厢里信号很好", Data.byKey(Data.stored("old/feedback"), "userid", "100153").getString("sword"));
    }

    @Test
    public void aFeedbackWhoseReplyComesAfterTheScreenClosedIsSentAndNothingBreaks() throws Exception {
        startMainScreen("02:00:00:00:0e:11", "13800000164", "100164");

        open(FeekbackAndHelpActivity.class).findViewById(R.id.feelback_layout).performClick();
        // The controller is kept so the screen can be destroyed while its request is still in
        // flight.
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class, AppStart.next(app, FeedbackActivity.class)).setup();
        ((ViewPager) screen.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.get().findViewById(R.id.input_feedback)).setText("换乘通道很挤");
        screen.get().findViewById(R.id.button_send).performClick();
        screen.pause().stop().destroy(); // the person leaves before the reply comes
        // Waits until the server has stored the feedback, so the request reached it before the
        // reply is awaited.
        waitFor(() -> Data.byKey(Data.stored("old/feedback"), "userid", "100164") != null);
        // Nothing on screen can signal the reply, so 40 rounds of 50 ms, about two seconds, let it
        // and its callbacks run against the destroyed screen; the test fails if anything throws
        // meanwhile.
        for (int i = 0; i < 40; i++) { // the reply arrives
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("换乘通道很挤", Data.byKey(Data.stored("old/feedback"), "userid", "100164").getString("sword"));
    }

    /** The old feedback screen by the old 关于和帮助 screen's 意见反馈 row, on its 意见反馈 tab. */
    private FeedbackActivity feedbackTab() {
        AppStart.tapShown(open(FeekbackAndHelpActivity.class).findViewById(R.id.feelback_layout));
        FeedbackActivity feedback = next(FeedbackActivity.class);
        AppStart.tapShown(NovelJobTest.withText(feedback.findViewById(R.id.pager_tab), "意见反馈"));
        // frames both advances the looper and draws the screen, so the tab change reaches its
        // final position.
        MainTabsTest.frames(feedback); // the page slides in over the frames that the screen draws
        return feedback;
    }

    /** The view drawn alone, as its parent shows it (a one-line label scrolls to centre its text). */
    private static Bitmap drawn(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        // A parent draws a child after shifting by the child's negative scroll. For a label
        // scrolled 10 px to the right, its text lies at x = 10 in its own coordinates, and the
        // shift moves it back to x = 0 in the bitmap.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return drawn;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tab strip is drawn with its pixels
    public void theFeedbackScreensTabLabelsReadWhollyAboveTheIndicator() throws Exception {
        startMainScreen("02:00:00:00:0e:0f", "13800000162", "100162");

        View strip = feedbackTab().findViewById(R.id.pager_tab);
        Bitmap drawn = drawn(strip);
        int indicator = 0; // the indicator's first row: its grey under the selected tab, left of the label
        // One pixel inside the left edge of the selected tab, so the scan runs down a column the
        // indicator covers.
        int x = NovelJobTest.withText(strip, "意见反馈").getLeft() + 1;
        while (indicator < drawn.getHeight() && drawn.getPixel(x, indicator) != 0xff666666) indicator++;
        for (String label : new String[]{"系统消息", "意见反馈"}) {
            View tab = NovelJobTest.withText(strip, label);
            // Each tab is drawn alone, so only its own label's pixels count as ink.
            Bitmap text = drawn(tab);
            int inked = -1; // the label's lowest row with ink
            // Every pixel is scanned, so inked ends at the lowest row with any non-transparent
            // pixel, or stays -1 for a blank tab.
            for (int y = 0; y < text.getHeight(); y++) {
                for (int column = 0; column < text.getWidth(); column++) {
                    if (Color.alpha(text.getPixel(column, y)) > 0) inked = y;
                }
            }
            // tab.getTop() moves the row into the strip's coordinates: a tab at top 10 with ink
            // down to row 30 reaches row 40, which must lie above the indicator's first row.
            assertTrue(label + "'s text reaches row " + (tab.getTop() + inked) + " of the " + drawn.getHeight()
                    + " px strip, whose indicator starts at row " + indicator, indicator < drawn.getHeight() && inked >= 0 && tab.getTop() + inked < indicator);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the thanks bubble is drawn with its pixels
    public void theThanksAfterAFeedbackReadsWhollyOnItsBubble() throws Exception {
        startMainScreen("02:00:00:00:0e:0e", "13800000161", "100161");

        FeedbackActivity feedback = feedbackTab();
        View screen = feedback.getWindow().getDecorView();
        EditText input = feedback.findViewById(R.id.input_feedback);
        AppStart.tapShown(input);
        input.setText("站台上也能连上");
        AppStart.tapShown(feedback.findViewById(R.id.button_send));
        // Waits until a view with the thanks text has been added to the screen.
        waitFor(() -> NovelJobTest.withText(screen, "感谢您的反馈") != null);

        TextView thanks = (TextView) NovelJobTest.withText(screen, "感谢您的反馈");
        assertTrue(thanks.isShown());
        Bitmap drawn = drawn(thanks);
        // Nothing of the page shows beside the text: its first and last columns lie wholly on the
        // bubble, whose own colour fills the corners of the text's line.
        int left = thanks.getTotalPaddingLeft() + (int) thanks.getLayout().getLineLeft(0);
        int right = thanks.getTotalPaddingLeft() + (int) Math.ceil(thanks.getLayout().getLineRight(0)) - 1;
        int top = thanks.getTotalPaddingTop(), bottom = thanks.getHeight() - thanks.getTotalPaddingBottom() - 1;
        // Every pixel in those two columns, from top to bottom, must be fully opaque.
        for (int x : new int[]{left, right}) {
            for (int y = top; y <= bottom; y++) {
                assertEquals("the page shows through at " + x + "," + y + " of the " + drawn.getWidth() + "x" + drawn.getHeight() + " bubble",
                        255, Color.alpha(drawn.getPixel(x, y)));
            }
            // At the four corners, only the colour is compared, because the mask drops the alpha
            // byte before the hex string is made.
            for (int y : new int[]{top, bottom}) {
                assertEquals("the bubble's colour at " + x + "," + y, "4caf50", Integer.toHexString(drawn.getPixel(x, y) & 0xffffff));
            }
        }
    }

    @Test
    public void theNicknameEditSavesTheNewNameAtTheServer() throws Exception {
        startMainScreen("02:00:00:00:0e:05", "13800000154", "100154");

        AccountInfoEditActivity edit = nicknameEdit();
        EditText input = edit.findViewById(R.id.et_input_text);
        assertEquals("乘客", input.getText().toString());
        input.setText("早班乘客");
        // The save button lives in the action bar's custom view, not in the content, so it is
        // looked up there.
        TextView save = edit.getSupportActionBar().getCustomView().findViewById(R.id.save_button);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        waitFor(edit::isFinishing);

        assertTrue(edit.isFinishing());
        // The new name is checked both in the server's user record and in AccountManager.
        assertEquals("早班乘客", Data.byKey(Data.stored("chat-mine/users"), "userId", "100154").getString("nickName"));
        assertEquals("早班乘客", AccountManager.getInstance().getUserName());
    }

    @Test
    public void theNicknameEditRefusesAnEmptyOrUnchangedName() throws Exception {
        startMainScreen("02:00:00:00:0e:0b", "13800000158", "100158");

        AccountInfoEditActivity edit = nicknameEdit();
        EditText input = edit.findViewById(R.id.et_input_text);
        View save = edit.getSupportActionBar().getCustomView().findViewById(R.id.save_button);

        // The first click leaves the text at 乘客 and draws the unchanged-name toast. Only after the
        // text is emptied does the empty-name toast follow, so the two checks must come in this
        // order.
        save.performClick();
        assertEquals(edit.getString(R.string.input_string_is_same), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        input.setText("");
        save.performClick();
        assertEquals(edit.getString(R.string.input_string_is_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // saving stays false, so neither refusal started a save.
        assertFalse(edit.saving);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theBirthdayEditSavesTheNewDateAtTheServer() throws Exception {
        startMainScreen("02:00:00:00:0e:10", "13800000163", "100163");

        // The same route as nicknameEdit, but with the birthday type and a date as the starting
        // text.
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + AccountInfoEditActivity.class.getName() + "?old_content=1990-01-01", "");
        Intent started = AppStart.next(app, AccountInfoEditActivity.class)
                .putExtra(AccountInfoEditActivity.EXTRA_SCHEME_TYPE, AccountInfoEditActivity.TYPE_BIRTHDAY);
        AccountInfoEditActivity edit = Robolectric.buildActivity(AccountInfoEditActivity.class, started).setup().get();
        ((EditText) edit.findViewById(R.id.et_input_text)).setText("1990-05-20");
        edit.getSupportActionBar().getCustomView().findViewById(R.id.save_button).performClick();
        waitFor(edit::isFinishing);

        assertEquals("1990-05-20", Data.byKey(Data.stored("chat-mine/users"), "userId", "100163").getString("birthDate"));
    }

    @Test
    public void aFirstStartShowsTheGuideWhoseLastPageOpensTheCoverScreen() throws Exception {
        startMainScreen("02:00:00:00:0e:08", null, null);
        // Clears the flag, so the cover screen treats this as a first start and goes to the guide.
        SPValueUtils.saveSPBoolean(app, FirstTimeActivity.SP_NOT_FIRST_TIME, false);

        try {
            open(CoverActivity.class);
        } catch (UnsatisfiedLinkError packed) {
            // the cover screen goes on to the old news engine, whose InFoFragment.setNewsData is packed
        }
        FirstTimeActivity guide = next(FirstTimeActivity.class);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.image_pager);
        // Moves to page 2 and idles so that page's views are attached.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        // The pager also keeps neighbouring pages as children, so every child is searched and the
        // one with a visible button is kept. If none is visible, start stays null and the click
        // below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.button_experience);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
            }
        }
        start.performClick();

        // The guide's button records that the first start is over.
        assertTrue(SPValueUtils.readSPBoolean(app, FirstTimeActivity.SP_NOT_FIRST_TIME, false));
        AppStart.next(app, CoverActivity.class);
    }

    @Test
    public void theAccountScreensWifiServiceShowsTheFoundWifiNoticeWhoseTapOpensTheCoverScreen() throws Exception {
        startMainScreen("02:00:00:00:0e:06", "13800000155", "100155");
        open(AccountActivity.class);
        // the account screen binds the old Wi-Fi service
        assertEquals(WifiRemoteService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(WifiRemoteService2.class).create();

        // Sends the Wi-Fi notice broadcast with the WIFI_FOUND event, which the created service is
        // checked to answer with a notification.
        app.sendBroadcast(new Intent(com.garlera.sdk.metro.constants.BroadcastActions.WIFI_NOTICE_ACTION).putExtra("event", "WIFI_FOUND"));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager notices = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification found = shadowOf(notices).getAllNotifications().get(0);
        // Sending the notification's PendingIntent starts what it wraps, as a tap on the notice
        // would.
        found.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one notification has been posted.
        assertEquals(1, shadowOf(notices).size());
        AppStart.next(app, CoverActivity.class);
    }

    @Test
    public void theOldSmsCodeLoginLogsTheNumberInAfterAWrongCode() throws Exception {
        startMainScreen("02:00:00:00:0e:09", null, null);
        String phone = "13800000156";

        VerifyCodeActivity verify = open(VerifyCodeActivity.class, "?phoneNumber=" + phone);
        View fetch = verify.findViewById(R.id.fetch_verify_code);
        // The fetch button is hidden when the screen opens.
        assertEquals(View.GONE, fetch.getVisibility());
        // Moves the looper 61 seconds, so delayed work the screen posted has run before the fetch
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        fetch.performClick();
        // sentCode gives the code the server sent to this phone, or null until it has sent one.
        waitFor(() -> ChatMineHandlers.sentCode(phone) != null);
        String code = ChatMineHandlers.sentCode(phone);

        GridPasswordView boxes = verify.findViewById(R.id.pswView);
        // A wrong code of the same length: add one, wrap at 10000 and pad to four digits. For
        // example, 0420 becomes 0421 and 9999 becomes 0000.
        boxes.setPassword(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        View retry = verify.findViewById(R.id.net_status_layout1);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Tapping the retry text empties the boxes, so the right code can be entered fresh.
        verify.findViewById(R.id.net_status_textview1).performClick();
        assertEquals(0, boxes.getPassWord().length());

        boxes.setPassword(code);
        waitFor(verify::isFinishing);

        assertTrue(verify.isFinishing());
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals(phone, AccountManager.getInstance().getPhone());
    }

    @Test
    public void theAccountScreenShowsTheUserWhoseNameRowOpensTheNameEditor() throws Exception {
        startMainScreen("02:00:00:00:0e:0a", "13800000157", "100157");

        AccountActivity account = open(AccountActivity.class);
        assertEquals("乘客", ((TextView) account.findViewById(R.id.text_user_name)).getText().toString());
        // Only its rows show, none of the profile editor's (its save button).
        java.util.ArrayList<View> save = new java.util.ArrayList<>();
        // The profile editor's save label is searched for in the whole window; finding none shows
        // the account screen has only its own rows.
        account.getWindow().getDecorView().findViewsWithText(save, account.getString(R.string.lbl_layout_save), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(save.isEmpty());
        account.findViewById(R.id.rl_user_nickname).performClick();

        // The name row passes the current name to the rename screen in the UserName extra.
        assertEquals("乘客", AppStart.next(app, ChangeUserNameActivity.class).getStringExtra("UserName"));
    }

    @Test
    public void theOldAccountSavesASexAndANameAtTheServerAndShowsThemWhenOpenedAgain() throws Exception {
        startMainScreen("02:00:00:00:0e:0c", "13800000159", "100159");

        AccountActivity account = open(AccountActivity.class);
        AppStart.tapShown(account.findViewById(R.id.rl_user_sex));
        java.util.ArrayList<View> woman = new java.util.ArrayList<>();
        // The sex choices appear in the latest popup window, not in the activity, so 女 is looked
        // for there.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewsWithText(woman, "女", View.FIND_VIEWS_WITH_TEXT);
        AppStart.tapShown(woman.get(0));
        TextView sex = account.findViewById(R.id.tv_user_sex);
        waitFor(() -> "女".contentEquals(sex.getText()));
        assertEquals("女", sex.getText().toString());

        AppStart.tapShown(account.findViewById(R.id.rl_user_nickname));
        ChangeUserNameActivity rename = next(ChangeUserNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_change_username)).setText("晚班乘客");
        AppStart.tapShown(rename.findViewById(R.id.text_save_name));
        waitFor(rename::isFinishing);

        assertTrue(rename.isFinishing());
        com.alibaba.fastjson.JSONObject stored = Data.byKey(Data.stored("chat-mine/users"), "userId", "100159");
        assertEquals("晚班乘客", stored.getString("nickName"));
        // Choosing 女 is stored at the server as sex 2.
        assertEquals(2, stored.getIntValue("sex"));
        AccountActivity again = open(AccountActivity.class);
        assertEquals("晚班乘客", ((TextView) again.findViewById(R.id.text_user_name)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_user_sex)).getText().toString());
        // The address row's picker lists the provinces of the app's province_data.json.
        AppStart.tapShown(again.findViewById(R.id.address_layout));
        // The dialog's content holds the picker's layout; the first child of its first child is
        // the province NumberPicker, whose displayed values are the province names.
        android.view.ViewGroup picker = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        String[] provinces = ((android.widget.NumberPicker) ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(0)).getDisplayedValues();
        assertTrue(java.util.Arrays.toString(provinces), java.util.Arrays.asList(provinces).contains("广东省"));
    }

    @Test
    public void theOldAccountSavesTheBirthdayPickedOnTheWheelsAndShowsItWhenOpenedAgain() throws Exception {
        startMainScreen("02:00:00:00:0e:0d", "13800000160", "100160");

        AccountActivity account = open(AccountActivity.class);
        assertEquals("未设置", ((TextView) account.findViewById(R.id.tv_user_birthday)).getText().toString());
        AppStart.tapShown(account.findViewById(R.id.rl_user_birthday));
        android.app.Dialog wheels = ShadowDialog.getLatestDialog();
        // From the default 1990-01-01: eight years back, two months and four days on.
        turn(wheels.findViewById(R.id.year), 8);
        turn(wheels.findViewById(R.id.moon), 2);
        turn(wheels.findViewById(R.id.day), 4);
        AppStart.tapShown(wheels.findViewById(R.id.btn_confirm));
        TextView birthday = account.findViewById(R.id.tv_user_birthday);
        waitFor(() -> "1982-03-05".contentEquals(birthday.getText()));

        assertEquals("1982-03-05", birthday.getText().toString());
        assertEquals("1982-03-05", Data.byKey(Data.stored("chat-mine/users"), "userId", "100160").getString("birthDate"));
        AccountActivity again = open(AccountActivity.class);
        assertEquals("1982-03-05", ((TextView) again.findViewById(R.id.tv_user_birthday)).getText().toString());
        AppStart.tapShown(again.findViewById(R.id.rl_user_birthday));
        // Reopened, the wheels start at the saved date, which the picker gives in dotted form.
        assertEquals("1982.03.05", ((com.fenvemex.hsbb.views.widget.CityPicker) ShadowDialog.getLatestDialog().findViewById(R.id.citypicker)).getBirthday_string());
    }

    /** A person's drag up on a wheel by this many of its five rows, through the window. */
    private static void turn(View wheel, int rows) {
        // The wheel's position in the window, so the touches can be sent through the window's
        // root.
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The drag starts at the wheel's centre.
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = wheel.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // One of five rows is a fifth of the wheel's height: a 250 px wheel has 50 px rows, so 8
        // rows is a 400 px drag upward.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, y - rows * wheel.getHeight() / 5f, 0));
        // The finger lifts where the move ended, 150 ms after going down.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x, y - rows * wheel.getHeight() / 5f, 0));
        // Runs the wheel's settling and any callbacks it posted before the next wheel is turned.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
