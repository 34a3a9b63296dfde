/*
 * Follows one fan through the mine tab against the stub server. After a login, aFanOf writes a new
 * user into the server's stored data, along with his follow of the logged-in user, one post of
 * his, a like and a favourite. The test checks the fan count, follows him back from the fans list,
 * and opens his page to check his name, his posts and the liked tab. It unfollows him there, then
 * finds the follows list empty while his stored follow of the user remains. The After hook logs
 * out, so the next test starts logged out.
 */
package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.databinding.FragmentUserBinding;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.other.FansPageActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the fans and follows of the mine tab: a fan is listed and followed back from the list; his
 * page shows him, his posts and the posts he liked, and unfollows him; the follows list follows the change.
 */
@RunWith(RobolectricTestRunner.class)
public class FansJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    @Test
    public void aFanIsFollowedBackFromTheListAndUnfollowedOnHisPage() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.layout_wallet, "13800000043");
        // The fan is added only after login because his follow names the user id, which is read
        // from the account once logged in.
        String fan = aFanOf(AccountManager.getInstance().getUserId());

        main.findViewById(R.id.main_btn_wifi_layout).performClick();
        MineStart.idle();
        main.findViewById(R.id.main_btn_user_layout).performClick();
        MineStart.idle();
        FragmentUserBinding mine = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        // The count is polled until it reads 1, the single follower that aFanOf stored.
        MineStart.waitFor(() -> "1".contentEquals(mine.cardCount.getText()));
        assertEquals("1", mine.cardCount.getText().toString());

        mine.layoutPeanutCode.performClick();
        // On the mine tab this entry starts UserFansActivity, which started() asserts and builds.
        UserFansActivity fans = MineStart.started(UserFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.listview);
        MineStart.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = row(list);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        assertEquals(fans.getString(R.string.user_fans_not_follow), status(row));
        // Clicking the status follows him back. row(list) is called again inside the wait, so a
        // row rebound after the change is read, not the old view.
        row.findViewById(R.id.status).performClick();
        MineStart.waitFor(() -> fans.getString(R.string.user_fans_follow_each).equals(status(row(list))));
        assertEquals(fans.getString(R.string.user_fans_follow_each), status(row(list)));

        // Tapping the row opens the fan's page.
        row(list).performClick();
        FansPageActivity page = MineStart.started(FansPageActivity.class);
        TextView name = page.findViewById(R.id.user_name);
        MineStart.waitFor(() -> "Lin".contentEquals(name.getText()));
        assertEquals("Lin", name.getText().toString());
        RecyclerView posts = page.findViewById(R.id.recycle);
        MineStart.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // Exactly one post, the one that aFanOf stored under his id.
        assertEquals("his posts", 1, posts.getAdapter().getItemCount());
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(1).view.performClick(); // 赞过: the post he liked, not the one he saved
        ViewPager pages = page.findViewById(R.id.viewpager);
        // The liked list lives in the pager's current fragment, reached through the adapter's
        // getItem at the current position.
        RecyclerView liked = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.recycle);
        MineStart.waitFor(() -> liked.getAdapter().getItemCount() > 0);
        // This is the post whose likes list got his id in aFanOf; its title comes from the
        // server's stored posts.
        assertEquals("早高峰的罗湖站", ((TextView) row(liked).findViewById(R.id.title)).getText().toString());
        TextView follow = page.findViewById(R.id.status_is_fans);
        assertEquals(page.getString(R.string.user_fans_follow), follow.getText().toString());
        // While he is followed, the page's status reads the follow text; clicking it unfollows him
        // and the text turns to not-followed.
        follow.performClick();
        MineStart.waitFor(() -> page.getString(R.string.user_fans_not_follow).contentEquals(follow.getText()));
        assertEquals(page.getString(R.string.user_fans_not_follow), follow.getText().toString());

        // Uses the mine binding kept from earlier. With the only follow undone, the follows list
        // must show its empty text.
        mine.layoutMyCollection.performClick();
        UserFansActivity follows = MineStart.started(UserFansActivity.class);
        MineStart.waitFor(() -> follows.findViewById(R.id.default_text).getVisibility() == View.VISIBLE);
        assertEquals(follows.getString(R.string.user_no_follow), ((TextView) follows.findViewById(R.id.default_text)).getText().toString());
        // Unfollowing removes only the user's follow of him; his own follow of the user is still
        // stored under followId.
        assertEquals(fan, Data.byKey(Data.stored("chat-mine/follows"), "followId", AccountManager.getInstance().getUserId()).getString("userId"));
    }

    /** Another user of the app, who follows userId. */
    private static String aFanOf(String userId) {
        // Every record goes straight into the stub server's stored arrays, so the app learns about
        // him only through its requests.
        JSONObject fan = new JSONObject();
        fan.put("userId", "300001");
        fan.put("mobile", "13900000001");
        fan.put("nickName", "Lin");
        fan.put("remark", "Rides line 2");
        fan.put("hobbys", "");
        fan.put("sex", 2);
        fan.put("level", 1);
        Data.stored("chat-mine/users").add(fan);
        JSONObject follow = new JSONObject();
        follow.put("userId", "300001");
        follow.put("followId", userId);
        Data.stored("chat-mine/follows").add(follow);
        JSONObject post = new JSONObject();
        post.put("communityId", 3000011);
        post.put("userId", "300001");
        post.put("nickName", "Lin");
        post.put("title", "Line 2 at dawn");
        post.put("cityName", "深圳");
        post.put("img", "");
        post.put("scale", "");
        post.put("headUrl", "");
        Data.stored("community/posts").add(post);
        Data.stored("metro-wifi/likes-501").add("300001"); // he liked 早高峰的罗湖站 and saved 福田换乘攻略
        JSONObject saved = new JSONObject();
        saved.put("communityId", 503);
        Data.stored("community/favorites-300001").add(saved);
        // Returns the same id used in every record above.
        return "300001";
    }

    private static View row(RecyclerView list) {
        // Measuring and laying the list out at 1080 by 1920 makes the RecyclerView create its
        // visible rows. Without this it has no children and getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.status)).getText().toString();
    }
}
