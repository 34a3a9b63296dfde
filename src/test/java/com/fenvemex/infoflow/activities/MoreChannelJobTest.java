package com.fenvemex.infoflow.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.AutoRefreshChannelEvent;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.dao.MyChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The old news engine's channel editor, opened by its nfyg://1/ link once the engine has started
 * (the old cover screen starts it with the app's context): the default channels from the assets
 * split into mine and recommended, a tapped recommendation joins mine and is stored, the news
 * pages are told to reload, and the next visit shows the stored channels.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreChannelJobTest {
    private final List<Integer> reloads = new ArrayList<>();

    @Subscribe
    public void onEvent(AutoRefreshChannelEvent event) {
        reloads.add(event.pos);
    }

    @Test
    public void aRecommendedChannelJoinsMineAndIsKeptForTheNextVisit() {
        Application app = RuntimeEnvironment.getApplication();
        Engine.getInstance().initEngine(app, new AppConfig());
        EventBus.getDefault().register(this);
        Intent link = ParseScheme.getInstance().parseNfygScheme(app, "nfyg://1/" + MoreChannelActivity.class.getName());

        ActivityController<MoreChannelActivity> controller = Robolectric.buildActivity(MoreChannelActivity.class, link).setup();
        RecyclerView grid = controller.get().findViewById(R.id.recycler_view);
        assertEquals("[我的频道, 推荐, 城市, 科技, 推荐频道, 体育, 财经]", rows(grid).toString());

        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[我的频道, 推荐, 城市, 科技, 体育, 推荐频道, 财经]", rows(grid).toString());
        List<String> stored = new ArrayList<>();
        for (MyChannel channel : DaoService.getDaoSession(app).getMyChannelDao().loadAll()) {
            stored.add(channel.getSort() + " " + channel.getName());
        }
        assertEquals("[0 推荐, 1 城市, 2 科技, 3 体育]", stored.toString());
        assertEquals("[-1]", reloads.toString());
        controller.pause().stop().destroy();

        RecyclerView again = Robolectric.buildActivity(MoreChannelActivity.class, link).setup().get()
                .findViewById(R.id.recycler_view);
        assertEquals("[我的频道, 推荐, 城市, 科技, 体育, 推荐频道, 财经]", rows(again).toString());
        EventBus.getDefault().unregister(this);
    }

    private static List<String> rows(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return rows;
    }
}
