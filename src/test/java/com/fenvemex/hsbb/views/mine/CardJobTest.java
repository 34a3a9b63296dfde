/*
 * Checks the coupon list reached from the side menu. While logged out, the menu's coupon count
 * reads 0 once the view model holds a card number. A login through the coupon entry then opens
 * CardActivity, whose list holds two usable cards in a fixed order. The first row's action text
 * must read as a button. The ended-cards button opens a second CardActivity that holds the single
 * ended card.
 */
package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.MainActivityViewModel;
import com.fenvemex.hsbb.views.novel.NovelJobTest;

import androidx.lifecycle.ViewModelProviders;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.LocalServer;

/**
 * Job: the coupons and cards of the side menu: the usable ones are listed (立即使用 a button that
 * reads), and the button for the others lists the one that has ended.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardJobTest {

    /**
     * Runs once before the test, so the menu's count request and the card lists have a server to
     * answer them.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void usableCouponsAreListedAndEndedOnesApart() throws Exception {
        HSMainActivity main = MineStart.main();
        // Logged out, the side menu counts no coupon once the server has answered.
        MineStart.openMenu(main);
        MainActivityViewModel menu = ViewModelProviders.of(main).get(MainActivityViewModel.class);
        // getValue stays null until the view model receives a number, and waitFor polls the main
        // looper until it does.
        MineStart.waitFor(() -> menu.getCardNumber().getValue() != null);
        assertEquals("0", ((TextView) main.findViewById(R.id.nav_view).findViewById(R.id.card_count)).getText().toString());
        // logIn clears the started screens, so tapMenu opens the menu again, and this time the
        // same entry must start CardActivity instead of the login screen.
        MineStart.logIn(main, R.id.layout_peanut_code, "13800000030");
        CardActivity cards = MineStart.tapMenu(main, R.id.layout_peanut_code, CardActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        // The adapter is set and filled after the server answers, so the test waits for a
        // non-empty one.
        MineStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Coffee at the station, 5 off", title(list.getAdapter(), list, 0));
        assertEquals("Member card: faster Wi-Fi", title(list.getAdapter(), list, 1));
        // The usable coupon's 立即使用 is a button whose words read.
        MineStart.idle();
        TextView use = list.getChildAt(0).findViewById(R.id.list_item_card_type);
        assertEquals("立即使用", use.getText().toString());
        assertTrue(NovelJobTest.readsAsButton(use));

        View ended = cards.findViewById(R.id.activity_card_btnOldCard);
        assertEquals(View.VISIBLE, ended.getVisibility());
        ended.performClick();
        // The ended list is a second CardActivity, built from the intent that the button started.
        CardActivity old = MineStart.started(CardActivity.class);
        ListView oldList = old.findViewById(R.id.card_listview);
        MineStart.waitFor(() -> oldList.getAdapter() != null && oldList.getAdapter().getCount() > 0);
        assertEquals(1, oldList.getAdapter().getCount());
        assertEquals("Cinema ticket, 10 off", title(oldList.getAdapter(), oldList, 0));
    }

    /**
     * Asks the adapter for a fresh row, with no view to reuse, so a title is read even for a
     * position the list has not laid out.
     */
    private static String title(ListAdapter adapter, ListView list, int position) {
        View row = adapter.getView(position, null, list);
        return ((TextView) row.findViewById(R.id.list_item_card_title)).getText().toString();
    }
}
