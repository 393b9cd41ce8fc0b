/*
 * Response wrapper whose data payload pairs a list of index-page feature entries with an integer
 * flag. Callers read getData() first and then the inner getters.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class EntranceResponse extends BaseResponse {
    private EntrancesData data;

    public EntrancesData getData() {
        return data;
    }

    public void setData(EntrancesData data) {
        this.data = data;
    }

    /**
     * Holder for the payload. Its fields are package-private and start at Java defaults, so an
     * unassigned list stays null and an unassigned flag reads as 0.
     */
    public static class EntrancesData{
        List<CourseInfoResponse.IndexPageFeature> appIndexPageFeatureVos;
        int indexFlag;

        public List<CourseInfoResponse.IndexPageFeature> getAppIndexPageFeatureVos() {
            return appIndexPageFeatureVos;
        }

        public int getIndexFlag() {
            return indexFlag;
        }

        public void setAppIndexPageFeatureVos(List<CourseInfoResponse.IndexPageFeature> appIndexPageFeatureVos) {
            this.appIndexPageFeatureVos = appIndexPageFeatureVos;
        }

        public void setIndexFlag(int indexFlag) {
            this.indexFlag = indexFlag;
        }
    }
}
