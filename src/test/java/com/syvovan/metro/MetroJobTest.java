package com.syvovan.metro;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.syvovan.commonmodel.dao.metro.MetroStatDao;
import com.syvovan.commonmodel.model.MetroStat;
import com.syvovan.metro.manager.CityManager;
import com.syvovan.metro.module.main.MainFragment;
import com.syvovan.metro.module.main.search.SearchStationBean;
import com.syvovan.metro.module.sdk.MetroFragment;
import com.syvovan.metro.module.selectcity.SelectCityActivity;
import com.syvovan.metro.module.selectcity.citylist.CityListFragment;
import com.syvovan.metro.module.test.RoutePlanningFragment;
import com.syvovan.metro.module.test.RoutePlanningLineAdapter;
import com.syvovan.metro.service.metro.response.CityBean;
import com.syvovan.metro.service.metro.response.RoutePlanningPath;
import com.syvovan.metro.widget.metro.MetroView;
import com.syvovan.metro.widget.metro.Point;
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView;
import com.seldarel.commonlib.widget.wheel.WheelPicker;

import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

import static com.fenvemex.hsbb.common.CommonStart.bounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The metro tab of the main screen, after the app's start, loads the city's lines and
 * stations from the metro server (the stand-in), keeps them and shows the map screen; a start
 * turned to on the station picker's wheels and an end found there by typing give the server's
 * route, with its transfer, in the plan chosen. Fixes come from the phone's location manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MetroJobTest.Places.class)
public class MetroJobTest {

