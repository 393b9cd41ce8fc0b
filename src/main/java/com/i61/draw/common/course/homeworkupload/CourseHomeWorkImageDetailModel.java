/*
 * Model for the image viewer; it makes no requests and has nothing to free on destroy.
 */
package com.i61.draw.common.course.homeworkupload;

import com.i61.module.base.mvp.BaseModel;

public class CourseHomeWorkImageDetailModel extends BaseModel<CourseHomeWorkImageDetailContract.Presenter> implements CourseHomeWorkImageDetailContract.Model {

    @Override
    public void onDestroy() {

    }
}
