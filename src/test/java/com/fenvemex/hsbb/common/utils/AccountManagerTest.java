package com.fenvemex.hsbb.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.db.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * The account keeps the logged-in user (encrypted, in the app's files) across a restart of the
 * app, and forgets it after a logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Before
    public void start() {
        Application app = CommonStart.start();
        // The account is written only where the storage is mounted, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManager.getInstance().init(app);
    }

    /**
     * A new process starts with an empty AccountManager: only what it stored is left.
     */
    private static void restart() throws Exception {
        Field user = AccountManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(AccountManager.getInstance(), null);
    }

    private static User loggedInUser() {
        User user = new User();
        user.setMobile("13800138000");
        user.setUserId("u42");
        user.setNickName("乘客");
        user.setHeadUrl("/head/42.png");
        return user;
    }

    @Test
    public void loginSurvivesARestart() throws Exception {
        AccountManager.getInstance().updateUser(loggedInUser(), false);
        restart();

        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals("u42", AccountManager.getInstance().getUserId());
        assertEquals("乘客", AccountManager.getInstance().getUserName());
        // A relative head picture is stored with the file host in front.
        assertEquals("http://files.example/head/42.png", AccountManager.getInstance().getHeadUrl());
        assertEquals("13800138000", AppSettingUtil.getInstant().readString(AccountManager.SP_KEY_USER_PHONE));
    }

    @Test
    public void logoutIsKeptToo() throws Exception {
        AccountManager.getInstance().updateUser(loggedInUser(), false);
        AccountManager.getInstance().updateUser(null, true);
        restart();

        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void frozenOrExitedUserIsNotLoggedIn() throws Exception {
        User user = loggedInUser();
        user.setStatus(1);
        AccountManager.getInstance().updateUser(user, false);
        restart();

        assertFalse(AccountManager.getInstance().isLogin());
    }

    /**
     * A cleared account (logout, disabled account) stays logged out, at once and after a restart.
     */
    @Test
    public void aClearedAccountStaysLoggedOutAfterARestart() throws Exception {
        AccountManager.getInstance().updateUser(loggedInUser(), false);
        restart();

        AccountManager.getInstance().clearAccountData();
        assertFalse("logged out at once", AccountManager.getInstance().isLogin());
        restart();
        assertFalse("logged out after a restart", AccountManager.getInstance().isLogin());
    }
}
