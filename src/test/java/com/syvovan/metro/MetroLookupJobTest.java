package com.syvovan.metro;

import static com.syvovan.metro.MetroJobTest.await;
import static com.syvovan.metro.MetroJobTest.mainFragment;
import static com.syvovan.metro.MetroJobTest.openMetroTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.LocalServer;

/**
 * Job 23, from the metro tab's map: the lines list and a line's crowding, the stations of a line
 * and a station's times, exits and facilities, and a favourite station kept and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroLookupJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap on a list row, as the finger gives it. */
    private static void tap(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " is shown", row);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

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
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return String.join("|", texts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    private static MainFragment map() throws Exception {
        MetroFragment metro = openMetroTab();
        await("the map screen", () -> mainFragment(metro) != null);
        return mainFragment(metro);
    }

    @Test
    public void linesListThenALinesCrowding() throws Exception {
        MainFragment main = map();
        main.requireView().findViewById(R.id.ivOperationMore).performClick();
        LinesActivity lines = next(main.requireActivity(), LinesActivity.class);
        RecyclerView rv = lines.findViewById(R.id.rv);
        await("the lines are listed", () -> rv.getAdapter().getItemCount() >= 2);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (item instanceof LineInfoBean) {
                names.add(((LineInfoBean) item).getMetroline().getLinename());
            }
        }
        assertTrue(names.toString(), names.contains("1号线") && names.contains("2号线"));

        int row = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().indexOf(findLine(rv, "2号线"));
        tap(rv, row);
        CrowdActivity crowd = next(lines, CrowdActivity.class);
        TextView info = crowd.findViewById(R.id.tv_station_info);
        await("the crowding of the line's middle station comes", () -> info.getText().toString().contains("大剧院"));
        assertTrue(info.getText().toString(), info.getText().toString().contains("06:30") && info.getText().toString().contains("23:00"));
    }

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
        main.requireView().findViewById(R.id.ivSearch).performClick();
        SearchMainActivity search = next(main.requireActivity(), SearchMainActivity.class);
        await("the stations are listed", () -> shown(search).contains("罗湖"));
        RecyclerView stations = search.getWindow().getDecorView().findViewById(R.id.rv);
        tap(stations, 0);
        StationActivity station = next(search, StationActivity.class);
        await("the station's train times", () -> shown(station).contains("方向"));
        String name = ((TextView) station.findViewById(R.id.tvStationName)).getText().toString();
        assertTrue(name + " is one of the stations", java.util.Arrays.asList("罗湖", "国贸", "大剧院", "科学馆", "黄贝岭", "福田").contains(name));
        ViewPager pager = station.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        await("its exits", () -> shown(station).contains("A出口"));
        pager.setCurrentItem(2);
        await("its facilities", () -> shown(station).contains("站厅A端"));

        station.findViewById(R.id.ivCollection).performClick();
        FavoriteActivity.Companion.startActivity(station);
        FavoriteActivity favorites = next(station, FavoriteActivity.class);
        await("the favourite station is listed", () -> {
            for (androidx.fragment.app.Fragment f : favorites.getSupportFragmentManager().getFragments()) {
                if (f instanceof FavoriteStationFragment && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.rv);
                    for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                        if (row instanceof MetroStatDistanceBean && name.equals(((MetroStatDistanceBean) row).getStatname())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }
}
