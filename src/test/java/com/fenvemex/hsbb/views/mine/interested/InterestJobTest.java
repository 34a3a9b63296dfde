/*
 * Drives the interest flow as a user reaches it by link: the first screen must refuse to go on
 * with nothing chosen, then the woman row and the third age are picked, the second of three
 * channels is chosen, and the newest record the local server stored under mine/tastes is read back
 * to check sex, age level and channel order. Both tests first wait for the channel list that the
 * main screen's start writes into the app settings. The second test hosts the channel fragment
 * alone in a bare FragmentActivity and checks that it reads the same list.
 */
package com.fenvemex.hsbb.views.mine.interested;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the interests, opened by their nfyg link from the main screen: sex and age, then the
 * channels of interest from the server's list; the choice reaches the server and the main screen
 * comes back. Without sex and age it does not go on.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any activity sends its requests.
        LocalServer.start();
    }

    /** The screen's heading, shown where a person sees it. */
    private static void assertHeading(Activity screen, String heading) {
        // Android's FIND_VIEWS_WITH_TEXT collects every view whose text contains the heading,
        // ignoring case, so a longer label that holds it also counts.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, heading, View.FIND_VIEWS_WITH_TEXT);
        // Passes if any match is shown and laid out with a width; the heading is the failure
        // message, so a failure names what was missing.
        assertTrue(heading, found.stream().anyMatch(view -> view.isShown() && view.getWidth() > 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ages' backgrounds have their pixels
    public void sexAgeAndChannelsOfInterestReachTheServer() throws Exception {
        HSMainActivity main = MineStart.main();
        // the channels to choose from come with the client configuration of the start
        MineStart.waitFor(() -> !AppSettingUtil.getInstant().readString(ConfigRequest.SP_TASTE_CHANNEL_BAKLIST).isEmpty());
        // The link is resolved as the app resolves it, so the screen is built from the same Intent
        // and extras a real tap would give it.
        Intent link = ParseScheme.getInstance().parseNfygScheme(main, "nfyg://1/" + PerfectUserActivity.class.getName());
        PerfectUserActivity basic = Robolectric.buildActivity(PerfectUserActivity.class, link).setup().get();
        assertHeading(basic, "请选择性别和年龄");
        // Clears starts already queued, so the peek after the tap sees only what this tap started.
        shadowOf(MineStart.app()).clearNextStartedActivities();
        basic.findViewById(R.id.txt_basic_next).performClick();
        MineStart.idle();
        // Null means the tap, made with no sex or age chosen, started no screen.
        assertEquals(null, shadowOf(MineStart.app()).peekNextStartedActivity());

        // Each 女 that shows lies in the row that takes the tap.
        ArrayList<View> woman = new ArrayList<>();
        basic.getWindow().getDecorView().findViewsWithText(woman, "女", View.FIND_VIEWS_WITH_TEXT);
        // Each match must have layout_woman as its direct parent; a label placed anywhere else
        // fails assertSame.
        for (View word : woman) {
            assertSame(basic.findViewById(R.id.layout_woman), word.getParent());
        }
        basic.findViewById(R.id.layout_woman).performClick();
        basic.findViewById(R.id.btn_age3).performClick();
        // Each age, chosen or not, reads clearly on its background.
        for (int id : new int[]{R.id.btn_age1, R.id.btn_age2, R.id.btn_age3, R.id.btn_age4,
                R.id.btn_age5, R.id.btn_age6, R.id.btn_age7, R.id.btn_age8}) {
            TextView age = basic.findViewById(id);
            Bitmap background = ((BitmapDrawable) age.getBackground()).getBitmap();
            // Samples the centre pixel of the background bitmap; the cast needs a BitmapDrawable,
            // and NATIVE graphics gives it real pixels. The check requires a contrast ratio of at
            // least 4.5 against the text colour.
            int colour = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
            assertTrue(age.getText().toString(), ColorUtils.calculateContrast(age.getCurrentTextColor(), colour) >= 4.5);
        }
        basic.findViewById(R.id.txt_basic_next).performClick();
        UserInterestChannelActivity channels = MineStart.started(UserInterestChannelActivity.class);
        assertHeading(channels, "请至少选择一个频道");
        GridView grid = channels.findViewById(R.id.gv_user_interest_channel);
        // The server's list holds three channels.
        assertEquals(3, grid.getAdapter().getCount());
        // Measuring with spec 0 (unspecified) and laying out to 1080 by 1920 makes the grid create
        // its child views; without this, getChildAt(1) is null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        channels.findViewById(R.id.txt_basic_complete).performClick();
        // The complete tap waits for the server's answer before it starts a screen, so the test
        // polls until a start is queued.
        MineStart.waitFor(() -> shadowOf(MineStart.app()).peekNextStartedActivity() != null);
        assertEquals(HSMainActivity.class.getName(), shadowOf(MineStart.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(channels.isFinishing());

        // The newest stored record, which is the one sent by this test's tap.
        JSONObject taste = Data.stored("mine/tastes").getJSONObject(Data.stored("mine/tastes").size() - 1);
        // The one chosen channel's id, followed by a trailing comma.
        assertEquals("2658646413634328581,", taste.getString("channelSort"));
        // userInfo is stored as a JSON string inside the record, so it is parsed again.
        JSONObject user = JSON.parseObject(taste.getString("userInfo"));
        assertNotNull(user);
        // The woman row yields sex 2, and btn_age3 yields ageLevel 3.
        assertEquals(2, user.getIntValue("sex"));
        assertEquals(3, user.getIntValue("ageLevel"));
    }

    @Test
    public void theChannelsPageInAFragmentShowsTheServersList() throws Exception {
        MineStart.main();
        MineStart.waitFor(() -> !AppSettingUtil.getInstant().readString(ConfigRequest.SP_TASTE_CHANNEL_BAKLIST).isEmpty());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInterestChannelFragment channels = new UserInterestChannelFragment();
        // commitNow adds the fragment at once, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channels).commitNow();
        GridView grid = channels.getView().findViewById(R.id.gv_user_interest_channel);
        assertEquals(3, grid.getAdapter().getCount());
    }
}
