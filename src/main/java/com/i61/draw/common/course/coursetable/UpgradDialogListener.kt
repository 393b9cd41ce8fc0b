/*
 * Handles the two buttons of the RTC upgrade dialog. Both record an enter_popup_click event and
 * differ only by buttontype. The negative button also downloads the APK from newApkUrl in the
 * background through DownLoadApkPresenter. When the download finishes, it builds an install intent
 * and starts it from the given activity, so the activity must be non-null by then.
 */
package com.i61.draw.common.course.coursetable

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.classroom.widgets.dialog.UpgradRtcDialogFragment
import com.i61.draw.common.course.common.downLoadApk.DownLoadApkPresenter
import com.i61.draw.common.course.common.downLoadApk.DownLoadListener
import com.i61.statistics.StatisticManager
import java.io.File

class UpgradDialogListener(
    private val newApkUrl: String?,
    private val activity: FragmentActivity?
) :
    UpgradRtcDialogFragment.DialogListener {
    /**
     * A null or empty url only shows a toast. Otherwise the download starts, and progress and
     * failure callbacks do nothing.
     */
    override fun onNavtiveClick() {
        val properties: MutableMap<String, String> = HashMap()
        properties["buttontype"] = "1"
        StatisticManager.getInstance()!!.trackEvent("enter_popup_click", properties)
        if (newApkUrl.isNullOrEmpty()) {
            ToastUtils.show("未能获取下载链接,请联系班主任!")
        } else {
            ToastUtils.show("已在后台为您下载，请稍后！")
            //开始下载
            val downLoadApkPresenter = DownLoadApkPresenter(object : DownLoadListener {
                override fun onProgress(progress: Int) {}
                override fun onDownloadFinish(file: File?) {
                    ToastUtils.show("下载完毕，马上安装！")
                    val intent = Intent("android.intent.action.VIEW")
                    if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                        if (file != null) {
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                            val apkUri = FileProvider.getUriForFile(
                                activity!!,
                                activity!!.applicationContext.packageName + ".fileProvider",
                                file
                            )
                            intent.setDataAndType(
                                apkUri,
                                "application/vnd.android.package-archive"
                            )
                        }
                    } else {
                        // Older versions accept a plain file Uri. NEW_TASK is set here instead of
                        // the read grant.
                        intent.setDataAndType(
                            Uri.fromFile(file),
                            "application/vnd.android.package-archive"
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    //跳转安装页面
                    activity!!.startActivity(intent)
                }

                override fun onDownLoadFail(msg: String?) {}
            })
            val hualala = "hualala"
            // The fixed string and the url, which is non-empty on this branch, go to downLoadApk.
            downLoadApkPresenter.downLoadApk(hualala, newApkUrl)
        }
    }

    /**
     * The positive button only records the event with buttontype 0 and starts no download.
     */
    override fun onPositiveClick() {
        val properties: MutableMap<String, String> = HashMap()
        properties["buttontype"] = "0"
        StatisticManager.getInstance()!!.trackEvent("enter_popup_click", properties)
    }
}
