/*
 * Describes one bottom-tab item from the CMS: content and module identifiers, the module template,
 * the page name, a tracking tag and a left and right image, each with its own jump URL. Most
 * fields have no access modifier, so code in this package can read or write them directly instead
 * of through the setters; only trackingPageSource is private.
 */
package com.i61.draw.common.entity.cms;

public class CmsBottomTabData {

    /**
     * Ids are boxed Long and Integer values, so a missing value stays null rather than 0, and
     * callers that unbox them must check for null first.
     */
    Long contentId;

    String contentName;

    String eventTrackingName;

    /**
     * Each side carries its own image and jump URL, so the left and right halves are configured
     * independently.
     */
    String leftImage;

    String leftImageJumpUrl;

    /**
     * The underscore name is kept in the field and in both accessors, getLocation_order and
     * setLocation_order.
     */
    Integer location_order;

    Long moduleId;

    String moduleName;

    Long moduleTemplateId;

    String moduleTemplateName;

    String pageName;

    String rightImage;

    String rightImageJumpUrl;

    /**
     * Unlike the fields above, this one is private and reachable only through its accessors.
     */
    private String trackingPageSource;

    public Long getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getEventTrackingName() {
        return eventTrackingName;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getLeftImageJumpUrl() {
        return leftImageJumpUrl;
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

    public String getRightImage() {
        return rightImage;
    }

    public String getRightImageJumpUrl() {
        return rightImageJumpUrl;
    }

    public String getTrackingPageSource() {
        return trackingPageSource;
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

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setLeftImageJumpUrl(String leftImageJumpUrl) {
        this.leftImageJumpUrl = leftImageJumpUrl;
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

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setRightImageJumpUrl(String rightImageJumpUrl) {
        this.rightImageJumpUrl = rightImageJumpUrl;
    }

    public void setTrackingPageSource(String trackingPageSource) {
        this.trackingPageSource = trackingPageSource;
    }
}
