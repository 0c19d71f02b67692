/*
 * Tests WebLinkClickableSpan by clicking it and capturing the intent it starts through the
 * activity's shadow. That intent is then used to launch WebContentActivity, which checks the
 * loaded URL, the titles, the bottom bar and the navigation buttons. The last test checks how the
 * span draws.
 */
package com.bellatro.client.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bizsocialnet.R;
import com.bizsocialnet.WebContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebLinkClickableSpanTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Clicks the span on a throwaway TextView and returns the intent the span started, or null if
     * none was started.
     */
    private Intent click(final String link) {
        new WebLinkClickableSpan(activity, link).onClick(new TextView(activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void clickOpensTheLinkInTheWebPage() {
        final WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, click("www.example.com")).setup().get();
        final ShadowWebView webView = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertEquals("http://www.example.com", webView.getLastLoadedUrl());
        // Before the page reports a title, the title comes from the extra_labelTitle extra, so the
        // span must supply it.
        assertEquals("正在加载...", page.getTitle());
        // The bar is visible, which shows that the span sets extra_botoom_view_show to true.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_bar).getVisibility());

        // Simulates the page reporting its own title, which replaces the loading text.
        webView.getWebChromeClient().onReceivedTitle((WebView) page.findViewById(R.id.web_view), "Example");
        assertEquals("Example", page.getTitle());
    }

    @Test
    public void linkWithSchemeIsKept() {
        // A link that already has a scheme is passed on unchanged.
        assertEquals("https://example.com", click("https://example.com").getStringExtra("extra_url"));
    }

    @Test
    public void bottomBarButtonsDriveTheWebViewAndHideWhenNotAsked() {
        // Overrides the span's extra with false, so the bar must be hidden.
        final Intent intent = click("example.com").putExtra("extra_botoom_view_show", false);
        final WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.bottom_bar).getVisibility());

        final ShadowWebView webView = shadowOf((WebView) page.findViewById(R.id.web_view));
        // Two history entries give back and forward something to act on. The assertions count
        // calls rather than the page shown.
        webView.pushEntryToHistory("http://example.com");
        webView.pushEntryToHistory("http://example.com/next");
        page.findViewById(R.id.button_back).performClick();
        page.findViewById(R.id.button_forward).performClick();
        page.findViewById(R.id.button_refresh).performClick();
        assertEquals(1, webView.getGoBackInvocations());
        assertEquals(1, webView.getGoForwardInvocations());
        assertEquals(1, webView.getReloadInvocations());
    }

    @Test
    public void linkDrawsInItsColourWithoutUnderline() {
        final TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        // The paint starts underlined, so the assertions show that the span turns underlining off
        // and sets its own colour.
        new WebLinkClickableSpan(activity, "example.com").updateDrawState(paint);
        assertEquals(Color.parseColor("#D9AD70"), paint.getColor());
        assertFalse(paint.isUnderlineText());
    }
}
