/*
 * Describes one CMS module: identity and template ids, name, title and subtitle, a jump address, a
 * bottom margin, module-level custom fields, and the list of CmsContent entries it shows.
 * CmsResponse carries a list of these modules. @Keep keeps the class and member names intact under
 * shrinking, so reflection-based mapping still finds them. All fields are object types, so missing
 * values are null, and callers must check for that before unboxing or iterating. toString gives a
 * readable dump for logging.
 */
package com.i61.cms.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CmsModule {
    String abtest;
    /**
     * May be null when never set, so check it before iterating.
     */
    List<CmsContent> contents;
    List<CmsField> customFields;
    String jumpUrl;
    /**
     * Integer; null when absent, and unboxing a null value throws NullPointerException.
     */
    Integer marginBottom;
    Long moduleId;
    Long moduleTemplateId;
    String name;
    private String pageCode;
    String pageName;
    String subTitle;
    String title;
    /**
     * Private like pageCode and trackingPageSource, and reached only through its accessors.
     */
    private Integer trackingLocation;
    private String trackingPageSource;


    public String getAbtest() {
        return abtest;
    }

    public List<CmsContent> getContents() {
        return contents;
    }

    public List<CmsField> getCustomFields() {
        return customFields;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Integer getMarginBottom() {
        return marginBottom;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public Long getModuleTemplateId() {
        return moduleTemplateId;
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

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTrackingLocation() {
        return trackingLocation;
    }

    public String getTrackingPageSource() {
        return trackingPageSource;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public void setContents(List<CmsContent> contents) {
        this.contents = contents;
    }

    public void setCustomFields(List<CmsField> customFields) {
        this.customFields = customFields;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMarginBottom(Integer marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleTemplateId(Long moduleTemplateId) {
        this.moduleTemplateId = moduleTemplateId;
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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingLocation(Integer trackingLocation) {
        this.trackingLocation = trackingLocation;
    }

    public void setTrackingPageSource(String trackingPageSource) {
        this.trackingPageSource = trackingPageSource;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation, so this does not throw on
        // missing data. abtest and pageCode are left out of the output. The lists print through
        // their elements' toString, which CmsField and CmsContent do not override.
        return "CmsModule{" +
                "pageName='" + pageName + '\'' +
                ", moduleId=" + moduleId +
                ", moduleTemplateId=" + moduleTemplateId +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", marginBottom=" + marginBottom +
                ", customFields=" + customFields +
                ", contents=" + contents +
                ", trackingPageSource='" + trackingPageSource + '\'' +
                ", trackingLocation='" + trackingLocation + '\'' +
                '}';
    }
}
