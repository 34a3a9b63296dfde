/*
 * Two tests drive OldFeedbackActivity directly, built and set up by Robolectric after
 * CommonStart.start runs before each one. The sending test compares the size of the stub server's
 * stored feedback array before and after, and reads the new entry at the old size. The empty test
 * types only spaces and lets three seconds pass while the main looper idles. It then expects the
 * screen still open and the array unchanged.
 */
package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.CommonStart;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * The feedback form of the mine tab (OldFeedbackActivity): a written opinion reaches the server
 * with its contact and the screen closes; an empty one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void start() {
        CommonStart.start();
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        JSONArray stored = Data.stored("chat-mine/feedback");
        // The size is taken first, so the new entry sits at index before, whatever earlier tests
        // stored.
        int before = stored.size();
        ActivityController<OldFeedbackActivity> controller = Robolectric.buildActivity(OldFeedbackActivity.class).setup();
        OldFeedbackActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edit_feedback)).setText("The map of line 3 is out of date");
        ((EditText) activity.findViewById(R.id.edit_contact)).setText("13800001111");
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        // waitFor returns quietly on timeout, so the isFinishing assertion is what fails if the
        // send never completes.
        CommonStart.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, stored.size());
        // Reading at index before ties the content and contact to the entry that this test added.
        assertEquals("The map of line 3 is out of date", stored.getJSONObject(before).getString("content"));
        assertEquals("13800001111", stored.getJSONObject(before).getString("contact"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        JSONArray stored = Data.stored("chat-mine/feedback");
        int before = stored.size();
        OldFeedbackActivity activity = Robolectric.buildActivity(OldFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_feedback)).setText("   ");
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        long end = System.currentTimeMillis() + 3000; // nothing is awaited: a pause in which a send would land
        // waitFor keeps idling the main looper through the pause, so a send posted to it would run
        // before the checks.
        CommonStart.waitFor(() -> System.currentTimeMillis() > end);

        // Still open and still the old size: the blank text was not sent.
        assertFalse(activity.isFinishing());
        assertEquals(before, stored.size());
    }
}
