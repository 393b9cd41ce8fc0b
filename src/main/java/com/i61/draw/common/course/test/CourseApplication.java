/*
 * Application class for the test app; it inherits multidex support from MultiDexApplication and
 * adds nothing.
 */
package com.i61.draw.common.course.test;

import androidx.multidex.MultiDexApplication;

public class CourseApplication extends MultiDexApplication {
}
