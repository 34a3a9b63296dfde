package com.syvovan.metro;

import static com.syvovan.metro.MetroJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.syvovan.metro.manager.MetroSDK;
import com.syvovan.metro.module.main.MainActivity;
import com.syvovan.metro.module.main.MainFragment;
import com.syvovan.metro.module.sdk.MetroFragment;
import com.syvovan.metro.module.selectcity.SelectCityActivity;
import com.syvovan.metro.module.setting.about.AboutUsActivity;
import com.syvovan.metro.module.splash.SplashActivity;
import com.syvovan.metro.service.metro.response.CityBean;
import com.syvovan.web.WebActivity;
import com.syvovan.web.WebFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.LocalServer;

/**
 * Job 24: the metro module's own screens, opened by their nfyg://1/ links: the splash's first run
 * (guide, then the city choice from the server), the splash once a city is kept (countdown, then
 * the map), and the about screen with its terms page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetroShellJobTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void start() {
        app = CommonStart.start();
        MetroSDK.getInstance().init(app);
    }

    private <T extends Activity> ActivityController<T> open(String link, Class<T> type) {
        ParseScheme.getInstance().parseUrl(app, link, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(link, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int rowOf(RecyclerView rv, String cityName) {
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof CityBean && cityName.equals(((CityBean) data.get(i)).getCityname())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void splashFirstRun_guideThenTheCityChoiceFromTheServer() throws Exception {
        SplashActivity splash = open("nfyg://1/com.syvovan.metro.module.splash.SplashActivity", SplashActivity.class).get();
        assertEquals("no city yet: the guide", View.VISIBLE, splash.findViewById(R.id.constraintFirst).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        splash.findViewById(R.id.btnGoApp).performClick();
        ShadowActivity.IntentForResult choose = null;
        for (int i = 0; i < 100 && choose == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            choose = shadowOf(splash).getNextStartedActivityForResult();
        }
        assertNotNull("the city choice opens", choose);
        assertEquals(SelectCityActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(splash).getNextStartedActivity(); // the same start, in the list of all starts

        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, choose.intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await("the server's cities are listed", () -> {
            for (Fragment f : select.getSupportFragmentManager().getFragments()) {
                RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.rv);
                if (rv != null && rv.getAdapter() instanceof BaseQuickAdapter && rowOf(rv, "深圳") >= 0) {
                    list[0] = rv;
                    return true;
                }
            }
            return false;
        });
        RecyclerView rv = list[0];
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        int position = rowOf(rv, "深圳") + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("the row of 深圳 at " + position + " of " + rv.getAdapter().getItemCount(), row);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("the picked city goes back to the splash", select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("0755", shadowOf(select).getResultIntent().getStringExtra("RESULT_PARAM_CITY_CODE"));
    }

    @Test
    public void splashWithACityLoaded_countsDownToTheMap() throws Exception {
        MetroFragment tab = MetroJobTest.openMetroTab(); // the metro tab loads and keeps the city
        await("the city is loaded", () -> MetroJobTest.mainFragment(tab) != null);
        SplashActivity splash = open("nfyg://1/com.syvovan.metro.module.splash.SplashActivity", SplashActivity.class).get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.constraintNotFirst).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the countdown ends in the map", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await("the map shows", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragment && f.isAdded()) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aboutLink_showsTheVersionAndOpensTheTerms() throws Exception {
        AboutUsActivity about = open("nfyg://1/com.syvovan.metro.module.setting.about.AboutUsActivity", AboutUsActivity.class).get();
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().startsWith("V"));
        about.findViewById(R.id.tv_start).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("http://terms.example/upload/service.html", terms.getStringExtra(WebFragment.EXTRA_KEY_WEB_URL));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
        await("the terms page loads in the web view", () -> {
            WebView view = (WebView) find(web.getWindow().getDecorView(), WebView.class);
            return view != null && "http://terms.example/upload/service.html".equals(shadowOf(view).getLastLoadedUrl());
        });
    }
}
