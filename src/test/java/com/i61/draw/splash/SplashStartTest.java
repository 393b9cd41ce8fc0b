/*
 * Runs the first launch from the launcher intent step by step: the consent dialog and its three
 * agreement links, the notification prompt, the update and privacy-version checks, the splash
 * advert, and the visitor home with its CMS page. A second test starts with consent already stored
 * and opens a login-only web link from the splash. Each screen is built by hand from the intent
 * the previous one started, because Robolectric starts no activities on its own. The static
 * waitFor and nextStarted are also used by SplashUpdateTest.
 */
package com.i61.draw.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.manager.AppSdkManager;
import com.i61.draw.common.manager.screenadv.ScreenAdvtisementActivity;
import com.i61.draw.common.web.PrivacyPolicyWebActivity;
import com.i61.draw.live.R;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.main.VisitorActivity;
import com.i61.draw.ScreensTestSupport;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** The app's first start from the launcher, up to the visitor's home. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /**
     * Polls the condition until it holds or 15 seconds of wall time have passed. Each round
     * advances the main looper by 50 ms of Robolectric time, running posted and delayed work, then
     * sleeps 5 ms of real time so background threads such as network answers can progress. A
     * condition that never holds fails after about 15 s with an AssertionError naming what.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the reference keeps the first
     * non-null one; it is returned once found, or the call fails through waitFor.
     */
    static Intent nextStarted(Activity from) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> next.updateAndGet(i -> i != null ? i : shadowOf(from).getNextStartedActivity()) != null);
        return next.get();
    }

    @Test
    public void firstStartAsksConsentChecksTheAppAndOpensTheVisitorHomeThroughTheSplashAdvert() throws Exception {
        // Resetting the shared stub keeps answers and recorded calls from other tests out of this
        // one.
        ApiStub api = ApiStub.shared().reset();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup takes the activity through create, start, resume and becoming visible, so the
        // consent dialog is already up when it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // the tip names the three agreements, each a link to its page
        TextView tip = consent.findViewById(R.id.tv_pp_tips);
        List<String> opened = new ArrayList<>();
        // Each ClickableSpan in the tip is clicked in text order and must start
        // PrivacyPolicyWebActivity at once. Each getNextStartedActivity takes its intent off the
        // queue, so every round reads the page of its own link.
        for (ClickableSpan link : ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)) {
            link.onClick(tip);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(PrivacyPolicyWebActivity.class.getName(), page.getComponent().getClassName());
            opened.add(page.getStringExtra("extra_target_title"));
        }
        // The titles must match in order, so reordering the links in the text fails here.
        assertEquals(Arrays.asList("《隐私政策》", "《用户协议》", "《儿童隐私政策》"), opened);
        consent.findViewById(R.id.btn_pp_ok).performClick();
        assertTrue(AppSdkManager.isAgreeProtocol());

        // Android 13+: the notification permission is asked for first; the user declines.
        waitFor("notification prompt", () -> ShadowDialog.getLatestDialog() != consent);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_cancel).performClick();

        Intent advert = nextStarted(splash);
        assertEquals("action.com.i61.draw.live.OPEN_SCREEN_ADV", advert.getAction());
        assertNotNull(api.lastCall("/class-api/v1/student/app/checkUpdate2"));
        assertNotNull(api.lastCall("/class-api/v1/student/checkPrivacyRemindVersion"));
        // The intent has an action but no component; resolving it through the package manager
        // shows the manifest routes it to ScreenAdvtisementActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(advert, 0);
        assertEquals(ScreenAdvtisementActivity.class.getName(), target.activityInfo.name);

        ScreenAdvtisementActivity screenAdvert = Robolectric.buildActivity(ScreenAdvtisementActivity.class, advert).setup().get();
        Intent home = nextStarted(screenAdvert);
        assertEquals(VisitorActivity.class.getName(), home.getComponent().getClassName());

        // the visitor's home lays out the CMS home page, its image menu with the labels under the icons
        VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class, home).setup().get();
        // the home tab's page comes once the CMS tabs have been answered
        waitFor("the CMS home page", () -> api.lastCall("/class-api/v1/student/homePageResourceV2") != null
                && visitor.findViewById(R.id.rv_course_page_list) instanceof RecyclerView list
                && list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        // Laid out at 720 by exactly 4000 so the rows, the image menu among them, get real sizes;
        // unlaid views would report a height of 0.
        RecyclerView page = visitor.findViewById(R.id.rv_course_page_list);
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 4000);
        AtomicReference<View> label = new AtomicReference<>();
        // viewWithText returns null until the menu row is bound, so the search repeats each poll
        // and keeps the label once found.
        waitFor("the image menu", () -> label.updateAndGet(v -> v != null ? v : ScreensTestSupport.viewWithText(page, "课程表")) != null);
        assertTrue(label.get().getHeight() > 0);
        // The label's bottom fitting within its parent's height means it is not cut off below the
        // icon.
        assertTrue(label.get().getBottom() <= ((View) label.get().getParent()).getHeight());
    }

    /** On a later start (consent given before) a visitor's link to a page that needs a login opens the login. */
    @Test
    public void aVisitorsLoginLinkOnALaterStartOpensLogin() throws Exception {
        ApiStub api = ApiStub.shared().reset();
        // Both the preference flag and the MMKV flag are set, so the splash treats consent as
        // already given and shows no consent dialog.
        SharedPreferencesUtil.getInstance().putBoolean("local_privacy_agreement_dialog_agreed", true);
        MmkvUtil.INSTANCE.setAgreedProtocol(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();

        // The link points at a shop page that needs a login, and launchNormalH5Page decides which
        // screen to start for it.
        CommonWebInterfaceKt.launchNormalH5Page(splash, new WebModel(api.url() + "/shop/cart", "购物车"));

        Intent login;
        // Drains the started intents until one targets LoginActivity2, skipping those without a
        // component; the loop's condition does all the work. If the queue runs out, login is null
        // and the next assert fails.
        while ((login = shadowOf(splash).getNextStartedActivity()) != null
                && (login.getComponent() == null || !login.getComponent().getClassName().equals(LoginActivity2.class.getName()))) {
        }
        assertNotNull(login);
        // getIntExtra gives 0 when LoginMode is absent, so 1 shows the extra was set.
        assertEquals(1, login.getIntExtra("LoginMode", 0));
    }
}
