/*
 * Logs in a fresh number, opens the wallet from the main screen's menu, and checks the balance of
 * 5.00, the 2.00 beside it and the single record. It then binds a WeChat nickname directly in the
 * server's wallet store and withdraws. The confirm dialog starts identity verification for a
 * result; that activity is built separately, so its result is handed back by hand with
 * receiveResult. A second withdraw tap then completes, and the success screen shows the record's
 * time. Reopening the wallet shows 4.00 and two records.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the wallet from the side menu: it shows the balance and its records; a withdrawal, once the
 * user's identity is checked, takes its amount from the balance and is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any activity sends its requests.
        LocalServer.start();
    }

    @Test
    public void walletShowsTheBalanceAndAWithdrawalIsRecorded() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_wallet, "13800000026");
        WalletActivity wallet = MineStart.tapMenu(main, R.id.layout_wallet, WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_withdrawal);
        // The balance comes from the server after the screen opens, so the test waits for it to
        // read 5.00.
        MineStart.waitFor(() -> "5.00".equals(balance.getText().toString()));
        assertEquals("5.00", balance.getText().toString());
        assertEquals("2.00", ((TextView) wallet.findViewById(R.id.tv_effective)).getText().toString());
        ListView records = wallet.findViewById(R.id.gold_listview);
        assertEquals(1, records.getAdapter().getCount());
        // A record's row holds the record, not the screen's own buttons.
        View row = records.getChildAt(0);
        assertNotNull(row);
        // findViewById on the row returns null for the screen's own ids, showing the row does not
        // hold the screen's layout.
        assertNull(row.findViewById(R.id.txt_cash_withdrawal));
        assertNull(row.findViewById(R.id.common_right));

        // The WeChat account was bound before (the sign-in service can't be reached here).
        JSONObject account = Data.byKey(Data.stored("mine/wallets"), "userId", AccountManager.getInstance().getUserId());
        account.put("thirdNickName", "WeChat user");

        wallet.findViewById(R.id.txt_cash_withdrawal).performClick();
        // startedFor waits for the click's start to be queued, then builds that screen.
        BusinessCityActivity withdraw = startedFor(BusinessCityActivity.class);
        assertEquals("5.00", ((TextView) withdraw.findViewById(R.id.text_withdrawals_money)).getText().toString());
        assertShown(withdraw.findViewById(R.id.common_back));
        withdraw.findViewById(R.id.tv_withdrawal).performClick();
        MineStart.idle();
        // Not yet checked: the confirm dialog leads to the identity check.
        DialogFragment confirm = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag(BusinessCityActivity.class.getSimpleName());
        confirm.getDialog().findViewById(R.id.txt_confirm).performClick();
        // The confirm tap queues a start-for-result on the withdraw screen; a null here means the
        // identity check was skipped.
        ShadowActivity.IntentForResult check = shadowOf(withdraw).getNextStartedActivityForResult();
        assertNotNull(check);
        IdentityVerificationActivity identity = Robolectric.buildActivity(IdentityVerificationActivity.class, check.intent).setup().get();
        // The fields say what they take.
        assertEquals("真实姓名", ((EditText) identity.findViewById(R.id.input_name)).getHint().toString());
        assertEquals("身份证号", ((EditText) identity.findViewById(R.id.input_identity_number)).getHint().toString());
        ((EditText) identity.findViewById(R.id.input_name)).setText("Zhang San");
        ((EditText) identity.findViewById(R.id.input_identity_number)).setText("11010519491231002X");
        identity.findViewById(R.id.identity_verification_submit).performClick();
        MineStart.waitFor(identity::isFinishing);
        // Hands identity's result code and Intent back to the withdraw screen as the system would;
        // without it, the withdraw screen never learns that the check passed.
        shadowOf(withdraw).receiveResult(check.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());

        // The second tap, made after the identity check, goes through to the withdrawal.
        withdraw.findViewById(R.id.tv_withdrawal).performClick();
        MineStart.waitFor(withdraw::isFinishing);
        WalletSuccessActivity success = MineStart.started(WalletSuccessActivity.class);
        assertShown(success.findViewById(R.id.iv_left));
        // It tells when the withdrawal was applied for: the time of its record.
        long applied = account.getJSONArray("walletWaterList").getJSONObject(0).getLongValue("recorderTime");
        // Both sides format with the default time zone to the minute; contains lets a label
        // surround the time.
        assertTrue(((TextView) success.findViewById(R.id.payment_time)).getText().toString()
                .contains(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(applied))));

        WalletActivity after = MineStart.tapMenu(main, R.id.layout_wallet, WalletActivity.class);
        TextView left = after.findViewById(R.id.tv_withdrawal);
        // The balance falls from 5.00 to 4.00 after the withdrawal, and the records grow from one
        // to two.
        MineStart.waitFor(() -> "4.00".equals(left.getText().toString()));
        assertEquals("4.00", left.getText().toString());
        assertEquals(2, ((ListView) after.findViewById(R.id.gold_listview)).getAdapter().getCount());
        View back = after.findViewById(R.id.common_left);
        assertShown(back);
        back.performClick();
        assertTrue(after.isFinishing());
    }

    /** The screen's back button is there to be seen and tapped. */
    private static void assertShown(View back) {
        // isShown alone would pass for a view of zero size, so a nonzero width and height are also
        // required.
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
    }

    private static <T extends android.app.Activity> T startedFor(Class<T> type) throws InterruptedException {
        // The start may come only after an async answer, so the test polls the application's queue
        // before MineStart.started builds the screen.
        MineStart.waitFor(() -> shadowOf(MineStart.app()).peekNextStartedActivity() != null);
        return MineStart.started(type);
    }
}
