/*
 * Integer codes 1 to 7 naming course actions, plus the two methods each state class uses to report
 * its display name and code.
 */
package com.i61.draw.common.course.coursetable;

import androidx.annotation.Keep;

@Keep
public interface CourseState {

    int Game = 3;
    int DoHomework = 2;
    int JoinCourse = 1;
    //预习
    int Prepare = 4;
    //复习
    int Review = 5;
    //拓展画室
    int SelfStudy = 6;
    //连线顾问
    int CcRoomFlag = 7;

    String getStateName();
    int getState();
}
