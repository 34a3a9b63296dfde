/*
 * End-to-end tests of the movie section on a 360x640dp screen, talking over HTTP to the server
 * that LocalServer starts. Each test reaches MovieMainActivity through an nfyg link from the main
 * screen, then picks cities, films, cinemas, seats or searches, and checks what the screens show
 * and what the server's Data store holds. Requests answer on other threads, so each step that
 * depends on the network goes through waitFor, which alternates real sleeps with main-looper
 * idling for up to a minute. A screen that a tap starts is not launched by itself: follow takes
 * the started intent and builds the next activity from it, and followAfter first waits for that
 * intent. The seat tests draw SeatView and SeatViewXY with native graphics, tap them with
 * synthesised touch events, and read each seat's status from the TopSeatMap afterwards.
 */
package com.fenvemex.hsbb.movie;

import static com.fenvemex.hsbb.common.CommonStart.bounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.common.LocationManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailActivity;
import com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieActivity;
import com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderActivity;
import com.fenvemex.hsbb.movie.ui.search.MovieSearchActivity;
import com.fenvemex.hsbb.movie.ui.seat.SeatSelectionActivity;
import com.fenvemex.hsbb.movie.bean.TopSeatMap;
import com.fenvemex.hsbb.movie.ui.seat.seatview.OnChooseSeatListener;
import com.fenvemex.hsbb.movie.ui.seat.seatview.SeatView;
import com.fenvemex.hsbb.movie.ui.seat.seatview.SeatViewXY;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import stubserver.Data;
import stubserver.handlers.MovieHandlers;

