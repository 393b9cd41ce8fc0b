/*
 * Checks that PrivacyPolicyWebActivity.launch, called with the application context, opens the
 * given URL in a system WebView. When that WebView's client reports a load error, the asset copy
 * is loaded instead. The test builds the activity from the intent recorded on the application and
 * reads the loaded URL from the view's shadow. It then calls the client's onReceivedError directly
 * with a hand-made request and error, and checks both the new URL and the asset's contents.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The privacy policy in the system WebView, with the copy in the app's assets when the page fails. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyWebActivityTest {

    @Test
    public void showsThePolicyAndFallsBackToTheAssetPageOnALoadError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyPolicyWebActivity.launch(app, "https://h5.example/privacy", "隐私政策");
        PrivacyPolicyWebActivity activity = Robolectric.buildActivity(PrivacyPolicyWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // webViewContainer is a plain android.webkit.WebView, so Robolectric's shadow can report
        // what it loaded and which client it holds.
        WebView web = activity.findViewById(R.id.webViewContainer);
        assertEquals("https://h5.example/privacy", shadowOf(web).getLastLoadedUrl());

        // The request is marked as the main frame and not a redirect, and every method the client
        // could read returns a fixed value.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://h5.example/privacy"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The fallback replaces the remote URL with the packaged asset page.
        assertEquals("file:///android_asset/privacypolicy.htm", shadowOf(web).getLastLoadedUrl());
        // Reading the asset shows the fallback target is packaged and carries the policy title,
        // not only that its URL was requested.
        try (InputStream in = app.getAssets().open("privacypolicy.htm")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }
}
