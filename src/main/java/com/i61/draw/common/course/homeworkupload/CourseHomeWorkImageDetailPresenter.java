/*
 * Presenter for the image viewer; it adds nothing to the model and view wiring of BasePresenter.
 */
package com.i61.draw.common.course.homeworkupload;

import com.i61.module.base.mvp.BasePresenter;

public class CourseHomeWorkImageDetailPresenter extends BasePresenter<CourseHomeWorkImageDetailContract.Model, CourseHomeWorkImageDetailContract.View> implements CourseHomeWorkImageDetailContract.Presenter {
}
