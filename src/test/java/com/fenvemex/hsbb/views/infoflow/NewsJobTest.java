package com.fenvemex.hsbb.views.infoflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Exchange;
import stubserver.LocalServer;
import stubserver.handlers.NewsHandlers;

/**
 * The news tab of the main screen against the server stand-in (stubs/server/data/news).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {
    Application app;

    /** Set before a pull: the first channel's next first page is ten articles that the feed has never shown (F101-F110). */
    static volatile boolean newArticles;

    @BeforeClass
    public static void server() throws Exception {
        // A recommendation feed's pull can bring a page of new articles; this route stands for it,
        // and serves the server's own pages otherwise.
        LocalServer.start().routes().on("cmsapi.service.example/v1/news/list", ex -> {
            JSONArray page = NewsHandlers.channelPage(ex);
            if (newArticles && ex.intParam("pageNum", 1) == 1) {
                newArticles = false;
                for (int i = 0; i < page.size(); i++) page.getJSONObject(i).fluentPut("articleCode", "F" + (101 + i)).put("title", "New article F" + (101 + i));
            }
            return Exchange.Reply.cms(0, "ok", page.toJSONString());
        });
    }

    @Before
    public void app() {
        app = RuntimeEnvironment.getApplication();
        // A later run: the guide was seen and the protocol accepted, so the application's start
        // sets up the SDKs and the launcher hands on to the main screen.
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
    }

    @org.junit.After
    public void tipTyped() throws InterruptedException {
        com.fenvemex.hsbb.views.wifi.AppStart.untilTheMatchTipIsTyped();
    }

    /** Waits (60 s at most) for the server's answers, letting the main looper's clock run (refreshes are posted with a delay). */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    ActivityController<HSMainActivity> main;

    /** The main screen as the launcher opens it, then a tap on the news tab's button unless it went there itself (a tap there refreshes). */
    InfoFlowFragment openNewsTab() {
        main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup();
        if (!(HSMainActivity.getCurrentFragment() instanceof InfoFlowFragment)) {
            main.get().findViewById(R.id.main_btn_inflow_layout).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (InfoFlowFragment) HSMainActivity.getCurrentFragment();
    }

    /** The main screen closed and opened again, once its rows are stored (on a background thread). */
    InfoFlowFragment reopenNewsTab() throws InterruptedException {
        Thread.sleep(1000);
        main.pause().stop().destroy();
        return openNewsTab();
    }

    static NewsListAdapter page(InfoFlowFragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        NewsFragment page = (NewsFragment) pager.getAdapter().instantiateItem(pager, index);
        RecyclerView list = page.getView().findViewById(R.id.news_list);
        return (NewsListAdapter) (Object) ((com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    /** The page of the channel with this name (the order is the user's, see the channel screen). */
    static int indexOf(ViewPager pager, String channel) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (channel.contentEquals(pager.getAdapter().getPageTitle(i))) {
                return i;
            }
        }
        throw new AssertionError("no channel " + channel);
    }

    /** The first channel's list, laid out as on a phone (a scroll to its end loads the next page). */
    static RecyclerView laidOut(ViewPager pager) {
        RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.news_list);
        lay(list, 800);
        return list;
    }

    static List<String> titles(NewsListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            HSNews news = adapter.getItem(i);
            if (news != null && news.getTitle() != null) {
                titles.add(news.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void newsTabListsEachChannelLoadsTheNextPageOnScrollAndReopensWithItsRowsInOrder() throws Exception {
        InfoFlowFragment tab = openNewsTab();
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        // The general channels of the server (a city's channel joins them once one is chosen).
        assertTrue(pager.getAdapter().getCount() >= 10);
        assertEquals("热门头条", pager.getAdapter().getPageTitle(0).toString());

        NewsListAdapter first = page(tab, 0);
        waitFor(() -> titles(first).contains("Line 2 adds late trains on weekends"));
        int before = titles(first).size();
        RecyclerView list = laidOut(pager);
        for (int i = 0; i < 20; i++) list.scrollBy(0, 2000);
        waitFor(() -> titles(first).contains("The busiest station, in numbers"));
        assertEquals(before + 2, titles(first).size());

        // Closed and opened again within ten minutes (no refresh): the news rows show as they did,
        // the next page's under the refresh's.
        List<String> shown = titles(first).subList(titles(first).indexOf("Line 2 adds late trains on weekends"), titles(first).size());
        pager = (tab = reopenNewsTab()).getView().findViewById(R.id.infoflow_news_vp);
        assertEquals(shown, titles(page(tab, 0)));

        // Pulled to refresh, bringing ten new articles, closed and opened again: the stored rows
        // show, the pulled ones first, in the order they came, with no older row among them;
        // scrolling on loads the next page and adds none of its rows twice.
        NewsListAdapter reopened = page(tab, 0);
        newArticles = true;
        ((SmartRefreshLayout) laidOut(pager).getParent().getParent()).autoRefresh();
        waitFor(() -> titles(reopened).contains("New article F110"));
        List<String> refreshed = titles(reopened).subList(titles(reopened).indexOf("New article F101"), titles(reopened).size());
        pager = (tab = reopenNewsTab()).getView().findViewById(R.id.infoflow_news_vp);
        NewsListAdapter again = page(tab, 0);
        assertEquals(refreshed, titles(again).subList(0, refreshed.size()));
        List<String> stored = titles(again);
        list = laidOut(pager);
        for (int i = 0; i < 20; i++) list.scrollBy(0, 2000);
        waitFor(() -> HSMainActivity.Companion.getChannelRefreshPar("2658646409549076480").getPageNum() == 2);
        assertEquals(stored, titles(again));

        int news = indexOf(pager, "要闻");
        pager.setCurrentItem(news);
        NewsListAdapter second = page(tab, news);
        waitFor(() -> titles(second).contains("Line 5 extension opens"));
    }

    @Test
    public void rowsShowThePictureUnderTheTitleAndNoEmptyBox() throws Exception {
        InfoFlowFragment tab = openNewsTab();
        NewsListAdapter first = page(tab, 0);
        waitFor(() -> titles(first).contains("New Wi-Fi in every carriage"));
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.news_list);
        lay(list);
        // The large-picture row: the served picture under the title, across the row.
        android.view.View large = rowOf(list, "Line 2 adds late trains on weekends");
        android.view.View title = withText(large, "Line 2 adds late trains on weekends");
        android.widget.ImageView picture = large.findViewById(R.id.large_image);
        assertTrue(picture.isShown() && picture.getDrawable() != null && picture.getHeight() > 0 && picture.getWidth() > large.getWidth() / 2);
        assertTrue(top(picture) >= top(title) + title.getHeight());
        assertNoEmptyPictureBox(large);
        // The left-picture row: its served picture beside the title, no blank box.
        android.view.View left = rowOf(list, "New Wi-Fi in every carriage");
        android.widget.ImageView leftPicture = left.findViewById(R.id.left_image);
        assertTrue(leftPicture.isShown() && leftPicture.getDrawable() != null && leftPicture.getWidth() > 0 && leftPicture.getHeight() > 0);
        assertTrue(leftPicture.getRight() <= left.findViewById(R.id.news_item_title_txt).getLeft() + ((android.view.View) left.findViewById(R.id.news_item_title_txt).getParent()).getLeft());
        assertNoEmptyPictureBox(left);
        // The photo set's row: its three served pictures side by side under the title, and their count.
        String walk = "A photo walk along Line 1";
        int[] ids = {R.id.item_image_0, R.id.item_image_1, R.id.item_image_2};
        waitFor(() -> lay(list) && java.util.Arrays.stream(ids).allMatch(id -> rowOf(list, walk).findViewById(id) instanceof android.widget.ImageView
                && ((android.widget.ImageView) rowOf(list, walk).findViewById(id)).getDrawable() != null));
        android.view.View photos = rowOf(list, walk);
        android.view.View caption = withText(photos, walk);
        for (int i = 0; i < 3; i++) {
            android.widget.ImageView picture3 = photos.findViewById(ids[i]);
            assertTrue(picture3.isShown() && picture3.getDrawable() != null && picture3.getHeight() > 0 && top(picture3) >= top(caption) + caption.getHeight());
            assertTrue(i == 0 || picture3.getLeft() >= photos.findViewById(ids[i - 1]).getRight() && top(picture3) == top(photos.findViewById(ids[0])));
        }
        assertTrue(texts(photos).contains("3图|"));
    }

    /** Lays the list out on a tall screen, so that a channel's first page is on it. */
    static boolean lay(RecyclerView list) {
        return lay(list, 2400);
    }

    /** Lays the list out 480 px wide and this high. */
    static boolean lay(RecyclerView list, int height) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return true;
    }

    static android.view.View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(title + "|")) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    static int top(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Every picture box shown with a size shows a picture. */
    static void assertNoEmptyPictureBox(android.view.View v) {
        if (v instanceof android.widget.ImageView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) {
            assertTrue("empty picture box " + v, ((android.widget.ImageView) v).getDrawable() != null);
        }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) assertNoEmptyPictureBox(((android.view.ViewGroup) v).getChildAt(i));
    }

    /** Taps the row of the first channel's list that shows this title, as a reader does. */
    private Intent openRow(InfoFlowFragment tab, String title) throws Exception {
        NewsListAdapter first = page(tab, 0);
        waitFor(() -> titles(first).contains(title));
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.news_list);
        // Scrolled down as a reader does, half a list at a time, until the row shows.
        android.view.View row = null;
        for (int step = 0; step < 50 && row == null; step++) {
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                if (texts(list.getChildAt(i)).contains(title)) {
                    row = list.getChildAt(i);
                }
            }
            if (row == null) {
                list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void articleOpensInTheArticlePageAndItsBridgeActs() throws Exception {
        Intent intent = openRow(openNewsTab(), "New Wi-Fi in every carriage");
        assertEquals(com.fenvemex.hsbb.views.web.page.NewsPageWLActivity.class.getName(), intent.getComponent().getClassName());
        com.fenvemex.hsbb.views.web.page.NewsPageWLActivity page = Robolectric.buildActivity(com.fenvemex.hsbb.views.web.page.NewsPageWLActivity.class, intent).setup().get();
        android.webkit.WebView web = findWebView(page.getWindow().getDecorView());
        // The web view loads the address that the row links to: the article as a page.
        java.net.HttpURLConnection article = (java.net.HttpURLConnection) new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, article.getResponseCode());
        assertTrue(article.getContentType().startsWith("text/html"));
        try (java.io.InputStream in = article.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>New Wi-Fi in every carriage</h1>"));
        }
        // The toolbar is seen, nothing is drawn over it, and the page fills the screen below it.
        shadowOf(Looper.getMainLooper()).idle();
        assertSeen(page.findViewById(R.id.news_toolbar));
        android.view.View content = page.findViewById(R.id.web);
        assertTrue(content.isShown() && content.getHeight() > page.getWindow().getDecorView().getHeight() / 2);
        // 收藏 saves the article and the button then looks saved; a second tap un-saves it.
        android.widget.TextView save = page.findViewById(R.id.btn_favorite);
        int unsaved = save.getCurrentTextColor();
        save.performClick();
        assertTrue(save.isSelected() && save.getCurrentTextColor() != unsaved);
        save.performClick();
        assertEquals(unsaved, save.getCurrentTextColor());
        com.fenvemex.hsbb.common.web.NewsWebPresenter bridge = (com.fenvemex.hsbb.common.web.NewsWebPresenter) shadowOf(web).getJavascriptInterface("news");
        bridge.closeWindow();
        assertTrue(page.isFinishing());
    }

    /** Shown with a size on the screen, and no view with a background is drawn over any of it. */
    static void assertSeen(android.view.View view) {
        android.graphics.Rect area = new android.graphics.Rect();
        assertTrue("shown: " + view, view.isShown() && view.getGlobalVisibleRect(area) && !area.isEmpty());
        for (android.view.View v = view; v.getParent() instanceof android.view.ViewGroup; v = (android.view.View) v.getParent()) {
            android.view.ViewGroup parent = (android.view.ViewGroup) v.getParent();
            for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                android.view.View over = drawnOver(parent.getChildAt(i), area);
                assertTrue(view + " lies under " + over, over == null);
            }
        }
    }

    private static android.view.View drawnOver(android.view.View v, android.graphics.Rect area) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(drawn) || !android.graphics.Rect.intersects(drawn, area)) return null;
        if (v.getBackground() != null) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View over = drawnOver(((android.view.ViewGroup) v).getChildAt(i), area);
            if (over != null) return over;
        }
        return null;
    }

    static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void photoSetPagesThroughItsPictures() throws Exception {
        Intent intent = openRow(openNewsTab(), "A photo walk along Line 1");
        assertEquals(com.fenvemex.hsbb.views.web.page.NewsPhotoActivity.class.getName(), intent.getComponent().getClassName());
        com.fenvemex.hsbb.views.web.page.NewsPhotoActivity photos = Robolectric.buildActivity(com.fenvemex.hsbb.views.web.page.NewsPhotoActivity.class, intent).setup().get();
        ViewPager pager = photos.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        android.widget.TextView desc = photos.findViewById(R.id.tv_desc);
        android.widget.TextView nav = photos.findViewById(R.id.bar_bottom_nav);
        assertEquals("1/3", nav.getText().toString());
        assertTrue(desc.getText().toString().contains("Picture 1 of the walk"));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", nav.getText().toString());
        assertTrue(desc.getText().toString().contains("Picture 2 of the walk"));
    }

    @Test
    public void hotWordOpensTheSearchAndItsResultPageAndIsKept() throws Exception {
        InfoFlowFragment tab = openNewsTab();
        android.view.ViewGroup marquee = tab.getView().findViewById(R.id.layout_notice);
        waitFor(() -> marquee.getChildCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        tab.getView().findViewById(R.id.layout_hot_news).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsHotSearchActivity.class.getName(), intent.getComponent().getClassName());
        List<String> words = intent.getStringArrayListExtra("new_hot_key_all");
        String word = intent.getStringExtra("news_hot_key");
        assertTrue(words.contains("Wi-Fi"));
        assertEquals(words.get(0), word);

        // Searching with nothing typed searches the hot word shown, in the article page.
        NewsHotSearchActivity search = Robolectric.buildActivity(NewsHotSearchActivity.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities();
        search.findViewById(R.id.common_right).performClick();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenvemex.hsbb.views.web.page.NewsPageWLActivity.class.getName(), result.getComponent().getClassName());
        com.fenvemex.hsbb.views.web.page.NewsPageWLActivity page = Robolectric.buildActivity(com.fenvemex.hsbb.views.web.page.NewsPageWLActivity.class, result).setup().get();
        String address = shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(address.endsWith("q=" + word));
        // The search page answers with the served news that hold the word, each a link to its article.
        java.net.URL asked = new java.net.URL(address);
        String results = html(new java.net.URI(asked.getProtocol(), null, asked.getHost(), -1, asked.getPath(), asked.getQuery(), null).toASCIIString());
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a href=\"([^\"]+)\">([^<]+)</a>").matcher(results);
        assertTrue(results, link.find() && link.group(2).toLowerCase().contains(word.toLowerCase()));
        assertTrue(html(link.group(1)).contains("<h1>" + link.group(2) + "</h1>"));
        // A photo set found by a typed word opens as the feed's row opens it: in the photo page.
        search.<android.widget.EditText>findViewById(R.id.text_input_search).setText("photo");
        search.findViewById(R.id.common_right).performClick();
        page = Robolectric.buildActivity(com.fenvemex.hsbb.views.web.page.NewsPageWLActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = findWebView(page.getWindow().getDecorView());
        link = java.util.regex.Pattern.compile("<a href=\"([^\"]+)\">").matcher(html(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        com.fenvemex.hsbb.views.web.page.NewsPhotoActivity photos = Robolectric.buildActivity(com.fenvemex.hsbb.views.web.page.NewsPhotoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = photos.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(((android.widget.TextView) photos.findViewById(R.id.tv_desc)).getText().toString().contains("Picture 1 of the walk"));

        // The word stays in the search history.
        NewsHotSearchActivity again = Robolectric.buildActivity(NewsHotSearchActivity.class, intent).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.layout_history).getVisibility());
        assertTrue(texts(again.findViewById(R.id.search_history_list)).contains(word + "|"));
    }

    /** The page at the address, as a web view asks for it: an HTML page. */
    static String html(String address) throws Exception {
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        assertEquals(address, 200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        try (java.io.InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void choosingACityAddsItsLocalChannelAndKeepsTheCity() throws Exception {
        InfoFlowFragment tab = openNewsTab();
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        shadowOf(app).clearNextStartedActivities();
        tab.getView().findViewById(R.id.choose_city).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity.class.getName(), intent.getComponent().getClassName());
        com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity cities = Robolectric.buildActivity(
                com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity.class, intent).setup().get();
        android.view.View city = withText(cities.getWindow().getDecorView(), "上海");
        while (!city.hasOnClickListeners()) {
            city = (android.view.View) city.getParent();
        }
        city.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cities.isFinishing());
        assertEquals("上海", com.fenvemex.hsbb.common.HsRegionManager.getAdCity());

        int local = indexOf(pager, "上海");
        pager.setCurrentItem(local);
        shadowOf(Looper.getMainLooper()).idle();
        NewsListAdapter shanghai = page(tab, local);
        waitFor(() -> titles(shanghai).contains("Shanghai: Line 14 timetable"));
        assertTrue(titles(shanghai).contains("Shanghai: Bund station reopens"));
    }

    static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aShortVideoOfTheFeedsVideoRowPlaysInTheVideoPage() throws Exception {
        InfoFlowFragment tab = openNewsTab();
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        int finance = indexOf(pager, "财经");
        pager.setCurrentItem(finance);
        shadowOf(Looper.getMainLooper()).idle();
        NewsListAdapter videoChannel = page(tab, finance);
        waitFor(() -> titles(videoChannel).contains("Short videos"));
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, finance)).getView().findViewById(R.id.news_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        // The row asks the server for its videos and shows once they have come.
        RecyclerView[] videos = new RecyclerView[1];
        waitFor(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2400);
            videos[0] = list.findViewById(R.id.list_videos);
            return videos[0] != null && videos[0].getAdapter() != null && videos[0].getAdapter().getItemCount() > 0;
        });
        assertEquals(6, videos[0].getAdapter().getItemCount());
        videos[0].measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        videos[0].layout(0, 0, 480, 400);
        // The covers side by side in the row, and its "more" link readable.
        assertTrue(videos[0].getChildCount() >= 3 && videos[0].getChildAt(1).getLeft() >= videos[0].getChildAt(0).getRight()
                && videos[0].getChildAt(1).getRight() <= videos[0].getWidth());
        android.widget.TextView more = list.findViewById(R.id.video_more);
        assertEquals("更多", more.getText().toString());
        assertTrue(more.isShown() && more.getWidth() > 0);
        shadowOf(app).clearNextStartedActivities();
        videos[0].getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenvemex.hsbb.views.video.TikTokActivity.class.getName(), intent.getComponent().getClassName());
        com.fenvemex.hsbb.views.video.TikTokActivity video = Robolectric.buildActivity(com.fenvemex.hsbb.views.video.TikTokActivity.class, intent).setup().get();
        android.webkit.WebView web = video.findViewById(R.id.view_pager);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://cms.example/uploads/video/v"));
        assertIsAVideo(shadowOf(web).getLastLoadedUrl());
    }

    /** What the address gives, as a player asks for it: a video (an MP4 file). */
    static void assertIsAVideo(String address) throws Exception {
        java.net.HttpURLConnection video = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        assertEquals(200, video.getResponseCode());
        assertEquals("video/mp4", video.getContentType());
        byte[] head = new byte[8];
        try (java.io.InputStream in = video.getInputStream()) {
            assertEquals(8, in.readNBytes(head, 0, 8));
        }
        assertEquals("ftyp", new String(head, 4, 4, java.nio.charset.StandardCharsets.US_ASCII));
    }

    @Test
    public void movingAChannelInTheChannelScreenReordersTheTabsAndIsKept() throws Exception {
        InfoFlowFragment tab = openNewsTab();
        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        String second = pager.getAdapter().getPageTitle(1).toString();
        String third = pager.getAdapter().getPageTitle(2).toString();

        // The screen that nothing else opens, reached by its link (ParseScheme makes the intent;
        // utilcode's ActivityUtils starts it from whatever activity it last saw).
        Intent intent = com.fenvemex.hsbb.common.web.ParseScheme.getInstance().parseNfygScheme(tab.getActivity(),
                "nfyg://1/" + com.fenvemex.hsbb.views.infoflow.channel.MoreChannelActivity.class.getName());
        assertEquals(com.fenvemex.hsbb.views.infoflow.channel.MoreChannelActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.fenvemex.hsbb.views.infoflow.channel.MoreChannelActivity> screen =
                Robolectric.buildActivity(com.fenvemex.hsbb.views.infoflow.channel.MoreChannelActivity.class, intent).setup();
        RecyclerView channels = screen.get().findViewById(R.id.recycler_view);
        channels.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 480, 1600);
        assertTrue(texts(channels).contains(second + "|"));

        // A drag of the second channel onto the third, as the touch helper hands it on.
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag = new com.fenvemex.hsbb.views.infoflow.view.InfoFlowDragHelperCallback(
                com.fenvemex.hsbb.comm.ChannelManage.getInstance().getUserChannelLst());
        RecyclerView.ViewHolder from = channels.findViewHolderForAdapterPosition(2);
        RecyclerView.ViewHolder to = channels.findViewHolderForAdapterPosition(3);
        assertTrue(drag.onMove(channels, from, to));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(third, pager.getAdapter().getPageTitle(1).toString());
        assertEquals(second, pager.getAdapter().getPageTitle(2).toString());
        // Kept: the stored channels read back in the new order.
        com.fenvemex.hsbb.comm.ChannelManage.getInstance().refreshChannel();
        assertEquals(third, com.fenvemex.hsbb.comm.ChannelManage.getInstance().getUserChannelLst().get(1).getChannelName());
    }
}
