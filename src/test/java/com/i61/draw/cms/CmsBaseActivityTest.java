/*
 * Checks how the CMS layer builds page modules and shows a screen's pop, using a started
 * ActivityMoreActivity as the context with a logged-in API. The module tests make page JSON with
 * module() and pass it to CmsManager.Companion.getModules, then inspect the returned list or the
 * splash cache. The delivery test feeds a pop config to loadDialog and watches the ApiStub's
 * recorded calls for the confirm request. Each test starts the screen before it uses the screen.
 */
package com.i61.draw.cms;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.i61.cms.CmsManager;
import com.i61.cms.util.LocalStorage;
import com.i61.cms.listener.ModuleInterface;
import com.i61.draw.cms.module.CourseCardModule;
import com.i61.draw.cms.module.ImageMenuModule;
import com.i61.draw.cms.module.PaintShowModule;
import com.i61.draw.cms.module.VideoShowModule;
import com.i61.draw.cms.util.CmsAIConstant;
import com.i61.draw.cms.util.CmsAIUtil;
import com.i61.draw.common.entity.cms.CmsSplashData;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.live.R;
import com.i61.draw.square.activitymore.ActivityMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import apistub.ApiStub;

/** The app's CMS templates are registered at start; a CMS screen's delivery-address pop submits the address. */
@RunWith(RobolectricTestRunner.class)
public class CmsBaseActivityTest {

    /**
     * The four template ids in the page must come back as modules of the matching classes, in page
     * order: 209 as ImageMenuModule, 213 as CourseCardModule, 214 as PaintShowModule and 216 as
     * VideoShowModule.
     */
    @Test
    public void appTemplatesBuildTheirModulesFromTheStart() throws Exception {
        loggedInApi();
        ActivityMoreActivity screen = start(ActivityMoreActivity.class);
        String page = "{\"name\":\"首页\",\"modules\":["
                + module(209) + "," + module(213) + "," + module(214) + "," + module(216) + "]}";
        List<ModuleInterface> modules = CmsManager.Companion.getModules(screen, page);
        assertEquals(4, modules.size());
        assertTrue(modules.get(0) instanceof ImageMenuModule);
        assertTrue(modules.get(1) instanceof CourseCardModule);
        assertTrue(modules.get(2) instanceof PaintShowModule);
        assertTrue(modules.get(3) instanceof VideoShowModule);
    }

    /**
     * A splash is cached just before template 212 is built, and its jump URL must read back
     * unchanged afterwards, so building that module must leave the cached splash alone.
     */
    @Test
    public void aBottomTabModuleLeavesTheCachedSplash() throws Exception {
        loggedInApi();
        ActivityMoreActivity screen = start(ActivityMoreActivity.class);
        CmsSplashData splash = new CmsSplashData();
        splash.setJumpUrl("app://gift");
        LocalStorage.saveData(CmsAIConstant.CMS_CACHE_SPLASH_DATA, splash);
        CmsManager.Companion.getModules(screen, "{\"name\":\"首页\",\"modules\":[" + module(212) + "]}");
        assertEquals("app://gift", CmsAIUtil.Companion.getCacheSplashCmsData().getJumpUrl());
    }

    /**
     * Builds one module's JSON with the template id as both moduleId and moduleTemplateId, no
     * bottom margin and no contents, so only the template decides the module class; module(212)
     * gives moduleId 212 and moduleTemplateId 212.
     */
    private static String module(int template) {
        return "{\"moduleId\":" + template + ",\"moduleTemplateId\":" + template + ",\"marginBottom\":0,\"contents\":[]}";
    }

    /**
     * A deliveryRemind pop with address params must show a dialog with the receiver's name; the
     * test ticks checkBox2, presses submit, and the confirm call must carry the district taken
     * from params.
     */
    @Test
    public void deliveryAddressPopSubmitsTheAddress() throws Exception {
        ApiStub api = loggedInApi();
        ActivityMoreActivity screen = start(ActivityMoreActivity.class);
        // settle() runs before and after loadDialog so that the screen's start and the dialog's
        // showing are done before anything is checked.
        settle();
        CoursePopResponse.DataBean config = new CoursePopResponse.DataBean();
        CoursePopResponse.DataBean.PopWindowInfosBean pop = new CoursePopResponse.DataBean.PopWindowInfosBean();
        pop.setPopType("deliveryRemind");
        pop.setParams("{\"id\":\"1\",\"receiverName\":\"张妈妈\",\"receiverPhone\":\"13800000001\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"district\":\"天河区\",\"address\":\"体育西路100号\"}");
        config.setPopWindowInfos(Collections.singletonList(pop));
        // The pop list holds only the one deliveryRemind entry, so the latest dialog afterwards is
        // that pop.
        screen.loadDialog(config, 1);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView()).contains("张妈妈"));
        ((CheckBox) dialog.findViewById(R.id.checkBox2)).setChecked(true);
        dialog.findViewById(R.id.submit).performClick();
        // The confirm request and the dialog's closing come later than the click, so the test
        // polls for both before it reads the recorded params.
        waitFor("address confirmed", () -> called(api, "/v1/student/deliveryRemind/confirm") && !dialog.isShowing());
        assertEquals("天河区", api.lastCall("/v1/student/deliveryRemind/confirm").params.get("district"));
        assertFalse(dialog.isShowing());
    }
}
