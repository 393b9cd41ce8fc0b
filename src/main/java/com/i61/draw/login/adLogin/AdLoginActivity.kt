/*
 * Runs a login screen where the user signs in with a phone number, an area code and an SMS
 * verification code. Text watchers on the two input fields keep the login button and the code
 * button enabled only when their input allows it, and ClickProxy receives the taps from the layout
 * binding. Taps on these controls call the view model: getAuthCode requests a code, and
 * mobileLogin signs in. The activity then reacts to the view model's uc events by starting a
 * 60-step countdown, showing a puzzle dialog or an error toast, or moving on to the course main
 * screen. The countdown state lives in time_ and rxTimerUtil, which must be created in
 * initViewObservable before any code is sent.
 */
package com.i61.draw.login.adLogin

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.i61.draw.common.entity.app.IntentExtra
import com.i61.draw.common.util.Skip2Activity
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.common.widget.CommonToast
import com.i61.draw.common.widget.dialog.ModificationProtectionDialog
import com.i61.draw.common.widget.dialog.PrivacyAgreementDialog
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityAdLoginBinding
import com.i61.draw.login.listener.KeyboardStateObserver
import com.i61.draw.login.verfication.BlockPuzzleDialog
import com.i61.draw.main.VisitorActivity
import com.i61.draw.overseasSelect.OverseasSelectActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.basemvvm.BaseActivityMVVM
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.HistoryUserInfoDataUtil
import com.i61.module.base.util.RxTimerUtil
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.base.widget.TextViewClickSpan
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 运营验证码登录
 */
class AdLoginActivity : BaseActivityMVVM<ActivityAdLoginBinding, AdLoginViewModel>() {
    private val TAG = "AdLoginActivity"

    /**
     * View references are filled by initViewID from the layout, so each is usable only after
     * initView has run.
     */
    lateinit var loginTips: TextView
    lateinit var loginBtn: TextView
    lateinit var loginGetVerificationCodeBtn: TextView
    lateinit var etPhoneNumber: EditText
    lateinit var etVerificationCode: EditText
    lateinit var iVBgAdLoginHead: ImageView
    lateinit var clLoginSelectAreaBtn: ConstraintLayout
    /**
     * Created in initViewObservable and cancelled in onDestroy; it drives the resend countdown on
     * the code button.
     */
    var rxTimerUtil: RxTimerUtil? = null
    lateinit var ivEtPhoneX: ImageView
    lateinit var ivEtVerX: ImageView
    lateinit var tvAreaCode: TextView
    lateinit var cbCheckAgreementBtn: CheckBox
    lateinit var ivUncheckTips: ImageView
    lateinit var scrollView: ScrollView

    /**
     * Passed to getWelcomeImage to pick which header image the view model loads for this screen.
     */
    private val IMAGE_LOGIN_TYPE_AD_CODE = 2
    private var intentExtra: IntentExtra? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ad_login
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
        // Both extras are optional; when source_from is absent, the view model keeps its own
        // default sourceFrom.
        intentExtra = intent.getSerializableExtra("intentExtra") as IntentExtra?
        intent.getSerializableExtra("source_from")?.let {
            viewModel?.sourceFrom = it as String
        }

        // The second argument is "true" only when a previous account exists in the local history,
        // so exposure stats tell new and returning users apart.
        StatisticManager.getInstance()?.trackLoginExposure(
            "运营验证码登录页",
            if (HistoryUserInfoDataUtil.findLatelyHistoryAccount() == null) "false" else "true",
            viewModel!!.sourceFrom
        )

