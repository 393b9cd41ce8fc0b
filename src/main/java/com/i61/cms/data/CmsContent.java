/*
 * Holds one content entry of a CMS module: its id, name, priority and position values, the module
 * and template it belongs to, page and tracking names, an abtest string and its own custom fields.
 * CmsModule keeps a list of these in its contents. @Keep stops code shrinking from removing or
 * renaming the class and its members, so reflection-based mapping sees the names exactly as
 * declared. Every numeric field is a boxed type, so a value that was never set stays null rather
 * than 0.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CmsContent {
    String abtest;
    Long contentId;
    /**
     * Per-entry fields, each a name with a list of untyped values, separate from the module-level
     * customFields in CmsModule.
     */
    List<CmsField> customFields;
    String eventTrackingName;
    /**
     * Integer may be null; unboxing it into an int throws NullPointerException, so check for null
     * first.
     */
    Integer location_order;
    Long moduleId;
    Integer moduleLocation;
    Long moduleTemplateId;
    String moduleTemplateName;
    String name;
    /**
     * Unlike most fields here, pageCode and trackingPageSource are private, and only their getters
     * and setters reach them.
     */
    private String pageCode;
    String pageName;
    Integer priority;
    private String trackingPageSource;

    public String getAbtest() {
        return abtest;
    }

    public Long getContentId() {
        return contentId;
    }

    public List<CmsField> getCustomFields() {
        return customFields;
    }

    public String getEventTrackingName() {
        return eventTrackingName;
    }

    public Integer getLocation_order() {
        return location_order;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public Integer getModuleLocation() {
        return moduleLocation;
    }

    public Long getModuleTemplateId() {
        return moduleTemplateId;
    }

    public String getModuleTemplateName() {
        return moduleTemplateName;
    }

    public String getName() {
        return name;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public Integer getPriority() {
        return priority;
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

    public void setCustomFields(List<CmsField> customFields) {
        this.customFields = customFields;
    }

    public void setEventTrackingName(String eventTrackingName) {
        this.eventTrackingName = eventTrackingName;
    }

    public void setLocation_order(Integer location_order) {
        this.location_order = location_order;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleLocation(Integer moduleLocation) {
        this.moduleLocation = moduleLocation;
    }

    public void setModuleTemplateId(Long moduleTemplateId) {
        this.moduleTemplateId = moduleTemplateId;
    }

    public void setModuleTemplateName(String moduleTemplateName) {
        this.moduleTemplateName = moduleTemplateName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTrackingPageSource(String trackingPageSource) {
        this.trackingPageSource = trackingPageSource;
    }
}
