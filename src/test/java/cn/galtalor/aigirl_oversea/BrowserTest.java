/*
 * Opens BrowserActivity on a URL served by the shared test backend and feeds page events straight
 * into the WebViewClient and WebChromeClient the activity installed. It then checks the progress
 * bar, the title bar, the loading hint, reload on pull and retry after an error.
 */
package cn.galtalor.aigirl_oversea;

import static cn.galtalor.aigirl_oversea.AppTestSupport.idleUntil;
import static cn.galtalor.aigirl_oversea.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.galtalor.aigirl_oversea.ui.activity.BrowserActivity;
import cn.galtalor.aigirl_oversea.widget.BrowserView;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.aigirl_oversea.widget.srl.LuckySwipeRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app browser (J14). Robolectric's WebView loads nothing, so the test plays the page's
 * events through the clients the activity installed.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @BeforeClass
    public static void startBackend() {
        // Sets the lucky.* URL properties before Robolectric starts each test's application.
        AppTestSupport.backend();
    }

    @Test
    public void j14ShowsPageWithTitleAndProgressReloadsOnPullAndRetriesAfterError() {
        Application app = RuntimeEnvironment.getApplication();
        String url = AppTestSupport.backend().url() + "/pay/o1";
        Intent intent = new Intent(app, BrowserActivity.class).putExtra("url", url);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        BrowserView webView = browser.findViewById(R.id.wv_browser_view);
        ShadowWebView page = shadowOf(webView);
        HintLayout hint = browser.findViewById(R.id.hl_browser_hint);
        ProgressBar progress = browser.findViewById(R.id.pb_browser_progress);
        // The activity loaded the extra's URL right away, and the hint stays up until
        // onPageFinished.
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(hint.isShow());

        WebViewClient client = page.getWebViewClient();
        WebChromeClient chrome = page.getWebChromeClient();
        client.onPageStarted(webView, url, null);
        chrome.onProgressChanged(webView, 40);
        chrome.onReceivedTitle(webView, "Pay order o1");
        // The condition is true at once, so the loop never runs and only the final idle() drains
        // the main looper, letting the posted title reach the title bar.
        idleUntil("title", () -> true);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        assertTrue(texts(browser.findViewById(R.id.title_bar)).contains("Pay order o1"));
        client.onPageFinished(webView, url);
        // Finishing the page hides the progress bar and the hint.
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(hint.isShow());

        ((LuckySwipeRefreshLayout) browser.findViewById(R.id.sl_browser_refresh)).autoRefresh();
        // The pull reloads the page, which counts as the first reload.
        idleUntil("reload on pull", () -> page.getReloadInvocations() == 1);

        // The error code and text are just what onReceivedError receives; the activity turns them
        // into the error hint.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        idleUntil("error hint", hint::isShow);
        assertTrue(texts(hint).contains(browser.getString(R.string.hint_layout_error_request)));
        // The hint's last child acts as the retry button and reloads at once, so this is the
        // second reload.
        hint.getChildAt(hint.getChildCount() - 1).performClick();
        assertEquals(2, page.getReloadInvocations());
    }
}
