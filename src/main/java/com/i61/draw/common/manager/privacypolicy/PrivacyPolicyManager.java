/*
 * Decides whether the privacy dialog must appear, shows it and routes the agree or disagree
 * result. In the version path, needShowPPDialog compares the stored local version with the remote
 * one from the app config and caches the chosen value in sPrVersion. The dialog's agree button
 * later persists that value through saveLocalPrVersion, so needShowPPDialog must run before the
 * dialog is agreed. The local path checks only a stored agreed flag. A persisted permission-tip
 * flag and an in-memory flag for agreement in this process are also kept here.
 */
package com.i61.draw.common.manager.privacypolicy;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.entity.ZipSplashDeviceBean;
import com.i61.draw.common.manager.AppSdkManager;
import com.i61.draw.common.widget.dialog.PrivacyPolicyDisagreeDialog;
import com.i61.draw.splash.SplashActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.util.ContextUtilKt;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;

public class PrivacyPolicyManager {
    private static final String TAG = "PrivacyPolicyManager";

    /**
     * 本地记录的版本号存在这个key里
     */
    private static final String LOCAL_PR_VERSION = "local_privacy_agreement_version";
    /**
     * 是否显示权限提示
     */
    private static final String SHOW_PERMISSION_TIP = "show_permission_tip";
    private static final int INIT_PRVERSION = 1;
    /**
     * -1 marks "no version stored"; sPrVersion stays -1 until needShowPPDialog runs, so saving
     * earlier stores -1.
     */
    private static final int DEF_PRVERSION = -1;
    private static int sPrVersion = DEF_PRVERSION;

    /**
     * Worked cases: local 2, remote 3 gives true with sPrVersion 3; local 3, remote 3 gives false;
     * a non-numeric or null remote value gives false; a null config with local -1 gives true and
     * sPrVersion 1; a null config with local 2 gives false.
     */
    public static boolean needShowPPDialog(ZipSplashDeviceBean appConfigDto) {
        int localPrVersion = SharedPreferencesUtil.getInstance().getInt(LOCAL_PR_VERSION, DEF_PRVERSION);
        LogUtil.debug(TAG, "needShowPPDialog: localPrVersion = " + localPrVersion);
        // appConfigDto不为空时展示逻辑
        if (appConfigDto != null) {
            int remotePrVersion;
            try {
                remotePrVersion = Integer.valueOf(appConfigDto.getPrivacyRemindVersion());
                LogUtil.debug(TAG, "needShowPPDialog: remotePrVersion = " + remotePrVersion);
                sPrVersion = remotePrVersion;
                if (localPrVersion == DEF_PRVERSION) {
                    // With nothing stored, the remote version is written at once, but the
                    // comparison below still uses the earlier local -1, so this call returns true.
                    SharedPreferencesUtil.getInstance().putInt(LOCAL_PR_VERSION, (remotePrVersion));
                }
            } catch (NumberFormatException e) {
                LogUtil.error(TAG, "needShowPPDialog: e = " + e.getMessage());
                return false;
            }
            return localPrVersion < remotePrVersion;
        } else {// appConfigDto为空时：没弹过弹窗用初始版本号，否则沿用本地版本号
            if (localPrVersion == DEF_PRVERSION) {
                sPrVersion = INIT_PRVERSION;
            } else {
                sPrVersion = localPrVersion;
            }
            return localPrVersion <= DEF_PRVERSION;
        }
    }

    public static void saveLocalPrVersion() {
        SharedPreferencesUtil.getInstance().putInt(LOCAL_PR_VERSION, sPrVersion);
    }

    /**
     * The flag is set only by the agree path of privacyPolicyVerifyAtLocal.
     */
    public static boolean hadAgreedPPDialogAtLocal() {
        return SharedPreferencesUtil.getInstance().getBoolean(LOCAL_PR_DIALOG_AGREED, false);
    }

    private static final String LOCAL_PR_DIALOG_AGREED = "local_privacy_agreement_dialog_agreed";

    /**
     * Defaults to true until saveShowPermissionTip(false) is called.
     */
    public static boolean needShowPermissionTip() {
        return SharedPreferencesUtil.getInstance().getBoolean(SHOW_PERMISSION_TIP, true);
    }

    /**
     * Kept in memory only, so it starts false in every process; it is set true when the local-path
     * dialog is agreed.
     */
    private static boolean isShowPrivacyCur = false;

    static void setIsShowPrivacyCur(boolean isShowPrivacy) {
        isShowPrivacyCur = isShowPrivacy;
    }

    public static boolean getIsShowPrivacyCur() {
        return isShowPrivacyCur;
    }

    public static void saveShowPermissionTip(boolean isShow) {
        SharedPreferencesUtil.getInstance().putBoolean(SHOW_PERMISSION_TIP, isShow);
    }

    public interface Verify {
        /**
         * 展示隐私弹窗前回调
         */
        void onOpen();

