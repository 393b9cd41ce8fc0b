/*
 * Privacy screen that opens the fixed policy pages as in-app web pages through ClickProxy, which
 * the layout calls. The purchase agreement entry works differently. Its button is made visible
 * only after PrivacyViewModel posts a non-blank URL, and that URL is requested only for logged-in
 * users whose studentType is 1. The posted URL is kept in coursePrivacyUrl for the later click.
 */
package com.i61.draw.personal.setting.privacy

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityPrivacyBinding
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.basemvvm.BaseActivityMVVM
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.UiUtils

class PrivacyActivity:BaseActivityMVVM<ActivityPrivacyBinding, PrivacyViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int= R.layout.activity_privacy

    // data binding variable id
    override fun initVariableId(): Int =2

    /**
     * Null until the view model posts a non-blank value. For visitors and other student types it
     * stays null, because no request is made.
     */
    private var coursePrivacyUrl:String?=null
    override fun initView() {
        UiUtils.setImmersionBar(this,mImmersionBar,findViewById(R.id.view_title))
        binding?.setVariable(1,ClickProxy())
        findViewById<TextView>(R.id.tvw_title).text="隐私"
        findViewById<TextView>(R.id.tvw_back).setOnClickListener {
            ActivityManager.getInstance(application).killActivity(PrivacyActivity::class.java)
        }
        // Visitors are checked first, so userInfo is read only for logged-in users.
        if(!UserInfoManager.getInstance().isVisitorUser){
            if(UserInfoManager.getInstance().userInfo.studentType==1){
                viewModel?.getBuyCoursePrivacy()
            }
        }
        viewModel?.uc?.onCoursePrivacy?.observe(this){
            // A null or whitespace-only value leaves the button as it is and does not set the URL.
            if(it != null&&it.trim()!=""){
                findViewById<TextView>(R.id.tv_privacy_buy_course_policy_btn).visibility=View.VISIBLE
                coursePrivacyUrl=it
            }
        }
    }

    inner class ClickProxy{
        /**
         * 儿童隐私
         */
        fun goToChildrenPrivacy(){
            launchNormalH5Page(this@PrivacyActivity,"https://static.h5.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1","《儿童隐私政策》")
        }

        /**
         * 隐私政策
         */
       fun goToPrivacyPolicy(){
           launchNormalH5Page(this@PrivacyActivity,"https://static.h5.example/live-h5/#/privacyAgreement?isStaticPage=1","《隐私政策》")
       }

        /**
         * 用户协议
         */
       fun goToUserAgreement(){
           launchNormalH5Page(this@PrivacyActivity,"https://static.h5.example/live-h5/#/userAgreement?isStaticPage=1","《用户协议》")
       }

        /**
         * 购课协议
         */
        fun goToBuyCoursePrivacy(){
            // Uses the URL stored by the observer, which is set at the same moment the button is
            // made visible.
            launchNormalH5Page(this@PrivacyActivity,coursePrivacyUrl,"《购课协议》")
        }
    }
}
