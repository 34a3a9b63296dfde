package com.fenvemex.hsbb.chat;

import static com.fenvemex.hsbb.common.CommonStart.bounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.chat.ui.forum.CommentDetailsActivity;
import com.fenvemex.hsbb.chat.ui.forum.CommentTalkActivity;
import com.fenvemex.hsbb.chat.ui.forum.SendCommentActivity;
import com.fenvemex.hsbb.chat.ui.forum.TopicDetailsActivity;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.share.ShareDialog;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.databinding.ActivityRegisterBinding;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.community.CommunityJobTest;
import com.fenvemex.hsbb.views.login.RegisterActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.LocalServer;
import stubserver.handlers.ChatMineHandlers;

/**
 * Forum topics from the main screen's video tab: a topic opens with its posts (by heat,
 * then by time), a like asks a logged-out user to log in and is then taken; a post opens with its
 * comments and takes a comment and a reply. The topic's picture from the server shows in its row
 * and on its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ForumJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // A later run: the guide was seen and the protocol accepted, so the application's start
        // set up the SDKs and the launcher hands on to the main screen.
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // Each test is a new application: the main screen's tab of the previous test may not stay.
        HSMainActivity.Companion.setMCurrentFragment(null);
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void topicListsItsPostsAndAPostTakesACommentAndAReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HSMainActivity main = openChatTab(app);
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        waitFor(() -> texts(topics).contains("How do you get a seat on line 1 at eight?"));
        topics.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), intent.getComponent().getClassName());
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler_comment);
        waitFor(() -> texts(list).contains("last car"));
        assertEquals("Rush hour tips", ((TextView) topic.findViewById(R.id.topic_title)).getText().toString());
        assertEquals("p101", topic.getAdapter().getListData().get(0).getPostId());

        // Logged out, a like asks for the login first (the SMS code login); then it is taken.
        TextView like = topic.findViewById(R.id.txt_topic_zan);
        like.performClick();
        logInOnTheScreenOpened(topic, "13900000001");
        like.performClick();
        waitFor(like::isSelected);
        assertEquals("1.3w+", like.getText().toString());

        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), next.getComponent().getClassName());
        CommentDetailsActivity post = Robolectric.buildActivity(CommentDetailsActivity.class, next).setup().get();
        ExpandableListView comments = post.findViewById(R.id.detail_page_lv_comment);
        waitFor(() -> texts(comments).contains("Works for me too.") && texts(comments).contains("Glad it helps."));

        EditText input = post.findViewById(R.id.txt_write_comments);
        input.requestFocus();
        openKeyboard(post);
        input.setText("Same on line 3");
        post.findViewById(R.id.zan_cnt_number).performClick();
        waitFor(() -> comments.getExpandableListAdapter().getGroupCount() == 2);
        waitFor(() -> texts(comments).contains("Same on line 3"));

        comments.performItemClick(comments.getChildAt(1), 1, comments.getItemIdAtPosition(1));
        assertTrue(input.getHint().toString(), input.getHint().toString().contains("Night Owl"));
        openKeyboard(post);
        input.setText("Thanks, trying it");
        post.findViewById(R.id.zan_cnt_number).performClick();
        waitFor(() -> texts(comments).contains("Thanks, trying it"));

        // The comment has two replies now: its "more replies" link opens the thread, a row each.
        ArrayList<View> more = new ArrayList<>();
        comments.findViewsWithText(more, "查看更多回复", View.FIND_VIEWS_WITH_TEXT);
        tap(more.get(0));
        Intent thread = shadowOf(post).getNextStartedActivity();
        assertEquals(CommentTalkActivity.class.getName(), thread.getComponent().getClassName());
        CommentTalkActivity talk = Robolectric.buildActivity(CommentTalkActivity.class, thread).setup().get();
        RecyclerView replies = talk.findViewById(R.id.recycler_reply_talk);
        waitFor(() -> texts(replies).contains("Glad it helps.") && texts(replies).contains("Thanks, trying it"));
        // The comment at its head and a reply row show the writer's picture, then the name and the more icon, in one row.
        for (int[] row : new int[][] {{R.id.sdv_head_photo, R.id.txt_topic_name, R.id.img_topic_more},
                {R.id.reply_item_user_photo, R.id.reply_item_user, R.id.reply_item_more}}) {
            Rect photo = bounds(replies.findViewById(row[0]));
            for (int id : new int[] {row[1], row[2]}) {
                Rect beside = bounds(replies.findViewById(id));
                assertTrue(photo + " then " + beside, beside.left >= photo.right && Math.abs(beside.centerY() - photo.centerY()) <= 1);
            }
        }

        topic.findViewById(R.id.txt_topic_screen).performClick();
        waitFor(() -> "p102".equals(topic.getAdapter().getListData().get(0).getPostId()));
        assertEquals(2, topic.getAdapter().getListData().size());

        // 发帖: the writer refuses an empty post; a written one comes back at the top of the topic.
        tap(topic.findViewById(R.id.btn_publish));
        ShadowActivity.IntentForResult write = shadowOf(topic).getNextStartedActivityForResult();
        assertEquals(SendCommentActivity.class.getName(), write.intent.getComponent().getClassName());
        SendCommentActivity writer = Robolectric.buildActivity(SendCommentActivity.class, write.intent).setup().get();
        TextView publish = writer.findViewById(R.id.common_right);
        assertEquals("发布", publish.getText().toString());
        assertFalse(publish.isEnabled());
        ((EditText) writer.findViewById(R.id.text_connect)).setText("Board at the front door");
        tap(publish);
        waitFor(writer::isFinishing);
        shadowOf(topic).receiveResult(write.intent, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        waitFor(() -> texts(list).contains("Board at the front door"));
    }

    /** The writer's picker of several pictures (as 发帖 opens it) shows a tapped picture picked, and a second tap unpicks it. */
    @Test
    public void aPictureTappedInThePickerShowsPicked() throws Exception {
        Robolectric.buildContentProvider(CommunityJobTest.Gallery.class).create(MediaStore.AUTHORITY);
        CommunityJobTest.Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seat.png");
        Activity writer = Robolectric.buildActivity(Activity.class).setup().get();
        MultiImageSelectorActivity.start(writer, true, 9, false, false);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                shadowOf(writer).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, grid.getChildAt(0).getAlpha(), 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, grid.getChildAt(0).getAlpha(), 0);
    }

    /** A second tap takes a like back (count and icon): a post in the list, on its own page, a comment. */
    @Test
    public void aSecondTapTakesTheLikeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HSMainActivity main = openChatTab(app);
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        waitFor(() -> topics.getLayoutManager().findViewByPosition(0) != null);
        tap(topics.getLayoutManager().findViewByPosition(0));
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler_comment);
        waitFor(() -> list.getLayoutManager().findViewByPosition(2) != null
                && texts(list.getLayoutManager().findViewByPosition(2)).contains("line 2"));
        Supplier<TextView> post = () -> list.getLayoutManager().findViewByPosition(2).findViewById(R.id.txt_topic_zan);
        tap(post.get());
        logInOnTheScreenOpened(topic, "13900000060");
        tapLike(post, 5, R.drawable.icon_topic_selected_zan);
        tapLike(post, 4, R.drawable.icon_topic_zan);

        tap(list.getLayoutManager().findViewByPosition(1));
        CommentDetailsActivity page = Robolectric.buildActivity(CommentDetailsActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        ExpandableListView comments = page.findViewById(R.id.detail_page_lv_comment);
        waitFor(() -> texts(comments).contains("Works for me too."));
        tapLike(() -> page.findViewById(R.id.zan_cnt_number), 31, R.drawable.icon_topic_selected_zan);
        tapLike(() -> page.findViewById(R.id.zan_cnt_number), 30, R.drawable.icon_topic_zan);
        tapLike(() -> comments.findViewById(R.id.txt_topic_zan), 3, R.drawable.icon_topic_selected_zan);
        tapLike(() -> comments.findViewById(R.id.txt_topic_zan), 2, R.drawable.icon_topic_zan);
    }

    /**
     * Likes count for every user: a topic, a comment and a reply that user A liked show their raised
     * counts to user B, in the topics' list and on the same pages, not liked by B. (Its name sorts
     * it after aSecondTapTakesTheLikeBack, whose comment it likes once more.)
     */
    @Test
    public void theLikesOfOneUserShowToAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HSMainActivity main = openChatTab(app);
        assertEquals("843", likedAs(openTopic(main, 1), "13900000070").getText().toString());
        ExpandableListView comments = openPost(openTopic(main, 0));
        tapLike(() -> comments.findViewById(R.id.txt_topic_zan), 3, R.drawable.icon_topic_selected_zan);
        tapLike(() -> comments.findViewById(R.id.reply_item_zan_cnt), 1, R.drawable.icon_topic_selected_zan);
        AppStart.logOut();

        // B logs in by a like on the same topic's page, then reads the forum anew.
        TopicDetailsActivity again = openTopic(main, 1);
        tap(again.findViewById(R.id.txt_topic_zan));
        logInOnTheScreenOpened(again, "13900000071");
        main = openChatTab(app);
        assertEquals("843", ((TextView) openTopic(main, 1).findViewById(R.id.txt_topic_zan)).getText().toString());
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        assertEquals("843", ((TextView) topics.getLayoutManager().findViewByPosition(1).findViewById(R.id.txt_topic_zan)).getText().toString());
        ExpandableListView seen = openPost(openTopic(main, 0));
        assertEquals("3", ((TextView) seen.findViewById(R.id.txt_topic_zan)).getText().toString());
        TextView reply = seen.findViewById(R.id.reply_item_zan_cnt);
        assertEquals("1", reply.getText().toString());
        assertEquals(R.drawable.icon_topic_zan, shadowOf(reply.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    /** A topic liked on its page shows its new count in the forum's list when the user comes back. */
    @Test
    public void aTopicsLikeShowsInTheListOnComingBack() throws Exception {
        HSMainActivity main = openChatTab(RuntimeEnvironment.getApplication());
        TopicDetailsActivity topic = openTopic(main, 2);
        likedAs(topic, "13900000080");
        topic.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        assertEquals("1", ((TextView) topics.getLayoutManager().findViewByPosition(2).findViewById(R.id.txt_topic_zan)).getText().toString());
    }

    /**
     * Two quick taps on a like (the second before the first's answer) leave a comment and a reply
     * as the server has them: liked and taken back, their counts as before.
     */
    @Test
    public void twoQuickTapsOnALikeLeaveItAsItWas() throws Exception {
        TopicDetailsActivity topic = openTopic(openChatTab(RuntimeEnvironment.getApplication()), 0);
        tap(topic.findViewById(R.id.txt_topic_zan));
        logInOnTheScreenOpened(topic, "13900000082");
        ExpandableListView comments = openPost(topic);
        for (int id : new int[] {R.id.txt_topic_zan, R.id.reply_item_zan_cnt}) {
            String was = ((TextView) comments.findViewById(id)).getText().toString();
            tap(comments.findViewById(id));
            tap(comments.findViewById(id));
            for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            TextView like = comments.findViewById(id);
            assertEquals(was, like.getText().toString());
            assertEquals(R.drawable.icon_topic_zan, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    /** The topic's like button is drawn liked (bg_btn_hobby_selected) after a tap, not liked after the second. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLikedTopicsButtonIsDrawnLiked() throws Exception {
        TopicDetailsActivity topic = openTopic(openChatTab(RuntimeEnvironment.getApplication()), 0);
        TextView like = topic.findViewById(R.id.txt_topic_zan);
        tap(like);
        logInOnTheScreenOpened(topic, "13900000081");
        for (boolean liked : new boolean[] {true, false}) {
            tap(like);
            waitFor(() -> like.isSelected() == liked);
            int picture = liked ? R.drawable.bg_btn_hobby_selected : R.drawable.bg_btn_hobby_normal;
            assertTrue(((BitmapDrawable) topic.getDrawable(picture)).getBitmap().sameAs(((BitmapDrawable) like.getBackground().getCurrent()).getBitmap()));
        }
    }

    /** A topic of text only (no pictures) opens the share panel from its page's corner button. */
    @Test
    public void aTextOnlyTopicOpensTheSharePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TopicDetailsActivity.class).putExtra("newsId", "t1004").putExtra("title", "Quiet carriage");
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(topic.getWindow().getDecorView()).contains("Which car is the quietest in the morning?"));
        tap(topic.findViewById(com.fenvemex.hsbb.common.R.id.common_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topic.getSupportFragmentManager().findFragmentByTag("TopicDetailsActivity") instanceof ShareDialog);
    }

    /** The topic's page opened: its like tapped, the user logged in on the screen it opened, then liked. */
    private static TextView likedAs(TopicDetailsActivity topic, String phone) throws Exception {
        TextView like = topic.findViewById(R.id.txt_topic_zan);
        tap(like);
        logInOnTheScreenOpened(topic, phone);
        tap(like);
        waitFor(like::isSelected);
        return like;
    }

    /** The topic in row of the forum's list: its page, with its posts shown. */
    private static TopicDetailsActivity openTopic(HSMainActivity main, int row) throws InterruptedException {
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        waitFor(() -> topics.getLayoutManager().findViewByPosition(row) != null);
        tap(topics.getLayoutManager().findViewByPosition(row));
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler_comment);
        waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        return topic;
    }

    /** The first post of the topic's page opened: its comments, "Works for me too." with its replies. */
    private static ExpandableListView openPost(TopicDetailsActivity topic) throws InterruptedException {
        tap(((RecyclerView) topic.findViewById(R.id.recycler_comment)).getLayoutManager().findViewByPosition(1));
        CommentDetailsActivity page = Robolectric.buildActivity(CommentDetailsActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        ExpandableListView comments = page.findViewById(R.id.detail_page_lv_comment);
        waitFor(() -> texts(comments).contains("Works for me too.") && texts(comments).contains("Glad it helps."));
        return comments;
    }

    /** Taps the like and waits for its count to change: then it reads count, beside the icon. */
    private static void tapLike(Supplier<TextView> like, int count, int icon) throws InterruptedException {
        String was = like.get().getText().toString();
        tap(like.get());
        waitFor(() -> !was.equals(like.get().getText().toString()));
        assertEquals(String.valueOf(count), like.get().getText().toString());
        assertEquals(icon, shadowOf(like.get().getCompoundDrawables()[0]).getCreatedFromResId());
    }

    /** The main screen, its video tab ("视频") tapped: the forum's topics page. */
    private static HSMainActivity openChatTab(Application app) {
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup().get();
        main.findViewById(com.fenvemex.hsbb.R.id.main_btn_chat_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The topic's picture from the server (t1001.png: green round a white disc) in its row and on its page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicRowAndPageShowTheTopicsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HSMainActivity main = openChatTab(app);
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        int green = Color.rgb(0x2e, 0x7d, 0x32);
        waitFor(() -> topics.getLayoutManager().findViewByPosition(0) != null
                && shows((ImageView) ((ViewGroup) topics.getLayoutManager().findViewByPosition(0)).getChildAt(0), green));
        tap(topics.getLayoutManager().findViewByPosition(0));
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> {
            ViewGroup pictures = topic.findViewById(R.id.layout_topic_images);
            return pictures != null && pictures.getChildCount() == 1 && shows((ImageView) pictures.getChildAt(0), green);
        });
    }

    /**
     * Whether the view, drawn as it is laid out, shows the colour of its picture (Glide hands the
     * view the picture cropped, so the view shows a part of it).
     */
    public static boolean shows(ImageView view, int colour) {
        if (!(view.getDrawable() instanceof BitmapDrawable) || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel == colour);
    }

    /** A tap as a person makes it: only on a view that is shown, with a size. */
    private static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    private static void logInOnTheScreenOpened(Activity from, String phone) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        ActivityRegisterBinding screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get().binding;
        screen.registerPhoneNumber.setText(phone);
        screen.fetchVerifyCode.performClick();
        waitFor(() -> ChatMineHandlers.sentCode(phone) != null);
        screen.inputVerifyCode.setText(ChatMineHandlers.sentCode(phone));
        screen.btnNext.performClick();
        waitFor(() -> AccountManager.getInstance().isLogin());
    }

    /** The soft keyboard takes the lower half of the window, as the screen's size check sees it. */
    private static void openKeyboard(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.layout(0, 0, root.getWidth(), root.getHeight() * 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }
}
