/*
 * Holds the settings handed to ICourse.init: the listener that receives the registration result,
 * and a channel string. The nested builder collects both values and copies them into a new
 * CourseConfig when build is called.
 */
package com.i61.draw.common.course;

import androidx.annotation.Keep;

@Keep
public class CourseConfig {

    public CourseEventListener courseEventListener;
    /**
     * 渠道号
     */
    public String channel;


    @Keep
    public static class CourseConfigBuilder {

        private CourseEventListener courseEventListener;
        /**
         * Defaults to "sdk" when setChannel is never called; passing null replaces it with null.
         */
        private String channel = "sdk";


        public CourseConfigBuilder setCourseEventListener(CourseEventListener courseEventListener) {
            this.courseEventListener = courseEventListener;
            return this;
        }

        public CourseConfigBuilder setChannel(String val) {
            this.channel = val;
            return this;
        }

        public CourseConfig build() {
            CourseConfig courseConfig = new CourseConfig();
            courseConfig.courseEventListener = this.courseEventListener;
            courseConfig.channel = this.channel;
            return courseConfig;
        }

    }


}
