package com.fenvemex.hsbb.views.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.mine.VipGoldActivity;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the daily sign-in, from the side menu's coins entry: the coins screen's "go sign" opens the
 * sign-in calendar; today's cell signs in and pays the day's coins once.
 */
@RunWith(RobolectricTestRunner.class)
public class SignJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /** Whether the picture carries a word: a fair share of its pixels stand out from its ground. */
    private static boolean carriesAWord(Bitmap picture) {
        int ground = picture.getPixel(0, 0);
        int marked = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int pixel = picture.getPixel(x, y);
                marked += Math.abs(Color.red(pixel) - Color.red(ground)) + Math.abs(Color.green(pixel) - Color.green(ground))
                        + Math.abs(Color.blue(pixel) - Color.blue(ground)) > 200 ? 1 : 0;
            }
        }
        return marked > picture.getWidth() * picture.getHeight() / 50;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signed button's picture has its pixels
    public void signingInPaysCoinsOnceADay() throws Exception {
        HSMainActivity main = MineStart.main();
        MineStart.logIn(main, R.id.ll_gold, "13800000029");
        VipGoldActivity gold = MineStart.tapMenu(main, R.id.ll_gold, VipGoldActivity.class);
        gold.findViewById(R.id.txt_go_sign).performClick();
        SignActivity sign = MineStart.started(SignActivity.class);
        JSONArray paid = Data.stored("mine/gold");
        int before = paid.size();

        RecyclerView days = sign.findViewById(R.id.sign_recycler_view);
        // the calendar comes from the server
        MineStart.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        MineStart.waitFor(() -> paid.size() > before);

        assertEquals(before + 1, paid.size());
        assertEquals(10, paid.getJSONObject(before).getIntValue("point"));
        TextView total = sign.findViewById(R.id.text_sign_total);
        assertEquals(sign.getString(R.string.sign_sign_total, 1), total.getText().toString());
        assertTrue(((TextView) sign.findViewById(R.id.text_success_tip)).getText().toString().contains("+10"));
        // The success tip leads on to the novels.
        sign.findViewById(R.id.text_success_tip).performClick();
        MineStart.started(ReadFragmentActivity.class);
        assertTrue(sign.isFinishing());

        // The same day again: the coins screen no longer offers the sign-in; its button says it is done.
        VipGoldActivity again = MineStart.tapMenu(main, R.id.ll_gold, VipGoldActivity.class);
        assertEquals("", ((TextView) again.findViewById(R.id.txt_go_sign)).getText().toString());
        assertTrue(carriesAWord(((BitmapDrawable) again.findViewById(R.id.txt_go_sign).getBackground()).getBitmap()));
        again.findViewById(R.id.txt_go_sign).performClick();
        long end = System.currentTimeMillis() + 3000; // nothing is awaited: a pause in which a second sign-in would land
        MineStart.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(before + 1, paid.size());
    }
}
