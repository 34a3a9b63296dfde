/*
 * Robolectric tests drive the shop-order payment flow against a local stub server and check what a
 * coupon picker hands back. The first test goes from the main screen through the web page's
 * JavaScript bridge, the confirm screen, the pay screen, a simulated WeChat answer, the result
 * countdown, the order list and the order details. Between steps it reads the order the server
 * stored. The second test builds the coupon picker from the intent its launcher queued. The
 * started helper turns each queued intent into a running activity, so a screen is reached only
 * after the one before it has asked for it.
 */
package com.fenvemex.hsbb.views.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.CouponBean;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.common.web.NewsWebPresenter;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.mine.order.OrderActivity;
import com.fenvemex.hsbb.views.mine.order.OrderDetailsActivity;
import com.fenvemex.hsbb.views.novel.NovelJobTest;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.wxapi.WeChatPays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Data;
import stubserver.LocalServer;
import stubserver.handlers.NovelHandlers;

/**
 * Paying a shop order: the side menu's orders entry opens the shop's page, whose script
 * asks the app's bridge to buy a commodity; the order is confirmed, paid in part from the wallet,
 * sent to WeChat for the rest and left unpaid until WeChat answers that it is paid; the order list
 * and the order's details then show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopOrderJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test, because both screens and the stored orders read below
        // depend on the stub server's handlers.
        LocalServer.start();
    }

    @Test
    public void aShopOrderIsConfirmedWithinThePagesLimitAndPaidOnlyWhenWeChatPays() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_mynew_order, "13800000127");
        CommonH5Activity shop = MineStart.tapMenu(main, R.id.layout_mynew_order, CommonH5Activity.class);
        NewsWeb web = shop.findViewById(R.id.web_view);
        // The page's script calls the object that the web view was given under "news".
        NewsWebPresenter bridge = (NewsWebPresenter) shadowOf((WebView) web.getmNewsWebCore().getView())
                .getJavascriptInterface("news");
        // Dropping the activities queued so far means the next queued start is one that the bridge
        // call asks for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Calls the bridge the way the page's script would; the key and count come back in the
        // stored order that is checked further down.
        bridge.peanutMixturePay("coffee_1", 2);

        ConfirmOrderActivity confirm = MineStart.started(ConfirmOrderActivity.class);
        TextView name = confirm.findViewById(R.id.goods_name);
        // The commodity name arrives asynchronously, so the test waits for it before asserting.
        MineStart.waitFor(() -> "地铁咖啡兑换券".contentEquals(name.getText()));
        assertEquals("地铁咖啡兑换券", name.getText().toString());
        // The page allows two at most, fewer than the stock.
        for (int i = 0; i < 3; i++) {
            // The third tap is one more than the page allows, so the count must stay at 2.
            confirm.findViewById(R.id.goods_number_up).performClick();
        }
        assertEquals("2", ((TextView) confirm.findViewById(R.id.goods_number)).getText().toString());
        assertEquals("25.00", ((TextView) confirm.findViewById(R.id.goods_order_sum)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Confirming is asynchronous, so the test polls until the confirm screen has queued its
        // next activity.
        MineStart.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        PayActivity pay = started(confirm, PayActivity.class);
        // The pay screen shows one decimal place ("25.0"), while the confirm screen showed two
        // ("25.00").
        assertEquals("25.0", ((TextView) pay.findViewById(R.id.text_need_pay_money)).getText().toString());
        // The new user's wallet (its red packet, 5.0) pays a part, WeChat the rest.
        AppStart.tapShown(pay.findViewById(R.id.check_use_wallet));
        ((EditText) pay.findViewById(R.id.used_money)).setText("5");
        // Worked example: 25.0 due minus 5 from the wallet leaves 20.0 for WeChat.
        assertEquals("20.0", ((TextView) pay.findViewById(R.id.text_need_pay_money)).getText().toString());
        AppStart.tapShown(pay.findViewById(R.id.btn_pay));
        // The newest entry in the stub's order list is the order this pay tap just created, and
        // prepayId appears once the prepay request has been handled.
        JSONObject order = Data.stored(NovelHandlers.ORDERS).getJSONObject(Data.stored(NovelHandlers.ORDERS).size() - 1);
        MineStart.waitFor(() -> order.containsKey("prepayId"));
        // The prepay's answer reaches the app (PayUtil keeps its order number) before WeChat answers.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 50 ms give background answers about two seconds of real time, and
            // each round drains the main looper so those answers are delivered.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("coffee_1", order.getString("commodityKey"));
        assertEquals(2, order.getIntValue("buyCount"));
        assertFalse(order.getBooleanValue("paid"));
        // Without WeChat's answer, nothing must follow the pay screen.
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());

        // Simulates WeChat reporting the order as paid, using the order code the server gave it.
        WeChatPays.paid(order.getString("orderCode"));
        PayResultActivity result = started(pay, PayResultActivity.class);
        TextView button = result.findViewById(R.id.result_button);
        // Counting down, the result and its button are not there yet.
        assertFalse(button.isShown());
        String finish = result.getString(R.string.finish);
        // Each round sleeps half a second of real time and advances the looper by one second. The
        // loop stops once the button reads "finish", so it allows a countdown of up to twelve
        // seconds.
        for (int i = 0; i < 12 && !finish.contentEquals(button.getText()); i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(result.getString(R.string.book_pay_success), ((TextView) result.findViewById(R.id.img_result)).getText().toString());
        // A paid shop order leads on to the order list, whose row offers its coupon's code.
        AppStart.tapShown(button);
        // Only after the countdown does the result's button lead to the order list.
        OrderActivity orders = started(result, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_order);
        MineStart.waitFor(() -> list.getChildCount() > 0);
        TextView code = list.getChildAt(0).findViewById(R.id.immediate_payment);
        assertEquals(orders.getString(R.string.order_coupon_code), code.getText().toString());
        assertTrue(NovelJobTest.readsAsButton(code));
        // Its details tell how it was paid, and what each amount is.
        list.getChildAt(0).findViewById(R.id.layout_order).performClick();
        OrderDetailsActivity details = MineStart.started(OrderDetailsActivity.class);
        // The wallet and WeChat parts must match the 5 and 20 split chosen on the pay screen.
        assertEquals("钱包支付：¥5.0", ((TextView) details.findViewById(R.id.wallet_payment)).getText().toString());
        assertTrue(details.findViewById(R.id.third_party_payment).isShown());
        assertEquals("微信支付：¥20.0", ((TextView) details.findViewById(R.id.third_party_payment)).getText().toString());
        View page = details.getWindow().getDecorView();
        assertTrue(NovelJobTest.withText(page, details.getString(R.string.lbl_order_commodity_amount)).isShown());
        assertTrue(NovelJobTest.withText(page, details.getString(R.string.lbl_order_pay_money)).isShown());
        // Worked example: the actual payment is the WeChat part, 20.00, not the 25.00 commodity
        // total.
        assertEquals("¥20.00", ((TextView) details.findViewById(R.id.details_total_actual_payment)).getText().toString());
    }

    @Test
    public void theCouponPickerAnswersItsCallerWithTheChosenCoupon() throws Exception {
        // A bare Activity is enough as the caller, since only the start-for-result it queues is
        // inspected.
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ArrayList<CouponBean> coupons = new ArrayList<>(Arrays.asList(new CouponBean(), new CouponBean()));
        CouponActivity.goThisAct(caller, coupons);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(CouponActivity.COUPON_REQUEST_CODE, request.requestCode);
        // The picker is built from the caller's exact intent, so it receives the coupon list that
        // was passed in.
        CouponActivity picker = org.robolectric.Robolectric.buildActivity(CouponActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.list_view);
        list.measure(0, 0);
        // Measuring and laying out at 1080×1920 gives the list a size, so a view holder exists for
        // position 1.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the title is what hands the choice back to the caller.
        picker.findViewById(R.id.common_title).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // assertSame requires the very second CouponBean from the list passed in, not an equal
        // copy.
        assertSame(coupons.get(1), shadowOf(picker).getResultIntent().getSerializableExtra(CouponActivity.INTENT_RESULT_KEY));
    }

    /**
     * Takes the next intent that from queued, checks its target class, then builds and sets up
     * that activity with the intent and idles so its first loads settle. If from queued nothing,
     * next is null and the getComponent call throws.
     */
    static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> expected) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = org.robolectric.Robolectric.buildActivity(expected, next).setup().get();
        MineStart.idle();
        return activity;
    }
}
