/*
 * Hosts `newNormalWebFragment` in a minimal `BaseActivity`, as a main-screen tab would be. It
 * checks that the page loads with `hllUserInfo`, hides its title bar, forwards `nativePageSwitch`
 * to the listener, and takes back only once it has moved past its first page. The stub API server
 * is started inside the test and closed in `tearDown`.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.i61.draw.common.web.webJsCallBack.JsInterface;
import com.i61.module.base.base.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** An H5 page as a tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebFragmentTest {

    /** The screen that hosts the tab, as the main screen does. */
    public static class TabHostActivity extends BaseActivity {
        /**
         * The frame gets the id `android.R.id.custom`, so the test can add the fragment into it
         * with a transaction.
         */
        @Override
        protected View initRootView() {
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            return root;
        }

        @Override protected void initData() { }
        @Override protected void initListener() { }
        @Override protected void initView() { }
    }

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    @Test
    public void newNormalWebFragmentShowsThePageAndHandsBackAndTabSwitchesOn() throws Exception {
        server = WebTestSupport.startApi(Map.of());
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        RecordingWebListener listener = RecordingWebListener.install(host);
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);

        // An empty title and true as the third argument; with these the title bar `view_title` is
        // expected to be `GONE`.
        BaseWebFragment<?> fragment = CommonWebInterfaceKt.newNormalWebFragment(host, new WebModel("https://h5.example/center", "", true));
        // `commitNow` attaches the fragment synchronously, so `requireView` can be called on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        View root = fragment.requireView();
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);
        ShadowWebView web = WebTestSupport.shadowWeb(root);
        assertTrue(web.getLastLoadedUrl().startsWith("https://h5.example/center?hllUserInfo={\"userId\":1001,\"token\":\"tok-1\""));
        assertEquals(View.GONE, root.findViewById(R.id.view_title).getVisibility());

        ((JsInterface) web.getJavascriptInterface("android")).nativePageSwitch("learn_gallery");
        assertEquals("nativePageSwitch learn_gallery", listener.calls.get(listener.calls.size() - 1));

        // back stays with the host on the tab's first page, and goes back in the page's history after it
        web.setCanGoBack(true);
        // `canGoBack` is true, but the WebView has loaded only the tab's first url, so the
        // fragment returns false and leaves back to the host.
        assertFalse(fragment.onBackPressed());
        // Loading a second url moves the page past its first one; from then on back returns true
        // and calls `goBack` once.
        WebTestSupport.systemWebView(root).loadUrl("https://h5.example/center/detail");
        assertTrue(fragment.onBackPressed());
        assertEquals(1, web.getGoBackInvocations());
    }
}
