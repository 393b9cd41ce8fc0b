/*
 * Declares the MVP contract for the course home page. The Model hands back RxJava Flowables for
 * CMS page data, pop-up configuration, the customer service link and floating-layer messages. The
 * Presenter exposes trigger methods that return nothing, and the View receives results through
 * callbacks. CoursePagePresenter subscribes to the Model flows, and to some services directly,
 * then forwards what arrives to View methods such as onRefreshHomePage.
 */
package com.i61.draw.course;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.course.ActivityIconResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.CustomerServiceResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface CoursePageContract {

    /**
     * Each method only builds and returns a Flowable. The caller subscribes to it, and
     * CoursePageModel gives each one the common request transformer first.
     */
    interface Model extends IModel {
        Flowable<CmsBaseResponse<CmsResponse>> getCmsHomePageResource(String pageCode);

        Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode);

        Flowable<CoursePopResponse> getCoursePopConfig();

        Flowable<CustomerServiceResponse> getCustomerServiceUrl(String pageCode);

        Flowable<MessageResponse> listFloatingLayerMessage();

        Flowable<BaseResponse> readFloatingLayerMessage(long messageId);
    }

    /**
     * The presenter calls these on the page once results arrive. onRefreshHomePage is also called
     * with null when the home page request fails.
     */
    interface View extends BaseView {
        void onRefreshHomePage(CmsResponse data);

        void onUpdateMessageCount(int messageCount);

        void onListFloatingLayerMessage(List<MessageResponse.DataBean> data);

        void setCustomerServiceUrl(String url);

        void onJump2PermissionSetting(int code);

        void onGetPopConfig(CoursePopResponse data);

        void onActivityIcon(ArrayList<ActivityIconResponse.ActivityIconData.ActivityIcon> data);

        void onUserInfoRefresh();
    }

    /**
     * Triggers called by the page. Any result comes back through a View callback rather than a
     * return value, and readFloatingLayerMessage reports nothing back.
     */
    interface Presenter extends IPresenter {
        void getCmsHomePageResource(String pageCode);

        void getMessageCount();

        void listFloatingLayerMessage();

        void getCustomerServiceUrl();

        void getPopConfig();

        void getActivityIcon();

        void getUserInfo();

        void readFloatingLayerMessage(long messageId);
    }
}
