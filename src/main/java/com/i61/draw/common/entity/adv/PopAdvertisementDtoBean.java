/*
 * Holds one pop-up advertisement item: content and module identifiers, the image, the jump link,
 * the page name and two integer display settings, all set through setters. Besides plain
 * accessors, it offers getAbTest, which builds an A/B test tag from two of its fields. It
 * implements ResourceManagerAbsV1.Resourceable, so it can be handed to code typed against that
 * interface.
 */
package com.i61.draw.common.entity.adv;

import com.i61.draw.common.manager.ResourceManagerAbsV1;

public class PopAdvertisementDtoBean  implements ResourceManagerAbsV1.Resourceable{
    private String contentId;
    private String contentName;
    private String eventTrackingName;
    private String image;
    private String jumpUrl;

    private String moduleId;
    private String moduleName;
    private String pageName;
    private String strategyId;
    private String sequenceCode;

    /**
     * Both settings are plain ints, not booleans, so a bean whose setters are never called reports
     * 0 for each.
     */
    private int requireParentVerify;
    private int showCloseButton;

    /**
     * Joins the two fields with an underscore. For example, strategyId "12" and sequenceCode "A"
     * give "12_A". Java string concatenation turns a null field into the text "null", so an unset
     * sequenceCode gives "12_null". The result is never null.
     */
    public String getAbTest() {
        return strategyId+"_"+sequenceCode;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getEventTrackingName() {
        return eventTrackingName;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPageName() {
        return pageName;
    }

    public int getRequireParentVerify() {
        return requireParentVerify;
    }

    public String getSequenceCode() {
        return sequenceCode;
    }

    public int getShowCloseButton() {
        return showCloseButton;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setEventTrackingName(String eventTrackingName) {
        this.eventTrackingName = eventTrackingName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setRequireParentVerify(int requireParentVerify) {
        this.requireParentVerify = requireParentVerify;
    }

    public void setSequenceCode(String sequenceCode) {
        this.sequenceCode = sequenceCode;
    }

    public void setShowCloseButton(int showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
