package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.core.BaseApp;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.event.GlobalEventHandler;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home banner of jump type 3, as the home screens post it, opens its link in the web page. */
@RunWith(RobolectricTestRunner.class)
public class BannerClickTest {

    @Test
    public void webBannerOpensItsLink() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        BaseApp.gStack.onActivityCreated(top, null);
        GlobalEventHandler.INSTANCE.register();

        CoreUtils.send(new CommonAction.OnBannerClicked(3, "https://example.org/event", "HomeBanner"));

        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/event", next.getStringExtra("url"));
    }

    @After
    public void release() {
        // Registered, it would answer a later test's expired-session events by signing out.
        CoreUtils.unregister(GlobalEventHandler.INSTANCE);
    }
}
