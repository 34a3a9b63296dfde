package com.syvovan.metro;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView;
import com.seldarel.commonlib.widget.wheel.WheelPicker;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: the metro tab of the main screen, after the app's start, loads the city's lines and
 * stations from the metro server (the stand-in), keeps them and shows the map screen; a start
 * turned to on the station picker's wheels and an end found there by typing give the server's
 * route, with its transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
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
                CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId()).size() == 6);
        List<MetroStat> stations = new MetroStatDao().getAllStationDiscount(1, CityManager.Companion.getMetroDataTime(), CityManager.Companion.getMapId());
        assertEquals(6, stations.size());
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
        // 起点 opens the picker: the line and station wheels side by side; the start is turned to
        // and 选为起点 taps it.
        tap(main.requireView().findViewById(R.id.mapLittleSearchStationView).findViewById(R.id.tvBeginStation));
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel slides up
        WheelPicker lineWheel = picker.findViewById(R.id.wheelLine);
        WheelPicker stationWheel = picker.findViewById(R.id.wheelStation);
        await("the wheel holds the lines", () -> lineWheel.getData().contains("1号线") && lineWheel.getData().contains("2号线"));
        assertOnScreen(lineWheel);
        assertOnScreen(stationWheel);
        assertTrue("the wheels side by side", lineWheel.getRight() <= stationWheel.getLeft() && lineWheel.getTop() == stationWheel.getTop());
        turn(lineWheel, "1号线");
        await("the line's stations on their wheel", () -> stationWheel.getData().contains("罗湖"));
        turn(stationWheel, "罗湖");
        AppStart.tapShown(picker.findViewById(R.id.btnSetStartOrEndStation));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker turns to the end

        // The end typed: a tap on its field, 福 typed, the results list over the wheels shows 福田.
        EditText end = picker.findViewById(R.id.tvEndStation);
        AppStart.tapShown(end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOnScreen(end);
        end.setText("福");
        RecyclerView results = picker.findViewById(R.id.rvSearchStation);
        int[] row = {-1};
        await("福田 is listed", () -> {
            List<?> found = ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData();
            for (int i = 0; i < found.size(); i++) {
                SearchStationBean bean = (SearchStationBean) found.get(i);
                if (bean.getStation() != null && "福田".equals(bean.getStation().getStatname())
                        && results.getLayoutManager().findViewByPosition(i) != null) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertOnScreen(results.getLayoutManager().findViewByPosition(row[0]));
        AppStart.tapShown(results.getLayoutManager().findViewByPosition(row[0]));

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
    }

    @Test
    public void switchingCityFromTheMap_loadsTheOtherCitysLinesAndStations() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen replaces the city loading", () -> mainFragment(metro) != null);
        MainFragment main = mainFragment(metro);
        Activity host = main.requireActivity();
        tap(main.requireView().findViewById(R.id.tvCurrentCity));
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());

        // The domestic list comes from the server; a tap on the other city picks it.
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        int[] row = {-1};
        await("the cities are listed", () -> {
            for (Fragment f : select.getSupportFragmentManager().getFragments()) {
                if (f instanceof CityListFragment && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.rv);
                    List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
                    for (int i = 0; i < rows.size(); i++) {
                        if ("广州".equals(((CityBean) rows.get(i)).getCityname()) && ((CityBean) rows.get(i)).getType() == CityBean.TYPE_CITY) {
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
        assertTrue(select.isFinishing());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // The tab loads the picked city, welcomes the user to it for a second, then its map shows it.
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
    }

    /**
     * Located in another metro city, the map offers that city: the question with 取消 and 切换,
     * and 切换 loads it. (The location fix and the server's check lead to showSwitchCityDialog.)
     */
    @Test
    public void offerOfTheLocatedCity_namesItsButtons_andSwitches() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen replaces the city loading", () -> mainFragment(metro) != null);
        java.lang.reflect.Method offer = com.syvovan.metro.module.main.MainPresenter.class
                .getDeclaredMethod("showSwitchCityDialog", String.class, String.class);
        offer.setAccessible(true);
        offer.invoke(mainFragment(metro).getPresenter(), "020", "广州");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您似乎位于广州，是否切换到广州？", ((TextView) dialog.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btnCancel)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.btnConfirm);
        assertEquals("切换", confirm.getText().toString());
        tap(confirm);
        assertTrue(!dialog.isShowing());
        await("the located city is loaded", () -> {
            TextView welcome = metro.requireView().findViewById(R.id.tv_welcome);
            return welcome != null && welcome.isShown() && welcome.getText().toString().contains("广州");
        });
    }
}