        /**
         * 隐私校验通过
         */
        void onFinish();
    }

    /**
     * If the activity context is not valid, nothing is shown and the listener is never called, so
     * the caller's Verify callbacks never fire.
     */
    public static void showPPDialog(Context activityContext, PrivacyPolicyDialog.ConfirmClickListener confirmClickListener) {
        if (!ContextUtilKt.activityValid(activityContext)) {
            return;
        }
        PrivacyPolicyDialog pPDialog = new PrivacyPolicyDialog(activityContext, confirmClickListener);
        pPDialog.show();
    }

    /**
     * needShowPPDialog runs first and sets sPrVersion, which the agree button then persists; when
     * no dialog is needed, onFinish is called straight away.
     */
    public static void privacyPolicyVerify(Context activityContext, ZipSplashDeviceBean appConfigDto, Verify verify) {
        if (PrivacyPolicyManager.needShowPPDialog(appConfigDto)) {
            StartUpPropertyStore.Companion.putProperty("splashFirstDialogTime");
            PrivacyPolicyManager.showPPDialog(activityContext, new PrivacyPolicyDialog.ConfirmClickListener() {
                @Override
                public void onAgreeClickListener() {
                    StartUpPropertyStore.Companion.putProperty("splashLastDialogTime");
                    LogUtil.i(TAG, "privacyPolicyVerify:onAgreeClickListener");
                    verify.onFinish();
                }

                @Override
                public void onDisagreeClickListener() {
                    // Disagree releases courseware and then either finishes the splash screen or
                    // exits the app; onFinish is never called.
                    CourseWareManager.getInstance().destroy();
                    if (activityContext instanceof SplashActivity) {
                        ((SplashActivity) activityContext).finish();
                    } else {
                        // The application context is cast to Application for the activity manager.
                        ActivityManager.getInstance((Application) activityContext.getApplicationContext()).AppExit();
                    }
                    LogUtil.i(TAG, "privacyPolicyVerify:onDisagreeClickListener");
                }
            });
        } else {
            verify.onFinish();
        }
    }

    /**
     * Shows the dialog with no version check, so agreeing saves whatever sPrVersion currently
     * holds (-1 if needShowPPDialog never ran). Disagree opens a follow-up disagree dialog instead
     * of exiting, and its dismissal records the end time.
     */
    public static void privacyPolicyVerifyByNoData(Context appContext, Verify verify) {
        StartUpPropertyStore.Companion.putProperty("splashFirstDialogTime");
        PrivacyPolicyManager.showPPDialog(appContext, new PrivacyPolicyDialog.ConfirmClickListener() {
            @Override
            public void onAgreeClickListener() {
                StartUpPropertyStore.Companion.putProperty("splashLastDialogTime");
                LogUtil.i(TAG, "privacyPolicyVerify:onAgreeClickListener");
                verify.onFinish();
            }

            @Override
            public void onDisagreeClickListener() {
                Dialog dialog = new PrivacyPolicyDisagreeDialog(appContext);
                dialog.setOnDismissListener(dialog1 -> StartUpPropertyStore.Companion.putProperty("splashLastDialogTime"));
                dialog.show();
                LogUtil.i(TAG, "privacyPolicyVerify:onDisagreeClickListener");
            }
        });
    }

    /**
     * Only this path calls onOpen before the dialog is shown; the decision rests only on the
     * persisted agreed flag.
     */
    public static void privacyPolicyVerifyAtLocal(Context activityContext, Verify verify) {
        if (!hadAgreedPPDialogAtLocal()) {
            verify.onOpen();
            PrivacyPolicyManager.showPPDialog(activityContext, new PrivacyPolicyDialog.ConfirmClickListener() {
                @Override
                public void onAgreeClickListener() {
                    // The end time is recorded only when the SDK manager reports the protocol as
                    // agreed.
                    if (AppSdkManager.isAgreeProtocol()) {
                        StartUpPropertyStore.Companion.putProperty("splashLastDialogTime");
                    }
                    // Persisting the flag makes later calls skip the dialog and go straight to
                    // onFinish.
                    SharedPreferencesUtil.getInstance().putBoolean(LOCAL_PR_DIALOG_AGREED, true);
                    LogUtil.i(TAG, "privacyPolicyVerify:onAgreeClickListener");
                    setIsShowPrivacyCur(true);
                    verify.onFinish();
                }

                @Override
                public void onDisagreeClickListener() {
                    CourseWareManager.getInstance().destroy();
                    if (activityContext instanceof SplashActivity) {
                        ((SplashActivity) activityContext).finish();
                    } else {
                        ActivityManager.getInstance((Application) activityContext.getApplicationContext()).AppExit();
                    }
                    LogUtil.i(TAG, "privacyPolicyVerify:onDisagreeClickListener");
                }
            });
        } else {
            verify.onFinish();
        }
    }

}
