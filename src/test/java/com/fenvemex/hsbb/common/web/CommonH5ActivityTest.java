package com.fenvemex.hsbb.common.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A web link opened in CommonH5Activity: the screen takes the link and the title it is given and
 * loads the link in its web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonH5ActivityTest {

    @Test
    public void webLinkOpensInTheCommonWebScreen() {
        Application app = CommonStart.start();
        // Pages open it from another screen.
        SystemH5Activity from = Robolectric.buildActivity(SystemH5Activity.class,
                new Intent(app, SystemH5Activity.class).putExtra("url", "about:blank")).setup().get();
        CommonH5Activity.goToThisAct(from, "http://files.example/rules.html", "会员规则");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), started.getComponent().getClassName());
        CommonH5Activity screen = Robolectric.buildActivity(CommonH5Activity.class, started).setup().get();

        assertEquals("会员规则", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        NewsWeb web = screen.findViewById(R.id.web_view);
        assertEquals("http://files.example/rules.html", web.getmNewsWebCore().getUrl());
    }
}
