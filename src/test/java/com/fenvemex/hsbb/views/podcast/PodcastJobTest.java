package com.fenvemex.hsbb.views.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.lzx.starrysky.StarrySky;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Podcasts: nothing in the app opens the podcast player but its nfyg link, so the test
 * follows that link from the main screen; the play list comes from the server when it is pulled,
 * a podcast plays through the audio stand-in, and next and previous go along the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PodcastJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void audio() {
        // The phone's player knows the three podcasts' audio (lengths in ms).
        int[] ids = {301, 302, 303};
        int[] lengths = {180000, 240000, 200000};
        for (int i = 0; i < ids.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cmsfile.example/podcast/" + ids[i] + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(lengths[i], 10));
        }
    }

    @Test
    public void thePlayListComesFromTheServerAndPlaysWithNextAndPrevious() throws Exception {
        HSMainActivity main = MineStart.main();
        PodcastActivity player = openPlayer(main);
        RecyclerView list = pullPlayList(player);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("早高峰的城市声音", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12播放", ((TextView) first.findViewById(R.id.iv_play_count)).getText().toString());
        assertEquals("03:00", ((TextView) first.findViewById(R.id.iv_length)).getText().toString());

        first.performClick();
        MineStart.waitFor(() -> StarrySky.with().isPlaying());
        assertTrue(player.findViewById(R.id.ib_play).isSelected());
        assertEquals("301", StarrySky.with().getNowPlayingSongInfo().getSongId());

        player.findViewById(R.id.ib_next).performClick();
        MineStart.waitFor(() -> StarrySky.with().isPlaying());
        assertEquals("302", StarrySky.with().getNowPlayingSongInfo().getSongId());
        MineStart.idle();
        assertEquals("04:00", ((TextView) player.findViewById(R.id.tv_end)).getText().toString());

        player.findViewById(R.id.ib_pre).performClick();
        MineStart.waitFor(() -> StarrySky.with().isPlaying());
        assertEquals("301", StarrySky.with().getNowPlayingSongInfo().getSongId());

        // The play button pauses.
        player.findViewById(R.id.ib_play).performClick();
        MineStart.idle();
        assertTrue(!player.findViewById(R.id.ib_play).isSelected());

        // Each song that started was counted by the server (the player's interceptor): 301 twice.
        MineStart.waitFor(() -> playCount(301) == 14 && playCount(302) == 6);
        assertEquals(14, playCount(301));
        assertEquals(6, playCount(302));
        // Closed and opened again, the pulled list shows the counts.
        player.findViewById(R.id.back).performClick();
        PodcastActivity again = openPlayer(main);
        RecyclerView list2 = pullPlayList(again);
        MineStart.waitFor(() -> "14播放".contentEquals(((TextView) list2.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.iv_play_count)).getText()));
        assertEquals("14播放", ((TextView) list2.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_play_count)).getText().toString());
    }

    @Test
    public void aTabsTitleFollowsEachStepOfASwipeAwayFromIt() {
        // The indicator reports a swipe step by step; the last step leaves the title's colour normal.
        PagerTitleView title = new PagerTitleView(RuntimeEnvironment.getApplication());
        title.onLeave(0, 2, 0.1f, true);
        title.onLeave(0, 2, 1f, true);
        assertEquals(title.getNormalColor(), title.getCurrentTextColor());
    }

    @Test
    public void theCommentButtonOpensTheDetailsWithTheServersCommentsAndKeepsANewOneAndALike() throws Exception {
        PodcastDetailActivity detail = openDetails("13800138019", "u19");
        View screen = detail.getWindow().getDecorView();
        assertNotNull(shown(screen, "末班车上的音乐"));

        detail.findViewById(R.id.tv_say_some).performClick();
        send("换乘站的广播很清楚");
        MineStart.waitFor(() -> shown(screen, "换乘站的广播很清楚") != null);
        View liked = row(shown(screen, "末班车上听正好"));
        liked.findViewById(R.id.iv_like).performClick();
        MineStart.waitFor(() -> liked.findViewById(R.id.iv_like).isSelected());

        // Opened again, the new comment and the like come from the server.
        PodcastDetailActivity again = Robolectric.buildActivity(PodcastDetailActivity.class, detail.getIntent()).setup().get();
        View screen2 = again.getWindow().getDecorView();
        MineStart.waitFor(() -> shown(screen2, "换乘站的广播很清楚") != null);
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_comment_count)).getText().toString());
        View row = row(shown(screen2, "末班车上听正好"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        assertTrue(row.findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void aReplyIsListedUnderItsCommentAndItsWriterDeletesIt() throws Exception {
        PodcastDetailActivity detail = openDetails("13800138020", "u20");
        View screen = detail.getWindow().getDecorView();
        // A tap on a comment answers it.
        row(shown(screen, "末班车上听正好")).performClick();
        send("我也常坐末班车");
        MineStart.waitFor(() -> shown(screen, "我也常坐末班车") != null);

        // Opened again, the replies are folded under their comment's line, which fetches them.
        PodcastDetailActivity again = Robolectric.buildActivity(PodcastDetailActivity.class, detail.getIntent()).setup().get();
        View screen2 = again.getWindow().getDecorView();
        MineStart.waitFor(() -> shown(screen2, "末班车上听正好") != null);
        assertNull(shown(screen2, "我也常坐末班车"));
        RecyclerView comments = again.findViewById(R.id.recycler_comment);
        int line = comments.getChildAdapterPosition(row(shown(screen2, "末班车上听正好"))) + 1;
        comments.scrollToPosition(line);
        MineStart.idle();
        comments.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.rl_more).performClick();
        MineStart.waitFor(() -> shown(screen2, "我也常坐末班车") != null);

        // Its writer deletes it: a long press, then the dialog's delete.
        row(shown(screen2, "我也常坐末班车")).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MineStart.waitFor(() -> shown(screen2, "我也常坐末班车") == null);
        assertNull(shown(screen2, "我也常坐末班车"));
        assertTrue(Data.stored("novel/podcast-talks-303-1").isEmpty());

        // So does the writer of a comment, through the community's delete.
        again.findViewById(R.id.tv_say_some).performClick();
        send("末班车的评论写错了");
        MineStart.waitFor(() -> shown(screen2, "末班车的评论写错了") != null);
        row(shown(screen2, "末班车的评论写错了")).performLongClick();
        MineStart.idle();
        AppStart.tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MineStart.waitFor(() -> shown(screen2, "末班车的评论写错了") == null);
        assertNull(shown(screen2, "末班车的评论写错了"));
        assertNull(Data.byKey(Data.stored("novel/podcast-comments-303"), "content", "末班车的评论写错了"));
    }

    /** Logged in, the third podcast played, then the player's comment button: its details. */
    private static PodcastDetailActivity openDetails(String phone, String userId) throws InterruptedException {
        AppStart.loggedIn(RuntimeEnvironment.getApplication(), phone, userId);
        HSMainActivity main = MineStart.main();
        PodcastActivity player = openPlayer(main);
        pullPlayList(player).getLayoutManager().findViewByPosition(2).performClick();
        MineStart.waitFor(() -> StarrySky.with().isPlaying());
        ((ViewPager) player.findViewById(R.id.view_pager)).setCurrentItem(0);
        MineStart.idle();
        player.findViewById(R.id.iv_comment).performClick();
        PodcastDetailActivity detail = MineStart.started(PodcastDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        MineStart.waitFor(() -> shown(screen, "末班车上听正好") != null);
        return detail;
    }

    /** Types into the comment box that is up and sends it. */
    private static void send(String text) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
    }

    /** The shown view under root with exactly this text, or null. */
    private static View shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that holds view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static PodcastActivity openPlayer(HSMainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + PodcastActivity.class.getName(), "");
        return MineStart.started(PodcastActivity.class);
    }

    /** The second page is the play list; pulling it asks the server. */
    private static RecyclerView pullPlayList(PodcastActivity player) throws InterruptedException {
        ((ViewPager) player.findViewById(R.id.view_pager)).setCurrentItem(1);
        MineStart.idle();
        ((SmartRefreshLayout) player.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView list = player.findViewById(R.id.recycle);
        MineStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        MineStart.idle();
        return list;
    }

    /** The plays the server has counted for a podcast. */
    private static int playCount(int podcastId) {
        JSONObject counts = Data.byKey(Data.stored("novel/podcasts"), "podcastId", podcastId);
        return counts == null ? -1 : counts.getIntValue("playCnt");
    }
}
