/*
 * Routes a share to a single platform. share(activity, action, listener) finds the Platform whose
 * media matches the action. The four-argument share then checks that the platform's app is
 * installed. Facebook goes to FacebookStrategyImpl with a CallbackManager that is kept for later
 * shares. Every other platform gets the action's Umeng callback mapped onto
 * UmengShare.OnShareListener. Facebook results arrive only if the host activity passes its results
 * to onActivityResult. The class also copies text to the clipboard, writes bitmaps as PNG files,
 * and fires once when an activity comes back after the user left it.
 */
package com.i61.draw.common.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.i61.draw.common.umeng.strategy.FacebookStrategyImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 分享入口：检查平台是否安装、是否支持该内容，Facebook 走 Facebook SDK，其余平台走友盟
 */
public final class UmengClient {

    /**
     * Created on the first Facebook share and kept for the life of the process. Until then
     * onActivityResult does nothing.
     */
    private static CallbackManager sCallbackManager;

    private UmengClient() {
    }

    /**
     * "Installed" means the package manager knows the platform's package name.
     */
    public static boolean isAppInstalled(Context context, Platform platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 平台是否支持这种分享内容
     *
     * @param shareType {@link ShareContent#getShareType()}
     */
    public static boolean isSupportShare(Platform platform, int shareType) {
        // A table by platform. For example, a mini-program share is allowed only on WECHAT. QQ and
        // QZONE also refuse text plus image. Facebook takes only image, video or web. Any platform
        // not listed returns false.
        switch (platform) {
            case WECHAT:
                return true;
            case CIRCLE:
                return shareType != ShareContent.MINAPP_STYLE;
            case QQ:
            case QZONE:
                return shareType != ShareContent.MINAPP_STYLE && shareType != ShareContent.TEXT_IMAGE_STYLE;
            case FACEBOOK:
                return shareType == ShareContent.IMAGE_STYLE || shareType == ShareContent.VIDEO_STYLE
                        || shareType == ShareContent.WEB_STYLE;
            case TWITTER:
            case LINE:
            case WHATSAPP:
                return shareType == ShareContent.TEXT_STYLE || shareType == ShareContent.IMAGE_STYLE
                        || shareType == ShareContent.TEXT_IMAGE_STYLE || shareType == ShareContent.WEB_STYLE;
            default:
                return false;
        }
    }

    /**
     * 分享到 action 上已设置的平台
     */
    public static void share(Activity activity, ShareAction action, UmengShare.OnShareListener listener) {
        Platform platform = null;
        // The first Platform in declaration order whose media matches wins, so if two constants
        // share a media, only the earlier one is ever used.
        for (Platform p : Platform.values()) {
            if (p.getThirdParty() == action.getPlatform()) {
                platform = p;
                break;
            }
        }
        // For an unknown media the listener gets a null platform and an IllegalArgumentException.
        // With no listener the share is dropped silently.
        if (platform == null) {
            if (listener != null) {
                listener.onError(null, new IllegalArgumentException("分享平台不被支持"));
            }
            return;
        }
        share(activity, platform, action, listener);
    }

    public static void share(Activity activity, Platform platform, ShareAction action, UmengShare.OnShareListener listener) {
        // This check runs before the Facebook branch, so Facebook also needs its app installed.
        // The error carries the package name and no share starts.
        if (!isAppInstalled(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new PackageManager.NameNotFoundException(platform.getPackageName() + " 未安装"));
            }
            return;
        }
        if (platform == Platform.FACEBOOK) {
            if (sCallbackManager == null) {
                sCallbackManager = CallbackManager.Factory.create();
            }
            new FacebookStrategyImpl().share(activity, platform, action, listener, sCallbackManager);
            return;
        }
        // The platform is set again from the Platform and each Umeng result is reported with the
        // Platform instead of the media. onStart is ignored, and every callback tolerates a null
        // listener.
        action.setPlatform(platform.getThirdParty())
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        if (listener != null) {
                            listener.onSucceed(platform);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        if (listener != null) {
                            listener.onError(platform, t);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        if (listener != null) {
                            listener.onCancel(platform);
                        }
                    }
                })
                .share();
    }

    /**
     * Facebook 分享结果经由 Activity 的 onActivityResult 返回
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Before any Facebook share there is no CallbackManager, so results are ignored.
        if (sCallbackManager != null) {
            sCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static boolean copyToClipboard(Context context, String text) {
        // Null or empty text returns false and leaves the clipboard as it was. The clip's label is
        // always "url".
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("url", text));
        return true;
    }

    /**
     * 把图片写成 png 文件
     *
     * @param cache true 写到缓存目录（分享用），false 保存到相册
     * @return 写好的文件，失败时为 null
     */
    public static File bitmapToFile(Context context, Bitmap bitmap, boolean cache) {
        if (bitmap == null) {
            return null;
        }
        // cache true writes to a "share" folder in the app cache. false writes to the external
        // Pictures folder or, when that is null because external storage is unavailable, to a
        // Pictures folder under internal files.
        File dir = cache ? new File(context.getCacheDir(), "share")
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // A folder that does not exist and cannot be created returns null before any file is
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name is "share_" plus the current milliseconds plus ".png".
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Only the gallery case is inserted into MediaStore. A failed insert is printed, and the
        // written file is still returned.
        if (!cache) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 分享页面跳到别的应用后回到前台时回调一次
     */
    public static void setBackgroundToForegroundListener(Activity activity, Runnable listener) {
        // These callbacks see every activity in the app but act only for the given one. A stop
        // sets mLeft, and the next resume after it runs the listener once and unregisters. A
        // resume that was not preceded by a stop does not fire.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean mLeft;

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) {
                    mLeft = true;
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity && mLeft) {
                    // Unregistering before run means the listener cannot fire twice, even if it
                    // leads to another stop and resume.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    listener.run();
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // If the activity is destroyed before it comes back, the callbacks are removed
                // without running the listener, so they do not outlive it.
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