    /** The phone's geocoder (Robolectric's knows no place): a fix lies in the city locate() names. */
    @Implements(Geocoder.class)
    public static class Places {
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /** The phone's location manager gives a fix at this place, in this city, from its providers. */
    static void locate(double latitude, double longitude, String city) {
        Places.city = city;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void tipTyped() throws InterruptedException {
        AppStart.untilTheMatchTipIsTyped(); // the main screen's video tab types its tip from a thread
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static int devices;

    /** The app's start, then the metro tab of the main screen. */
    static MetroFragment openMetroTab() {
        Application app = AppStart.onMetroWifi(String.format("02:aa:bb:cc:df:%02x", ++devices));
        return openMetroTab(AppStart.start(app));
    }

    /** The metro tab, as a person taps it in the main screen's bottom bar. */
    static MetroFragment openMetroTab(HSMainActivity main) {
        main.findViewById(com.fenvemex.hsbb.R.id.main_btn_card_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HSMainActivity.getCurrentFragment() instanceof MetroFragment);
        return (MetroFragment) HSMainActivity.getCurrentFragment();
    }

    /** A tap on a view that the screen shows, laid out on a 1080x1920 screen. */
    static void tap(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " is shown with a size on screen", view.isShown() && view.isEnabled()
                && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 1920);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wholly on its window's screen, with a size. */
    static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " at " + at[1] + " is on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /** The screen's bar shows the title in its middle; its back closes the screen. */
    static void titledWithBack(Activity screen, String title) {
        TextView center = screen.findViewById(R.id.tv_nav_center);
        assertTrue("the screen has its bar", center != null);
        tap(screen.findViewById(R.id.tv_nav_left)); // lays the screen out, shown with a size
        assertOnScreen(center);
        assertEquals(title, center.getText().toString());
        assertTrue("back closes the screen", screen.isFinishing());
    }

    /** The screen's tab strip shows over its pages. */
    static void tabsOverPages(Activity screen) {
        View tabs = screen.findViewById(R.id.tabStrip);
        int[] tabsAt = new int[2], pagesAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        screen.findViewById(R.id.vp).getLocationInWindow(pagesAt);
        assertTrue("the tabs over the pages", tabs.isShown() && tabs.getHeight() > 0 && tabsAt[1] + tabs.getHeight() <= pagesAt[1]);
    }

    /** A finger drags the wheel until it rests on the item, then lifts. */
    static void turn(WheelPicker wheel, String to) {
        int target = wheel.getData().indexOf(to);
        assertTrue(to + " on the wheel", target >= 0);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, dy = 0;
        View window = wheel.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 500 && wheel.getCurrentItemPosition() != target; i++) {
            dy += wheel.getCurrentItemPosition() < target ? -2 : 2;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(to, wheel.getData().get(wheel.getCurrentItemPosition()));
    }

    static MainFragment mainFragment(MetroFragment metro) {
        for (Fragment f : metro.getChildFragmentManager().getFragments()) {
            if (f instanceof MainFragment && f.isAdded()) {
                return (MainFragment) f;
            }
        }
        return null;
    }

    @Test
    public void metroTab_loadsTheCityFromTheServer_thenPlansARouteWithItsTransfer() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen replaces the city loading", () -> mainFragment(metro) != null);

        assertEquals(1, CityManager.Companion.getCityId());
        assertEquals("深圳", CityManager.Companion.getCityName());
        // The stations are stored by the data download, which may end after the map shows.
        await("the city's stations are stored", () -> new MetroStatDao().getAllStationDiscount(1,
                CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId()).size() == 9);
        List<MetroStat> stations = new MetroStatDao().getAllStationDiscount(1, CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId());
        assertEquals(9, stations.size());
        List<MetroStat> line2 = new MetroStatDao().getAllLineStation(1, 2, CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId(), true);
        assertEquals("黄贝岭", line2.get(0).getStatname());
        assertEquals("大剧院", line2.get(1).getStatname());

        MainFragment main = mainFragment(metro);
        View metroView = main.requireView().findViewById(R.id.metroView);
        metroView.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        metroView.getRootView().layout(0, 0, 1080, 1920);
        assertTrue("the map takes the screen", metroView.isShown() && metroView.getHeight() > 1000);
        await("the map's picture is loaded", () -> ((android.widget.ImageView) metroView).getDrawable() != null
                && ((android.widget.ImageView) metroView).getDrawable().getIntrinsicWidth() == 400);
        pickRoute(main, "1号线", "罗湖", "福田");

        RoutePlanningFragment[] route = new RoutePlanningFragment[1];
        await("the route's legs are shown", () -> {
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f instanceof RoutePlanningFragment && f.getView() != null) {
                    route[0] = (RoutePlanningFragment) f;
                    IvyRecyclerView rv = f.getView().findViewById(R.id.rv);
                    return rv.getAdapter() instanceof RoutePlanningLineAdapter
                            && !((RoutePlanningLineAdapter) rv.getAdapter()).getData().isEmpty();
                }
            }
            return false;
        });
        IvyRecyclerView rv = route[0].requireView().findViewById(R.id.rv);
        List<RoutePlanningPath> legs = new java.util.ArrayList<>();
        for (RoutePlanningPath path : ((RoutePlanningLineAdapter) rv.getAdapter()).getData()) {
            if (path.getIswalk() == 0) {
                legs.add(path); // the rides; the adapter shows the transfer between them as a walk
            }
        }
        assertEquals(2, legs.size());
        assertEquals("1号线", legs.get(0).getLine().getLinename());
        assertEquals(3, legs.get(0).getStats().size());
        assertEquals("大剧院", legs.get(1).getStats().get(0).getStatname());
        assertEquals("2号线", legs.get(1).getLine().getLinename());
        assertEquals("福田", legs.get(1).getStats().get(1).getStatname());
        String info = ((TextView) route[0].requireView().findViewById(R.id.tvRouteInfo)).getText().toString();
        assertTrue(info, info.contains("换乘1次"));
        // 最短距离 is the plan shown; with 最少换乘 chosen, the route closed and the next one
        // picked, the route shown is the new one's in 最少换乘: 黄贝岭 to 科学馆 in one ride on 3号线,
        // which 最短距离 rides on 2号线 then 1号线, with a transfer but fewer stations.
        assertTrue("最短距离 is marked", ((RadioButton) route[0].requireView().findViewById(R.id.rbDistance)).isChecked());
        tap(route[0].requireView().findViewById(R.id.rbTransfer));
        tap(route[0].requireView().findViewById(R.id.ivClose));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pickRoute(main, "2号线", "黄贝岭", "科学馆");
        await("the new route in one ride", () -> rides(rv).equals(Collections.singletonList("3号线:黄贝岭,田贝,水贝,笋岗,科学馆")));
        assertTrue("最少换乘 is marked", ((RadioButton) route[0].requireView().findViewById(R.id.rbTransfer)).isChecked());
        tap(route[0].requireView().findViewById(R.id.rbDistance));
        assertEquals(java.util.Arrays.asList("2号线:黄贝岭,大剧院", "1号线:大剧院,科学馆"), rides(rv));
    }

