/*
 * Holds the parameters for a poster-generation request, with four fields preset so a caller
 * usually sets only the work URL, the template id and extra info.
 */
package com.i61.module.base.network.entity;

public class ReqGeneratePosterData {

    /**
     * These four presets hold unless a setter replaces them; nothing here checks which values are
     * allowed.
     */
    private String businessType = "paintingMounting";
    private String extInfo;
    /**
     * Left unset, randomPoster is false, posterTemplateId is 0, and extInfo and workUrl are null,
     * so a request built without setters carries those values.
     */
    private boolean randomPoster;
    private String courseBelong = "HLL";
    private int courseSubjectType = 1;
    private String type = "PERSONAL";
    private String workUrl;
    private long posterTemplateId;

    public String getBusinessType() {
        return businessType;
    }

    public String getCourseBelong() {
        return courseBelong;
    }

    public int getCourseSubjectType() {
        return courseSubjectType;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public long getPosterTemplateId() {
        return posterTemplateId;
    }

    public String getType() {
        return type;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public boolean isRandomPoster() {
        return randomPoster;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCourseBelong(String courseBelong) {
        this.courseBelong = courseBelong;
    }

    public void setCourseSubjectType(int courseSubjectType) {
        this.courseSubjectType = courseSubjectType;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setPosterTemplateId(long posterTemplateId) {
        this.posterTemplateId = posterTemplateId;
    }

    public void setRandomPoster(boolean randomPoster) {
        this.randomPoster = randomPoster;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }
}