        viewModel!!.getWelcomeImage(IMAGE_LOGIN_TYPE_AD_CODE)
    }

    override fun initView() {
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).init()
        // Exposes ClickProxy to the layout so its methods can be bound as click handlers.
        binding?.setVariable(1, ClickProxy())
        // Views must be looked up before processViewBiz and initBottomPolicy attach listeners to
        // them.
        initViewID()
        processViewBiz()
        initBottomPolicy()
        KeyboardStateObserver.getKeyboardStateObserver(this)
            .setKeyboardVisibilityListener(object :
                KeyboardStateObserver.OnKeyboardVisibilityListener {
                override fun onKeyboardShow() {
                    // fullScroll can move focus onto another view, so focus on the code field is
                    // noted first and restored after scrolling, keeping the keyboard on the field
                    // being typed in.
                    val hasForcus = etVerificationCode.hasFocus()
                    scrollView.fullScroll(View.FOCUS_DOWN)
                    if (hasForcus) {
                        etVerificationCode.requestFocus()
                    }
                }

                override fun onKeyboardHide() {
                }

            })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        rxTimerUtil = RxTimerUtil()
        // The area code label is updated by this event; null or empty values are ignored so the
        // current code stays.
        LiveEventBus.get("change_area_code", String::class.java).observe(this@AdLoginActivity,
            {
                if (!it.isNullOrEmpty()) {
                    tvAreaCode.text = it
                }

            })
        // On a successful send, the countdown restarts from 60: the old timer is cancelled first
        // so two intervals never decrement time_ together.
        viewModel?.uc?.getVerifyEvent?.observe(this, {
            if (it) {
                CommonToast.showCommonToast("验证码已发送")
                time_ = 60
                rxTimerUtil!!.cancel()
                rxTimerUtil!!.interval(1000L,
                    { number ->
                        if (loginGetVerificationCodeBtn != null) {
                            // Each tick lowers time_ by one, so the first tick shows "倒计时59s" and
                            // leaves the button unclickable; when time_ reaches 0 the label, color
                            // and clickability return to their idle state.
                            time_--
                            if (time_ <= 0) {
                                loginGetVerificationCodeBtn.text = "获取验证码"
                                loginGetVerificationCodeBtn.isClickable = true
                                loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#E41E3C"))
                            } else {
                                loginGetVerificationCodeBtn.text = "倒计时${time_}s"
                                loginGetVerificationCodeBtn.isClickable = false
                                loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#FFCDD4"))
                            }
                        }
                    }, (60).toLong()
                )

            }
        })
        viewModel?.uc?.getVerifyErrorEvent?.observe(this, {
            Log.e("LogActivity", "${it?.getCode()}：${it?.getMsg()}")
            // Error code 4011 opens a BlockPuzzleDialog; its result is sent as the first argument
            // of getAuthCode, together with the current phone number and area code, to repeat the
            // request. Any other error only shows its message.
            if (it != null && it.getCode() == 4011) {
                val dialog = BlockPuzzleDialog(this)
                dialog.setOnResultsListener {
                    // The "+" is stripped, so a label of "+44" is sent as "44"; spaces are removed
                    // from the phone number in the same way as in the click handlers.
                    val code = tvAreaCode.text.toString().replace("+", "")
                    val mobile = etPhoneNumber.text.toString().replace(" ".toRegex(), "")
                    viewModel?.getAuthCode(it, mobile, code)
                }
                dialog.show() //显示验证码
            } else {
                ToastUtils.show(it?.getMsg())
            }
        })

        // Closes any VisitorActivity before opening the course main screen, then finishes this
        // screen.
        viewModel?.uc?.loginSuccessEvent?.observe(this, {
            ActivityManager.getInstance(application)
                .killActivity(VisitorActivity::class.java)
            Skip2Activity.skip2CourseMainActivity(this)
            this@AdLoginActivity.finish()
        })

        viewModel?.uc?.loginErrorEvent?.observe(this, {
            ToastUtils.show(it?.getMsg())
        })

        viewModel?.uc?.loginModificationProtection?.observe(this, {
            // The dialog reports a choice: 0 takes the same path as a normal login success, and
            // any other value opens the reset-password screen with this screen still open.
            ModificationProtectionDialog(
                this
            ) {
                if (it == 0) {
                    ActivityManager.getInstance(application)
                        .killActivity(VisitorActivity::class.java)
                    Skip2Activity.skip2CourseMainActivity(this)
                    this@AdLoginActivity.finish()
                } else {
                    Skip2Activity.skip2ResetPasswordActivity(this, true)
                }

            }.show()
        })

        viewModel?.uc?.loginWelComeImage?.observe(this, {
            // Chooses the fallback image by screen shape: a height at least twice the width picks
            // bg_ad_login, otherwise bg_adlogin_head.
            val heightDivideWidth = UiUtils.getScreenHeight() / UiUtils.getScreenWidth()
            var defRes = R.mipmap.bg_adlogin_head
            if (heightDivideWidth >= 2) {
                defRes = R.mipmap.bg_ad_login
            }
            // The placeholder is shown while loading, and defRes replaces the remote image if
            // loading fails.
            Glide.with(this)
                .load(it)
                .placeholder(R.drawable.bg_blanktest1)
                .error(defRes)
                .into(iVBgAdLoginHead)

        })

        // When the view model reports no welcome image, the same shape-based default is loaded
        // directly.
        viewModel?.uc?.loginWelComeImageFail?.observe(this, {
            val heightDivideWidth = UiUtils.getScreenHeight() / UiUtils.getScreenWidth()
            var defRes = R.mipmap.bg_adlogin_head
            if (heightDivideWidth >= 2) {
                defRes = R.mipmap.bg_ad_login
            }
            Glide.with(this)
                .load(defRes)
                .into(iVBgAdLoginHead)
        })
    }

    private fun initViewID() {
        iVBgAdLoginHead = findViewById(R.id.iv_bg_ad_login_head)
        clLoginSelectAreaBtn = findViewById(R.id.cl_login_select_area_btn)
        etPhoneNumber = findViewById(R.id.et_phone)
        ivEtPhoneX = findViewById(R.id.iv_et_phone_x)
        etVerificationCode = findViewById(R.id.et_verification_code)
        loginGetVerificationCodeBtn = findViewById(R.id.login_get_verification_code_btn)
        loginBtn = findViewById(R.id.login_login_btn)
        loginTips = findViewById(R.id.login_tips)
        ivEtVerX = findViewById(R.id.iv_et_ver_x)
        tvAreaCode = findViewById(R.id.tv_area_code)
        cbCheckAgreementBtn = findViewById(R.id.check_agreement_btn)
        ivUncheckTips = findViewById(R.id.uncheck_tips)
        scrollView = findViewById(R.id.scroll_view)
        // The area code starts from the stored user info and may later be replaced by the
        // change_area_code event.
        tvAreaCode.text = UserInfoManager.getInstance().areaCode
        // The agreement box starts checked only when the saved flag sp_has_logined_by_code is
        // true, and otherwise starts unchecked.
        var isCheck =
            SharedPreferencesUtil.getInstance()
                .getBoolean("sp_has_logined_by_code", false)
        cbCheckAgreementBtn.isChecked = isCheck
    }

    private fun initBottomPolicy() {
        try {
            // Tapping the tips text anywhere outside a highlighted title toggles the agreement
            // box, as a tap on the box itself would.
            loginTips.setOnClickListener {
                cbCheckAgreementBtn.performClick()
            }

            // Each span makes one policy title in loginTips clickable and opens its page; the
            // title strings have to match the text in the layout for the highlight to be applied.
            TextViewClickSpan.setTextHighLightWithClick(loginTips,
                loginTips.text.toString(),
                arrayOf(
                    TextViewClickSpan({ v ->
                        launchNormalH5Page(this,
                            "https://static.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1",
                            "《儿童隐私政策》")
                    }, "《儿童隐私政策》", Color.parseColor("#e41e3c"), false),
                    TextViewClickSpan({ v ->
                        launchNormalH5Page(
                            this,
                            "https://static.example/live-h5/#/privacyAgreement?isStaticPage=1",
                            "《隐私政策》"
                        )
                    }, "《隐私政策》", Color.parseColor("#e41e3c"), false),
                    TextViewClickSpan({ v ->

                        launchNormalH5Page(this,
                            "https://static.example/live-h5/#/userAgreement?isStaticPage=1",
                            "《用户协议》")
                    }, "《用户协议》", Color.parseColor("#e41e3c"), false)
                )
            )
        } catch (e: Exception) {
            // A failure while styling the tips is only logged, so the screen still opens without
            // the clickable spans.
            e.printStackTrace()
        }
    }

    /**
     * Its methods serve as the click handlers bound through the layout variable set in initView.
     */
    inner class ClickProxy {
        fun onIvHeadLeftBtnClick() {
            this@AdLoginActivity.finish()
        }

        fun onLoginGetVerificationCodeBtnClick() {
            // Spaces are removed before sending, so "138 0000 0000" is sent as "13800000000"; an
            // empty result stops with a toast and sends nothing.
            val phone = etPhoneNumber.text.toString().replace(" ".toRegex(), "")
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("手机号不能为空")
                return
            }

            StatisticManager.getInstance()!!.trackLoginClick("运营一键登录页", "获取验证码",
                "其他")

            //发验证码
            val code = tvAreaCode.text.toString().replace("+", "")
            // An empty first argument means a plain request; the puzzle path in initViewObservable
            // passes the puzzle result in its place.
            viewModel?.getAuthCode("", phone, code)
        }

        fun onLogin() {
            login()
        }

        fun onIvEtPhoneXClick(){
            etPhoneNumber.setText("")
        }

        fun onClLoginSelectAreaBtnClick() {
            this@AdLoginActivity.startActivity(
                Intent(
                    this@AdLoginActivity,
                    OverseasSelectActivity::class.java
                )
            )
        }
        fun onJumpToLoginClick() {
            StatisticManager.getInstance()!!.trackLoginClick(
                "运营一键登录页", "已有账号，去登录", ""
            )
            // Posts push_other_auto_login with an empty payload, then closes this screen.
            LiveEventBus.get("push_other_auto_login", String::class.java).post("")
            this@AdLoginActivity.finish()
        }

        fun onIvEtVerXClick(){
            etVerificationCode.setText("")
        }
    }

    /**
     * Checks run in order: agreement box, phone, then code; the first that fails shows a toast and
     * returns, so mobileLogin runs only when all three pass.
     */
    private fun login() {
        var isAgree = cbCheckAgreementBtn.isChecked
        if (!isAgree) {
            ToastUtils.show("请先勾选同意下方的隐私政策")
            return
        }
        // Spaces are removed from both fields, so input made only of spaces counts as empty.
        val mobile = etPhoneNumber.text.toString().replace(" ".toRegex(), "")
        val vCode = etVerificationCode.text.toString().replace(" ".toRegex(), "")
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号不能为空")
            return
        }

        if (TextUtils.isEmpty(vCode)) {
            ToastUtils.show("验证码不能为空")
            return
        }
        if (isCheckAgreementBtn()) {
            viewModel?.mobileLogin(mobile, vCode)
        } else {
            findViewById<ImageView>(R.id.uncheck_tips).visibility = View.VISIBLE
            val content = "请先阅读并同意《用户协议》《隐私政策》《儿童隐私政策》"
            val dialog = PrivacyAgreementDialog(this, com.i61.cms.R.style.PopupDialog).setTitle(true, "温馨提示")!!
                .setSubTitle(content)!!.setCancel(true, "取消")!!.setConfirm("同意")!!
                .setIsCanceledOnTouchOutside(false).setListener { dialog, confirm ->
                    //点击同意
                    if (confirm) {
                        cbCheckAgreementBtn.isChecked = true
                        login()
                    }
                    StatisticManager.getInstance()!!.trackPrivacyAgreementClick(if (confirm) "同意" else "取消");
                    dialog?.dismiss()
                }
            dialog.subTitle.setTextColor(
                Color.parseColor("#333333")
            )
            TextViewClickSpan.setTextHighLightWithClick(dialog.subTitle!!,
                dialog.subTitle.text.toString(),
                arrayOf(
                    TextViewClickSpan({ v ->

                        launchNormalH5Page(
                            this,
                            "https://static.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1",
                            "《儿童隐私政策》"
                        )
                    }, "《儿童隐私政策》", Color.parseColor("#E41E3C"), false),
                    TextViewClickSpan({ v ->
                        launchNormalH5Page(
                            this,
                            "https://static.example/live-h5/#/privacyAgreement?isStaticPage=1",
                            "《隐私政策》"
                        )
                    }, "《隐私政策》", Color.parseColor("#E41E3C"), false),
                    TextViewClickSpan({ v ->

                        launchNormalH5Page(
                            this,
                            "https://static.example/live-h5/#/userAgreement?isStaticPage=1",
                            "《用户协议》"
                        )
                    }, "《用户协议》", Color.parseColor("#E41E3C"), false)
                ))
            dialog.show()
            StatisticManager.getInstance()!!.trackPrivacyAgreementShow()

        }
    }

    private fun isCheckAgreementBtn(): Boolean {
        var isAgree = cbCheckAgreementBtn.isChecked
        return isAgree
    }

    private var time_ = 60
    /**
     * Enables the code button only when the phone has non-space text and the button shows its idle
     * label, so typing during a countdown never makes it clickable again early.
     */
    private fun checkPhoneIsNullState() {
        if (etPhoneNumber.text.toString().replace(" ", "").isNotEmpty() && "获取验证码" == loginGetVerificationCodeBtn.text.toString()) {
            loginGetVerificationCodeBtn.isClickable = true
            loginGetVerificationCodeBtn.setTextColor(
                Color.parseColor("#E41E3C")
            )
        } else {
            loginGetVerificationCodeBtn.isClickable = false
            loginGetVerificationCodeBtn.setTextColor(
                Color.parseColor("#FFCDD4")
            )
        }
    }

    private fun processViewBiz() {
        // The login button starts disabled and is turned on later only by the text watchers.
        setLoginBtnEnable(false)
        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Here the login button follows only whether the code field has non-space
                    // text; the code field's own watcher also checks the phone.
                    var code = etVerificationCode.text.toString()
                    if ("" != code.replace(" ".toRegex(), "")) {
                        setLoginBtnEnable(true)
                    } else {
                        setLoginBtnEnable(false)
                    }
                } else {
                    setLoginBtnEnable(false)
                }
                // Also run on every phone edit, so clearing the phone disables the code button and
                // typing a digit re-enables it when no countdown is running.
                checkPhoneIsNullState()
                //<--去除回车换行，并将焦点移到验证码输入框
                val strFormat = StringBuilder()
                strFormat.append(editable)
                // Pasted or typed line breaks are removed, and focus moves to the code field; for
                // example "13800000000\n" becomes "13800000000".
                var position = strFormat.indexOf("\r")
                var position2 = strFormat.indexOf("\n")
                if (position >= 0 || position2 >= 0) {
                    // setText calls this watcher again, but the new text has no line breaks, so
                    // the second pass skips this block and cannot loop.
                    etPhoneNumber.setText(
                        strFormat.toString().replace("\r", "").replace("\n", "")
                    )
                    etVerificationCode.requestFocus()
                    etVerificationCode.setSelection(etVerificationCode.text.length)
                }
                //-->去除回车换行
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                chsequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear button and bold text follow whether the field is empty, so an empty
                // field shows the hint in normal weight.
                if (!chsequence.isNullOrEmpty()) {
                    ivEtPhoneX.visibility = View.VISIBLE
                    etPhoneNumber.setTypeface(
                        Typeface.create(etPhoneNumber.typeface, Typeface.BOLD),
                        Typeface.BOLD
                    )
                } else {
                    ivEtPhoneX.visibility = View.GONE
                    etPhoneNumber.setTypeface(
                        Typeface.create(etPhoneNumber.typeface, Typeface.NORMAL),
                        Typeface.NORMAL
                    )
                }
            }


        })

        // The clear button shows only while the field has focus and text, so an unfocused field
        // never shows it.
        etPhoneNumber.setOnFocusChangeListener { view, isHasForcus ->
            if (isHasForcus) {
                if (!etPhoneNumber.text.isNullOrEmpty()) {
                    ivEtPhoneX.visibility = View.VISIBLE
                } else {
                    ivEtPhoneX.visibility = View.GONE
                }

            } else {
                ivEtPhoneX.visibility = View.GONE
            }
        }
        // The Done action and single-line mode are needed for the editor action listener below to
        // receive IME_ACTION_DONE.
        etVerificationCode.setImeOptions(EditorInfo.IME_ACTION_DONE)
        etVerificationCode.setSingleLine()
        etVerificationCode.setOnFocusChangeListener { v, hasFocus ->
            if (!etVerificationCode.text.isNullOrEmpty()) {
                ivEtVerX.visibility = View.VISIBLE
            } else {
                ivEtVerX.visibility = View.GONE
            }
        }


        etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    var code = editable.toString()
                    // The login button turns on only when both fields have non-space text; every
                    // other case turns it off.
                    if ("" != code.replace(" ".toRegex(), "")) {
                        if (etPhoneNumber.text.toString().replace(" ", "").isNotEmpty()) {
                            setLoginBtnEnable(true)
                            return
                        } else {
                            setLoginBtnEnable(false)
                            return
                        }
                    } else {
                        setLoginBtnEnable(false)
                        return
                    }
                } else {
                    setLoginBtnEnable(false)
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }


            override fun onTextChanged(
                chsequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (!chsequence.isNullOrEmpty()) {
                    ivEtVerX.visibility = View.VISIBLE
                } else {
                    ivEtVerX.visibility = View.GONE
                }


                if (!chsequence.isNullOrEmpty()) {
                    // The typeface is derived from the phone field's typeface, so both fields
                    // share a font family and differ only in weight.
                    etVerificationCode.setTypeface(
                        Typeface.create(etPhoneNumber.typeface, Typeface.BOLD),
                        Typeface.BOLD
                    )
                } else {
                    etVerificationCode.setTypeface(
                        Typeface.create(etPhoneNumber.typeface, Typeface.NORMAL),
                        Typeface.NORMAL
                    )
                }
            }
        })

        // 键盘“完成”键触发登录
        etVerificationCode.setOnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_DONE) {

                if (viewModel?.isCheckAgreement!!.get()) {
                    login()
                } else {
                    // When the view model's agreement flag is false, no login is attempted and
                    // only its tips visibility is set to visible.
                    viewModel?.isShowTips?.set(View.VISIBLE)
                }
                return@setOnEditorActionListener false
            }
            true
        }

        // Same rule as the phone field: the clear button shows only while the code field is
        // focused and not empty.
        etVerificationCode.setOnFocusChangeListener { view, isHasForcus ->
            if (isHasForcus) {
                if (!etVerificationCode.text.isNullOrEmpty()) {
                    ivEtVerX.visibility = View.VISIBLE
                } else {
                    ivEtVerX.visibility = View.GONE
                }
            } else {
                ivEtVerX.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no further ticks update the button after the screen is destroyed.
        rxTimerUtil?.cancel()
    }

    override fun onResume() {
        super.onResume()
        //关闭登陆一键登陆界面
        try {
            // Closes the one-key login screen whenever this screen comes to the front; any
            // exception is only logged, so resuming carries on.
            JVerificationInterface.dismissLoginAuthActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets clickable and enabled together and swaps the background, so the button's look always
     * matches whether it accepts taps.
     */
    fun setLoginBtnEnable(isClick: Boolean) {
        loginBtn.isClickable = isClick
        loginBtn.isEnabled = isClick
        loginBtn.setBackgroundResource(
            if (isClick)
                R.drawable.bg_ffe41e3c_c_24
            else R.drawable.bg_ffcdd4_c_24
        )
    }
}
