/*
 * Drives the metro app in Robolectric from the metro tab's map screen through three journeys: the
 * lines list into a line's crowding screen, a searched station's pages and its favourite entry,
 * and a favourite route that is planned again. Each test opens the map with map() and taps views.
 * It then uses next() to read the Intent just started and build that activity, and waits on
 * conditions over adapter data or the laid-out screen text from shown(). The stub server is
 * started once for the class, and after each test the typed tip is waited out.
 */
package com.syvovan.metro;

import static com.syvovan.metro.MetroJobTest.await;
import static com.syvovan.metro.MetroJobTest.mainFragment;
import static com.syvovan.metro.MetroJobTest.openMetroTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.syvovan.commonmodel.dao.metro.MetroStatDao;
import com.syvovan.metro.manager.CityManager;
import com.syvovan.metro.module.favorite.route.FavoriteRouteBean;
import com.syvovan.metro.module.favorite.route.FavoriteRouteFragment;
import com.syvovan.metro.module.main.search.MapLittleSearchStationView;
import com.syvovan.metro.module.test.RoutePlanningFragment;
import com.syvovan.metro.module.test.RoutePlanningLineAdapter;
import com.syvovan.metro.service.metro.response.RoutePlanningPath;
import com.syvovan.metro.module.favorite.FavoriteActivity;
import com.syvovan.metro.module.favorite.station.FavoriteStationFragment;
import com.syvovan.metro.module.favorite.station.MetroStatDistanceBean;
import com.syvovan.metro.module.line.LineInfoBean;
import com.syvovan.metro.module.line.LinesActivity;
import com.syvovan.metro.module.line.crowd.CrowdActivity;
import com.syvovan.metro.module.main.MainFragment;
import com.syvovan.metro.module.sdk.MetroFragment;
import com.syvovan.metro.module.search.main.SearchMainActivity;
import com.syvovan.metro.module.station.StationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.LocalServer;

