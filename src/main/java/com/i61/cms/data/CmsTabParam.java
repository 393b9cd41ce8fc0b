/*
 * Groups the tab entries of one module with that module's name and two Integer text colors,
 * textColorLightUp and textColorNotLightUp, one for each tab state.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CmsTabParam {
    /**
     * May be null when never set, so check it before iterating.
     */
    List<CmsTabConfig> cmsTabConfigs;
    String moduleName;
    /**
     * Boxed colors stay null when absent; unboxing null throws NullPointerException, so callers
     * need a fallback color.
     */
    Integer textColorLightUp;
    Integer textColorNotLightUp;

    public List<CmsTabConfig> getCmsTabConfigs() {
        return cmsTabConfigs;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Integer getTextColorLightUp() {
        return textColorLightUp;
    }

    public Integer getTextColorNotLightUp() {
        return textColorNotLightUp;
    }

    public void setCmsTabConfigs(List<CmsTabConfig> cmsTabConfigs) {
        this.cmsTabConfigs = cmsTabConfigs;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setTextColorLightUp(Integer textColorLightUp) {
        this.textColorLightUp = textColorLightUp;
    }

    public void setTextColorNotLightUp(Integer textColorNotLightUp) {
        this.textColorNotLightUp = textColorNotLightUp;
    }
}
