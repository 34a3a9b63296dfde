package com.fenvemex.hsbb.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Links that ParseScheme opens: nfyg://1/&lt;class&gt;?k=v opens that screen with the query as
 * extras (the link is split at each '/', so its values hold none); a class that is not there, or
 * a scheme that no app handles, opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseSchemeTest {
    private Application app;

    @Before
    public void start() {
        app = CommonStart.start();
    }

    @Test
    public void nfygLinkOpensTheScreenItNamesWithItsParameters() {
        ParseScheme.getInstance().parseUrl(app,
                "nfyg://1/com.fenvemex.hsbb.common.web.SystemH5Activity?title=规则&url=about:blank", "");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemH5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("about:blank", started.getStringExtra("url"));

        // The screen the link names shows its title and loads its page.
        SystemH5Activity screen = Robolectric.buildActivity(SystemH5Activity.class, started).setup().get();
        assertEquals("规则", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linkToAClassThatIsNotThereOpensNothing() {
        ParseScheme.getInstance().parseUrl(app, "nfyg://1/com.fenvemex.hsbb.NoSuchActivity?a=1", "");
        assertNull(shadowOf(app).getNextStartedActivity());

        assertNull(ParseScheme.getInstance().parseNfygScheme(app, "nfyg://9/com.fenvemex.hsbb.common.web.SystemH5Activity"));
    }

    @Test
    public void schemeThatNoAppHandlesOpensNothing() {
        ParseScheme.getInstance().parseUrl(app, "unknownapp://open?id=3", "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
