package com.fenvemex.hsbb.views.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.web.CommonH5ActivityTest;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.novel.read.ChapterListActivity;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;
import com.fenvemex.hsbb.views.pay.BookComboActivity;
import com.fenvemex.hsbb.views.pay.PayActivity;
import com.fenvemex.hsbb.views.pay.PayResultActivity;
import com.fenvemex.hsbb.wxapi.WeChatPays;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.android.controller.ActivityController;
import stubserver.Data;
import stubserver.handlers.NovelHandlers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * Reading novels: from the main screen the novels' link opens the store, whose books come
 * from the server; a book's details open and its first chapter shows in the reader, which turns
 * its pages and goes on to the next chapter. Buying reading time: from the novels, the
 * combos (or the reader's reminder of the time left), the order's pay screen and WeChat; unpaid it
 * grants nothing, paid the time is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovelJobTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen that from started, opened as the system opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static String dump(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + (v.isShown() ? "" : "(hidden)") + "]";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            b.append(v.getClass().getSimpleName()).append("{");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i)));
            b.append("}");
        }
        return b.toString();
    }

    /** A person's scroll that brings the view into sight; then what moves comes to rest. */
    static void scrollTo(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * A person's tap on a view they see: a touch through the window at the view's middle, so a
     * view lying over it gets the tap instead.
     */
    static void tapShown(View view) {
        int[] at = onScreen(view);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the view lies in the window, once it is found shown there with a size. */
    static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("shown on the screen: " + view + " at " + at[1] + (view.isShown() ? "" : " hidden"), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[1] + view.getHeight() / 2 < view.getRootView().getHeight());
        return at;
    }

    /** The colour a person sees at the view's top left corner, the window drawn on white. */
    static int colourBehind(View view) {
        return colourAt(view, 1, 1);
    }

    /** The colour a person sees at x, y in the view, the window drawn on white. */
    static int colourAt(View view, int x, int y) {
        int[] at = onScreen(view);
        View root = view.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        root.draw(new Canvas(shot));
        return shot.getPixel(at[0] + x, at[1] + y);
    }

    /** A button as a person sees one: not a whole line, filled, its words standing out from the fill. */
    public static boolean readsAsButton(TextView button) {
        return button.getBackground() != null && button.getWidth() < button.getRootView().getWidth()
                && ColorUtils.calculateContrast(button.getCurrentTextColor(), colourAt(button, button.getWidth() / 2, 3)) >= 3;
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The main screen after the launcher; the novels open by their link, as the Wi-Fi tab's menu
     * icons and banners open what the server links them to.
     */
    ActivityController<ReadFragmentActivity> novels;

    ReadFragmentActivity openNovels(String userId) {
        HSMainActivity main = MineStart.main();
        logIn(userId);
        shadowOf(app).clearNextStartedActivities();
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + ReadFragmentActivity.class.getName(), "");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadFragmentActivity.class.getName(), link.getComponent().getClassName());
        novels = Robolectric.buildActivity(ReadFragmentActivity.class, link).setup();
        MineStart.idle();
        return novels.get();
    }

    /** The reader's account on this device. */
    static void logIn(String userId) {
        User user = new User();
        user.setMobile("13800138000");
        user.setUserId(userId);
        user.setNickName("读者");
        AccountManager.getInstance().updateUser(user, false);
        MineStart.idle();
    }

    /** The combos from the novels' buy button; the first (7 days for 3.0) ordered, its pay screen. */
    PayActivity orderTheFirstCombo(ReadFragmentActivity novels) throws InterruptedException {
        novels.findViewById(R.id.buy_duration).performClick();
        BookComboActivity combos = follow(novels, BookComboActivity.class);
        RecyclerView list = combos.findViewById(R.id.combo_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The reader's remaining time heads the screen.
        TextView tip = combos.findViewById(R.id.text_tip_time);
        waitFor(() -> app.getString(R.string.book_free_time_tip).contentEquals(tip.getText()));
        // The chosen combo reads: its words stand out from what lies behind them.
        TextView days = list.getChildAt(0).findViewById(R.id.item_day);
        assertTrue(ColorUtils.calculateContrast(days.getCurrentTextColor(), colourBehind(days)) >= 3);
        // The amount says what it is; the buy button, filled, is there to tap.
        assertTrue(withText(combos.getWindow().getDecorView(), app.getString(R.string.pay_need_money_label)).isShown());
        assertEquals("3.0", ((TextView) combos.findViewById(R.id.pay_book_money)).getText().toString());
        assertNotNull(combos.findViewById(R.id.btn_buy).getBackground());
        tapShown(combos.findViewById(R.id.btn_buy));
        waitFor(() -> shadowOf(combos).peekNextStartedActivity() != null);
        PayActivity pay = follow(combos, PayActivity.class);
        assertEquals("7天畅读卡", ((TextView) pay.findViewById(R.id.combo_name)).getText().toString());
        return pay;
    }

    /** The result screen that the pay screen opens, once it shows its result. */
    String payResult(PayActivity pay) throws InterruptedException {
        PayResultActivity result = follow(pay, PayResultActivity.class);
        TextView tip = result.findViewById(R.id.img_result);
        String success = app.getString(R.string.book_pay_success);
        for (int i = 0; i < 12 && !success.contentEquals(tip.getText()); i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        return tip.getText().toString();
    }

    /** The shelf's reading-time title when the person comes back to the novels and picks the shelf. */
    String shelfTimeTitle(String expected) throws InterruptedException {
        novels.pause().resume();
        View root = novels.get().getWindow().getDecorView();
        withText(root, "精选").performClick();
        withText(root, "书架").performClick();
        TextView title = novels.get().findViewById(R.id.txt_remaining_time);
        waitFor(() -> expected.contentEquals(title.getText()));
        return title.getText().toString();
    }

    @Test
    public void readingTimeIsOrderedAndPaidInWeChatAndGrantedOnlyOncePaid() throws Exception {
        ReadFragmentActivity novels = openNovels("u17");
        String free = app.getString(R.string.book_free_time_tip);
        assertEquals(free, shelfTimeTitle(free));

        // The first combo is chosen at once: 7 days for 3.0.
        PayActivity pay = orderTheFirstCombo(novels);
        assertEquals("3.0", ((TextView) pay.findViewById(R.id.text_need_pay_money)).getText().toString());
        // The amount says what it is; the pay button, filled, lies below the product.
        assertTrue(withText(pay.getWindow().getDecorView(), app.getString(R.string.pay_need_money_label)).isShown());
        View payButton = pay.findViewById(R.id.btn_pay);
        assertTrue(payButton.getBackground() != null && onScreen(payButton)[1] > onScreen(pay.findViewById(R.id.combo_name))[1]);
        tapShown(payButton);
        // The server's prepay goes to WeChat, which the billing stand-in never answers.
        JSONArray orders = Data.stored(NovelHandlers.ORDERS);
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        waitFor(() -> order.containsKey("prepayId"));
        // The prepay's answer reaches the app (PayUtil keeps its order number) before WeChat answers.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("read_7", order.getString("commodityKey"));
        assertEquals("wx" + order.getString("orderCode"), order.getString("prepayId"));
        assertFalse(order.getBooleanValue("paid"));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals(free, shelfTimeTitle(free));

        WeChatPays.paid(order.getString("orderCode"));
        assertEquals(app.getString(R.string.book_pay_success), payResult(pay));
        String bought = app.getString(R.string.book_vip_time);
        assertEquals(bought, shelfTimeTitle(bought));
        // Seven days less the moments since the payment: six whole days.
        View shelf = (View) novels.findViewById(R.id.txt_remaining_time).getParent();
        assertEquals("6", ((TextView) shelf.findViewById(R.id.txt_time_day)).getText().toString());
    }

    @Test
    public void theWalletPaysTheWholeComboAndTheTimeIsTheReadersOwn() throws Exception {
        ReadFragmentActivity novels = openNovels("u18");
        PayActivity pay = orderTheFirstCombo(novels);
        // A new user's wallet holds its red packet, 5.0, and may pay the whole 3.0.
        assertEquals("钱包余额 5.0元", ((TextView) pay.findViewById(R.id.text_surplus_money)).getText().toString());
        // The wallet's box says what it is, its field what to type there.
        TextView wallet = pay.findViewById(R.id.check_use_wallet);
        EditText used = pay.findViewById(R.id.used_money);
        assertTrue(wallet.getText().length() > 0 && used.getHint().length() > 0);
        tapShown(wallet);
        used.setText("3");
        assertEquals("0.0", ((TextView) pay.findViewById(R.id.text_need_pay_money)).getText().toString());
        tapShown(pay.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Paid from the wallet at once, with no WeChat: the days are the reader's, the wallet holds 2.0.
        assertEquals(app.getString(R.string.book_pay_success), payResult(pay));
        String bought = app.getString(R.string.book_vip_time);
        assertEquals(bought, shelfTimeTitle(bought));
        assertEquals(2.0f, Data.byKey(Data.stored("mine/wallets"), "userId", "u18").getFloatValue("presentedAmount"), 0.001f);

        // Another reader logs in on this device: the bought time is not his.
        logIn("u19");
        String free = app.getString(R.string.book_free_time_tip);
        assertEquals(free, shelfTimeTitle(free));
    }

    @Test
    public void theChosenComboKeepsItsAmountWhenThePersonComesBackAndIsTheOneOrdered() throws Exception {
        ReadFragmentActivity novels = openNovels("u27");
        novels.findViewById(R.id.buy_duration).performClick();
        ActivityController<BookComboActivity> combos = Robolectric.buildActivity(BookComboActivity.class, shadowOf(novels).getNextStartedActivity()).setup();
        RecyclerView list = combos.get().findViewById(R.id.combo_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        TextView amount = combos.get().findViewById(R.id.pay_book_money);
        list.getChildAt(1).performClick();
        assertEquals("9.9", amount.getText().toString());
        // The person leaves and comes back: the combos are asked for again.
        combos.pause().stop().restart().start().resume();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("9.9", amount.getText().toString());
        tapShown(combos.get().findViewById(R.id.btn_buy));
        waitFor(() -> shadowOf(combos.get()).peekNextStartedActivity() != null);
        PayActivity pay = follow(combos.get(), PayActivity.class);
        assertEquals("30天畅读卡", ((TextView) pay.findViewById(R.id.combo_name)).getText().toString());
    }

    @Test
    public void aBookOfTheStoreOpensAndTheReaderTurnsItsPagesAndChapters() throws Exception {
        ReadFragmentActivity novels = openNovels("u20");
        View root = novels.getWindow().getDecorView();
        // The store asks again whenever its tab is chosen (its first answer can come before its
        // page is laid out, and is then dropped).
        shadowOf(Looper.getMainLooper()).idle();
        withText(root, "书架").performClick();
        // The shelf's new-user gifts show their guide once; the person reads it and taps it away.
        String tip = app.getString(R.string.guide_novel_ceremony_tip);
        waitFor(() -> withText(root, tip) != null);
        tapShown(withText(root, tip));
        assertNull(withText(root, tip));
        // A gift row of the 新人礼包 card opens its gift's page; the card's 更多, all the gifts.
        // The pager reaches the shelf only when the window draws: the row found shown is clicked, as the store's book below.
        View row = (View) withText(root, "连读礼包").getParent();
        onScreen(row);
        row.performClick();
        String gift = CommonH5ActivityTest.body(follow(novels, CommonH5Activity.class));
        assertTrue(gift, gift.contains("连读礼包") && !gift.contains("<li>新人礼包"));
        onScreen(novels.findViewById(R.id.novel_ceremony_more));
        novels.findViewById(R.id.novel_ceremony_more).performClick();
        String gifts = CommonH5ActivityTest.body(follow(novels, CommonH5Activity.class));
        assertTrue(gifts, gifts.contains("<li>新人礼包") && gifts.contains("连读礼包"));
        withText(root, "精选").performClick();
        waitFor(() -> withText(root, "畅销好书") != null && withText(root, "末班车") != null);
        assertNotNull("the store lists the server's books: " + dump(root), withText(root, "末班车"));
        scrollTo(withText(root, "末班车"));
        View book = withText(root, "末班车");
        while (!book.hasOnClickListeners()) {
            book = (View) book.getParent();
        }
        // The store's rows are rebuilt when its second answer comes: the click goes to the row
        // found shown now.
        onScreen(book);
        book.performClick();

        NovelDetailsActivity details = follow(novels, NovelDetailsActivity.class);
        waitFor(() -> "末班车".contentEquals(((TextView) details.findViewById(R.id.book_name)).getText()));
        assertEquals("末班车", ((TextView) details.findViewById(R.id.book_name)).getText().toString());
        // The details' chapter row lists the book's chapters (once the page has loaded).
        waitFor(() -> details.findViewById(R.id.layout_popular_recommendation).isShown());
        scrollTo(details.findViewById(R.id.rl_book_chapter));
        tapShown(details.findViewById(R.id.rl_book_chapter));
        ChapterListActivity chapters = follow(details, ChapterListActivity.class);
        View list = chapters.findViewById(R.id.chapter_list_lv);
        waitFor(() -> withText(list, "第2章 空站台") != null && withText(list, "第2章 空站台").isShown());
        assertTrue(withText(list, "第1章 寻人启事").isShown());
        chapters.finish();
        // The details' share button opens the invitation page.
        tapShown(details.findViewById(R.id.img_book_details_share));
        assertTrue(CommonH5ActivityTest.body(follow(details, CommonH5Activity.class)).contains("<h3>邀请好友</h3>"));

        tapShown(details.findViewById(R.id.txt_read_immediately));
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);

        ReadActivity reader = follow(details, ReadActivity.class);
        SeekBar pages = reader.findViewById(R.id.read_sb_chapter_progress);
        waitFor(() -> pages.getMax() > 0);
        assertTrue("the first chapter fills more than one page", pages.getMax() > 0);
        assertEquals(0, pages.getProgress());
        View page = reader.findViewById(R.id.read_pv_page);
        tap(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        waitFor(() -> pages.getProgress() == 1);
        assertEquals(1, pages.getProgress());

        // The next chapter's button opens chapter 2 (sent beside chapter 1) at its first page.
        reader.findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> pages.getProgress() == 0);
        assertEquals(0, pages.getProgress());

        // Half a minute read is spent from the free half hour: the shelf reads 29 minutes left.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        TextView minutes = ((View) novels.findViewById(R.id.txt_remaining_time).getParent()).findViewById(R.id.txt_time_minute);
        for (int i = 0; i < 40 && !"29".contentEquals(minutes.getText()); i++) {
            Thread.sleep(100);
            shelfTimeTitle(app.getString(R.string.book_free_time_tip));
        }
        assertEquals("29", minutes.getText().toString());
        // The next day gives the day's free half hour again (the shelf asked with the reader's clock held still).
        System.setProperty(NovelHandlers.DAY, LocalDate.now().plusDays(1).toString());
        try {
            withText(root, "精选").performClick();
            withText(root, "书架").performClick();
            MineStart.waitFor(() -> "30".contentEquals(minutes.getText()));
            assertEquals("30", minutes.getText().toString());
        } finally {
            System.clearProperty(NovelHandlers.DAY);
        }

        // The time left, drawn at the page's top right, opens its reminder, whose buy button buys time.
        android.app.FragmentManager fragments = reader.getFragmentManager();
        Bitmap seen = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            page.draw(new Canvas(seen));
            tap(page, page.getWidth() - ConvertUtils.dp2px(16) - 2, ConvertUtils.dp2px(14));
            fragments.executePendingTransactions();
            return fragments.findFragmentByTag("RemindSurplusTimeDialog") != null;
        });
        TextView buy = ((android.app.DialogFragment) fragments.findFragmentByTag("RemindSurplusTimeDialog")).getDialog().findViewById(R.id.txt_buy_time);
        assertTrue(readsAsButton(buy));
        tapShown(buy);
        follow(reader, BookComboActivity.class);
    }

}
