package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.databinding.FragmentUserBinding;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.wallet.PermissionActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import stubserver.LocalServer;

/**
 * Jobs: the settings of the side menu: the push switch is kept when the settings open again, and
 * logging out returns the mine tab to the logged-out state; the account deleted (the settings'
 * other page), the app is logged out at once, and the number logs in as a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    @Test
    public void thePushSwitchIsKeptAndLoggingOutEndsTheSession() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_wallet, "13800000032");
        SettingActivity settings = MineStart.tapMenu(main, R.id.img_setting, SettingActivity.class);
        CheckBox push = settings.findViewById(R.id.push_switch);
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(settings));

        SettingActivity again = MineStart.tapMenu(main, R.id.img_setting, SettingActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.push_switch)).isChecked());
        View quit = again.findViewById(R.id.layout_quit_login);
        assertEquals(View.VISIBLE, quit.getVisibility());
        quit.performClick();
        MineStart.idle();
        assertTrue(again.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());

        assertMineTabShowsNoUser(main);
        SettingActivity loggedOut = MineStart.tapMenu(main, R.id.img_setting, SettingActivity.class);
        assertEquals(View.GONE, loggedOut.findViewById(R.id.layout_quit_login).getVisibility());
    }

    @Test
    public void deletingTheAccountLogsOutAndTheNumberComesBackAsANewAccount() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_wallet, "13800000041");
        String deleted = AccountManager.getInstance().getUserId();
        SettingActivity settings = MineStart.tapMenu(main, R.id.img_setting, SettingActivity.class);
        settings.findViewById(R.id.layout_privacy).performClick();
        PermanentlyDeleteAccountActivity other = MineStart.started(PermanentlyDeleteAccountActivity.class);
        // Its permissions row opens the app's permissions under their title.
        other.findViewById(R.id.layout_permission).performClick();
        PermissionActivity permissions = MineStart.started(PermissionActivity.class);
        assertEquals(permissions.getString(R.string.setting_permission), ((TextView) permissions.findViewById(R.id.common_title)).getText().toString());
        other.findViewById(R.id.check_permanently_delete_account).performClick();
        MineStart.idle();
        // The dialog asks before the account goes, and its buttons say what they do.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("注销账号", ((TextView) ask.findViewById(R.id.text_title)).getText().toString());
        assertEquals("取消", ((TextView) ask.findViewById(R.id.text_right)).getText().toString());
        TextView delete = ask.findViewById(R.id.text_left);
        assertEquals("确定注销", delete.getText().toString());
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0);
        delete.performClick();
        MineStart.waitFor(other::isFinishing);
        assertTrue(other.isFinishing());

        // logged out at once: the mine tab shows no user, and the wallet asks for a login
        assertFalse(AccountManager.getInstance().isLogin());
        assertMineTabShowsNoUser(main);
        MineStart.logIn(main, R.id.layout_wallet, "13800000041");
        assertNotEquals(deleted, AccountManager.getInstance().getUserId());
    }

    /** Back from another tab, the mine tab names no user. */
    private static void assertMineTabShowsNoUser(HSMainActivity main) {
        main.findViewById(R.id.main_btn_wifi_layout).performClick();
        MineStart.idle();
        main.findViewById(R.id.main_btn_user_layout).performClick();
        MineStart.idle();
        FragmentUserBinding mine = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        assertEquals(main.getString(R.string.not_logined), mine.userName.getText().toString());
    }
}
