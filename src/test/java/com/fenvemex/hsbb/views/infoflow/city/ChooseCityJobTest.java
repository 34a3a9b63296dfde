package com.fenvemex.hsbb.views.infoflow.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.web.request.infoflow.ChannelRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.LocalServer;

/**
 * Job 9, picking a city: the start stores the server's city channels (BaseConfig's
 * ChannelRequest), the news tab opens the city list with a plain intent, and a tap on a city
 * keeps it and hands its channel to the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseCityJobTest {
    private final List<HSChannel> picked = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Subscribe
    public void onEvent(HSChannel channel) {
        picked.add(channel);
    }

    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingACityKeepsItAndHandsItsChannelToTheTab() throws Exception {
        Application app = CommonStart.start();
        ChannelRequest request = new ChannelRequest(ContextManager.getAppContext());
        request.addParams(HsRegionManager.getCacheCity(), ApkUtils.getUMChannel(ContextManager.getAppContext()));
        request.requestChannel();
        CommonStart.waitFor(() -> !ChannelManage.getInstance().getAllLocalChannel().isEmpty());

        EventBus.getDefault().register(this);
        IFChooseCityActivity cities = Robolectric.buildActivity(IFChooseCityActivity.class,
                new Intent(app, IFChooseCityActivity.class)).setup().get();
        View shanghai = rowWithText(cities.getWindow().getDecorView(), "上海");
        while (shanghai != null && !shanghai.hasOnClickListeners()) {
            shanghai = (View) shanghai.getParent();
        }
        shanghai.performClick();
        EventBus.getDefault().unregister(this);

        assertTrue(cities.isFinishing());
        assertEquals(1, picked.size());
        assertEquals("local-shanghai", picked.get(0).getChannelKey());
        assertEquals("上海", HsRegionManager.getAdCity());
    }
}
