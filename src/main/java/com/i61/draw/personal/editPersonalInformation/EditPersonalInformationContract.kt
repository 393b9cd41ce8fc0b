/*
 * Declares the three roles of the child-profile editing screen and how they talk to each other.
 * The view reports user picks and receives results. The presenter takes the chosen values as
 * strings, uploads them, fetches the sign-up age limit, and calls back into the view.
 */
package com.i61.draw.personal.editPersonalInformation

import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IModel
import com.i61.module.base.mvp.IPresenter

interface EditPersonalInformationContract{

    interface Model :IModel {

    }
    interface View : BaseView{
        /**
         * 点击替换头像
         */
        fun clickToReplaceAva()

        /**
         * 输入baby昵称
         */
        fun enterBadyNickname()

        /**
         * 选择baby出生年份月份
         */
        fun selectBadyBirthday()

        /**
         * 选择baby性别
         */
        fun selectedBoyOrGirl(selectedBoy: Boolean)

        /**
         * 上传信息成功
         */
        fun uploadSuccess()

        /**
         * 获取报名年龄限制后调用
         */
        fun onSignUpAgeLimit(dates:List<String>?)

    }

    interface Presenter : IPresenter {
        /**
         * 上传baby信息
         */
        fun uploadBadyMessage(birthMonth: String, nickName: String, headImgUrl: String, sex: String)

        /**
         * Fetches the sign-up age limit and answers through View.onSignUpAgeLimit with the string
         * list, or with null when the request fails.
         */
        fun getSignUpAgeLimit()
    }
}
