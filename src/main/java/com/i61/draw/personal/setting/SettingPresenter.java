/*
 * Runs the settings screen's server calls and reports each result to the View. There are three
 * calls: reading one remote config switch, reading a second switch from a course-table service,
 * and logging out. Each call is built on the shared HTTP instance and passes through the common
 * request transformer. Logout ends in logout2Login whether the server accepts it or not. That step
 * clears the stored user, opens the visitor screen with the old account attached, closes the
 * change-account and main course screens, and then closes this one.
 */
package com.i61.draw.personal.setting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonParser;
import com.i61.draw.common.course.common.entity.AgoraCloudAgentResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.service.CourseTableService;
import com.i61.draw.common.entity.app.IntentExtra;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.CourseService;
import com.i61.draw.common.network.service.UserService;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.main.VisitorActivity;
import com.i61.draw.personal.setting.changeaccount.ChangeAccountActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.log.LogUtil;

public class SettingPresenter extends BasePresenter<IModel, SettingContract.View> implements SettingContract.Presenter {

    /**
     * Same singleton that logout2Login also reaches through getInstance(); here it is used only to
     * delete the stored user.
     */
    private UserInfoManager mUserInfoManager;


    /**
     * Context given at construction, used only by checkConfig to look up this app's own package;
     * screen work uses the view's context instead.
     */
    private Context mContext;

    public SettingPresenter(Context context,SettingContract.View rootView){
        super(rootView);
        mContext = context;
        mUserInfoManager = UserInfoManager.getInstance();
    }


    /**
     * 清空用户信息并跳转到登录页
     */
    private void logout2Login(){
        // The account is copied into the extra here, before deleteUserInfo runs below; with no
        // stored user the extra is still sent, just without a phone.
        Intent newIntent = new Intent(mView.getContext(), VisitorActivity.class);
        IntentExtra intentExtra = new IntentExtra();
        if(UserInfoManager.getInstance().getUserInfo()!=null){
            intentExtra.setTelphone(UserInfoManager.getInstance().getUserInfo().getAccount());
        }
        newIntent.putExtra("intentExtra",intentExtra);


        LogUtil.i("DELETE_USER_INFO","logout2Login清空用户信息");
        mUserInfoManager.deleteUserInfo();

        // The visitor screen is started first, then the listed activities are closed by class
        // through the app-wide manager, and finally this view finishes itself.
        mView.launchActivity(newIntent);
        ActivityManager.getInstance((Application) mView.getContext().getApplicationContext()).killActivity(ChangeAccountActivity.class);
        ActivityManager.getInstance((Application) mView.getContext().getApplicationContext()).killActivity(CourseMainActivity.class);
        mView.killMyself();
    }


    @Override
    public void checkConfig() {
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, the method returns without sending any request, so the
        // view gets no onCheckConfig call.
        if(info==null){
            return;
        }

        // Asks for the one key that the loop below looks for, sending a fixed "5", the package
        // name and the device id.
        NetWorkManager.getHttpInstance()
                .create(CourseService.class)
                .getCourseConfig("agora_cloud_proxy_config_switch", "5",info.packageName, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<LiveRoomConfigResponse>() {
                    @Override
                    public void onSuccess(final LiveRoomConfigResponse value) {
                        if (value != null && value.getData()!=null) {
                            // Each entry whose key matches is parsed as a JSON boolean (value
                            // "true" gives true) and sent to the view. If no entry matches, the
                            // view is not called, and a repeated key calls it once per match.
                            for(LiveRoomConfigResponse.DataBean dataBean: value.getData()){
                                if(dataBean.getKey().equals("agora_cloud_proxy_config_switch")){
                                    Boolean json = new JsonParser().parse(dataBean.getValue())
                                            .getAsBoolean();
                                    mView.onCheckConfig(json);

                                }
                            }
                        }
                    }

                    // Failures are ignored, so the view keeps whatever state it already shows.
                    @Override
                    public void onFailed(int code, String msg) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAgoraCloudAgentSwitch() {
        // Unlike the other two requests, this one has no lifecycle binding. The view gets an
        // answer either way, because a failure is reported as false.
        NetWorkManager.getHttpInstance().create(CourseTableService.class)
                .getAgoraCloudAgentSwitch()
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<AgoraCloudAgentResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) mView.onAgoraCloudAgentSwitch(false);
                    }

                    @Override
                    public void onSuccess(AgoraCloudAgentResponse response) {
                        if (mView != null) mView.onAgoraCloudAgentSwitch(response.isData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void logout() {
        // The request is bound to the view's lifecycle. Both outcomes show a message and then run
        // logout2Login, so the local logout happens even when the server call fails.
        NetWorkManager.getHttpInstance()
                .create(UserService.class)
                .logout(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse value) {
                        mView.showMessage("退出登录成功，请重新登录");
                        logout2Login();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.showMessage("退出登录失败");
                        logout2Login();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
