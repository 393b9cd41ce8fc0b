/*
 * Click listener for ad dialogs. On dismissal it also reports whether the next dialog should
 * start.
 */
package com.i61.draw.common.manager.adv;

import android.view.View;

public interface IAdvDialog extends View.OnClickListener {
    /**
     * @return 是否启动下一个Dialog
     */
    boolean onDismiss();
}
