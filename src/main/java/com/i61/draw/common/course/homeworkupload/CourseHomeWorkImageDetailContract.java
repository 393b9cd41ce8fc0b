/*
 * Empty MVP View, Presenter and Model interfaces that tie together the full-screen homework image
 * viewer.
 */
package com.i61.draw.common.course.homeworkupload;

import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

public interface CourseHomeWorkImageDetailContract {

    interface View extends BaseView{

    }

    interface Presenter extends IPresenter{

    }

    interface Model extends IModel{

    }
}
