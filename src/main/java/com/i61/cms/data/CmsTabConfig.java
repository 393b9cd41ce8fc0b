/*
 * Describes one tab entry: its CMS page code, content and module ids and names, titles, a course
 * category id, a tracking name, a tab string, and two image addresses, imageLightUp and
 * imageNotLightUp, one for each tab state. CmsTabParam keeps a list of these together with the
 * text colors for the same two states. @Keep preserves the class and member names under shrinking,
 * so reflection-based mapping can still reach them. Numeric fields are boxed, so unset ids and
 * orders stay null, and code that unboxes them must check first.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

@Keep
public class CmsTabConfig {
    String abtest;
    String cmsPageCode;
    Long contentId;
    String contentName;
    String contentTitle;
    /**
     * Long; null when absent, so unboxing into a long needs a null check.
     */
    Long courseCategoryId;
    String eventTrackingName;
    /**
     * imageLightUp and imageNotLightUp are separate addresses, and either may be null on its own.
     */
    String imageLightUp;
    String imageNotLightUp;
    /**
     * Uses the same underscore name and boxed Integer as the field of that name in CmsContent.
     */
    Integer location_order;
    Long moduleId;
    /**
     * Shares its name with CmsTabParam.moduleName, but the two are independent fields.
     */
    String moduleName;
    Long moduleTemplateId;
    String moduleTemplateName;
    String pageName;
    String tab;
    String title;
    /**
     * Private, unlike the other fields, and reached only through its getter and setter.
     */
    private String trackingPageSource;

    public String getAbtest() {
        return abtest;
    }

    public String getCmsPageCode() {
        return cmsPageCode;
    }

    public Long getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public String getEventTrackingName() {
        return eventTrackingName;
    }

    public String getImageLightUp() {
        return imageLightUp;
    }

    public String getImageNotLightUp() {
        return imageNotLightUp;
    }

    public Integer getLocation_order() {
        return location_order;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Long getModuleTemplateId() {
        return moduleTemplateId;
    }

    public String getModuleTemplateName() {
        return moduleTemplateName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingPageSource() {
        return trackingPageSource;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public void setCmsPageCode(String cmsPageCode) {
        this.cmsPageCode = cmsPageCode;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * The only setter in the class that returns this, so calls to it can be chained, for example
     * new CmsTabConfig().setCourseCategoryId(5L); every other setter returns void.
     */
    public CmsTabConfig setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
        return this;
    }

    public void setEventTrackingName(String eventTrackingName) {
        this.eventTrackingName = eventTrackingName;
    }

    public void setImageLightUp(String imageLightUp) {
        this.imageLightUp = imageLightUp;
    }

    public void setImageNotLightUp(String imageNotLightUp) {
        this.imageNotLightUp = imageNotLightUp;
    }

    public void setLocation_order(Integer location_order) {
        this.location_order = location_order;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleTemplateId(Long moduleTemplateId) {
        this.moduleTemplateId = moduleTemplateId;
    }

    public void setModuleTemplateName(String moduleTemplateName) {
        this.moduleTemplateName = moduleTemplateName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingPageSource(String trackingPageSource) {
        this.trackingPageSource = trackingPageSource;
    }
}
