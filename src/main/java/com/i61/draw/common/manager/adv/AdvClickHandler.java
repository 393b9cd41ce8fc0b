/*
 * Adapts an AdvManagerV1 and an ad bean to IAdvDialog: a click is passed to
 * AdvManagerV1.onAdvBeanClick with both, and dismissal asks the manager singleton to show its next
 * dialog.
 */
package com.i61.draw.common.manager.adv;

import android.view.View;

import com.i61.draw.common.entity.adv.PopAdvertisementDtoBean;

public final class AdvClickHandler implements IAdvDialog {
    public final AdvManagerV1 manager;
    public final PopAdvertisementDtoBean bean;

    public AdvClickHandler(AdvManagerV1 manager, PopAdvertisementDtoBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        AdvManagerV1.onAdvBeanClick(manager, bean, view);
    }

    @Override
    public boolean onDismiss() {
        return AdvNextHelper.showNextDialog2(this);
    }
}
