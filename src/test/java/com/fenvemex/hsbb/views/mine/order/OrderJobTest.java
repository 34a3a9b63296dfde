/*
 * Logs in a fresh number, adds an unpaid order for that user to the local server's order store,
 * and walks the order list and details screens. The first test cancels the order in its details,
 * then deletes it from the reopened list, after which the list hides and the empty label shows.
 * The second test sets buyCount to 0 and expects the price itself as the amount in both the list
 * and the details. NATIVE graphics lets readsAsButton sample drawn pixels. The row helper lays out
 * the list and insists on exactly one order.
 */
package com.fenvemex.hsbb.views.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.novel.NovelJobTest;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Data;
import stubserver.LocalServer;
import stubserver.handlers.NovelHandlers;

/**
 * Job: the orders of the side menu: an unpaid order is listed with its buttons to pay and to
 * cancel, its details cancel it, and the list, shown again, offers to delete it; deleted, the list
 * is empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        // Logging out after each test lets the next test's logIn start from a logged-out app.
        AppStart.logOut();
    }

    @Test
    public void anUnpaidOrderIsCancelledInItsDetailsThenDeletedFromTheList() throws Exception {
        HSMainActivity main = MineStart.main();
        // Each test uses its own number, so its user id and orders stay apart on the shared
        // server.
        MineStart.logIn(main, R.id.layout_my_order, "13800000040");
        // The order needs the user id, so it is added after login, and before the list opens so
        // the list's request finds it.
        placedEarlier(AccountManager.getInstance().getUserId());

        OrderActivity orders = MineStart.tapMenu(main, R.id.layout_my_order, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_order);
        // The list fills only when the server answers; idle then lets the rows lay out before
        // their size and position are measured.
        MineStart.waitFor(() -> list.getAdapter().getItemCount() > 0);
        MineStart.idle();
        // As shown, the row is its own height: its link to the details is wholly in sight.
        View link = list.getChildAt(0).findViewById(R.id.layout_order);
        Rect inSight = new Rect();
        // The visible rect is true and its height equals the view's height only when no part of
        // the link is clipped.
        assertTrue(link.getGlobalVisibleRect(inSight) && inSight.height() == link.getHeight());
        // The row's 立即支付 and 取消订单 are buttons whose words read.
        assertTrue(NovelJobTest.readsAsButton(list.getChildAt(0).findViewById(R.id.immediate_payment)));
        assertTrue(NovelJobTest.readsAsButton(list.getChildAt(0).findViewById(R.id.order_cancel)));
        View row = row(list);
        assertEquals("Reading time, 30 days", text(row, R.id.order_name));
        assertEquals(orders.getString(R.string.order_stay_payment), text(row, R.id.order_status));

        row.findViewById(R.id.layout_order).performClick();
        OrderDetailsActivity details = MineStart.started(OrderDetailsActivity.class);
        assertEquals("Reading time, 30 days", ((TextView) details.findViewById(R.id.details_order_name)).getText().toString());
        details.findViewById(R.id.order_cancel).performClick();
        MineStart.idle();
        // The latest dialog is the one the cancel tap just opened; txt_confirm accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // The details close only after the cancel request is answered, so the test polls.
        MineStart.waitFor(details::isFinishing);
        assertTrue("the details close once cancelled", details.isFinishing());

        // Reopening from the menu builds a new OrderActivity, which fetches again and shows the
        // cancelled state.
        OrderActivity again = MineStart.tapMenu(main, R.id.layout_my_order, OrderActivity.class);
        RecyclerView cancelled = again.findViewById(R.id.recycler_order);
        MineStart.waitFor(() -> cancelled.getAdapter().getItemCount() > 0);
        View cancelledRow = row(cancelled);
        assertEquals(again.getString(R.string.order_already_cancel), text(cancelledRow, R.id.order_status));
        // The same order_cancel view now carries the delete label.
        assertEquals(again.getString(R.string.order_delete), text(cancelledRow, R.id.order_cancel));
        cancelledRow.findViewById(R.id.order_cancel).performClick();
        MineStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // After deletion the list view is set to GONE.
        MineStart.waitFor(() -> cancelled.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_not_order).getVisibility());
    }

    @Test
    public void anOrderWithoutABuyCountShowsItsTotalAsTheUnitPrice() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_my_order, "13800000044");
        // The returned object is the one added to the store, so setting buyCount to 0 changes what
        // the server answers.
        placedEarlier(AccountManager.getInstance().getUserId()).put("buyCount", 0);

        OrderActivity orders = MineStart.tapMenu(main, R.id.layout_my_order, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_order);
        MineStart.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = row(list);
        // With price 9.9 and buyCount 0, the amount shows as ¥9.90, the price itself, and not a
        // product of zero.
        assertEquals("¥9.90", text(row, R.id.order_pay_money));
        row.findViewById(R.id.layout_order).performClick();
        OrderDetailsActivity details = MineStart.started(OrderDetailsActivity.class);
        assertEquals("¥9.90", ((TextView) details.findViewById(R.id.details_order_pay_money)).getText().toString());
    }

    /** An order the user placed earlier for reading time, not paid yet, as the server keeps it. */
    private static JSONObject placedEarlier(String userId) {
        JSONObject order = new JSONObject();
        // The current time in milliseconds, prefixed with N, gives each added order its own code.
        order.put("orderCode", "N" + System.currentTimeMillis());
        order.put("couponName", "Reading time, 30 days");
        order.put("logo", "");
        order.put("buyCount", 1);
        order.put("price", 9.9f);
        order.put("businessType", 11);
        order.put("orderTime", System.currentTimeMillis());
        order.put("paid", false);
        order.put("userId", userId);
        // The list is expected to show this order because it sits in the store under
        // NovelHandlers.ORDERS for this user id.
        Data.stored(NovelHandlers.ORDERS).add(order);
        return order;
    }

    private static View row(RecyclerView list) {
        // Laying out to 1080 by 1920 makes the RecyclerView bind its first child; before layout,
        // getChildAt(0) is null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Exactly one item, the order this test added.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
