package com.fenvemex.hsbb.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.common.request.WebRequestQueue;
import com.fenvemex.hsbb.common.utils.AppSettingCPImp;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * The movie ticket jobs (20 and 21) against the server stand-in, from the movie home where the
 * login screens open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class MovieJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /** What the application does at its start for these screens (its own start is not built yet). */
    @Before
    public void app() {
        Application app = RuntimeEnvironment.getApplication();
        // The person allows the location the movie tab asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Utils.init(app);
        AppSettingUtil.init(app, new AppSettingCPImp());
        ContextManager.setAppContext(app);
        WebRequestQueue.init(app);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        AppSettingUtil.getInstant().saveString(MovieChooseCityActivity.class.getName(), json);
    }

    @Test
    public void nowPlayingListsTheFilmsOfTheChosenCity() throws Exception {
        chooseCity("{\"cityId\":\"3\",\"regionName\":\"广州\"}");
        Activity activity = Robolectric.buildActivity(MovieMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_content);
        assertNotNull(list);
        waitFor(() -> texts(list).contains("星际归途"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("星际归途"));
        // the second film of the data is not shown in this city
        assertTrue(shown.toString(), !shown.contains("老城故事"));
        assertEquals(1, list.getAdapter() == null ? -1 : 1);
    }
}
