/*
 * Runs the community features end to end against LocalServer under Robolectric, with native
 * graphics so drawn pixels can be read back. Before each test a fresh metro Wi-Fi device is made,
 * and the last byte of its address counts up across tests. Tests start the main screen, find the
 * Wi-Fi tab's fragment view, and drive the list, detail, author, favourites and publish screens by
 * clicks and made-up touches. A screen opened by a click is built from the intent that
 * AppStart.next returns. Most checks read text through texts, which flattens a view tree's visible
 * TextViews into one "|"-joined string, while row finds a list child by such text and waitFor
 * pumps the main looper until a labelled condition holds. Gallery answers the media store with one
 * picture file, which feeds the picker in the publish test.
 */
package com.fenvemex.hsbb.views.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.chat.ForumJobTest;
import com.fenvemex.hsbb.common.share.ShareDialog;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.constant.RefreshState;
import com.fenvemex.hsbb.common.widget.refresh.header.ClassicsHeader;
import com.fenvemex.hsbb.databinding.FragmentUserBinding;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.mine.favorite.FavoriteActivity;
import com.fenvemex.hsbb.views.mine.other.FansPageActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.views.wifi.WifiCommunityView;
import com.fenvemex.hsbb.views.wifi.WifiFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * The community from the app's start, on the main screen's Wi-Fi tab: its list shows the
 * server's posts, and a pull up its next page; a post opens with its detail and takes a comment,
 * a like (its icon and the comment's showing liked, and unliked on a second tap) and a follow of its author, whose page
 * names him, follows and lists the post with its like, and whose posts the float menu's 关注 then
 * shows; a post without pictures opens the share panel; a saved post is listed in the side menu's 我的收藏 until
 * unsaved; the tab's float menu opens the publish screen, where a picture from the picker, a title
 * and a text make a post that the list then shows and that takes a like there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the posts' pictures have their pixels
public class CommunityJobTest {
    /**
     * Counts the tests run so far in this process; each test takes the next value as its device
     * address's last byte.
     */
    private static int devices;
    /**
     * Set anew before each test by device.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void device() {
        // %02x gives two lower-case hex digits, so the first test gets 02:aa:bb:cc:dc:01 and the
        // sixteenth gets ...:dc:10.
        app = AppStart.onMetroWifi(String.format("02:aa:bb:cc:dc:%02x", ++devices));
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    /**
     * Each round sleeps 20 ms of real time but runs 100 ms of main-looper time, so posted delays
     * advance faster than the clock. After 60 s it fails with the message what, unlike the plain
     * wait in the user center tests.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static String texts(View v) {
        // An INVISIBLE or GONE view yields nothing, and neither does anything under it, so hidden
        // labels never match.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // EditTexts are TextViews too, so typed text counts. Each text ends in "|", e.g. a row
        // with a visible title "A" and a visible count "3" gives "A|3|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        // A view that is neither a TextView nor a ViewGroup, such as an image, adds nothing.
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The picture an ImageView draws now (of a selector, the one for its state). */
    private static int shown(View image) {
        // getCurrent picks the drawable matching the view's present state, so a selector is read
        // as the state shows it. The view must hold a drawable.
        return shadowOf(((ImageView) image).getDrawable().getCurrent()).getCreatedFromResId();
    }

    /** The last toast's text (utilcode's ToastUtils shows it in a view of its own). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Gives "" when no toast was shown; otherwise it gives the toast's text followed by the
        // texts of its custom view, so contains() matches either form.
        return toast == null ? "" : ShadowToast.getTextOfLatestToast() + (toast.getView() == null ? "" : texts(toast.getView()));
    }

    private static View wifiTab(HSMainActivity main) {
        // Returns the first WifiFragment among the main screen's fragments, and fails the test if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Wi-Fi tab");
    }

    private static View row(RecyclerView list, String text) {
        // Only rows attached to the list right now are searched, and the first one whose text
        // contains the given text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void postOpensWithItsDetailAndTakesACommentAndALike() throws Exception {
        AppStart.loggedIn(app, "13800138012", "u12");
        View tab = wifiTab(AppStart.start(app));
        RecyclerView list = tab.findViewById(R.id.community_list);
        waitFor("posts", () -> texts(list).contains("早高峰的罗湖站"));
        // The post shows its picture from the server (501.png: blue round a white square).
        waitFor("the post's picture", () -> ForumJobTest.shows(row(list, "早高峰的罗湖站").findViewById(R.id.image), Color.rgb(0x1f, 0x6f, 0xb2)));
        // The click goes through the list row, so the detail's extras come from the app's own
        // adapter.
        row(list, "早高峰的罗湖站").performClick();
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class,
                AppStart.next(app, CommunityDetailActivity.class)).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor("detail", () -> texts(screen).contains("早高峰的罗湖站") && texts(screen).contains("乘客小李"));
        ViewGroup tags = detail.findViewById(R.id.fl_marks); // the post's two tags, apart
        // Waits until the second tag has a width, i.e. the tag row has been measured and laid out.
        waitFor("tags", () -> tags.getChildCount() == 2 && tags.getChildAt(1).getWidth() > 0);
        int[] first = new int[2];
        int[] second = new int[2];
        tags.getChildAt(0).findViewById(R.id.tv_tag).getLocationOnScreen(first);
        tags.getChildAt(1).findViewById(R.id.tv_tag).getLocationOnScreen(second);
        // The second tag's left edge must lie past the first tag's right edge: a first tag at x 40
        // with width 60 needs the second to start after 100.
        assertTrue("tags run together", second[0] > first[0] + tags.getChildAt(0).findViewById(R.id.tv_tag).getWidth());

        detail.findViewById(R.id.tv_say_some).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ViewGroup bar = (ViewGroup) input.findViewById(android.R.id.content);
        // The input dialog's first content child is a row that holds the text field at index 0 and
        // its send control at index 1.
        ViewGroup row = (ViewGroup) bar.getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("车厢里人真多");
        row.getChildAt(1).performClick();
        waitFor("comment", () -> texts(screen).contains("车厢里人真多"));
        // the comment's like shows liked, and unliked when tapped again
        RecyclerView comments = detail.findViewById(R.id.recycler_comment);
        // The row is found again before each step because rows can be rebound after each server
        // answer.
        row(comments, "车厢里人真多").findViewById(R.id.iv_like).performClick();
        waitFor("comment liked", () -> shown(row(comments, "车厢里人真多").findViewById(R.id.iv_like)) == R.drawable.icn_community_has_zan);
        row(comments, "车厢里人真多").findViewById(R.id.iv_like).performClick();
        waitFor("comment unliked", () -> shown(row(comments, "车厢里人真多").findViewById(R.id.iv_like)) == R.drawable.icn_community_zan);

        View bottom = detail.findViewById(R.id.ll_bottom);
        TextView likes = bottom.findViewById(R.id.tv_like_count);
        bottom.findViewById(R.id.iv_like).performClick();
        // The label is built once, before the wait, so on failure it shows the count from before
        // the tap. The post had 12 likes, so one like makes 13.
        waitFor("like: " + likes.getText(), () -> "13".equals(likes.getText().toString()));
        assertEquals(R.drawable.icn_community_has_zan, shown(bottom.findViewById(R.id.iv_like)));
        TextView follow = detail.findViewById(R.id.tv_follow); // the author
        follow.performClick();
        waitFor("followed", () -> app.getString(R.string.community_followed).equals(follow.getText().toString()));

        // the author's picture opens his page: his name, 暂无爱好 on a pale chip, 已关注 grey in a
        // grey ring with nothing filled under it; 关注 is white on a filled red button
        detail.findViewById(R.id.iv_head).performClick();
        // Built from the intent that the author picture's click started.
        FansPageActivity author = Robolectric.buildActivity(FansPageActivity.class, AppStart.next(app, FansPageActivity.class)).setup().get();
        TextView button = author.findViewById(R.id.status_is_fans);
        waitFor("the author's page", () -> "乘客小李".equals(((TextView) author.findViewById(R.id.user_name)).getText().toString()) && button.isShown());
        // The author was just followed from the detail, so his page's button already reads as
        // followed.
        assertEquals(app.getString(R.string.user_fans_follow), button.getText().toString());
        // his posts: the one liked reads the count and the liked heart that the post reads elsewhere
        RecyclerView his = author.findViewById(R.id.recycle);
        waitFor("his posts", () -> texts(his).contains("早高峰的罗湖站"));
        TextView liked = row(his, "早高峰的罗湖站").findViewById(R.id.user_zan);
        assertEquals("13", liked.getText().toString());
        // Index 0 of the compound drawables is the one left of the count.
        assertEquals(R.drawable.icn_community_has_zan, shadowOf(liked.getCompoundDrawables()[0]).getCreatedFromResId());
        TextView hobby = (TextView) ((ViewGroup) author.findViewById(R.id.user_hobby)).getChildAt(0); // 暂无爱好 reads on its chip
        waitFor("the hobby chip", () -> hobby.getWidth() > 0);
        // The chip is drawn into its own bitmap, and the pixel at (1, 1) is taken as its fill
        // behind the text.
        Bitmap chip = Bitmap.createBitmap(hobby.getWidth(), hobby.getHeight(), Bitmap.Config.ARGB_8888);
        hobby.draw(new Canvas(chip));
        // A contrast ratio of at least 2 between the text colour and that fill is required.
        assertTrue(hobby.getText() + " on its fill", ColorUtils.calculateContrast(hobby.getCurrentTextColor(), chip.getPixel(1, 1)) >= 2);
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        // Two pixels in from the left at half height, the followed button draws nothing (alpha 0).
        assertEquals("unfilled", 0, Color.alpha(drawn.getPixel(2, button.getHeight() / 2)));
        // his line reads his age, his sign and his own city
        assertTrue(((TextView) author.findViewById(R.id.user_age)).getText().toString().matches("\\d+·.+·深圳"));
        button.performClick();
        waitFor("unfollowed", () -> app.getString(R.string.user_fans_not_follow).equals(button.getText().toString()));
        // Cleared first, because drawing onto the old bitmap would leave the followed look's
        // pixels under the new one.
        drawn.eraseColor(Color.TRANSPARENT);
        button.draw(new Canvas(drawn));
        int edge = drawn.getPixel(2, button.getHeight() / 2);
        // The same pixel must now be opaque with red above 200 and green below 100.
        assertTrue("filled red: " + Integer.toHexString(edge), Color.alpha(edge) == 255 && Color.red(edge) > 200 && Color.green(edge) < 100);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        button.performClick(); // followed again, for the float menu below
        waitFor("followed again", () -> app.getString(R.string.user_fans_follow).equals(button.getText().toString()));

        // opened again, the post has the comment and the like from the server
        CommunityDetailActivity again = Robolectric.buildActivity(CommunityDetailActivity.class, detail.getIntent()).setup().get();
        View screen2 = again.getWindow().getDecorView();
        waitFor("stored", () -> texts(screen2).contains("车厢里人真多"));
        TextView likes2 = again.findViewById(R.id.ll_bottom).findViewById(R.id.tv_like_count);
        ImageView like2 = again.findViewById(R.id.ll_bottom).findViewById(R.id.iv_like);
        assertEquals("13", likes2.getText().toString());
        assertEquals(R.drawable.icn_community_has_zan, shown(like2));
        like2.performClick(); // the like taken back
        // Taking the like back brings the count from 13 to 12 and shows the unliked heart.
        waitFor("unliked", () -> "12".equals(likes2.getText().toString()) && shown(like2) == R.drawable.icn_community_zan);

        // the float menu's 关注 shows the posts of those the user follows
        tab.findViewById(R.id.float_menu).findViewById(R.id.btn_action).performClick(); // opens the menu
        View followed = tab.findViewById(R.id.menu_follow);
        // Waits until the menu item is laid out, so the click lands on a real view.
        waitFor("the menu", () -> followed.isShown() && followed.getWidth() > 0);
        followed.performClick();
        // The list must now include one post and drop another, which shows it has been filtered.
        waitFor("the author's posts only", () -> texts(list).contains("福田换乘攻略") && !texts(list).contains("大剧院站的新壁画"));
        assertTrue(texts(list).contains("早高峰的罗湖站"));
    }

    /** More than a page of posts: a pull up at the list's end adds the next page after the first ten. */
    @Test
    public void pullingUpAddsTheNextPageOfPosts() throws Exception {
        // Eight extra posts, ids 3000100 to 3000107, with no pictures, placed in the server's
        // stored list before the app starts.
        java.util.List<Object> posts = new java.util.ArrayList<>();
        for (int i = 0; i < 8; i++) {
            posts.add(JSONObject.parseObject("{\"communityId\":" + (3000100 + i) + ",\"userId\":\"200001\",\"nickName\":\"乘客小李\","
                    + "\"title\":\"车厢见闻" + i + "\",\"content\":\"\",\"img\":\"\",\"imgList\":[],\"scale\":\"\",\"headUrl\":\"\"}"));
        }
        Data.stored("community/posts").addAll(posts);
        try {
            View tab = wifiTab(AppStart.start(app));
            RecyclerView list = tab.findViewById(R.id.community_list);
            // Exactly ten items means the first page has loaded and no more.
            waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
            // Records each insertion as start+count, so a single insert of five rows after the
            // first ten reads "10+5".
            StringBuilder told = new StringBuilder();
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    told.append(start).append('+').append(count);
                }
            });
            ((WifiCommunityView) tab.findViewById(R.id.community_View)).onLoadMore((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout));
            waitFor("the next page", () -> list.getAdapter().getItemCount() > 10);
            // There must be exactly one insertion, starting right after the first page and
            // covering every new item.
            assertEquals("10+" + (list.getAdapter().getItemCount() - 10), told.toString());
        } finally {
            Data.stored("community/posts").removeAll(posts); // the other tests' first pages stay theirs
        }
    }

    /** Pulled down, the tab's list refreshes; a tap on its header (正在刷新...) meanwhile leaves it refreshing. */
    @Test
    public void aTapOnTheHeaderWhileTheListRefreshesLeavesItRefreshing() throws Exception {
        View tab = wifiTab(AppStart.start(app));
        RecyclerView list = tab.findViewById(R.id.community_list);
        waitFor("posts", () -> texts(list).contains("早高峰的罗湖站"));
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        // The touches are relative to the refresh layout; touch moves them into the parent's
        // coordinates.
        float x = refresh.getWidth() / 2f;
        touch(refresh, MotionEvent.ACTION_DOWN, x, 10);
        touch(refresh, MotionEvent.ACTION_MOVE, x, 30); // past the slop: the layout takes the pull
        touch(refresh, MotionEvent.ACTION_MOVE, x, 400);
        touch(refresh, MotionEvent.ACTION_UP, x, 400);
        // Checked right after the release, with no looper run, so the pull alone has started the
        // refresh.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        refresh.measure(View.MeasureSpec.makeMeasureSpec(refresh.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(refresh.getHeight(), View.MeasureSpec.EXACTLY)); // as the next frame lays it out
        refresh.layout(refresh.getLeft(), refresh.getTop(), refresh.getRight(), refresh.getBottom());
        // Keeps the last ClassicsHeader among the layout's children; if there were none, header
        // would stay null and the next line would fail.
        View header = null;
        for (int i = 0; i < refresh.getChildCount(); i++) {
            header = refresh.getChildAt(i) instanceof ClassicsHeader ? refresh.getChildAt(i) : header;
        }
        // The header's vertical centre in the layout's coordinates; it is above zero only if the
        // refreshing header has been pulled into view.
        float y = (header.getTop() + header.getBottom()) / 2f;
        assertTrue("header at " + y, y > 0);
        touch(refresh, MotionEvent.ACTION_DOWN, x, y);
        touch(refresh, MotionEvent.ACTION_UP, x, y);
        // The tap on the header leaves the state Refreshing.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        // The refresh ends once the server answers.
        waitFor("refreshed", () -> refresh.getState() == RefreshState.None);
    }

    /** A touch at x, y of the view, routed to it by its parent as the screen's touches are. */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getLeft() + x, view.getTop() + y, 0));
    }

    @Test
    public void aPostWithoutPicturesOpensTheSharePanel() throws Exception {
        AppStart.loggedIn(app, "13800138014", "u14");
        JSONObject post = JSONObject.parseObject("{\"communityId\":3000021,\"userId\":\"200001\",\"nickName\":\"乘客小李\","
                + "\"title\":\"只有文字的帖子\",\"content\":\"今天车上很安静\",\"img\":\"\",\"imgList\":[],\"scale\":\"\",\"headUrl\":\"\"}");
        // The text-only post is put into the server's stored list before the detail asks for it.
        Data.stored("community/posts").add(post);
        // The detail is opened directly with its id extra as a string, without going through the
        // list.
        Intent intent = new Intent(app, CommunityDetailActivity.class).putExtra(CommunityDetailActivity.COMMUNITYID, "3000021");
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("只有文字的帖子"));
        detail.findViewById(R.id.iv_share).performClick();
        // Runs the posted fragment transaction so the share dialog is attached before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("CommunityDetailActivity") instanceof ShareDialog);
    }

    @Test
    public void aSavedPostIsListedInTheFavouritesAndUnsaved() throws Exception {
        AppStart.loggedIn(app, "13800138032", "u32");
        HSMainActivity main = AppStart.start(app);
        RecyclerView list = wifiTab(main).findViewById(R.id.community_list);
        waitFor("posts", () -> texts(list).contains("大剧院站的新壁画"));
        row(list, "大剧院站的新壁画").performClick();
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class,
                AppStart.next(app, CommunityDetailActivity.class)).setup().get();
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("地铁迷"));
        detail.findViewById(R.id.iv_fav_toolbar).performClick();
        // Saving is confirmed only by the toast, read from its text or its custom view.
        waitFor("saved", () -> toast().contains(app.getString(R.string.comment_fav_ok)));

        // the side menu's 我的收藏: the 社区 tab lists the post, whose row opens it, saved
        FavoriteActivity favorites = MineStart.tapMenu(main, R.id.layout_favorite, FavoriteActivity.class);
        RecyclerView saved = favorites.findViewById(R.id.recycle);
        waitFor("listed", () -> texts(saved).contains("大剧院站的新壁画") && texts(saved).contains("地铁迷"));
        // The mine tab's favourites count reads 1 once the save is stored.
        waitFor("the mine tab's 收藏 counts it", () -> "1".contentEquals(mine().goldCount.getText()));
        row(saved, "大剧院站的新壁画").performClick();
        CommunityDetailActivity again = Robolectric.buildActivity(CommunityDetailActivity.class,
                AppStart.next(app, CommunityDetailActivity.class)).setup().get();
        ImageView fav = again.findViewById(R.id.iv_fav_toolbar);
        // Opened from the favourites row, the post must show the checked favourite icon.
        waitFor("shown saved", () -> shadowOf(fav.getDrawable()).getCreatedFromResId() == R.drawable.ic_toolbar_cm_favorite_check);
        fav.performClick(); // unsaved
        waitFor("shown unsaved", () -> shadowOf(fav.getDrawable()).getCreatedFromResId() == R.drawable.ic_toolbar_cm_favorite_white);

        // The favourites screen is opened again so it reloads its list, which is now empty.
        FavoriteActivity empty = MineStart.tapMenu(main, R.id.layout_favorite, FavoriteActivity.class);
        TextView none = empty.findViewById(R.id.default_no_data);
        waitFor("no saved post", () -> none.isShown() && "去社区看看~".equals(none.getText().toString()));
    }

    @Test
    public void floatMenuPublishesAPostThatTheListShowsAndLikes() throws Exception {
        AppStart.loggedIn(app, "13800138013", "u13");
        // Registers Gallery under the media store's authority, so the picker's queries reach it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Gallery.picture = new File(app.getCacheDir(), "platform.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            // A 40x30 all-transparent PNG written to the cache directory, whose path Gallery
            // reports.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HSMainActivity main = AppStart.start(app);
        View tab = wifiTab(main);
        RecyclerView list = tab.findViewById(R.id.community_list);
        waitFor("posts", () -> texts(list).contains("早高峰的罗湖站"));

        View action = tab.findViewById(R.id.float_menu).findViewById(R.id.btn_action);
        action.performClick(); // opens the menu
        action.performClick(); // publish
        CommunityPublishActivity publish = Robolectric.buildActivity(CommunityPublishActivity.class,
                AppStart.next(app, CommunityPublishActivity.class)).setup().get();
        RecyclerView pictures = publish.findViewById(R.id.rv_item);
        ((EditText) publish.findViewById(R.id.et_title)).setText("换乘通道的新指示牌");
        ((EditText) publish.findViewById(R.id.et_content)).setText("再也不会走错了");
        publish.findViewById(R.id.tv_publish).performClick();
        // Publishing with a title and text but no picture is refused with a toast.
        waitFor("no picture", () -> toast().contains("请至少选择一张图片"));

        // The pictures list starts with only its add tile, at position 0.
        pictures.getChildAt(0).performClick();
        // The add tile starts the picker for a result; the request is read back from the shadow.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), album.intent.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, album.intent).setup().get();
        ViewGroup column = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) column.getChildAt(0)).performItemClick(null, 0, 1);
        column.getChildAt(1).performClick();
        // The picker's result intent is handed back to the publish screen as an OK result.
        shadowOf(publish).receiveResult(album.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(2, pictures.getAdapter().getItemCount()); // the picture and the add tile

        publish.findViewById(R.id.tv_publish).performClick();
        // The publish screen finishes itself once the post is accepted.
        waitFor("published", publish::isFinishing);

        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("the new post in the list", () -> texts(list).contains("换乘通道的新指示牌"));

        // the new post takes a like from the list
        row(list, "换乘通道的新指示牌").findViewById(R.id.user_zan).performClick();
        waitFor("liked", () -> ShadowToast.showedToast(app.getString(R.string.community_zan_success)));
        // Switches the main screen to the mine tab, whose likes count must then read 1.
        main.findViewById(R.id.main_btn_user_layout).performClick();
        waitFor("the mine tab's 获赞 counts it", () -> "1".contentEquals(mine().orderCount.getText()));
    }

    /** The mine tab's counts (获赞 orderCount, 收藏 goldCount). */
    private static FragmentUserBinding mine() {
        // The data binding of the current tab fragment's view, cast to the mine tab's binding
        // type.
        return DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
    }

    /** The device's gallery: one picture in the media store. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance; the test sets the file before
         * the picker queries.
         */
        public static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media._ID: row[i] = 1L; break;
                    case MediaStore.Images.Media.MIME_TYPE: row[i] = "image/png"; break;
                    case MediaStore.Images.Media.SIZE: row[i] = picture.length(); break;
                    default: row[i] = picture.getPath();
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: insert returns no uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
