package com.fenvemex.hsbb.views.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.request.WebRequestQueue;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.web.CommonH5ActivityTest;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.databinding.ActivityRegisterBinding;
import com.fenvemex.hsbb.databinding.FragmentUserBinding;
import com.fenvemex.hsbb.services.InitializeService;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.views.dialog.SlideVerifyDialog;
import com.fenvemex.hsbb.views.mine.SettingActivity;
import com.fenvemex.hsbb.views.mine.UserCenterFragment;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;
import stubserver.handlers.ChatMineHandlers;

import static com.fenvemex.hsbb.common.CommonStart.bounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login with a phone code or a password, from the main screen, against the server stand-in: the
 * mine tab's user name opens the login screen (RegisterActivity), where a sent code is checked (a
 * wrong one refused); the settings set a password after an SMS check, which then logs in on the
 * password tab; a forgotten password is reset (ResetConfirm, ResetPassword) and changed in the
 * settings (ModifyPwdActivity), and the new one logs in on the password login screen; a password
 * login of a number without one leads to the SMS check and a new password, and the agreements of
 * the password login screen load from the server; a number the server does not know that forgot
 * its password passes the SMS check, sets one and logs in with it; a number that asks for
 * codes again must pass the picture check (SlideVerifyDialog) first; a start without a kept user
 * signs in the user that the server last saw on the device, and none on an unknown device.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private Application app;
    private HSMainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void startMain() {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process: utilcode must not keep the previous test's application, and
        // no user is kept on the phone.
        Utils.init(app);
        AccountManager.getInstance().deleteFile();
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // A later run: the protocol was accepted before, so the application's start sets up the SDKs.
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
        main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup().get();
        idle();
        // The main screen's first tab restarts it on top of itself; the tests follow what comes after.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tipTyped() throws InterruptedException {
        AppStart.untilTheMatchTipIsTyped(); // the main screen's video tab types its tip from a thread
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper until the server's answer has been handled. */
    private static void waitFor(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private Intent next(Class<? extends Activity> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The mine tab, then a tap on the user's name while logged out. */
    private RegisterActivity openLoginFromMineTab() {
        main.findViewById(R.id.main_btn_user_layout).performClick();
        idle();
        UserCenterFragment mine = (UserCenterFragment) HSMainActivity.getCurrentFragment();
        FragmentUserBinding user = DataBindingUtil.findBinding(mine.getView());
        user.userName.performClick();
        idle();
        return Robolectric.buildActivity(RegisterActivity.class, next(RegisterActivity.class)).setup().get();
    }

    private static String tip(ActivityRegisterBinding screen) {
        return screen.txtTipRegister.getText().toString();
    }

    @Test
    public void phoneCodeIsSentAWrongCodeIsRefusedAndTheRightOneLogsIn() {
        String phone = "13800001111";
        RegisterActivity login = openLoginFromMineTab();
        ActivityRegisterBinding screen = login.binding;
        screen.registerPhoneNumber.setText(phone);
        screen.fetchVerifyCode.performClick();
        waitFor("code sent", () -> ChatMineHandlers.sentCode(phone) != null);
        String code = ChatMineHandlers.sentCode(phone);

        String wrong = code.equals("0000") ? "1111" : "0000";
        screen.inputVerifyCode.setText(wrong);
        screen.btnNext.performClick();
        String refused = login.getString(R.string.tip_enter_right_code);
        waitFor("wrong code refused", () -> refused.equals(tip(screen)));
        assertFalse(AccountManager.getInstance().isLogin());

        screen.inputVerifyCode.setText(code);
        screen.btnNext.performClick();
        waitFor("logged in", () -> AccountManager.getInstance().isLogin());
        assertEquals(phone, AccountManager.getInstance().getPhone());
        next(HSMainActivity.class);
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** Waits until the screen that an answer of the server opens has been started. */
    private <T extends Activity> T openWhenStarted(Class<T> screen) {
        waitFor(screen.getSimpleName() + " started", () -> shadowOf(app).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        return open(screen);
    }

    /**
     * A login screen as a person sees it: its close button shows in a corner (not across the
     * screen), its confirm button has a button's look that changes with its state, each password
     * field says what it asks and hides what is typed.
     */
    private static void assertReadable(Activity screen, int confirm, int... passwords) {
        View close = screen.findViewById(R.id.img_close);
        assertTrue(screen.getClass().getSimpleName() + " close", close.isShown() && close.getWidth() > 0 && close.getHeight() > 0
                && close.getWidth() < close.getRootView().getWidth() / 4);
        View button = screen.findViewById(confirm);
        assertTrue(screen.getClass().getSimpleName() + " button", button.getBackground() != null && button.getBackground().isStateful());
        for (int password : passwords) {
            TextView field = screen.findViewById(password);
            assertTrue(field.getHint() != null && field.getHint().length() > 0);
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    /** A word that the screen shows where a person sees it (a title, a label). */
    private static void assertShows(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(screen.getClass().getSimpleName() + " shows " + word,
                found.stream().anyMatch(view -> view.isShown() && view.getWidth() > 0));
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** A phone-code login from the mine tab, as in the first test. */
    private void loginWithCode(String phone) {
        ActivityRegisterBinding screen = openLoginFromMineTab().binding;
        screen.registerPhoneNumber.setText(phone);
        screen.fetchVerifyCode.performClick();
        waitFor("code sent", () -> ChatMineHandlers.sentCode(phone) != null);
        screen.inputVerifyCode.setText(ChatMineHandlers.sentCode(phone));
        screen.btnNext.performClick();
        waitFor("logged in", () -> AccountManager.getInstance().isLogin());
        next(HSMainActivity.class);
    }

    /** The settings, from the mine tab's side menu. */
    private SettingActivity openSettings() {
        main.findViewById(R.id.main_btn_user_layout).performClick();
        idle();
        ArrayList<View> menu = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(menu, main.getString(R.string.mine_menu),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        idle();
        main.findViewById(R.id.img_setting).performClick();
        idle();
        return open(SettingActivity.class);
    }

    private void logOut() {
        openSettings().findViewById(R.id.layout_quit_login).performClick();
        idle();
        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void aPasswordSetInTheSettingsLogsInOnThePasswordTab() {
        String phone = "13800002222";
        loginWithCode(phone);
        // The settings ask a number without a password for an SMS code first (a new one: the
        // login's 90 s have run out), then for the new password twice.
        AppSettingUtil.getInstant().saveLong("LAST_FETCH_TIME", System.currentTimeMillis() - 91_000);
        openSettings().findViewById(R.id.set_password_layout).performClick();
        SMSVerification check = open(SMSVerification.class);
        assertReadable(check, R.id.btn_next);
        check.findViewById(R.id.fetch_verify_code).performClick();
        waitFor("code sent", () -> ChatMineHandlers.sentCode(phone) != null);
        type(check, R.id.input_verify_code, ChatMineHandlers.sentCode(phone));
        check.findViewById(R.id.btn_next).performClick();
        NewUserSetPwdActivity set = openWhenStarted(NewUserSetPwdActivity.class);
        assertReadable(set, R.id.confirm_set_password, R.id.set_password, R.id.again_set_password);
        assertShows(set, "设置密码");
        type(set, R.id.set_password, "metro2026");
        type(set, R.id.again_set_password, "metro2026");
        set.findViewById(R.id.confirm_set_password).performClick();
        waitFor("password set", set::isFinishing);
        assertEquals(Integer.valueOf(1), AccountManager.getInstance().getUser().getIsSafe());

        logOut();
        ActivityRegisterBinding screen = openLoginFromMineTab().binding;
        screen.typePassword.performClick();
        screen.registerPhoneNumber.setText(phone);
        screen.inputPassword.setText("metro2025");
        screen.btnNext.performClick();
        String refused = app.getString(R.string.tip_enter_right_password_1);
        waitFor("wrong password refused", () -> refused.equals(tip(screen)));
        assertFalse(AccountManager.getInstance().isLogin());
        screen.inputPassword.setText("metro2026");
        screen.btnNext.performClick();
        waitFor("logged in", () -> AccountManager.getInstance().isLogin());
        assertEquals(phone, AccountManager.getInstance().getPhone());
    }

    @Test
    public void aForgottenPasswordIsResetThenChangedInTheSettings() {
        String phone = "13800003333";
        loginWithCode(phone);
        logOut();
        // The password login screen, opened by its link; it shows the number kept on the phone.
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + LoginActivity.class.getName(), "");
        LoginActivity login = open(LoginActivity.class);
        assertEquals(phone, login.getLoginPhoneNum());
        assertReadable(login, R.id.btn_login, R.id.input_password);
        login.findViewById(R.id.txt_forget_password).performClick();
        ResetConfirm reset = open(ResetConfirm.class);
        assertReadable(reset, R.id.btn_reset);
        assertTrue("number above 重置密码",
                bounds(reset.findViewById(R.id.input_phone_number)).bottom <= bounds(reset.findViewById(R.id.btn_reset)).top);
        reset.findViewById(R.id.btn_reset).performClick();
        // The new password is the number's last six digits; the reset screen's button logs in with it.
        ResetPassword shown = openWhenStarted(ResetPassword.class);
        assertEquals("0 0 3 3 3 3 ", text(shown, R.id.txt_password));
        assertReadable(shown, R.id.btn_login);
        assertShows(shown, "密码已重置");
        assertShows(shown, "新密码");
        shown.findViewById(R.id.btn_login).performClick();
        waitFor("logged in with the reset password", () -> AccountManager.getInstance().isLogin());
        next(HSMainActivity.class);

        // With a password, on the device that logged in last, the settings change it directly.
        waitFor("settings ask to check the device",
                () -> AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_ISCHECKDEVICECODE));
        openSettings().findViewById(R.id.set_password_layout).performClick();
        ModifyPwdActivity change = open(ModifyPwdActivity.class);
        assertReadable(change, R.id.btn_ok, R.id.et_old_password, R.id.et_new_password);
        assertShows(change, "修改密码");
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "subway77");
        change.findViewById(R.id.btn_ok).performClick();
        waitFor("wrong old password refused", () -> "原密码错误".equals(text(change, R.id.txt_tip_change_password)));
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_password, "003333");
        change.findViewById(R.id.btn_ok).performClick();
        waitFor("password changed", change::isFinishing);

        logOut();
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + LoginActivity.class.getName(), "");
        LoginActivity again = open(LoginActivity.class);
        ((CheckBox) again.findViewById(R.id.check_agree_rule)).setChecked(true);
        type(again, R.id.input_password, "subway77");
        again.findViewById(R.id.btn_login).performClick();
        waitFor("logged in with the new password", () -> AccountManager.getInstance().isLogin());
    }

    @Test
    public void aNumberAskingForCodesAgainPassesThePictureCheckFirst() {
        String phone = "13800004444";
        RegisterActivity login = null;
        for (int asked = 0; asked < 3; asked++) {
            // Each time the 90 s of the last code have run out.
            AppSettingUtil.getInstant().saveLong(RegisterActivityPresenter.LAST_FETCH_TIME, System.currentTimeMillis() - 91_000);
            login = openLoginFromMineTab();
            login.binding.registerPhoneNumber.setText(phone);
            String before = ChatMineHandlers.sentCode(phone);
            login.binding.fetchVerifyCode.performClick();
            if (asked < 2) {
                waitFor("code sent", () -> ChatMineHandlers.sentCode(phone) != null
                        && !ChatMineHandlers.sentCode(phone).equals(before));
            }
        }
        RegisterActivity third = login;
        waitFor("picture check shown", () -> third.getFragmentManager().findFragmentByTag("SlideVerifyDialog") != null);
        SlideVerifyDialog check = (SlideVerifyDialog) third.getFragmentManager().findFragmentByTag("SlideVerifyDialog");
        idle();
        // It shows its close, no error yet, and the four numbers side by side above the bar.
        View close = check.getView().findViewById(R.id.img_close);
        assertTrue(close.isShown() && close.getWidth() > 0);
        assertEquals("", ((TextView) check.getView().findViewById(R.id.txt_error_hint)).getText().toString());
        View first = check.getView().findViewById(R.id.tv_position1);
        View last = check.getView().findViewById(R.id.tv_position4);
        assertTrue(first.getTop() == last.getTop() && first.getRight() < last.getLeft());
        // The person slides along the bar until the thumb lies on the number asked for.
        SeekBar bar = check.getView().findViewById(R.id.slide_bar);
        for (int progress = 0; progress <= 100 && bar.isEnabled(); progress++) {
            bar.setProgress(progress);
            check.onStopTrackingTouch(bar);
        }
        assertFalse("slid onto the number", bar.isEnabled());
        waitFor("code sent after the picture check", () -> !check.isAdded());
        third.binding.inputVerifyCode.setText(ChatMineHandlers.sentCode(phone));
        third.binding.btnNext.performClick();
        waitFor("logged in", () -> AccountManager.getInstance().isLogin());
    }

    @Test
    public void aPasswordLoginWithoutPasswordLeadsToTheSmsCheckAndANewPassword() throws Exception {
        String phone = "13800005555";
        loginWithCode(phone);
        logOut();
        // The password login of a number that has none sends it to the SMS check (30).
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + LoginActivity.class.getName(), "");
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agree_rule)).setChecked(true);
        type(login, R.id.input_password, "guess123");
        AppSettingUtil.getInstant().saveLong("LAST_FETCH_TIME", System.currentTimeMillis() - 91_000);
        login.findViewById(R.id.btn_login).performClick();
        SetNewPwdActivity set = passTheSmsCheck(phone);
        assertReadable(set, R.id.btn_set_pwd, R.id.set_password);
        // The show/hide picture lies beside the password, in its row, above 设置密码.
        Rect field = bounds(set.findViewById(R.id.set_password));
        Rect toggle = bounds(set.findViewById(R.id.img_password_visible));
        assertTrue("toggle beside its field", toggle.left >= field.right && toggle.centerY() > field.top
                && toggle.centerY() < field.bottom && toggle.bottom <= bounds(set.findViewById(R.id.btn_set_pwd)).top);
        type(set, R.id.set_password, "line2station");
        set.findViewById(R.id.btn_set_pwd).performClick();
        // Logged out, no user kept: the password login screen comes back, and the new password logs in.
        LoginActivity again = openWhenStarted(LoginActivity.class);
        assertFalse(AccountManager.getInstance().isLogin());
        // Its 《用户协议》 and 《隐私政策》 open in the web screen, each a page that the server answers.
        TextView rules = again.findViewById(R.id.wifi_rule_password);
        ClickableSpan[] links = ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class);
        String[] titles = {"用户服务协议", "隐私政策"};
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(rules);
            CommonH5ActivityTest.page(CommonH5Activity.class, titles[i]);
        }
        ((CheckBox) again.findViewById(R.id.check_agree_rule)).setChecked(true);
        type(again, R.id.input_phone_number, phone);
        type(again, R.id.input_password, "line2station");
        again.findViewById(R.id.btn_login).performClick();
        waitFor("logged in with the new password", () -> AccountManager.getInstance().isLogin());
        assertEquals(phone, AccountManager.getInstance().getPhone());
    }

    /** The SMS check that opened: its code fetched and typed, 下一步 opens the password's setting. */
    private SetNewPwdActivity passTheSmsCheck(String phone) {
        SMSVerification check = openWhenStarted(SMSVerification.class);
        check.findViewById(R.id.fetch_verify_code).performClick();
        waitFor("code sent", () -> ChatMineHandlers.sentCode(phone) != null);
        type(check, R.id.input_verify_code, ChatMineHandlers.sentCode(phone));
        check.findViewById(R.id.btn_next).performClick();
        return openWhenStarted(SetNewPwdActivity.class);
    }

    @Test
    public void aForgottenPasswordOfAnUnknownNumberRegistersItWithThePasswordSet() {
        String phone = "13800007777";
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + LoginActivity.class.getName(), "");
        open(LoginActivity.class).findViewById(R.id.txt_forget_password).performClick();
        ResetConfirm reset = open(ResetConfirm.class);
        type(reset, R.id.input_phone_number, phone);
        reset.findViewById(R.id.btn_reset).performClick();
        // 18: the unknown number is sent to the SMS check, and then sets its password.
        SetNewPwdActivity set = passTheSmsCheck(phone);
        type(set, R.id.set_password, "newline88");
        set.findViewById(R.id.btn_set_pwd).performClick();
        LoginActivity login = openWhenStarted(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agree_rule)).setChecked(true);
        type(login, R.id.input_phone_number, phone);
        type(login, R.id.input_password, "newline88");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("logged in with the new password", () -> AccountManager.getInstance().isLogin());
        next(HSMainActivity.class);
        main.findViewById(R.id.main_btn_user_layout).performClick();
        idle();
        FragmentUserBinding user = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        assertEquals("User7777", user.userName.getText().toString());
    }

    @Test
    public void aStartSignsInTheUserLastSeenOnTheDeviceWithoutACodeButNoneOnAnUnknownDevice() throws Exception {
        String phone = "13800006666";
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        android.telephony.TelephonyManager device = app.getSystemService(android.telephony.TelephonyManager.class);
        shadowOf(device).setSubscriberId("460001234560001");
        loginWithCode(phone);
        logOut();

        // The next start on this device: no user is kept, the server has seen the device.
        InitializeService.startAction(app);
        waitFor("signed in by the device", () -> AccountManager.getInstance().isLogin());
        assertEquals(phone, AccountManager.getInstance().getPhone());

        // A start on a device that no user logged in on.
        logOut();
        shadowOf(device).setSubscriberId("460001234560002");
        boolean[] answered = new boolean[1];
        java.lang.reflect.Field queue = WebRequestQueue.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        ((com.android.volley.RequestQueue) queue.get(null)).addRequestFinishedListener(
                request -> answered[0] |= request.getUrl().contains("getMoByDev"));
        InitializeService.startAction(app);
        waitFor("the server answered the start", () -> answered[0]);
        assertFalse(AccountManager.getInstance().isLogin());
    }
}
