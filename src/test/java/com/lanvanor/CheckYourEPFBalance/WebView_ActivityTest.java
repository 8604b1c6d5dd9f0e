/*
 * Robolectric checks for the splash hand-over and for the address WebView_Activity chooses, read
 * back as the shadow WebView's last loaded URL.
 */
package com.lanvanor.CheckYourEPFBalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebView_ActivityTest {

    @Test
    public void splashOpensTheWebScreenAfterItsWaitAndFinishes() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Polls up to 100 times at 100 ms, about ten seconds, for the splash to finish after its
        // own delay.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void showsTheEpfPageWithoutAnAddress() {
        ShadowWebView web = webView(new Intent());
        // With no extra the activity falls back to the epf_url resource, whose value this pins.
        assertEquals("https://passbook.epfindia.gov.in/MemberPassBook/Login", web.getLastLoadedUrl());
        // A non-null client shows that setWebViewClient ran.
        assertNotNull(web.getWebViewClient());
    }

    @Test
    public void showsTheAddressPassedInUrl() {
        assertEquals("http://localhost/page", webView(new Intent().putExtra("url", "http://localhost/page")).getLastLoadedUrl());
    }

    private static ShadowWebView webView(Intent intent) {
        // setup() runs onCreate, so the page has been loaded when the shadow is read.
        WebView_Activity activity = Robolectric.buildActivity(WebView_Activity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }
}
