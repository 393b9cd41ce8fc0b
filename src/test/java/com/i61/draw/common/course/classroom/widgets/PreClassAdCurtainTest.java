/*
 * Loads both curtain animations synchronously from the assets and checks that each parses, lasts
 * one second and has exactly two layers; a parse failure puts the exception into the assertion
 * message.
 */
package com.i61.draw.common.course.classroom.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pre-class ad plays its video after the opening curtain (ad_begin.json) and closes with ad_end.json. */
@RunWith(RobolectricTestRunner.class)
public class PreClassAdCurtainTest {

    @Test
    public void bothCurtainsAreOneSecondAnimations() {
        for (String name : new String[]{"ad_begin.json", "ad_end.json"}) {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(RuntimeEnvironment.getApplication(), name);
            assertNotNull(name + ": " + result.getException(), result.getValue());
            // getDuration is in milliseconds, so 1000 with a delta of 1 accepts 999 to 1001.
            assertEquals(name, 1000f, result.getValue().getDuration(), 1f);
            assertEquals(name, 2, result.getValue().getLayers().size());
        }
    }
}
