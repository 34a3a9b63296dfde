package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.databinding.FragmentUserBinding;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the profile, from the mine tab's user name: the edited name, sex and signature are saved
 * on the server and shown by the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void profileEditsAreSavedAndShown() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_wallet, "13800000031");
        main.findViewById(R.id.main_btn_user_layout).performClick();
        MineStart.idle();
        FragmentUserBinding mine = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        mine.userName.performClick();
        AccountActivity account = MineStart.started(AccountActivity.class);

        ((EditText) account.findViewById(R.id.text_nickname)).setText("Metro Rider");
        ((RadioGroup) account.findViewById(R.id.sex_selector)).check(R.id.gender_female);
        ((EditText) account.findViewById(R.id.text_signature)).setText("Line 3 every day");
        account.findViewById(R.id.layout_save).performClick();
        MineStart.waitFor(account::isFinishing);

        assertTrue(account.isFinishing());
        JSONObject saved = Data.byKey(Data.stored("chat-mine/users"), "mobile", "13800000031");
        assertEquals("Metro Rider", saved.getString("nickName"));
        assertEquals("Line 3 every day", saved.getString("remark"));
        assertEquals("Metro Rider", AccountManager.getInstance().getUserName());
        assertEquals(2, AccountManager.getInstance().getUserSex());

        main.findViewById(R.id.main_btn_wifi_layout).performClick();
        MineStart.idle();
        main.findViewById(R.id.main_btn_user_layout).performClick();
        MineStart.idle();
        FragmentUserBinding shown = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        assertEquals("Metro Rider", shown.userName.getText().toString());
        assertEquals("Line 3 every day", ((TextView) shown.userSignature).getText().toString());
    }
}