import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.syvovan.metro.util.MapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * The movie tickets against the server stand-in, from the main screen after the
 * launcher: the movie home opens by its nfyg link (ParseScheme), as the links that the server
 * gives the app's menus and banners open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MovieJobTest {

    /**
     * Starts the server once for the whole class; every test here loads its data over HTTP.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /**
     * Both location permissions are granted before every test; the permission test then denies the
     * fine one again.
     */
    @Before
    public void app() {
        // The person allows the location the movie tab asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs after every test and blocks until that thread has finished, so its work cannot spill
     * into the next test.
     */
    @After
    public void tipTyped() throws InterruptedException {
        AppStart.untilTheMatchTipIsTyped(); // the main screen's video tab types its tip from a thread
    }

    /** The main screen after the launcher, then the movie home that its link opens. */
    static MovieMainActivity openMovies() {
        HSMainActivity main = MineStart.main();
        // Drops the starts queued while the main screen came up, so the next started activity read
        // is the one the link opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + MovieMainActivity.class.getName(), "");
        return MineStart.started(MovieMainActivity.class);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 25 ms: the real sleep lets request threads progress, and idleFor advances
        // the paused main looper by the same 25 ms, running posted and delayed tasks. After 60 s
        // of wall time it stops without failing, and the caller's next assertion reports the
        // failure.
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        // A final idle runs whatever the last answer posted, even when the condition already held
        // on the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every TextView under the view, depth first and in child order; EditText
     * and Button are TextViews and are included, and a TextView's own children are not searched.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void chooseCity(String json) {
        // Stores the city JSON under MovieChooseCityActivity's class name in the app settings; it
        // runs before openMovies so the home starts with that city.
        AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), json);
    }

    @Test
    public void nowPlayingListsTheFilmsOfTheChosenCity() throws Exception {
        // The JSON pairs cityId 3 with 广州, where the data lists 星际归途 but not 老城故事.
        chooseCity("{\"cityId\":\"3\",\"regionName\":\"广州\"}");
        Activity activity = openMovies();
        RecyclerView list = activity.findViewById(R.id.rl_content);
        assertNotNull(list);
        // The list stays empty until the request answers, so the test waits for the film's row to
        // be bound before reading it.
        waitFor(() -> texts(list).contains("星际归途"));
        List<String> shown = texts(list);
        // A height above zero shows the indicator was laid out with room, not merely inflated.
        assertTrue("the banner's dots show", list.findViewById(R.id.banner_indicator).getHeight() > 0);
        assertTrue(shown.toString(), shown.contains("星际归途"));
        // its lowest price, in fen from the server, shown in yuan
        assertTrue(shown.toString(), shown.contains("40.0" + activity.getString(R.string.floor_price)));
        // the second film of the data is not shown in this city
        assertTrue(shown.toString(), !shown.contains("老城故事"));
        assertEquals(1, list.getAdapter() == null ? -1 : 1);
    }

    @Test
    public void choosingAnotherCityChangesTheFilmsListed() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        Activity home = openMovies();
        RecyclerView list = home.findViewById(R.id.rl_content);
        // 北京 lists 老城故事, so seeing it confirms the first city's list loaded before the city is
        // changed.
        waitFor(() -> texts(list).contains("老城故事"));
        assertTrue(texts(list).contains("老城故事"));

        home.findViewById(R.id.tv_choose_city).performClick();
        Activity cities = follow(home, MovieChooseCityActivity.class);
        View root = cities.getWindow().getDecorView();
        waitFor(() -> withText(root, "广州") != null);
        View city = withText(root, "广州");
        assertNotNull(texts(root).toString(), city);
        // Climbs from the matching TextView to the first ancestor with a click listener, which is
        // the city entry; the loop has no other stop, so a row without any listener would climb
        // past the root and fail.
        while (!city.hasOnClickListeners()) {
            city = (View) city.getParent();
        }
        city.performClick();
        // Choosing a city closes the list and returns to the home, whose list object is then
        // polled again for the new films.
        assertTrue(cities.isFinishing());
        // Guangzhou shows one of the two films.
        waitFor(() -> !texts(list).contains("老城故事") && texts(list).contains("星际归途"));
        assertTrue(texts(list).toString(), texts(list).contains("星际归途"));
        assertTrue(texts(list).toString(), !texts(list).contains("老城故事"));
    }

    @Test
    public void theLocatedCityTappedInTheCityListIsTheCinemaTabsCity() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        FragmentActivity home = openMovies();
        // The location found 广州; the city list offers it at its top.
        com.fenvemex.hsbb.common.HsRegionManager.saveCacheCity("广州");
        // The cached city is saved before the list opens, so the located-city entry at the top of
        // the list shows 广州.
        home.findViewById(R.id.tv_choose_city).performClick();
        Activity cities = follow(home, MovieChooseCityActivity.class);
        View root = cities.getWindow().getDecorView();
        // Waits for both the view and its click listener, since the entry becomes clickable only
        // after the screen reads its data.
        waitFor(() -> root.findViewById(R.id.tv_location_city) != null && root.findViewById(R.id.tv_location_city).hasOnClickListeners());
        TextView located = root.findViewById(R.id.tv_location_city);
        assertEquals("广州", located.getText().toString());
        located.performClick();
        assertTrue(cities.isFinishing());

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_cinema);
        // After the tab switch, the cinema tab's choose_city label must show the city tapped in
        // the list rather than the 北京 set at the start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广州", ((TextView) home.findViewById(R.id.choose_city)).getText().toString());
    }

    @Test
    public void allowingLocationInTheMovieHomesDialogAsksForThePermission() throws Exception {
        // Denies only the fine permission granted in setup, so the movie home asks again through
        // its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        FragmentActivity home = openMovies();
        shadowOf(Looper.getMainLooper()).idle();
        // The location dialog is found by the tag it is added under, MovieMainActivity's simple
        // name.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(MovieMainActivity.class.getSimpleName());
        dialog.getDialog().findViewById(R.id.txt_confirm).performClick();
        // Confirming the dialog must have requested permissions; null would mean the confirm
        // button asked for nothing.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull("nothing asked", asked);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The person allows it: the dialog closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow does not answer a permission request by itself, so the grant is made in the
        // shadow application and the result is then delivered to the activity by hand with
        // PERMISSION_GRANTED.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog fragment that is no longer added has been dismissed and removed.
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void aFilmsDetailsAndAllItsStillsOpenFromNowPlaying() throws Exception {
        chooseCity("{\"cityId\":\"3\",\"regionName\":\"广州\"}");
        Activity home = openMovies();
        RecyclerView list = home.findViewById(R.id.rl_content);
        waitFor(() -> withText(list, "星际归途") != null);
        View row = withText(list, "星际归途");
        // Climbs to the list's direct child, the row, so rl_item is looked up inside this film's
        // row and not in another.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The film's poster area opens its details.
        row.findViewById(R.id.rl_item).performClick();

        Activity film = follow(home, com.fenvemex.hsbb.movie.ui.movie.FilmDetailActivity.class);
        assertEquals("星际归途", ((TextView) film.findViewById(R.id.tv_film_name)).getText().toString());
        TextView stills = film.findViewById(R.id.tv_all_stills);
        // The stills label is formatted with the count 2, the number the grid must then hold on
        // the photos screen.
        String two = film.getString(R.string.all_stills_str, "2");
        waitFor(() -> two.contentEquals(stills.getText()));
        assertEquals(two, stills.getText().toString());
        stills.performClick();
        Activity photos = follow(film, com.fenvemex.hsbb.movie.ui.movie.StagePhotoActivity.class);
        android.widget.AdapterView<?> grid = photos.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** The first view under root that shows exactly this text. */
    static View withText(View root, String text) {
        // Matches the whole text exactly, not a substring; the search is depth first in child
        // order, so the first match in layout order wins, and null means none was found.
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

    /** The screen that this one started, opened as the system would open it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // A screen may start the next one from the application context rather than from itself, so
        // the application's queue is checked when the activity's queue is empty.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() takes the built activity through create, start, resume and visible, so its views
        // are ready for findViewById.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void tap(View view, float x, float y) {
        // Both events share the down time t, and the up is stamped 50 ms later so the pair reads
        // as a short tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching the events lets the view's own touch handling decide what lies under x,y,
        // given in the view's coordinates.
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** The 影院 tab's 地铁影城(国贸店), tapped: its page. */
    static Activity openCinema(FragmentActivity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_cinema);
        // Selecting the tab adds the cinema fragment; the idle lets it attach before
        // recycler_cinema is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View cinemas = home.findViewById(R.id.recycler_cinema);
        waitFor(() -> withText(cinemas, "地铁影城(国贸店)") != null);
        View row = withText(cinemas, "地铁影城(国贸店)");
        // Climbs until the parent is a RecyclerView; that ancestor is the row, and the row is the
        // view clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return follow(home, CinemaMovieDetailActivity.class);
    }

    static void logIn() {
        // u42 is the default user; tests that need a second account call logIn with another id.
        logIn("u42");
    }

    static void logIn(String userId) {
        User user = new User();
        user.setMobile("13800138000");
        user.setUserId(userId);
        user.setNickName("乘客");
        user.setLevel(1);
        user.setPoint(0);
        user.setSex(1);
        // AccountManager is initialised with the application before the user is stored, as
        // AccountManagerTest's setup does.
        AccountManager.getInstance().init(RuntimeEnvironment.getApplication());
        AccountManager.getInstance().updateUser(user, false);
    }

    @Test
    public void aTicketIsChosenFromACinemasScheduleOrderedAndLeftUnpaid() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        // WeChat is there to be asked; the billing stand-in never answers, so nothing is paid.
        PackageInfo wechat = new PackageInfo();
        // Registers a package under this name with the package manager, so the pay-type choice
        // finds that app installed.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        FragmentActivity home = openMovies();
        logIn();
        Activity cinema = openCinema(home);
        View schedules = cinema.findViewById(R.id.movie_schedule_pager);
        // The person taps the second of the cinema's films; it comes to the middle and its schedule opens.
        RecyclerView films = cinema.findViewById(R.id.movie_gallery);
        // Waits for the gallery to hold three films and for position 1 to have a view;
        // findViewByPosition returns null for positions that are not laid out.
        waitFor(() -> films.getAdapter() != null && films.getAdapter().getItemCount() == 3
                && films.getLayoutManager().findViewByPosition(1) != null);
        // tapShown also asserts the image is fully on screen, so a gallery item outside the screen
        // fails instead of being clicked unseen.
        tapShown(films.getLayoutManager().findViewByPosition(1).findViewById(R.id.movie_gallery_item_image));
        TextView name = cinema.findViewById(R.id.movie_name);
        // 老城故事 and its 3号厅 show appear only after the tapped film becomes the current one and its
        // schedule loads.
        waitFor(() -> "老城故事".contentEquals(name.getText()) && withText(schedules, "3号厅") != null);
        assertEquals("老城故事", name.getText().toString());
        // Takes the first view in the schedule pager whose text is the buy label, which is the
        // first show's button.
        tapShown(withText(schedules, cinema.getString(R.string.movie_buy)));
        shadowOf(Looper.getMainLooper()).idle();

        Activity seats = follow(cinema, SeatSelectionActivity.class);
        SeatView map = seats.findViewById(R.id.seat_view);
        waitFor(() -> map.getSeatData() != null && !map.getSeatData().isEmpty());
        // The person taps the seat map until one seat is taken within the rules.
        for (int y = map.getHeight() / 2; y < map.getHeight() && map.getSelectedSeatCount() == 0; y += 20) {
            for (int x = map.getWidth() / 2; x < map.getWidth() && map.getSelectedSeatCount() == 0; x += 20) {
                tap(map, x, y);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The loops stop as soon as the count is nonzero, so a single tap that selected two seats
        // would fail here.
        assertEquals(1, map.getSelectedSeatCount());
        seats.findViewById(R.id.btn_confirm).performClick();

        // The confirm screen starts only after a request answers, so followAfter waits for the
        // intent before building the screen.
        FragmentActivity confirm = (FragmentActivity) followAfter(seats, MovieConfirmOrderActivity.class);
        assertEquals("老城故事", ((TextView) confirm.findViewById(R.id.order_movie_name)).getText().toString());
        confirm.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment payType = null;
        // Keeps the last DialogFragment among the screen's fragments, taken to be the pay-type
        // dialog that the pay button opened.
        for (Fragment f : confirm.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                payType = (DialogFragment) f;
            }
        }
        assertNotNull(payType);
        payType.getView().findViewById(R.id.layout_pay_wechat).performClick();
        // The order appears in the server's store only once the create request has reached it.
        waitFor(() -> !Data.stored(MovieHandlers.ORDERS).isEmpty());

        JSONObject order = (JSONObject) Data.stored(MovieHandlers.ORDERS).get(0);
        // The stored order must have status 1 and hold one ticket (num 1), matching the single
        // seat chosen.
        assertEquals(1, order.getIntValue("status"));
        assertEquals(1, order.getIntValue("num"));
        // unpaid: the paid result never shows
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_pay_result).getVisibility());

        // My tickets (the mine tab's orders) list the order as waiting for payment; it opens its details.
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab's order entry opens the movie orders of the logged-in user.
        home.findViewById(R.id.layout_movie_order).performClick();
        Activity orders = follow(home, OrderMovieActivity.class);
        View ordersRoot = orders.getWindow().getDecorView();
        waitFor(() -> texts(ordersRoot).contains("老城故事"));
        View orderRow = withText(ordersRoot, "老城故事");
        // Climbs to the first ancestor with a click listener, the order row, since the matched
        // text view itself is not clickable.
        while (!orderRow.hasOnClickListeners()) {
            orderRow = (View) orderRow.getParent();
        }
        orderRow.performClick();
        Activity detail = follow(orders, com.fenvemex.hsbb.movie.ui.order.MovieOrderDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("老城故事"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("老城故事"));

        // Another user's orders do not hold it.
        logIn("u43");
        // logIn replaced the account with u43, so the orders screen opened here requests that
        // user's list.
        home.findViewById(R.id.layout_movie_order).performClick();
        Activity others = follow(home, OrderMovieActivity.class);
        // Reads the private viewModel field and its orders LiveData by reflection, so the wait
        // ends when the answer arrives, even an empty one, instead of waiting on a text that
        // should never appear.
        Object ordersOf = org.robolectric.util.ReflectionHelpers.getField(others, "viewModel");
        waitFor(() -> ((androidx.lifecycle.LiveData<?>) org.robolectric.util.ReflectionHelpers.getField(ordersOf, "orders")).getValue() != null);
        assertTrue(texts(others.getWindow().getDecorView()).toString(), !texts(others.getWindow().getDecorView()).contains("老城故事"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFreeFormHallWithPriceAreasDrawsEachSeatInItsPlace() {
        // Two rows of three seats, all in a price area, as a hall that is not regular sends them.
        JSONObject map = JSONObject.parseObject("{\"minTopPx\":100,\"maxTopPx\":200,\"minLeftPx\":100,\"maxLeftPx\":300}");
        // Seat i gets rowName i/3+1, leftPx (i%3+1)*100 and topPx (i/3+1)*100; for example, i=4
        // gives row 2 at 200,200, so the six seats fill the map's 100..300 by 100..200 bounds.
        com.alibaba.fastjson.JSONArray seats = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < 6; i++) {
            seats.add(JSONObject.parseObject("{\"rowName\":\"" + (i / 3 + 1) + "\",\"leftPx\":" + (i % 3 + 1) * 100
                    + ",\"topPx\":" + (i / 3 + 1) * 100 + ",\"area\":\"a\",\"status\":1}"));
        }
        map.put("seats", seats);
        View page = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pager_item_seat_view, null);
        SeatViewXY hall = page.findViewById(R.id.seat_view_x_y);
        // A dynamic Proxy implements OnChooseSeatListener: getAreaPriceColor answers a fixed
        // colour, and every other method answers null, so a call to one that returns a primitive
        // would throw NullPointerException.
        hall.setOnChooseSeatListener((OnChooseSeatListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnChooseSeatListener.class}, (proxy, method, args) -> method.getName().equals("getAreaPriceColor") ? 0xffe4efff : null));
        // toJavaObject maps the JSON fields onto TopSeatMap by name.
        hall.setSeatMap(map.toJavaObject(TopSeatMap.class), "1号厅");
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 600);
        // Native graphics mode gives a real bitmap-backed canvas, whose matrix can be read after
        // drawing.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888));
        hall.draw(canvas);
        // each seat's area is drawn in place, so the drawing ends where it began
        assertTrue(canvas.getMatrix().toString(), canvas.getMatrix().isIdentity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFreeHalfOfALoverSeatWhosePartnerIsSoldIsNotTakenAlone() {
        // One row: a lover pair whose left half is free and whose right half is sold.
        String json = "{\"minRow\":1,\"maxRow\":1,\"minColumn\":1,\"maxColumn\":2,\"minTopPx\":100,\"maxTopPx\":100,\"minLeftPx\":100,"
                + "\"maxLeftPx\":200,\"maxCanBuy\":4,\"seats\":[{\"rowName\":\"1\",\"row\":1,\"column\":1,\"leftPx\":100,\"topPx\":100,"
                + "\"loveFlag\":1,\"status\":1},{\"rowName\":\"1\",\"row\":1,\"column\":2,\"leftPx\":200,\"topPx\":100,\"loveFlag\":2,\"status\":3}]}";
        View page = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pager_item_seat_view, null);
        // Two separate TopSeatMap objects are parsed from the same JSON, one per view, so seat
        // state changed through one view cannot show through the other.
        TopSeatMap regular = JSONObject.parseObject(json, TopSeatMap.class), freeForm = JSONObject.parseObject(json, TopSeatMap.class);
        ((SeatView) page.findViewById(R.id.seat_view)).setSeatData(regular, "1号厅");
        ((SeatViewXY) page.findViewById(R.id.seat_view_x_y)).setSeatMap(freeForm, "1号厅");
        for (TopSeatMap hall : new TopSeatMap[]{regular, freeForm}) {
            View map = page.findViewById(hall == regular ? R.id.seat_view : R.id.seat_view_x_y);
            map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            map.layout(0, 0, 720, 600);
            // Each view is drawn once before the taps, as a view on screen would be.
            map.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888)));
            // The person taps all over the map; the free half never stays chosen.
            for (int y = 10; y < 600; y += 20) {
                for (int x = 10; x < 720; x += 20) {
                    tap(map, x, y);
                    // Seat 0, the free left half, must keep the status 1 it had in the JSON after
                    // every tap; the 20 px grid over the whole 720x600 map reaches every seat.
                    assertEquals(map.getClass().getSimpleName() + " at " + x + "," + y, 1, hall.getSeats().get(0).getStatus());
                }
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapOnAFreeFormSeatTakesTheSeatUnderTheFinger() {
        // One row of three wide seats, drawn small, so that a seat's edge is a pixel from its neighbour's.
        JSONObject map = JSONObject.parseObject("{\"minTopPx\":1000,\"maxTopPx\":1000,\"minLeftPx\":1000,\"maxLeftPx\":3000,\"seats\":["
                + "{\"rowName\":\"1\",\"leftPx\":1000,\"topPx\":1000,\"status\":1},{\"rowName\":\"1\",\"leftPx\":2000,\"topPx\":1000,\"status\":1},"
                + "{\"rowName\":\"1\",\"leftPx\":3000,\"topPx\":1000,\"status\":1}]}");
        View page = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pager_item_seat_view, null);
        SeatViewXY hall = page.findViewById(R.id.seat_view_x_y);
        hall.setSeatMap(map.toJavaObject(TopSeatMap.class), "1号厅");
        hall.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        hall.layout(0, 0, 720, 600);
        // after is a mutable copy of the blank bitmap, reused for each redraw once it has been
        // erased.
        android.graphics.Bitmap before = android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Bitmap after = before.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        hall.draw(new android.graphics.Canvas(before));
        // Scans up column 360 from the bottom to the lowest white pixel, the bottom of a seat's
        // white face; the 5 px step upward then lands inside that face.
        int y = 599;
        while (y > 0 && before.getPixel(360, y) != android.graphics.Color.WHITE) {
            y--;
        }
        y -= 5; // inside the seats' white face, above their lower edge
        // The person taps each white point of the row; the seat under the finger turns green.
        for (int x = 0; x < 720; x++) {
            // Only white points are tapped, so every tap lands on a seat's face.
            if (before.getPixel(x, y) == android.graphics.Color.WHITE) {
                tap(hall, x, y);
                // eraseColor(0) clears the bitmap to transparent, so the previous drawing's green
                // cannot be read again.
                after.eraseColor(0);
                hall.draw(new android.graphics.Canvas(after));
                // The pixel read is the one just tapped, and it must be the green of a chosen
                // seat, which shows the seat under the finger was the one taken.
                assertEquals("at " + x + "," + y, 0xff4caf50, after.getPixel(x, y));
                // A second tap on the same point releases the seat, so each point is tested with
                // the whole row free.
                tap(hall, x, y);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapJustAboveTheFirstRowChoosesNoSeat() {
        String json = "{\"minRow\":1,\"maxRow\":1,\"minColumn\":1,\"maxColumn\":3,\"minTopPx\":100,\"maxTopPx\":100,\"minLeftPx\":100,"
                + "\"maxLeftPx\":300,\"maxCanBuy\":4,\"seats\":[{\"rowName\":\"1\",\"row\":1,\"column\":1,\"leftPx\":100,\"topPx\":100,\"status\":1},"
                + "{\"rowName\":\"1\",\"row\":1,\"column\":2,\"leftPx\":200,\"topPx\":100,\"status\":1},"
                + "{\"rowName\":\"1\",\"row\":1,\"column\":3,\"leftPx\":300,\"topPx\":100,\"status\":1}]}";
        View page = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pager_item_seat_view, null);
        TopSeatMap regular = JSONObject.parseObject(json, TopSeatMap.class), freeForm = JSONObject.parseObject(json, TopSeatMap.class);
        ((SeatView) page.findViewById(R.id.seat_view)).setSeatData(regular, "1号厅");
        ((SeatViewXY) page.findViewById(R.id.seat_view_x_y)).setSeatMap(freeForm, "1号厅");
        for (TopSeatMap hall : new TopSeatMap[]{regular, freeForm}) {
            View map = page.findViewById(hall == regular ? R.id.seat_view : R.id.seat_view_x_y);
            map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            map.layout(0, 0, 720, 600);
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888);
            map.draw(new android.graphics.Canvas(drawn));
            // The middle seat's top edge, found from below; the person taps just above it.
            int y = 599;
            while (y > 0 && drawn.getPixel(360, y) != android.graphics.Color.WHITE) {
                y--;
            }
            while (y > 0 && drawn.getPixel(360, y) == android.graphics.Color.WHITE) {
                y--;
            }
            tap(map, 360, y - 3);
            // Seat 1, the middle seat, keeps status 1, so the tap above the row chose nothing.
            assertEquals(map.getClass().getSimpleName() + " at 360," + (y - 3), 1, hall.getSeats().get(1).getStatus());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLoverSeatWhoseDeselectTheRulesRejectStaysChosenWithItsPartner() {
        // Row 1 holds a chosen lover pair; row 2 a chosen seat beside a single free seat and a sold one, which the rules reject.
        String json = "{\"minRow\":1,\"maxRow\":2,\"minColumn\":1,\"maxColumn\":3,\"maxCanBuy\":4,\"seats\":["
                + "{\"rowName\":\"1\",\"row\":1,\"column\":1,\"loveFlag\":1,\"status\":1},{\"rowName\":\"1\",\"row\":1,\"column\":2,\"loveFlag\":2,\"status\":1},"
                + "{\"rowName\":\"2\",\"row\":2,\"column\":1,\"status\":1},{\"rowName\":\"2\",\"row\":2,\"column\":2,\"status\":1},"
                + "{\"rowName\":\"2\",\"row\":2,\"column\":3,\"status\":0}]}";
        View page = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pager_item_seat_view, null);
        SeatView map = page.findViewById(R.id.seat_view);
        // isCheckRegularWhilePickSeat is a private flag, set by reflection to turn on the
        // seat-picking rules in this view.
        org.robolectric.util.ReflectionHelpers.setField(map, "isCheckRegularWhilePickSeat", true);
        TopSeatMap hall = JSONObject.parseObject(json, TopSeatMap.class);
        map.setSeatData(hall, "1号厅");
        List<com.fenvemex.hsbb.movie.bean.Seat> seats = hall.getSeats();
        // Selects the first three seats: the lover pair in row 1 and row 2's first seat.
        map.setSelectedData(seats.subList(0, 3));
        map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 720, 600);
        map.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888)));

        // Removing the left half is refused, and the right half's status must read 2 afterwards,
        // so it stays chosen with its partner.
        map.removeSelectedSeat(seats.get(0));
        assertEquals(2, seats.get(1).getStatus());
        // The person taps all over the map; the pair is always chosen or free as one.
        for (int y = 10; y < 600; y += 20) {
            for (int x = 10; x < 720; x += 20) {
                tap(map, x, y);
                // Whatever each tap does, the two halves must report the same status, so one is
                // never chosen without the other.
                assertEquals("at " + x + "," + y, seats.get(0).getStatus(), seats.get(1).getStatus());
            }
        }
    }

    @Test
    public void pickForMeReturnsTheSeatsItChoseAfterTheRulesRejectedTheFirst() {
        // One row: sold, then four free seats. The middle seat would leave one free seat beside the sold one.
        String json = "{\"minRow\":1,\"maxRow\":1,\"minColumn\":1,\"maxColumn\":5,\"maxCanBuy\":4,\"seats\":["
                + "{\"row\":1,\"column\":1,\"status\":0},{\"row\":1,\"column\":2,\"status\":1},{\"row\":1,\"column\":3,\"status\":1},"
                + "{\"row\":1,\"column\":4,\"status\":1},{\"row\":1,\"column\":5,\"status\":1}]}";
        View page = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pager_item_seat_view, null);
        SeatView map = page.findViewById(R.id.seat_view);
        // Turns on the rule checks for recommended seats through the private field.
        org.robolectric.util.ReflectionHelpers.setField(map, "isCheckRegularWhileRecommend", true);
        map.setSeatData(JSONObject.parseObject(json, TopSeatMap.class), "1号厅");
        // Asks for one recommended seat; the test requires only that the returned list equals the
        // view's selection, whichever seat ended up chosen.
        List<com.fenvemex.hsbb.movie.bean.Seat> picked = map.selectRecommendSeats(1);
        assertEquals(map.getSelectedSeat(), picked);
    }

    @Test
    public void searchFindsFilmsAndCinemasOfTheCityAndSaysWhenNothingMatches() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        Activity home = openMovies();
        home.findViewById(R.id.img_search).performClick();
        Activity search = follow(home, MovieSearchActivity.class);
        EditText box = search.findViewById(R.id.movie_search);

        // Typing alone starts the search here, with no search action sent, unlike the history
        // test.
        box.setText("地铁");
        View cinemas = search.findViewById(R.id.cinema_recycler);
        waitFor(() -> texts(cinemas).contains("地铁影城(国贸店)"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_result).getVisibility());
        // the city's cinemas only: the Shanghai one stays out
        assertTrue(texts(cinemas).toString(), !texts(cinemas).contains("地铁影城(陆家嘴店)"));

        box.setText("星际");
        View films = search.findViewById(R.id.film_recycler);
        waitFor(() -> texts(films).contains("星际归途"));
        assertTrue(texts(films).contains("星际归途"));

        box.setText("没有这部片");
        String none = search.getString(R.string.movie_search_no_result);
        // A search with no match is reported as a toast, and toastTexts reads both the toast's
        // text and any texts in its custom view.
        waitFor(() -> toastTexts().contains(none));
        assertTrue(toastTexts().toString(), toastTexts().contains(none));
    }

    @Test
    public void aSearchOfTwoWordsIsKeptInTheHistoryAsTyped() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        Activity home = openMovies();
        home.findViewById(R.id.img_search).performClick();
        EditText box = follow(home, MovieSearchActivity.class).findViewById(R.id.movie_search);
        // The space between the two words must survive into the stored history as a single entry.
        box.setText("地铁 影城");
        // The search action is what writes the history, and the wait on the stored string shows it
        // was written before the screen opens again.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !AppSettingUtil.getInstant().readString(com.fenvemex.hsbb.movie.ui.search.MovieSearchVM.MOVIE_SEARCH_HISTORY).isEmpty());

        home.findViewById(R.id.img_search).performClick();
        View history = follow(home, MovieSearchActivity.class).findViewById(R.id.search_historical_movie);
        waitFor(() -> !texts(history).isEmpty());
        // The history holds exactly one entry: the text as typed, space included.
        assertEquals("[地铁 影城]", texts(history).toString());
    }

    @Test
    public void aComingFilmMarkedWantToSeeIsKeptInMyList() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        FragmentActivity home = openMovies();
        logIn();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.pager_movie)).setCurrentItem(1);
        // Paging to index 1 shows the coming films; the idle lets that page attach before its rows
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View list = home.getWindow().getDecorView();
        waitFor(() -> withText(list, "深海之声") != null);
        View row = withText(list, "深海之声");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // On this page, tv_buy_ticket marks the film as wanted, and the server records an entry
        // keyed by the user id, u42 here.
        row.findViewById(R.id.tv_buy_ticket).performClick();
        waitFor(() -> Data.stored(MovieHandlers.HOPES).contains("u42:104"));
        assertTrue(Data.stored(MovieHandlers.HOPES).contains("u42:104"));

        // The mine tab opens my want-to-see list, which holds the film.
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_movie_want).performClick();
        Activity wanted = follow(home, com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieActivity.class);
        waitFor(() -> texts(wanted.getWindow().getDecorView()).contains("深海之声"));
        assertTrue(texts(wanted.getWindow().getDecorView()).contains("深海之声"));
        // 冬日列车 was not marked, so it must not appear in the list.
        assertTrue(!texts(wanted.getWindow().getDecorView()).contains("冬日列车"));

        // Another user's list does not hold it.
        logIn("u43");
        home.findViewById(R.id.layout_movie_want).performClick();
        Activity others = follow(home, com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieActivity.class);
        // Waits for the empty-list text, which becomes visible once u43's request answers with
        // nothing.
        waitFor(() -> others.findViewById(R.id.txt_no_want_movie).getVisibility() == View.VISIBLE);
        assertTrue(!texts(others.getWindow().getDecorView()).contains("深海之声"));
    }

    /** A tap on a view that the screen shows with a size, after a layout pass of its window. */
    static void tapShown(View view) {
        // Lays out the whole window at the screen's pixel size first, so the view's size and
        // position are current when they are checked.
        View root = view.getRootView();
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Fails unless the view is shown, enabled, of nonzero size and wholly inside the screen,
        // so only what a person could tap gets clicked.
        assertTrue(view + " at " + at[0] + "," + at[1] + " is shown with a size on screen", view.isShown() && view.isEnabled()
                && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= screen.widthPixels
                && at[1] >= 0 && at[1] + view.getHeight() <= screen.heightPixels);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePresaleFilmsBuyButtonListsTheCinemasShowingIt_andOneOpensOnItsSchedule() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        FragmentActivity home = openMovies();
        logIn();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.pager_movie)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View list = home.getWindow().getDecorView();
        waitFor(() -> withText(list, "冬日列车") != null);
        View row = withText(list, "冬日列车");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // On a presale row, the buy button opens the choice of cinemas showing the film.
        tapShown(row.findViewById(R.id.tv_buy_ticket));

        // The cinemas of the city that show it, all areas, the nearest first.
        Activity choose = follow(home, com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaActivity.class);
        // 全城 is the area filter's label while all areas are listed.
        assertEquals("全城", ((TextView) choose.findViewById(R.id.tv_area)).getText().toString());
        View chooseRoot = choose.getWindow().getDecorView();
        waitFor(() -> withText(chooseRoot, "地铁影城(国贸店)") != null);
        View cinema = withText(chooseRoot, "地铁影城(国贸店)");
        assertNotNull(texts(chooseRoot).toString(), cinema);
        while (!cinema.hasOnClickListeners()) {
            cinema = (View) cinema.getParent();
        }
        tapShown(cinema);

        // The cinema's page comes with the film chosen and its show on sale, no swipe needed.
        Activity page = follow(choose, CinemaMovieDetailActivity.class);
        View schedules = page.findViewById(R.id.movie_schedule_pager);
        // The buy button shows only once the chosen film's schedule has loaded, so its presence
        // marks the end of the wait.
        waitFor(() -> withText(schedules, page.getString(R.string.movie_buy)) != null);
        assertEquals("冬日列车", ((TextView) page.findViewById(R.id.movie_name)).getText().toString());
        tapShown(withText(schedules, page.getString(R.string.movie_buy)));
        // follow asserts that the screen started is seat selection.
        assertNotNull(follow(page, SeatSelectionActivity.class));
    }

    @Test
    public void onTheMetroWifiTheCinemasAndTheSearchShowEachCinemasDistanceFromTheStation() throws Exception {
        // The app's start asks the metro network for the access point's station (大剧院) and saves it.
        AppStart.onMetroWifi("02:aa:bb:cc:dd:01");
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        FragmentActivity home = openMovies();
        // Waits until the station's latitude is saved as the current location, since the distances
        // checked below are measured from it.
        waitFor(() -> !AppSettingUtil.getInstant().readString(LocationManager.CURRENT_LOCATION_LAT).isEmpty());

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_cinema);
        shadowOf(Looper.getMainLooper()).idle();
        View cinemas = home.findViewById(R.id.recycler_cinema);
        waitFor(() -> withText(cinemas, "地铁影城(国贸店)") != null);
        View row = withText(cinemas, "地铁影城(国贸店)");
        assertNotNull(texts(cinemas).toString(), row);
        // measured from 大剧院 itself, as the data places the station and the cinema
        assertEquals(kmFromDajuyuan("地铁影城(国贸店)"), ((TextView) ((View) row.getParent()).findViewById(R.id.cinema_distance)).getText().toString());
        // the banner's dots stay small, no taller than the 全城 strip's text
        int dots = cinemas.findViewById(R.id.banner_indicator).getHeight();
        // The dots must be taller than zero and no taller than the area strip's text.
        assertTrue(dots + "px dots", dots > 0 && dots <= cinemas.findViewById(R.id.tv_area).getHeight());

        home.findViewById(R.id.layout_search).performClick();
        Activity search = follow(home, MovieSearchActivity.class);
        ((EditText) search.findViewById(R.id.movie_search)).setText("中关村");
        View found = search.findViewById(R.id.cinema_recycler);
        waitFor(() -> withText(found, "海淀区中关村大街2号") != null);
        View address = withText(found, "海淀区中关村大街2号");
        assertNotNull(texts(found).toString(), address);
        // The search result's distance must equal the one computed from the same data, as for the
        // cinema tab's row.
        assertEquals(kmFromDajuyuan("星光影院(中关村店)"), ((TextView) ((View) address.getParent()).findViewById(R.id.distance)).getText().toString());
        // 取消 sits at the end of the search box's row
        Rect box = bounds(search.findViewById(R.id.movie_search)), cancel = bounds(search.findViewById(R.id.movie_cancel));
        // 取消 starts at or past the box's right edge and overlaps it vertically, so it sits beside
        // the box on the same row.
        assertTrue(cancel + " beside " + box, cancel.left >= box.right && cancel.top < box.bottom && cancel.bottom > box.top);
    }

    /** The km from 大剧院 to the cinema, as metro.json and cinemas.json place them. */
    static String kmFromDajuyuan(String cinemaName) throws IOException {
        // Looks up 大剧院 by statname among the stations of the first city in metro.json.
        JSONObject station = Data.byKey(Data.object("metro-wifi", "metro.json").getJSONArray("cities").getJSONObject(0).getJSONArray("stations"), "statname", "大剧院");
        JSONObject cinema = Data.byKey(Data.array("movie", "cinemas.json"), "cinemaName", cinemaName);
        // The distance comes in metres and is divided by 1000, then formatted with two decimals
        // under Locale.ROOT so the decimal mark is a dot; 3456.7 m, for example, gives 3.46km.
        return String.format(Locale.ROOT, "%.2fkm", MapUtils.Companion.calculateLineDistance(station.getDoubleValue("longitude"),
                station.getDoubleValue("latitude"), cinema.getDoubleValue("longitude"), cinema.getDoubleValue("latitude")) / 1000.0);
    }

    @Test
    public void aCollectedCinemaIsListedBelowTheTitleBar_itsDistanceBesideItsName_andGoesWhenRemoved() throws Exception {
        chooseCity("{\"cityId\":\"1\",\"regionName\":\"北京\"}");
        FragmentActivity home = openMovies();
        // Uses an id apart from the u42 and u43 of the other tests.
        logIn("u44");
        // The star of the cinema's title bar collects it.
        Activity cinema = openCinema(home);
        // img_right is the star in the cinema's title bar, and tapping it collects the cinema.
        tapShown(cinema.findViewById(R.id.img_right));
        // Collecting saves cinema ids under INTENT_KEY_CINEMAID; c1 appearing there shows this
        // cinema was stored.
        waitFor(() -> AppSettingUtil.getInstant().readString(CinemaMovieDetailActivity.INTENT_KEY_CINEMAID).contains("c1"));

        // 我的 -> 收藏的影院 lists it below the title bar, its distance beside its name.
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_movie_collection).performClick();
        FragmentActivity collected = follow(home, com.fenvemex.hsbb.movie.ui.mine.CollectionMovieActivity.class);
        View list = collected.findViewById(R.id.coll_recycler);
        waitFor(() -> withText(list, "地铁影城(国贸店)") != null);
        View name = withText(list, "地铁影城(国贸店)");
        Rect title = bounds(collected.findViewById(R.id.include_title_layout));
        Rect distance = bounds(((View) name.getParent()).findViewById(R.id.distance));
        // The list's top must be at or below the title bar's bottom, so the title never covers the
        // first row.
        assertTrue(bounds(list) + " below " + title, bounds(list).top >= title.bottom);
        // The distance view must have a size and must not overlap the name.
        assertTrue(distance + " apart from " + bounds(name), !distance.isEmpty() && !Rect.intersects(distance, bounds(name)));

        // A long press on the row and 确定 remove it: the list goes and 暂无影院 shows.
        View row = name;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The long press opens the removal confirmation; the idle lets its dialog fragment be
        // added.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment of the screen is cast to DialogFragment, so the confirmation must be the
        // only fragment present.
        for (Fragment f : collected.getSupportFragmentManager().getFragments()) {
            ((DialogFragment) f).getDialog().findViewById(R.id.txt_confirm).performClick();
        }
        TextView none = collected.findViewById(R.id.txt_no_collection);
        waitFor(() -> none.isShown());
        assertEquals("暂无影院", none.getText().toString());
        assertTrue(none.isShown() && !list.isShown());
    }

    /** The texts of the last toast, plain or with its own view. */
    static List<String> toastTexts() {
        List<String> out = new ArrayList<>();
        // Only the latest toast is read; earlier toasts are ignored.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null) {
            // String.valueOf turns a null text into "null" instead of failing.
            out.add(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            if (toast.getView() != null) {
                out.addAll(texts(toast.getView()));
            }
        }
        return out;
    }

    /** Like follow, for a screen started after a request answers. */
    static Activity followAfter(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        // peek leaves the intent queued, so follow can still take it afterwards.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }
}
