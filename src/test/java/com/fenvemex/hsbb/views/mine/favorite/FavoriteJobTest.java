package com.fenvemex.hsbb.views.mine.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.LocalServer;

/**
 * Job: the favourites of the side menu: two pages, the user's community posts and the saved news,
 * which the tabs and a swipe keep in step.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the back's picture has its pixels
    public void theTabsAndThePagesMoveTogether() throws Exception {
        HSMainActivity main = MineStart.main();
        FavoriteActivity favorites = MineStart.tapMenu(main, R.id.layout_favorite, FavoriteActivity.class);
        ViewPager pager = favorites.findViewById(R.id.pager);
        RadioGroup tabs = favorites.findViewById(R.id.group_menu);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        tabs.check(R.id.menu_news);
        MineStart.idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        MineStart.idle();
        assertEquals(R.id.menu_community, tabs.getCheckedRadioButtonId());

        // The back is an arrow, clear at its corners (no filled square), and closes the screen.
        ImageView back = favorites.findViewById(R.id.mine_iv_back);
        assertEquals(0, Color.alpha(((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(0, 0)));
        back.performClick();
        assertTrue(favorites.isFinishing());
    }
}
