/*
 * Builds the popup activity from an nfyg link and checks it through the shadows of its views. The
 * WebView's shadow keeps the arguments of the last loadDataWithBaseURL call, which shows what the
 * snippet held. The hint is looked for among the decor view's direct children. The first activity
 * shows the hint and a click removes it, and a second activity from the same link has none, so the
 * first-visit state outlives one activity. A link without a stationid query finishes the activity
 * during setup. The second test calls the chrome client's onCloseWindow directly, as a page script
 * closing its window would.
 */
package com.melnera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.melnera.browser.R;
import com.melnera.views.GuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The station pop-up, opened by its nfyg://1/ link with the station: the station's snippet is
 * loaded into the see-through page, the transfer hint shows on the first visit only, and a link
 * without a station closes the screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupJobTest {

    @Test
    public void theStationsSnippetLoadsAndTheTransferHintShowsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = ParseScheme.getInstance().parseNfygScheme(app, "nfyg://1/" + PopupActivity.class.getName() + "?stationid=0215");

        PopupActivity first = Robolectric.buildActivity(PopupActivity.class, link).setup().get();
        WebView page = first.findViewById(R.id.webview_pop);
        // Only the most recent call's data is kept, so this is the page as it was last loaded.
        String data = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The data itself is the failure message, so a failed check prints the loaded page.
        assertTrue(data, data.contains("incode=0215"));
        assertTrue(data.contains("window.close()"));
        GuideView hint = guideOf(first);
        assertTrue("the transfer hint shows on the first visit", hint != null);
        hint.performClick();
        assertEquals(null, guideOf(first));

        PopupActivity second = Robolectric.buildActivity(PopupActivity.class, link).setup().get();
        assertEquals(null, guideOf(second));
        // The second visit still opens normally; only the hint is left out.
        assertFalse(second.isFinishing());

        Intent noStation = ParseScheme.getInstance().parseNfygScheme(app, "nfyg://1/" + PopupActivity.class.getName());
        // No station in the link: setup is enough for the screen to be finishing.
        assertTrue(Robolectric.buildActivity(PopupActivity.class, noStation).setup().get().isFinishing());
    }

    @Test
    public void thePageClosingItsWindowClosesThePopup() {
        Intent link = ParseScheme.getInstance().parseNfygScheme(RuntimeEnvironment.getApplication(), "nfyg://1/" + PopupActivity.class.getName() + "?stationid=0215");
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, link).setup().get();
        WebView page = popup.findViewById(R.id.webview_pop);
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        assertTrue(popup.isFinishing());
    }

    /**
     * Looks only at the decor view's direct children and returns the first GuideView, or null when
     * there is none.
     */
    private static GuideView guideOf(PopupActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof GuideView) {
                return (GuideView) child;
            }
        }
        return null;
    }
}
