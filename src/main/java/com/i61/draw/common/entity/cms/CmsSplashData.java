/*
 * Describes one splash-screen item from the CMS: an A/B test tag, content, module and template
 * identifiers, a jump URL, three image sizes, a page name and a tracking tag. Every member is a
 * plain accessor, and the fields other than trackingPageSource have no access modifier, so code in
 * the same package can also set them directly.
 */
package com.i61.draw.common.entity.cms;

public class CmsSplashData {
    /**
     * Stored as a single supplied string. PopAdvertisementDtoBean instead builds its tag from
     * strategyId and sequenceCode.
     */
    String abtest;

    /**
     * Boxed types leave missing values null, so unboxing them without a check fails.
     */
    Long contentId;

    String contentName;

    String eventTrackingName;

    String jumpUrl;

    /**
     * Large, middle and small images are held side by side; nothing here chooses among them.
     */
    String largeImage;

    Integer location_order;

    String middleImage;

    Long moduleId;

    String moduleName;

    Long moduleTemplateId;

    String moduleTemplateName;

    String pageName;

    /**
     * A String here, while PopAdvertisementDtoBean holds the same-named value as an int, so the
     * two cannot be copied into each other without conversion.
     */
    String requireParentVerify;

    String smallImage;

    /**
     * The only private field in the class.
     */
    private String trackingPageSource;

    public String getAbtest() {
        return abtest;
    }

    public Long getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getEventTrackingName() {
        return eventTrackingName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public Integer getLocation_order() {
        return location_order;
    }

    public String getMiddleImage() {
        return middleImage;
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

    public String getRequireParentVerify() {
        return requireParentVerify;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTrackingPageSource() {
        return trackingPageSource;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setEventTrackingName(String eventTrackingName) {
        this.eventTrackingName = eventTrackingName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLocation_order(Integer location_order) {
        this.location_order = location_order;
    }

    public void setMiddleImage(String middleImage) {
        this.middleImage = middleImage;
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

    public void setRequireParentVerify(String requireParentVerify) {
        this.requireParentVerify = requireParentVerify;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTrackingPageSource(String trackingPageSource) {
        this.trackingPageSource = trackingPageSource;
    }
}
