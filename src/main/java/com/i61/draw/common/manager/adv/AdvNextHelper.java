/*
 * Passes a dialog's dismissal on to the AdvManagerV1 singleton's showNextDialog and returns its
 * result.
 */
package com.i61.draw.common.manager.adv;

public final class AdvNextHelper {

    public static boolean showNextDialog2(IAdvDialog dialog) {
        return AdvManagerV1.Companion.getInstance().showNextDialog();
    }
}