/**
 * From the metro tab's map: the lines list and a line's crowding, the stations of a line
 * and a station's times, exits and facilities, and a favourite station kept and listed with its
 * distance from the phone's fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MetroJobTest.Places.class)
public class MetroLookupJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class rather than per test, so all three tests share the one
        // server.
        LocalServer.start();
    }

    @After
    public void tipTyped() throws InterruptedException {
        // JUnit runs this after each test, even one that failed.
        AppStart.untilTheMatchTipIsTyped(); // the main screen's video tab types its tip from a thread
    }

    /**
     * Reads the Intent that from started most recently, checks that it targets type, then builds
     * that activity from the same Intent and brings it through setup(). Each call consumes one
     * started intent, so two calls in a row need two starts.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap on a list row, as the finger gives it. */
    static void tap(RecyclerView rv, int position) {
        // The whole window is laid out, not just the list, because a RecyclerView attaches rows
        // only once it has a size; without this pass findViewByPosition finds nothing.
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue("the list is shown with a size", rv.isShown() && rv.getHeight() > 0);
        // Only rows laid out in the 1920 pixel high frame are found, so position must fall within
        // the visible part of the list.
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " is shown", row);
        // Coordinates are relative to the RecyclerView, the frame of events dispatched to it; e.g.
        // a row at left 0, width 1080, top 200, height 100 is pressed at (540, 250).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 50 ms apart, both sent to the list, so the row's click
        // goes through the list's touch handling as a real press would.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first walk in child order; a view hidden itself or through a parent is skipped, since
     * isShown checks ancestors. The same list is returned so callers can pass a fresh one inline.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The texts on the screen after a layout pass. */
    private static String shown(Activity activity) {
        // Measuring and laying out first means views added since the last frame are counted; the
        // texts are joined with | so callers test with contains.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return String.join("|", texts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    /**
     * Waits until the metro tab holds its MainFragment, then fetches it again because the wait's
     * lambda keeps no result.
     */
    private static MainFragment map() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen", () -> mainFragment(metro) != null);
        return mainFragment(metro);
    }

    @Test
    public void linesListThenALinesCrowding() throws Exception {
        MainFragment main = map();
        // The lines list is reached from the map's more button; next() checks that this tap
        // started LinesActivity.
        MetroJobTest.tap(main.requireView().findViewById(R.id.ivOperationMore));
        LinesActivity lines = next(main.requireActivity(), LinesActivity.class);
        RecyclerView rv = lines.findViewById(R.id.rv);
        // At least two rows are needed before names are read, since both 1号线 and 2号线 are expected.
        await("the lines are listed", () -> rv.getAdapter().getItemCount() >= 2);
        List<String> names = new ArrayList<>();
        // The adapter may hold rows of other types, so only LineInfoBean rows give names.
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (item instanceof LineInfoBean) {
                names.add(((LineInfoBean) item).getMetroline().getLinename());
            }
        }
        assertTrue(names.toString(), names.contains("1号线") && names.contains("2号线"));

        // The adapter data index serves as the list position; if 2号线 were missing, findLine gives
        // null, indexOf gives -1, and tap fails on the absent row.
        int row = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().indexOf(findLine(rv, "2号线"));
        tap(rv, row);
        CrowdActivity crowd = next(lines, CrowdActivity.class);
        TextView info = crowd.findViewById(R.id.tv_station_info);
        // The same text must also carry the two times checked on the next line.
        await("the crowding of the line's middle station comes", () -> info.getText().toString().contains("大剧院"));
        assertTrue(info.getText().toString(), info.getText().toString().contains("06:30") && info.getText().toString().contains("23:00"));

        // The title bar names the line; the strip shows its stations side by side, the chosen one
        // marked; the fuller middle car looks other than the right one.
        assertTrue(shown(crowd).contains("2号线"));
        RecyclerView strip = crowd.findViewById(R.id.rv);
        List<String> stations = new ArrayList<>();
        int right = 0;
        // Even positions are stations and odd ones the connectors, so i steps by two; with the
        // three stations expected that means positions 0, 2 and 4.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i += 2) { // stations, connectors between
            View station = strip.getLayoutManager().findViewByPosition(i);
            // Each station must start at or right of the previous one's right edge and end inside
            // the strip, so the stations sit side by side, in order and in view.
            assertTrue("station " + i + " in the strip", station != null && station.getLeft() >= right && station.getRight() <= strip.getWidth());
            right = station.getRight();
            stations.add(((TextView) station.findViewById(R.id.tv_statname)).getText().toString());
            // Only position 2, the second station (大剧院), shows the location icon, matching the
            // station named in the info text.
            assertEquals(i == 2, station.findViewById(R.id.iv_crowd_location_icon).isShown());
        }
        assertEquals(java.util.Arrays.asList("黄贝岭", "大剧院", "福田"), stations);
        // The car images' fill colours can be compared only as GradientDrawables, and the casts on
        // the next line rely on this.
        assertTrue(((android.widget.ImageView) crowd.findViewById(R.id.iv_subway2)).getDrawable() instanceof GradientDrawable);
        assertNotEquals(((GradientDrawable) ((android.widget.ImageView) crowd.findViewById(R.id.iv_subway2)).getDrawable()).getColor().getDefaultColor(),
                ((GradientDrawable) ((android.widget.ImageView) crowd.findViewById(R.id.iv_subway1)).getDrawable()).getColor().getDefaultColor());
        // The left nav button finishes only the crowd screen; the lines screen stays and is then
        // checked with titledWithBack.
        MetroJobTest.tap(crowd.findViewById(R.id.tv_nav_left));
        assertTrue("back closes it", crowd.isFinishing());
        MetroJobTest.titledWithBack(lines, "线路");
    }

    /**
     * Returns the first LineInfoBean row whose line name equals name, or null when none matches.
     */
    private static Object findLine(RecyclerView rv, String name) {
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (item instanceof LineInfoBean && name.equals(((LineInfoBean) item).getMetroline().getLinename())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void aStationsTimesExitsAndFacilities_andAFavouriteKept() throws Exception {
        MainFragment main = map();
        MetroJobTest.tap(main.requireView().findViewById(R.id.ivSearch));
        SearchMainActivity search = next(main.requireActivity(), SearchMainActivity.class);
        // The first listed station is tapped, whichever it is, so its name is read back afterwards
        // and checked against the known set instead of being fixed.
        await("the stations are listed", () -> shown(search).contains("罗湖"));
        RecyclerView stations = search.getWindow().getDecorView().findViewById(R.id.rv);
        tap(stations, 0);
        StationActivity station = next(search, StationActivity.class);
        // The name is read only once 方向 shows, after the station's times have filled the page.
        await("the station's train times", () -> shown(station).contains("方向"));
        String name = ((TextView) station.findViewById(R.id.tvStationName)).getText().toString();
        assertTrue(name + " is one of the stations", java.util.Arrays.asList("罗湖", "国贸", "大剧院", "科学馆", "黄贝岭", "福田", "田贝", "水贝", "笋岗").contains(name));
        // Each setCurrentItem is followed by a wait for text from that page before the next page
        // is chosen.
        ViewPager pager = station.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        await("its exits", () -> shown(station).contains("A出口"));
        pager.setCurrentItem(2);
        await("its facilities", () -> shown(station).contains("站厅A端"));

        // The collect button marks the station before the favourites screen is opened from it
        // through the companion's starter.
        MetroJobTest.tap(station.findViewById(R.id.ivCollection));
        FavoriteActivity.Companion.startActivity(station);
        FavoriteActivity favorites = next(station, FavoriteActivity.class);
        // One-element array so the lambda can hand the found list out, since a captured local must
        // be effectively final.
        RecyclerView[] kept = new RecyclerView[1];
        await("the favourite station is listed", () -> {
            for (androidx.fragment.app.Fragment f : favorites.getSupportFragmentManager().getFragments()) {
                if (f instanceof FavoriteStationFragment && f.getView() != null) {
                    kept[0] = f.requireView().findViewById(R.id.rv);
                    List<?> rows = ((BaseQuickAdapter<?, ?>) kept[0].getAdapter()).getData();
                    for (int i = 0; i < rows.size(); i++) {
                        // Rows are matched by station name, so the favourite is found wherever it
                        // sits among other kept stations.
                        if (rows.get(i) instanceof MetroStatDistanceBean && name.equals(((MetroStatDistanceBean) rows.get(i)).getStatname())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // kept[0] was set inside the wait, and a positive height shows that shown() laid the list
        // out.
        assertTrue("the list shows it", shown(favorites).contains(name) && kept[0].getHeight() > 0);
        // With a fix from the phone (near 国贸), the list tells how far the station is.
        MetroJobTest.locate(22.5400, 114.1190, "深圳");
        // The text 距离你： appears only after the fix, so this wait shows the list reacted to the
        // location.
        await("its distance is told", () -> shown(favorites).contains("距离你："));

        // The add button, beside the tabs over the pages, opens the search for a station to keep.
        MetroJobTest.tap(favorites.findViewById(R.id.iv_fav_add));
        // next() consumes the search screen's intent here; the activity it builds is not used.
        next(favorites, SearchMainActivity.class);
        // The layout checks on both screens come last, after every tap and wait is done.
        MetroJobTest.tabsOverPages(favorites);
        MetroJobTest.titledWithBack(favorites, "我的收藏");
        MetroJobTest.tabsOverPages(station);
        MetroJobTest.titledWithBack(station, name);
    }

    /** The rides of the route that the map's route panel shows, or none yet. */
    private static List<RoutePlanningPath> rides(MainFragment main) {
        List<RoutePlanningPath> rides = new ArrayList<>();
        // Looks through the map's child fragments for a RoutePlanningFragment with a view; rows
        // with iswalk 0 are rides, and walking legs are dropped. The list is empty when no panel
        // or adapter is there yet.
        for (androidx.fragment.app.Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof RoutePlanningFragment && f.getView() != null) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv);
                if (rv.getAdapter() instanceof RoutePlanningLineAdapter) {
                    for (RoutePlanningPath path : ((RoutePlanningLineAdapter) rv.getAdapter()).getData()) {
                        if (path.getIswalk() == 0) {
                            rides.add(path);
                        }
                    }
                }
            }
        }
        return rides;
    }

    private static boolean shows(MainFragment main, String from, String to) {
        List<RoutePlanningPath> rides = rides(main);
        // True when the first ride's first stop is from and the last ride's last stop is to; e.g.
        // rides A…B and B…C match from A to C. Stops in between are not checked.
        return !rides.isEmpty() && from.equals(rides.get(0).getStats().get(0).getStatname())
                && to.equals(rides.get(rides.size() - 1).getStats().get(rides.get(rides.size() - 1).getStats().size() - 1).getStatname());
    }

    @Test
    public void aRouteKeptAsFavourite_isListedAndPlansItAgain() throws Exception {
        MainFragment main = map();
        HSMainActivity host = (HSMainActivity) main.requireActivity();
        // Stations come from the DAO with the city's current data time and map id and go straight
        // to the picker's listener, bypassing the search UI.
        MetroStatDao dao = new MetroStatDao();
        int time = CityManager.Companion.getMetroDataTime();
        int mapId = CityManager.Companion.getMapId();
        MapLittleSearchStationView picker = main.requireView().findViewById(R.id.mapLittleSearchStationView);
        picker.mapSearchStationFragmentListener.onChooseBeginStation(dao.findFirstByStatid(1, time, mapId, 101), null);
        picker.mapSearchStationFragmentListener.onChooseEndStation(dao.findFirstByStatid(1, time, mapId, 202), null);
        await("the route is shown", () -> shows(main, "罗湖", "福田"));
        RoutePlanningFragment route = null;
        // The last RoutePlanningFragment found is kept; one exists because the wait above saw its
        // rows.
        for (androidx.fragment.app.Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof RoutePlanningFragment) {
                route = (RoutePlanningFragment) f;
            }
        }
        // Only this first route is kept as favourite; the route planned next is not.
        MetroJobTest.tap(route.requireView().findViewById(R.id.ivCollection));

        // Another route planned on the map, each end picked once the route before it shows.
        picker.mapSearchStationFragmentListener.onChooseBeginStation(dao.findFirstByStatid(1, time, mapId, 102), null);
        await("the route from the new start is shown", () -> shows(main, "国贸", "福田")); // planned at once, end still 福田
        picker.mapSearchStationFragmentListener.onChooseEndStation(dao.findFirstByStatid(1, time, mapId, 104), null);
        await("the other route is shown", () -> shows(main, "国贸", "科学馆"));

        // The favourites screen (its link) lists the kept route; a tap plans it on the map again.
        ParseScheme.getInstance().parseUrl(host, "nfyg://1/" + FavoriteActivity.class.getName(), "");
        FavoriteActivity favorites = next(host, FavoriteActivity.class);
        // Pausing host by reflection lets the later performResume act as a return to it.
        ReflectionHelpers.callInstanceMethod(Activity.class, host, "performPause"); // the main screen is behind it
        ((ViewPager) favorites.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView[] list = new RecyclerView[1];
        await("the kept route is listed", () -> {
            for (androidx.fragment.app.Fragment f : favorites.getSupportFragmentManager().getFragments()) {
                if (f instanceof FavoriteRouteFragment && f.getView() != null) {
                    list[0] = f.requireView().findViewById(R.id.rv);
                    List<?> rows = ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData();
                    // Exactly one kept route, 罗湖 to 福田, must be listed, which also shows the
                    // second route was not kept.
                    return rows.size() == 1 && "罗湖".equals(((FavoriteRouteBean) rows.get(0)).getSstat().getStatname())
                            && "福田".equals(((FavoriteRouteBean) rows.get(0)).getEstat().getStatname());
                }
            }
            return false;
        });
        tap(list[0], 0);
        // Runs pending main-looper tasks so the click's start of the main screen is recorded
        // before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The intent only checks the target; the existing host is resumed instead of a new
        // activity being built from it.
        Intent back = shadowOf(favorites).getNextStartedActivity();
        assertEquals(HSMainActivity.class.getName(), back.getComponent().getClassName());
        // Back on the main screen: its metro tab plans the favourite route when it resumes.
        ReflectionHelpers.callInstanceMethod(Activity.class, host, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        // The map last showed 国贸 to 科学馆, so seeing 罗湖 to 福田 again means the favourite was planned
        // on resume.
        await("the favourite route is planned again", () -> shows(main, "罗湖", "福田"));
    }
}
