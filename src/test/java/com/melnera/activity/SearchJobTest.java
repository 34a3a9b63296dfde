/*
 * Drives the search screens against LocalServer, which answers the hot words and the suggestions.
 * waitFor polls for these asynchronous results for up to 60 seconds, idling the main looper
 * between checks. Each search click starts one page screen, and pageOf takes the next started
 * activity off the shadow's queue, so the checks read the pages in the order they were started.
 * The last test counts, by reflection, the entries in DownloadManager2's listeners and observers
 * lists and in EventDispatcher's listeners list. Each screen must add exactly one entry when set
 * up and take it away when destroyed.
 */
package com.melnera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.melnera.browser.R;
import com.melnera.download.DownloadManager2;
import com.melnera.event.EventDispatcher;
import com.melnera.views.SearchView;
import com.melnera.views.TagCloudLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The browser's search, opened by its nfyg://1/ link: the hot words come from the server stand-in
 * into the tag cloud, typed text gets the server's suggestions, a hot word or the typed words are
 * searched in the page screen and an address is opened as it is. The browser's screens that listen
 * to the downloads or the cards stop listening when they close.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @BeforeClass
    public static void server() throws Exception {
        stubserver.LocalServer.start();
    }

    @Test
    public void aSearchGoesToTheServer() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        TagCloudLayout tags = search.findViewById(R.id.tag_layout);
        waitFor(() -> tags.getChildCount() > 0);
        // The server gives three hot words, the first of them "metro map".
        assertEquals(3, tags.getChildCount());
        assertEquals("metro map", ((TextView) tags.getChildAt(0)).getText().toString());

        // The typing box is taken as the search view's first child.
        AutoCompleteTextView box = (AutoCompleteTextView) ((SearchView) search.findViewById(R.id.search_view)).getChildAt(0);
        box.setText("weather");
        waitFor(() -> search.suggestions.size() > 0);
        assertEquals("weather", search.suggestions.get(0));
        assertEquals("weather tomorrow", search.suggestions.get(1));
        // The suggestions keep the server's order, and the adapter holds all of them: two.
        assertEquals(2, search.suggestionAdapter.getCount());

        ((SearchView) search.findViewById(R.id.search_view)).searchButton.performClick();
        assertEquals("http://search.service.example/s?wd=weather", pageOf(search));
        tags.getChildAt(0).performClick();
        // A hot word is sent with its space percent-encoded as %20.
        assertEquals("http://search.service.example/s?wd=metro%20map", pageOf(search));
        box.setText("news.service.example/today");
        ((SearchView) search.findViewById(R.id.search_view)).searchButton.performClick();
        assertEquals("http://news.service.example/today", pageOf(search));
    }

    @Test
    public void theSougouSearchSendsTheWordsToItsSearchPage() throws Exception {
        SougouSearchActivity search = open(SougouSearchActivity.class);
        // The hot words must have arrived before searching, so their request cannot finish later
        // and disturb the search.
        waitFor(() -> search.tagItems.size() > 0);
        AutoCompleteTextView box = (AutoCompleteTextView) ((SearchView) search.findViewById(R.id.search_view)).getChildAt(0);
        box.setText("a b&c");
        ((SearchView) search.findViewById(R.id.search_view)).searchButton.performClick();
        String page = pageOf(search);
        // This search form-encodes the words: the space becomes + and & becomes %26, and further
        // parameters follow after the trailing &.
        assertTrue(page, page.startsWith("http://wap.sogou.com/web/sl?keyword=a+b%26c&"));
    }

    @Test
    public void closedScreensLeaveNoListenerBehind() throws Exception {
        for (Class<? extends android.app.Activity> screen : Arrays.asList(SearchActivity.class, SougouSearchActivity.class,
                SelectFolderActivity.class, DownloadedListByFileTypeActivity.class, CardEditActivity.class, CardSortActivity.class)) {
            // Counted again for each screen, so entries left by earlier screens or tests do not
            // affect the comparison.
            int before = listeners();
            Intent link = ParseScheme.getInstance().parseNfygScheme(RuntimeEnvironment.getApplication(), "nfyg://1/" + screen.getName());
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen, link).setup();
            // The screen must stay open; a screen finishing at once could skip its registration.
            assertFalse(screen.getName(), controller.get().isFinishing());
            // Exactly one new entry across the three lists together.
            assertEquals(screen.getName(), before + 1, listeners());
            controller.destroy();
            // Destroy must remove that same entry, bringing the total back.
            assertEquals(screen.getName(), before, listeners());
        }
    }

    /** The downloads' listeners and observers and the cards' listeners, all told. */
    private static int listeners() throws Exception {
        // Sums the three lists' sizes, so a screen that moves its entry from one list to another
        // still counts the same.
        return sizeOf(DownloadManager2.getInstance(), "listeners") + sizeOf(DownloadManager2.getInstance(), "observers")
                + sizeOf(EventDispatcher.getInstance(), "listeners");
    }

    private static int sizeOf(Object owner, String name) throws Exception {
        // Looks only in the runtime class's own declared fields and throws NoSuchFieldException
        // when the name is not there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The field must hold a List; any other type fails the cast.
        return ((List<?>) field.get(owner)).size();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        Intent link = ParseScheme.getInstance().parseNfygScheme(RuntimeEnvironment.getApplication(), "nfyg://1/" + screen.getName());
        return Robolectric.buildActivity(screen, link).setup().get();
    }

    private static String pageOf(android.app.Activity search) {
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 60 seconds in 50 ms steps; there is no assert after the loop, so a timeout
        // surfaces in the caller's next check.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
