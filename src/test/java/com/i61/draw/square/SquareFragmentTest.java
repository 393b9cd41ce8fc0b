/*
 * Three tests on the square tab, opened as tab index 2 of CourseMainActivity through openTab with
 * a logged-in stub. The first reads the square's text and waits for the excellent-works list. The
 * second fakes an installed WeChat, taps share on the excellent-work poster and hands a success
 * response to WXEntryActivity to reach the coin reward. The third answers excellentPaintInfo with
 * null data and checks that no callback crashes and no poster is shown.
 */
package com.i61.draw.square;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.i61.draw.common.web.dialog.ExcellentWorkDialog;
import com.i61.draw.common.web.dialog.ShareSuccessDialog;
import com.i61.draw.live.R;
import com.i61.draw.live.wxapi.WXEntryActivity;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.works.excellentworks.ExcellentWorksFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub;

/** The square shows the activity square and the classmates' and recommended works; sharing the excellent-work poster earns coins. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

    @Test
    public void squareShowsActivitiesAndWorks() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(2);
        SquareFragment square = fragment(main.getSupportFragmentManager(), SquareFragment.class);
        String page = text(square.getView());
        assertTrue(page, page.contains("同班") && page.contains("推荐"));
        assertTrue(called(api, "/v1/student/activitySquare/listContentV2"));
        ExcellentWorksFragment works = fragment(main.getSupportFragmentManager(), ExcellentWorksFragment.class);
        // The works list lives in its own fragment and fills from its own request, so the test
        // waits for it rather than reading it at once.
        waitFor("works", () -> listItems(works.getView()) > 0);
    }

    @Test
    public void sharingTheExcellentWorkPosterAddsCoins() throws Exception {
        ApiStub api = loggedInApi();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the package manager report it as
        // installed to code that looks it up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        openTab(2);
        waitFor("excellent-work poster", () -> ShadowDialog.getLatestDialog() instanceof ExcellentWorkDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_five_star_share_btn).performClick();
        // WeChat hands the share's result back to the app's entry screen
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // errCode 0 is the WeChat SDK's success code.
        shared.errCode = 0;
        // The response goes to a freshly built WXEntryActivity, the way WeChat would deliver it;
        // the app should then report the share and show ShareSuccessDialog.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
        waitFor("share success said", () -> ShadowDialog.getLatestDialog() instanceof ShareSuccessDialog);
        assertTrue(called(api, "/v1/student/dm/addDrawMoneyByShareV2"));
    }

    @Test
    public void squareWithoutExcellentPaintInfoShowsWorksWithoutPoster() throws Exception {
        ApiStub api = loggedInApi();
        api.answer("GET /v1/student/guide/excellentPaintInfo", "{\"code\": 200, \"msg\": \"success\", \"data\": null}");
        // a crash of the main thread (an answer's callback throwing) ends up here
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Crashes are collected instead of thrown, so the waits keep going and the final assert
        // can report every one of them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            CourseMainActivity main = openTab(2);
            ExcellentWorksFragment works = fragment(main.getSupportFragmentManager(), ExcellentWorksFragment.class);
            waitFor("works", () -> listItems(works.getView()) > 0);
            waitFor("paint info asked", () -> called(api, "/v1/student/guide/excellentPaintInfo"));
            settle();
        } finally {
            // Restored in finally so later tests run with the previous handler even if a wait
            // times out.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Comparing against an empty list puts any caught exceptions into the failure message.
        assertEquals(List.of(), crashes);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExcellentWorkDialog);
    }
}
