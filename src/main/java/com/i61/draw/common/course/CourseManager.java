/*
 * Global access point: getInstance creates the single CourseImpl lazily under double-checked
 * locking. The other two static methods build share and pay links.
 */
package com.i61.draw.common.course;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.StringUtils;

@Keep
public class CourseManager {

    static ICourse iCourse;

    public static ICourse getInstance() {
        if (iCourse == null) {
            synchronized (CourseImpl.class) {
                if (iCourse == null) {
                    iCourse = new CourseImpl();
                }
            }
        }
        return iCourse;
    }

    public static String getShareH5Link(String pageSource, String link, String scheduleId, String img) {

        // Each appended parameter begins with '&'. isFromLocal is 1 when img is null or empty and
        // 0 otherwise, so img "" ends the link with &img=&isFromLocal=1.
        link += ("&page_source=" + pageSource + "&scheduleId=" + scheduleId + "&img=" + img + "&isFromLocal=" + (StringUtils.isEmpty(img) ? 1 : 0));

        return link;
    }
    public static String getPayLink(long courseId, int activityId) {

        String payLink = "http://10.200.13.11:3000/livePayLink";

        return payLink;
    }


}
