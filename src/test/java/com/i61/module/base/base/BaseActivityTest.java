/*
 * Drives BaseActivity through Screen, a minimal subclass whose hooks only record their names. The
 * test checks the hook order on create and that eye-care mode tints the eye-care view. It also
 * checks that a result sent to startActivityForResult with a callback reaches it only once, and
 * that destroying the screen ends the presenter's model. The @After hook turns the static eye-care
 * flag off so it cannot affect other tests.
 */
package com.i61.module.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.util.EyeCareColorUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The MVP screen base runs the screen's hooks, routes results and ends its presenter. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Records each hook in call order; initRootView supplies an empty FrameLayout as the content.
     */
    public static class Screen extends BaseActivity<BasePresenter<IModel, BaseView>> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected View initRootView() {
            calls.add("root");
            return new FrameLayout(this);
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void initView() {
            calls.add("view");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
        }
    }

    @After
    public void eyeCareOff() {
        // The flag is static, so it would otherwise stay on for later tests in the same process.
        DLConstant.IS_EYE_CARE_OPEN = false;
    }

    @Test
    public void hooksRunInOrderResultsReachTheirCallbackOnceAndThePresenterEnds() {
        DLConstant.IS_EYE_CARE_OPEN = true;
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals(List.of("root", "data", "view", "listener"), screen.calls);
        // With eye care on, the eye-care view's background equals the filter colour
        // EyeCareColorUtil gives for level 15.
        assertEquals(EyeCareColorUtil.getFilterColor(15), ((ColorDrawable) screen.eyeCareView.getBackground()).getColor());

        List<Integer> results = new ArrayList<>();
        screen.startActivityForResult(new Intent(screen, Activity.class), (resultCode, data) -> results.add(resultCode));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent());
        // The same request is answered twice, but only RESULT_OK arrives, so the callback is used
        // once and then dropped.
        shadow.receiveResult(started, Activity.RESULT_CANCELED, new Intent());
        assertEquals(List.of(Activity.RESULT_OK), results);

        List<String> ended = new ArrayList<>();
        screen.mPresenter = new BasePresenter<IModel, BaseView>() {
            {
                // mModel is set from an instance initializer, and the lambda implies IModel has a
                // single abstract method. Each call to it is recorded as "model".
                mModel = () -> ended.add("model");
            }
        };
        // Destroying the screen has to reach the presenter, and through it the model.
        controller.pause().stop().destroy();
        assertTrue(ended.contains("model"));
    }
}
