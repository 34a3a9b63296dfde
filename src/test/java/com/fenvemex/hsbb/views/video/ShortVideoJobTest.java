package com.fenvemex.hsbb.views.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.JsonParse.BaiduVideoResult;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.web.request.infoflow.BaiduVideoRequest;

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
 * Job 11: the feed's short-video row asks the server for a page of videos (BaiduVideoRequest, as
 * NewsListAdapter does) and a tap opens the video page (TikTokActivity.start with that item).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortVideoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void aVideoOfTheServersListPlaysInTheVideoPage() throws Exception {
        Application app = CommonStart.start();
        List<Object> items = new ArrayList<>();
        BaiduVideoRequest request = new BaiduVideoRequest(ContextManager.getAppContext());
        request.addAllparams(2, 2);
        request.post(BaiduVideoResult.class, (WebRequestObject.WebObjectListener<Object>) response ->
                items.addAll(((BaiduVideoResult) response).getItems()), error -> { });
        CommonStart.waitFor(() -> !items.isEmpty());
        assertEquals(2, items.size());

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        TikTokActivity.start(feed, (com.fenvemex.hsbb.common.entity.BaiduVideoItemBean) items.get(0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        TikTokActivity page = Robolectric.buildActivity(TikTokActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.view_pager);
        // the second page of two starts with the third video of the list
        assertEquals("http://cms.example/uploads/video/v3.mp4", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
