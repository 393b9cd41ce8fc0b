/*
 * Connects the CMS engine to the app. init hands CmsManager this interface together with the
 * template instances, and the engine then calls handleRoute for module links and trackEvent for
 * events. Routing goes through AppRouter and takes the current activity from ActivityManager.
 * Events are forwarded to StatisticManager.
 */
package com.i61.draw.cms;

import com.i61.cms.CmsManager;
import com.i61.cms.listener.CmsInterface;
import com.i61.cms.template.FloatWinTemplate;
import com.i61.cms.template.PopDialogTemplate;
import com.i61.draw.cms.template.BottomTabTemplate;
import com.i61.draw.cms.template.CourseCardTemplate;
import com.i61.draw.cms.template.ImageMenuTemplate;
import com.i61.draw.cms.template.PaintShow2Template;
import com.i61.draw.cms.template.PaintShowTemplate;
import com.i61.draw.cms.template.SplashTemplate;
import com.i61.draw.cms.template.VideoShowTemplate;
import com.i61.draw.common.course.childlock.ChildLockDialog;
import com.i61.draw.common.router.AppRouter;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.statistics.StatisticManager;

import java.util.Arrays;
import java.util.Map;

/**
 * The app's side of the CMS engine: a module's link goes through the app router (a visitor is
 * sent to log in first when the link needs a login, a parent check comes first when it needs
 * one), its events go to analytics; the app's own templates are registered at start.
 */
public class AppCmsInterface implements CmsInterface {

    /** Called by the Application at start. */
    public static void init() {
        // MyApplicationLike calls this in onCreate. Any template the engine should render has to
        // be an instance in this list.
        CmsManager.Companion.initCms(new AppCmsInterface(), Arrays.asList(new SplashTemplate(),
                new BottomTabTemplate(), new ImageMenuTemplate(), new CourseCardTemplate(),
                new PaintShowTemplate(), new PaintShow2Template(), new VideoShowTemplate(),
                new PopDialogTemplate(), new FloatWinTemplate()));
    }

    @Override
    public void handleRoute(boolean requireLogin, boolean requireParentVerify, String url) {
        // The login check comes first. A visitor on a link that needs both login and a parent
        // check goes to phone login with the url and sees no parent check here.
        if (requireLogin && UserInfoManager.getInstance().isVisitorUser()) {
            AppRouter.get().phoneLogin(url);
        } else if (requireParentVerify) {
            // The parent check opens on whatever activity ActivityManager reports as current.
            new ChildLockDialog(ActivityManager.getCurrentActivity(), new ChildLockDialog.ParentPassListener() {
                @Override
                public void pass(ChildLockDialog lock) {
                    // Only a passed check dismisses the dialog and opens the url. Failure and
                    // dismissal are left empty, so the user stays where they are.
                    lock.dismiss();
                    AppRouter.get().handle(url);
                }

                @Override
                public void failed(ChildLockDialog lock) {
                }

                @Override
                public void dismiss() {
                }
            }).show();
        } else {
            AppRouter.get().handle(url);
        }
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> properties) {
        StatisticManager statisticManager = StatisticManager.Companion.getInstance();
        // When no instance is available the event is dropped, not queued.
        if (statisticManager != null) {
            statisticManager.trackEvent(eventName, properties);
        }
    }
}