    /** On the map's route line, the transfer turns from the colour of the line ridden before it to the next one's. */
    @Test
    public void aRoutesTransferOnTheMap_turnsFromTheLineBeforeToTheLineAfter() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen", () -> mainFragment(metro) != null);
        MainFragment main = mainFragment(metro);
        com.syvovan.metro.widget.metro.MetroView map = main.requireView().findViewById(R.id.metroView);
        await("the map's picture is loaded", () -> map.getDrawable() != null);
        pickRoute(main, "1号线", "罗湖", "福田");
        List<com.syvovan.metro.widget.metro.Point> transfers = new java.util.ArrayList<>();
        await("the route is drawn", () -> {
            transfers.clear();
            for (com.syvovan.metro.widget.metro.MetroLine line : map.getMetroLine()) {
                for (com.syvovan.metro.widget.metro.Point point : line.getPoints()) {
                    if (point.getPointType() == 1) {
                        transfers.add(point);
                    }
                }
            }
            return !transfers.isEmpty();
        });
        assertEquals(1, transfers.size()); // at 大剧院
        assertEquals(android.graphics.Color.parseColor("#00a651"), transfers.get(0).getSwitchColorFirst()); // 1号线
        assertEquals(android.graphics.Color.parseColor("#f58220"), transfers.get(0).getSwitchColorSecond()); // 2号线
    }

    /** The rides of the route shown: each its line and its stations. */
    private static List<String> rides(RecyclerView rv) {
        List<String> rides = new java.util.ArrayList<>();
        for (RoutePlanningPath path : ((RoutePlanningLineAdapter) rv.getAdapter()).getData()) {
            if (path.getIswalk() == 0) {
                List<String> names = new java.util.ArrayList<>();
                path.getStats().forEach(stat -> names.add(stat.getStatname()));
                rides.add(path.getLine().getLinename() + ":" + String.join(",", names));
            }
        }
        return rides;
    }

    /**
     * With a fix from the phone near 国贸, the map takes it for the start (我的位置). Later, near
     * 大剧院, the location button marks 大剧院 beside it: the navigation button, the walk and the
     * station; the navigation button tells the nearest entrance, the walk opens 大剧院.
     */
    @Test
    public void locationButton_marksTheNearestStation() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen replaces the city loading", () -> mainFragment(metro) != null);
        MainFragment main = mainFragment(metro);
        await("the map's picture is loaded", () -> ((android.widget.ImageView) main.requireView().findViewById(R.id.metroView)).getDrawable() != null);
        locate(22.5400, 114.1190, "深圳");
        TextView begin = main.requireView().findViewById(R.id.mapLittleSearchStationView).findViewById(R.id.tvBeginStation);
        assertEquals("我的位置", begin.getText().toString());

        tap(main.requireView().findViewById(R.id.ivLocation));
        locate(22.5449, 114.1093, "深圳");
        TextView tip = main.requireView().findViewById(R.id.tvTip);
        await("the nearest station is marked", () -> tip != null && tip.isShown() && "最近站点：大剧院".contentEquals(tip.getText()));
        TextView walk = main.requireView().findViewById(R.id.tvDistance);
        assertEquals("步行约77米", walk.getText().toString());
        View marker = (View) walk.getParent().getParent();
        View map = main.requireView().findViewById(R.id.metroView);
        tap(main.requireView().findViewById(R.id.ivNav)); // lays the screen out, shown with a size
        // The marker stands over 大剧院 (200, 150 on the map's picture): its middle bottom there.
        com.syvovan.metro.widget.metro.MetroView metroView = (com.syvovan.metro.widget.metro.MetroView) map;
        float[] at = {200f / metroView.getOriginBitmapScale(), 150f / metroView.getOriginBitmapScale()};
        metroView.getMCurrentImageMatrix().mapPoints(at);
        assertTrue("the marker at " + marker.getX() + "," + marker.getY() + " stands over the station at " + at[0] + "," + at[1],
                Math.abs(marker.getX() + marker.getWidth() / 2f - map.getX() - at[0]) < 2 && Math.abs(marker.getY() + marker.getHeight() - map.getY() - at[1]) < 30
                        && marker.getWidth() < map.getWidth() / 2);
        locate(22.5449, 114.1093, "深圳");
        await("the nearest entrance is told", () -> tip.getText().toString().startsWith("从大剧院A出口进站，步行约"));
        tap(walk);
        Intent station = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertEquals(103, station.getIntExtra("STATID", 0)); // 大剧院
    }

    /**
     * A fix in 广州, a city never opened on the phone, brings the offer of 广州 (its code from the
     * server's city list); 切换 loads its lines and stations. Then the city label picks 深圳 back.
     */
    @Test
    public void switchingCityFromTheMap_loadsTheOtherCitysLinesAndStations() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen replaces the city loading", () -> mainFragment(metro) != null);
        MainFragment main = mainFragment(metro);
        Activity host = main.requireActivity();
        await("the map's picture is loaded", () -> ((android.widget.ImageView) main.requireView().findViewById(R.id.metroView)).getDrawable() != null);

        // Located in 广州 (at 公园前), the map offers it: the question with 取消 and 切换; 切换 loads it.
        locate(23.1253, 113.2646, "广州");
        await("the located city is offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTip) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您似乎位于广州，是否切换到广州？", ((TextView) dialog.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btnCancel)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.btnConfirm);
        assertEquals("切换", confirm.getText().toString());
        tap(confirm);
        assertTrue(!dialog.isShowing());

        // The tab loads the city, welcomes the user to it for a second, then its map shows it.
        await("the other city is loaded", () -> {
            TextView welcome = metro.requireView().findViewById(R.id.tv_welcome);
            return welcome != null && welcome.isShown() && welcome.getText().toString().contains("广州");
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView city = main.requireView().findViewById(R.id.tvCurrentCity);
        await("the map shows the other city", () -> CityManager.Companion.getCityId() == 2 && "广州".contentEquals(city.getText()));
        await("its stations are stored", () -> new MetroStatDao().getAllStationDiscount(2,
                CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId()).size() == 5);
        List<MetroStat> line2 = new MetroStatDao().getAllLineStation(2, 12, CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId(), true);
        assertEquals("纪念堂", line2.get(0).getStatname());
        assertEquals("公园前", line2.get(1).getStatname());
        assertEquals("海珠广场", line2.get(2).getStatname());

        // The city label: the picker's back leaves the city as it is; opened again, its domestic
        // list comes from the server and a tap on 深圳 picks it.
        tap(main.requireView().findViewById(R.id.tvCurrentCity));
        SelectCityActivity closed = Robolectric.buildActivity(SelectCityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tabsOverPages(closed);
        // the letters' index bar stands at the right of the cities, as high as the list
        android.graphics.Rect cities = bounds(closed.findViewById(R.id.rv)), letters = bounds(closed.findViewById(R.id.sortView));
        assertTrue(letters + " beside " + cities, letters.left >= cities.right && letters.top < cities.bottom);
        titledWithBack(closed, "选择城市");
        tap(main.requireView().findViewById(R.id.tvCurrentCity));
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        pickCity(select, "深圳");
        assertTrue(select.isFinishing());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        await("the picked city is loaded", () -> {
            TextView welcome = metro.requireView().findViewById(R.id.tv_welcome);
            return welcome != null && welcome.isShown() && welcome.getText().toString().contains("深圳");
        });
    }

    /**
     * 选为起点 tapped right after the line wheel is turned, while that line's stations still load,
     * sets the station that the station wheel shows.
     */
    @Test
    public void startTappedWhileTheTurnedLinesStationsLoad_isTheStationShown() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen", () -> mainFragment(metro) != null);
        MainFragment main = mainFragment(metro);
        await("the map's picture is loaded", () -> ((android.widget.ImageView) main.requireView().findViewById(R.id.metroView)).getDrawable() != null);
        tap(main.requireView().findViewById(R.id.mapLittleSearchStationView).findViewById(R.id.tvBeginStation));
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel slides up
        WheelPicker lineWheel = picker.findViewById(R.id.wheelLine);
        WheelPicker stationWheel = picker.findViewById(R.id.wheelStation);
        await("1号线's stations on their wheel", () -> stationWheel.getData().contains("罗湖"));
        Object shown = stationWheel.getData().get(stationWheel.getCurrentItemPosition());
        // The wheel comes to rest on 2号线 and the finger taps at once.
        lineWheel.getOnItemSelectedListener().onItemSelected(lineWheel, "2号线", lineWheel.getData().indexOf("2号线"));
        Thread.sleep(1000); // 2号线's stations are read on the io thread meanwhile
        tap(picker.findViewById(R.id.btnSetStartOrEndStation));
        assertEquals(shown, ((EditText) picker.findViewById(R.id.tvBeginStation)).getText().toString());
    }

    /** The map of 400x300 with its white picture, laid out in a screen of its own. */
    private static MetroView map() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MetroView map = new MetroView(screen);
        screen.setContentView(map, new ViewGroup.LayoutParams(400, 300));
        map.setImageDrawable(picture());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return map;
    }

    private static BitmapDrawable picture() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    /** A line of three stations in blue from (x, 100) to the right. */
    private static List<Point> line(int x) {
        List<Point> line = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MetroStat station = new MetroStat();
            station.setMapx(x + 50 * i);
            station.setMapy(100);
            line.add(Point.Companion.toPoint(station, Color.BLUE));
        }
        return line;
    }

    private static boolean touched(MetroView map) {
        long t = android.os.SystemClock.uptimeMillis();
        return map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 150, 0));
    }

    /** A new picture of the same size is laid out like the first, so the map takes touches. */
    @Test
    public void aNewMapPictureOfTheSameSize_isLaidOut() {
        MetroView map = map();
        assertTrue("the map takes a touch", touched(map));
        map.setImageDrawable(picture());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the map takes a touch with its new picture", touched(map));
    }

    /** With two lines on the map, the map stays seen around them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoLinesOnTheMap_leaveTheMapSeenAroundThem() {
        MetroView map = map();
        map.addMetroLine(line(50), false);
        map.addMetroLine(line(250), false);
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        assertEquals(Color.WHITE, shot.getPixel(200, 250));
    }

    /** The stations' pulse stops while the map is off its window and starts again on it. */
    @Test
    public void theStationsPulse_stopsWhileTheMapIsOffItsWindow() throws Exception {
        MetroView map = map();
        java.lang.reflect.Method running = Class.forName("android.animation.AnimationHandler").getMethod("getAnimationCount");
        int before = (int) running.invoke(null);
        map.addMetroLine(line(50), false);
        assertEquals(before + 1, (int) running.invoke(null));
        ViewGroup parent = (ViewGroup) map.getParent();
        parent.removeView(map);
        assertEquals(before, (int) running.invoke(null));
        parent.addView(map);
        assertEquals(before + 1, (int) running.invoke(null));
    }

    /**
     * 起点 opens the picker: the line and station wheels side by side; the start's line and station
     * are turned to and 选为起点 taps it. The end typed: a tap on its field, its first letter typed, the results list
     * over the wheels shows it, a tap picks it.
     */
    static void pickRoute(MainFragment main, String line, String from, String to) throws InterruptedException {
        tap(main.requireView().findViewById(R.id.mapLittleSearchStationView).findViewById(R.id.tvBeginStation));
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel slides up
        WheelPicker lineWheel = picker.findViewById(R.id.wheelLine);
        WheelPicker stationWheel = picker.findViewById(R.id.wheelStation);
        await("the wheel holds the lines", () -> lineWheel.getData().contains("1号线") && lineWheel.getData().contains("2号线"));
        assertOnScreen(lineWheel);
        assertOnScreen(stationWheel);
        assertTrue("the wheels side by side", lineWheel.getRight() <= stationWheel.getLeft() && lineWheel.getTop() == stationWheel.getTop());
        turn(lineWheel, line);
        await("the line's stations on their wheel", () -> stationWheel.getData().contains(from));
        turn(stationWheel, from);
        AppStart.tapShown(picker.findViewById(R.id.btnSetStartOrEndStation));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker turns to the end

        EditText end = picker.findViewById(R.id.tvEndStation);
        AppStart.tapShown(end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOnScreen(end);
        end.setText(to.substring(0, 1));
        RecyclerView results = picker.findViewById(R.id.rvSearchStation);
        int[] row = {-1};
        await(to + " is listed", () -> {
            List<?> found = ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData();
            for (int i = 0; i < found.size(); i++) {
                SearchStationBean bean = (SearchStationBean) found.get(i);
                if (bean.getStation() != null && to.equals(bean.getStation().getStatname())
                        && results.getLayoutManager().findViewByPosition(i) != null) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertOnScreen(results.getLayoutManager().findViewByPosition(row[0]));
        AppStart.tapShown(results.getLayoutManager().findViewByPosition(row[0]));
    }

    /** A tap on the city in the city picker's domestic list, once the server has listed it. */
    static void pickCity(SelectCityActivity select, String name) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        int[] row = {-1};
        await(name + " is listed", () -> {
            for (Fragment f : select.getSupportFragmentManager().getFragments()) {
                if (f instanceof CityListFragment && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.rv);
                    List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
                    for (int i = 0; i < rows.size(); i++) {
                        if (name.equals(((CityBean) rows.get(i)).getCityname()) && ((CityBean) rows.get(i)).getType() == CityBean.TYPE_CITY) {
                            list[0] = rv;
                            row[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        MetroLookupJobTest.tap(list[0], row[0]);
    }
}
