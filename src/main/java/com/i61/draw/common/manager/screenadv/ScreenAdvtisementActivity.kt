/*
 * Shows a cached CMS splash image or GIF with a three-second skip countdown, then moves on through
 * skip(). onCreate reads the intent categories to decide whether the screen opened at cold start
 * or on wake, and skip() acts on that choice. At cold start it routes to the visitor screen or the
 * login/main check; on wake it only finishes. A tap reports the click. When the ad requires parent
 * verification, the tap pauses the countdown behind a ChildLockDialog whose listener calls skip()
 * and routes the jump link.
 */
package com.i61.draw.common.manager.screenadv

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.i61.cms.CmsManager
import com.i61.cms.util.CmsUtil
import com.i61.draw.cms.util.CmsAIUtil
import com.i61.draw.common.course.childlock.ChildLockDialog
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore
import com.i61.draw.common.entity.cms.CmsSplashData
import com.i61.draw.common.router.AppRouter
import com.i61.draw.live.databinding.ActivityScreenAdvBinding
import com.i61.draw.login.LoginActivity2
import com.i61.draw.main.CourseMainActivity
import com.i61.draw.main.VisitorActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.DrawFrameSourceRecorder
import com.i61.module.base.util.device.DeviceInfoUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ScreenAdvtisementActivity : BaseActivity<IPresenter>() {
    private val TAG = "ScreenAdvtisementActivity"

    private lateinit var binding: ActivityScreenAdvBinding;
    private var routerUrl: String? = null
    private var categoryType: String? = null

    /**
     * Set in initData and null when no splash is cached, which makes the click and exposure
     * reporting no-ops.
     */
    internal var advData: CmsSplashData? = null

    /**
     * cancelCountdown disposes and clears this so a pending completion cannot call skip() a second
     * time.
     */
    private var timeDisposable: Disposable? = null

    private fun cancelCountdown() {
        timeDisposable?.dispose()
        timeDisposable = null
    }

    private fun countdown() {
        val time = 3L
        // Emits 0, 1, 2, 3 one second apart, starting at once, so the label shows 3, 2, 1, 0
        // remaining seconds; completion after the fourth value calls skip().
        timeDisposable = Flowable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong ->
                if (aLong <= time) {
                    val s = "跳过 " + (time - aLong)
                    binding.tvCountdown.text = s
                }
            }
            .doOnComplete { skip() }
            .subscribe()
    }

    /**
     * Built from the package name, so package x gives "category.x.LAUNCHER_FROM_AWAKEN"; compared
     * with the intent categories in onCreate.
     */
    private val categoryLauncherFromAwaken: String
        get() = String.format(
            "category.%s.LAUNCHER_FROM_AWAKEN",
            DeviceInfoUtil.getPackageName(this)
        )

    private val categoryLauncherFromSplash: String
        get() = String.format(
            "category.%s.LAUNCHER_FROM_SPLASH",
            DeviceInfoUtil.getPackageName(this)
        )

    /**
     * Reached from the timer, both taps, the child-lock listener and onCreate when no splash
     * exists. Any categoryType other than the two known values leaves the activity open.
     */
    internal fun skip() {
        cancelCountdown()
        if (categoryType == categoryLauncherFromSplash) {
            // Without stored user info the visitor screen opens with the incoming router_url;
            // otherwise isGo2Login receives the login and main activity classes and that url.
            if (null == UserInfoManager.getInstance().getUserInfo()) {
                var go = Intent(this@ScreenAdvtisementActivity, VisitorActivity::class.java)
                go.putExtra("router_url", routerUrl)
                startActivity(go)
            } else {
                UserInfoManager.isGo2Login(
                    this,
                    LoginActivity2::class.java,
                    CourseMainActivity::class.java,
                    routerUrl
                )
            }
            finish()
        } else if (categoryType == categoryLauncherFromAwaken) {
            finish()
        }
    }

    override fun initData() {
        advData = CmsAIUtil.cacheSplashCmsData
    }

    override fun initListener() {
        binding.imgAdv.setOnClickListener {
            DrawFrameSourceRecorder.setCurQrCodeSource("start_page")
            advData?.let {
                ScreenAdvManager.getInstance().advClicked(it.getContentId().toString())
                StartUpPropertyStore.putProperty(
                    "clickAd",
                    StartUpPropertyStore.YesOrNo.YES.code
                )

            }
            advData?.let {
                CmsManager.trackEvent(
                    "cms_module_click",
                    CmsAIUtil.getSplashMarsData(it)
                )
            }
            // "1" holds the ad on screen: the timer is disposed so it cannot skip, and leaving
            // waits for ChildLockParentPassListener.
            if (advData?.requireParentVerify == "1") {
                timeDisposable?.dispose()
                ChildLockDialog(
                    ActivityManager.getCurrentActivity(),
                    ChildLockParentPassListener(this)
                ).show()
            } else {
                // Any other value, including a null advData, leaves at once and then hands the
                // jump link to AppRouter.
                skip()
                AppRouter.get().handle(advData?.getJumpUrl())
            }
        }
        binding.tvCountdown.setOnClickListener {
            skip()
        }
    }

    override fun initView() {
        // Same check as in onCreate; when it fails nothing loads, because skip() has already run
        // there.
        if (CmsAIUtil.isSplashImageFileValid(this) && null != CmsAIUtil.cacheSplashCmsData) {
            mImmersionBar.statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
            var layoutParams =
                binding.tvCountdown.layoutParams as ViewGroup.MarginLayoutParams;
            // The status bar is transparent and not fitted, so the countdown is pushed down by the
            // bar height to stay clear of it.
            layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this)
            binding.tvCountdown.layoutParams = layoutParams
            var builder = Glide.with(this)
                .load(CmsAIUtil.getSplashImageFile(this)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            builder = builder.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure on the target as usual.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.imgAdv.setImageDrawable(resource)
                    if (resource is GifDrawable) {
                        resource.start()
                    }
                    // Returning true stops Glide from setting the resource itself; the drawable is
                    // set above and a GIF is started here.
                    return true
                }
            })
            builder.into(binding.imgAdv)
        }
    }

    override fun initRootView(): ConstraintLayout {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated first so initRootView can return binding.root; reading the lateinit field
        // before this would throw.
        binding = ActivityScreenAdvBinding.inflate(layoutInflater);
        var categories = intent.categories
        // No categories counts as a cold start. Categories without the splash one count as a wake,
        // for example an intent carrying only LAUNCHER_FROM_AWAKEN.
        if (null == categories || categories.isEmpty()) {
            categoryType = categoryLauncherFromSplash
        } else {
            categoryType = if (categories.contains(categoryLauncherFromSplash))
                categoryLauncherFromSplash
            else categoryLauncherFromAwaken
        }
        routerUrl = intent.getStringExtra("router_url")
        // Without a valid image file and a cached entry, this records existPage as NO and leaves
        // immediately through skip().
        if (CmsAIUtil.isSplashImageFileValid(this) && null != CmsAIUtil.cacheSplashCmsData) {
            AppInfoPropertyStore.putLaunchProperty("flashViewExposureTime")
            StartUpPropertyStore.putProperty(
                "existPage",
                StartUpPropertyStore.YesOrNo.YES.code
            )
        } else {
            StartUpPropertyStore.putProperty(
                "existPage",
                StartUpPropertyStore.YesOrNo.NO.code
            )
            skip()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so exposure and view_page events repeat and the countdown restarts
        // each time the screen starts again.
        advData?.let {
            ScreenAdvManager.getInstance().advShowed(it.getContentId().toString())
            CmsManager.trackEvent(
                "view_page",
                CmsUtil.getViewPageData(it.getPageName(), it.getAbtest(), it.getJumpUrl())
            )
            CmsManager.trackEvent(
                "cms_module_exposure",
                CmsAIUtil.getSplashMarsData(it)
            )
        }
        countdown()
    }
}
