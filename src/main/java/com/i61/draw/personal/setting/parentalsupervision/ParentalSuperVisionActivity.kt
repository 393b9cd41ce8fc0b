/*
 * Settings screen for parental supervision. A switch turns the usage time reminder on or off, and
 * a click proxy bound to the layout returns to the course main screen. On start, the switch reads
 * its state from shared preferences. When the user toggles it, the new state goes to three places:
 * preferences, the in-memory DLConstant flag and the application-wide countdown timer. The timer
 * is cancelled on every toggle and started again only when the reminder is turned on.
 */
package com.i61.draw.personal.setting.parentalsupervision

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityParentalSuperVisionBinding
import com.i61.draw.main.CourseMainActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.base.DLConstant
import com.i61.module.base.basemvvm.BaseActivityMVVM
import com.i61.module.base.basemvvm.BaseViewModel
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.UiUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Describe: 家长监管
 */
class ParentalSuperVisionActivity :
    BaseActivityMVVM<ActivityParentalSuperVisionBinding, BaseViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_parental_super_vision

    // data binding variable id
    override fun initVariableId(): Int = 2

    override fun initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.view_title))
        binding?.setVariable(1, ClickProxy())
        findViewById<TextView>(R.id.tvw_title).text = "家长监管"
        findViewById<TextView>(R.id.tvw_back).setOnClickListener {
            ActivityManager.getInstance(application)
                .killActivity(ParentalSuperVisionActivity::class.java)
        }

        var scPsUserTime = findViewById<SwitchCompat>(R.id.sc_ps_user_time)
        // The switch state is set before the listener is attached, so loading the saved state does
        // not reach the listener.
        scPsUserTime.isChecked = SharedPreferencesUtil.getInstance()
            .getBoolean(DLConstant.IS_OPEN_USE_TIME_REMIND_MODE, false)
        scPsUserTime.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Cancelling before starting makes the timer run from its beginning each time the
                // reminder is turned on. Both calls do nothing while countTimer is null.
                MyApplicationLike.countTimer?.cancel()
                DLConstant.IS_USE_TIME_REMIND_OPEN = isChecked
                SharedPreferencesUtil.getInstance().putBoolean(
                    DLConstant.IS_OPEN_USE_TIME_REMIND_MODE,
                    isChecked
                )
                if (isChecked) {
                    MyApplicationLike.countTimer?.start()
                }
            }

        }
    }

    inner class ClickProxy {
        fun goToCourseReview() {
            // Closes every activity except CourseMainActivity, which is left as the screen the
            // user returns to.
            ActivityManager.getInstance(BaseApplicationLike.mApplication)
                .killAllButOne(CourseMainActivity::class.java)
            // The empty string is only a signal for listeners on the historyCurriculum key; no
            // data is carried.
            LiveEventBus.get<String>("historyCurriculum").post("")
        }
    }

}
