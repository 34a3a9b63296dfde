/*
 * Opens the share panel over a SystemH5Activity page, reads the platform names from the panel's
 * list, and taps 微信 to check the ACTION_SEND intent that tap starts. Before each test, setup
 * registers a package under the WEIXIN platform's app package so that app counts as installed, and
 * it clears the static ShareManager.mShareing flag. openPanel must run before the test reads rows,
 * because the rows only exist as children after it lays the list out.
 */
package com.fenvemex.hsbb.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.web.SystemH5Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel of a page: it lists the platforms (and copying the link), and a platform
 * picked hands the link to the share SDK, which sends it to that platform's app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private SystemH5Activity page;

    @Before
    public void start() {
        Application app = CommonStart.start();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = SHARE_MEDIA.WEIXIN.getAppPackage();
        // Registers a package under the WEIXIN app package name with the shadow package manager,
        // so a lookup of that app finds it installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Intent intent = new Intent(app, SystemH5Activity.class).putExtra("url", "http://files.example/news/1.html");
        page = Robolectric.buildActivity(SystemH5Activity.class, intent).setup().get();
        // mShareing is static and outlives a test, so it is set to false before each test rather
        // than keeping whatever an earlier test left.
        ShareManager.mShareing = false;
    }

    private List<String> openPanel() {
        ShareManager.getInstance().openSharePanel(page, "地铁新闻", "今日早高峰", "http://share.example/news/1",
                "", "http://share.example/news/1", "", null);
        // Idles the main looper so the pending fragment work runs before the fragment list is
        // read; get(0) then expects the panel to be the only fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = panel.getView().findViewById(R.id.recycle);
        // A RecyclerView binds rows only during layout, so it is measured and laid out at
        // 1000x1000 here; only rows that fit in that box become children and are read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.share_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void panelListsThePlatformsAndAPickedOneSharesTheLink() {
        List<String> names = openPanel();
        assertEquals("微信", names.get(0));
        assertTrue(names.contains("朋友圈"));
        assertTrue(names.contains("复制链接"));

        Fragment panel = page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = panel.getView().findViewById(R.id.recycle);
        // The names were collected in child order, so a name's index in the list is also the index
        // of its row among the RecyclerView's children.
        list.getChildAt(names.indexOf("微信")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SHARE_MEDIA.WEIXIN.getAppPackage(), sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/news/1"));
    }
}
