/*
 * Runs the login screen in two modes, SMS code and password, tracked by loginType and redrawn by
 * setTypeViews, and sends user actions to LoginPresenter, whose results come back through the
 * LoginContract.View overrides. It also finishes a homework submission begun from a web page:
 * handleIntent reads the source_from extra, and for the H5 marker handleUser compares the
 * payload's user id, held by WXEntrySubmitHomeworkManager, with the logged-in user, then either
 * fetches the homework at once or offers a switch to a saved account. The fetch runs
 * getSingleHomeworkInfo, onGetCourseInfoSuccess, getUserTableCourseScheduleId and then the upload
 * page. isLoginToGetCourse makes handlerJump resume this fetch after a normal login instead of
 * opening the course main page.
 */
package com.i61.draw.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import kotlin.jvm.internal.Ref
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.toast.ToastUtils
import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore
import com.i61.draw.common.entity.CheckNewAccountResponse
import com.i61.draw.common.entity.app.IntentExtra
import com.i61.draw.common.entity.course.SingleHomeworkInfo
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse
import com.i61.draw.common.util.Skip2Activity
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.common.widget.CommonToast
import com.i61.draw.common.widget.dialog.H5LoginDialog
import com.i61.draw.common.widget.dialog.IosTipsDialog
import com.i61.draw.common.widget.dialog.ModificationProtectionDialog
import com.i61.draw.common.widget.dialog.NoRegisterDialog
import com.i61.draw.common.widget.dialog.PrivacyAgreementDialog
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityAccountLogin2Binding
import com.i61.draw.live.wxapi.H5SubmitHomework
import com.i61.draw.live.wxapi.H5SubmitInfo
import com.i61.draw.live.wxapi.WXEntrySubmitHomeworkManager
import com.i61.draw.login.adapter.HistoryAccountListAdapter
import com.i61.draw.login.dialog.NewAccountLoginCommitDialog
import com.i61.draw.login.listener.KeyboardStateObserver
import com.i61.draw.login.verfication.BlockPuzzleDialog
import com.i61.draw.main.CourseMainActivity
import com.i61.draw.main.VisitorActivity
import com.i61.draw.overseasSelect.OverseasSelectActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.database.entity.HistoryAccount
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.user.entity.UserInfoData
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.DoubleClickUtil
import com.i61.module.base.util.HistoryUserInfoDataUtil
import com.i61.module.base.util.RxTimerUtil
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.base.widget.TextViewClickSpan
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.json.JSONException
import org.json.JSONObject

/**
 * handleIntent matches this same text as a source_from value; in that branch it only logs an
 * event, and only while isShowH5AccountDialog is true.
 */
const val LOGIN_OVER_DATE = "登录失效"

/**
 * Also a ScreenAutoTracker, so getTrackProperties and getScreenUrl name this page for the
 * analytics SDK's automatic screen tracking.
 */
class LoginActivity2 : BaseActivity<LoginPresenter?>(), LoginContract.View, View.OnClickListener,
    ScreenAutoTracker {
    private val TAG = "LoginActivity2"

    /**
     * Type codes for getWelcomeImage: code mode asks for 3 and password mode for 4, picked from
     * loginType each time setTypeViews runs.
     */
    private val IMAGE_LOGIN_TYPE_CODE = 3
    private val IMAGE_LOGIN_TYPE_PHONE = 4

    /**
     * Starts in code mode; the LoginMode extra in handleIntent or the switch button can change it,
     * and each change is followed by setTypeViews.
     */
    private var loginType: LoginType = LoginType.SINGUPORIN//0：验证码登录 1：密码登录

    /**
     * Seconds left on the code button; set back to 60 on each successful send and lowered by one
     * on each timer tick until it reaches 0.
     */
    private var time_ = 60

    lateinit var binding: ActivityAccountLogin2Binding

    /**
     * Built with the activity itself as its view, so its results land in the overrides below.
     */
    private val mLoginPresenter = LoginPresenter(this)
    private var intentExtra: IntentExtra? = null

    //来源
    var sourceFrom = "未知"

    //历史账号列表
    var accountList: RecyclerView? = null
    /**
     * Backing list shared with the adapter; onAllHistoryAccount refills it in place and notifies
     * the adapter, so it must stay the same instance.
     */
    var historyAccounts: ArrayList<MultiItemEntity>? = null
    var historyAccountListAdapter: HistoryAccountListAdapter? = null
    /**
     * Set when the list is requested and cleared by hideAccountHistoryList; onAllHistoryAccount
     * shows results only while it is still true, so a list closed before the answer arrives stays
     * closed.
     */
    var isShowHistoryList = false

    /**
     * When set, the password box may hold this account's pwsPlaceholder rather than a real
     * password; login() sends the stored pws only while both the phone and that placeholder still
     * match this account.
     */
    var selectHistoryAccount: HistoryAccount? = null//选中的历史账号
    /**
     * login() sends its request only when isFastClick returns false, using a 1000 ms window.
     */
    var doubleClickUtil = DoubleClickUtil(1000)//防快速点击
    var rxTimerUtil: RxTimerUtil? = null//验证码倒计时
    private var registerUrl: String? = null

    //新账号提交购买弹框
    var newAccountLoginCommitDialog: NewAccountLoginCommitDialog? = null

    // 是否为提交作业而登录
    var isLoginToGetCourse = false
    /**
     * Set true after h5DialogConfirm logs in with a saved account. The LOGIN_OVER_DATE branch of
     * handleIntent logs its event only while this is true, and the dialog close paths and the
     * homework callbacks reset it.
     */
    var isShowH5AccountDialog = false
    var routerUrl: String? = null


    /**
     * jumpToLogin is how WXEntrySubmitHomeworkManager opens this screen; its bundle is passed
     * straight through as extras, so a "source_from" entry reaches handleIntent.
     * LoginSuccessOpenH5Url is static and outlives the activity, so initData clears it before
     * handleIntent may fill it again from intentExtra.
     */
    companion object {
        const val SOURCE_FROM = "source_from"

        /**
         * 登录成功后要打开的h5地址
         */
        var LoginSuccessOpenH5Url: String? = null

        //打开登录界面
        fun jumpToLogin(context: Context, bundle: Bundle) {
            var intent = Intent(context, LoginActivity2::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Clears the static URL first, so a value left by an earlier login screen is not kept when
     * this intent has no intentExtra.
     */
    override fun initData() {
        LoginSuccessOpenH5Url = null
        handleIntent(intent)
    }

    override fun initRootView(): View {
        return binding.root
    }

    override fun initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, binding.rootLayout)
        rxTimerUtil = RxTimerUtil()
        // The eye tag must hold an Int before setTypeViews runs, because in password mode it casts
        // the tag with as Int; the closed-eye resource id stands for the masked state.
        binding.eyeImg.tag = R.mipmap.icon_sign_close_eye
        initStatisticEvent()
        initBottomPolicy()
        initListenerEvent()
        setPhone()
        mLoginPresenter.getWelcomeImage(if (loginType == LoginType.SINGUPORIN) IMAGE_LOGIN_TYPE_CODE else IMAGE_LOGIN_TYPE_PHONE)
        mLoginPresenter.getLatelyHistoryAccount()
        mLoginPresenter.getRegisterUrl()
        registerUrl = "https://market.drawapp.example/promo/popularize-15431.html?&appTypeCode=&isStaticPage=1"
        // Shows the views for the current loginType and restores the agreement box from that
        // mode's preference.
        setTypeViews()

        //入口模式为2且未隐藏渠道时，按钮显示“登录领取”
        binding.loginLoginBtn.text = if (CourseMainActivity.entryMode == 2 && !UserInfoManager.getInstance()
                .isHideChannel
        ) "登录领取" else "登录"

        // 区号
        binding.tvAreaCode.text = UserInfoManager.getInstance().areaCode

        //点击单选框监听
        binding.checkAgreementBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) binding.uncheckTips.visibility = View.INVISIBLE
            // Unchecking leaves the tip as it is; only login() shows the tip, when the box is
            // unchecked at submit time.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        //监听键盘弹出关闭
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(
            object : KeyboardStateObserver.OnKeyboardVisibilityListener {
                // fullScroll(FOCUS_DOWN) also moves focus to the bottom-most focusable view, so
                // focus is read before scrolling and handed back to the password box if it had it.
                override fun onKeyboardShow() {
                    val isCursorShow: Boolean = binding.etPassCode.hasFocus()
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    if (isCursorShow) {
                        binding.etPassCode.requestFocus()
                    }
                }

                override fun onKeyboardHide() {
                }
            })
    }

    private fun initBottomPolicy() {
        try {
            // Tapping the tip text toggles the checkbox, just as tapping the box does.
            binding.loginTips.setOnClickListener { v: View ->
                binding.checkAgreementBtn.performClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Each span makes its bracketed title inside the tip text clickable and opens that
            // policy as an H5 page; any exception while the spans are built is only printed, and
            // the text stays plain.
            TextViewClickSpan.setTextHighLightWithClick(
                binding.loginTips,
                binding.loginTips.text.toString(),
                TextViewClickSpan({ v2: View ->
                    launchNormalH5Page(this, "https://static.drawapp.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1", "《儿童隐私政策》")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v2)
                }, "《儿童隐私政策》", Color.parseColor("#E41E3C"), false),
                TextViewClickSpan({ v1: View ->
                    launchNormalH5Page(this, "https://static.drawapp.example/live-h5/#/privacyAgreement?isStaticPage=1", "《隐私政策》")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                }, "《隐私政策》", Color.parseColor("#E41E3C"), false),
                TextViewClickSpan({ v3: View ->
                    launchNormalH5Page(this, "https://static.drawapp.example/live-h5/#/userAgreement?isStaticPage=1", "《用户协议》")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v3)
                }, "《用户协议》", Color.parseColor("#E41E3C"), false)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用传入的手机号填充输入框
     */
    private fun setPhone() {
        // Does nothing without intentExtra, so a phone already in the field is kept; with
        // intentExtra, an empty telphone clears the field.
        if (intentExtra == null) {
            return
        }
        val phone = intentExtra!!.telphone
        if (TextUtils.isEmpty(phone)) {
            binding.etPhone.setText("")
        } else {
            binding.etPhone.setText(phone)
        }
    }

    private fun initListenerEvent() {

        //点击返回
        binding.ivHeadLeftBtn.setOnClickListener { v ->
            onBackClick()
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //点击'验证码登录'、'密码登录'切换
        binding.loginChangeBtn.setOnClickListener { v: View ->
            binding.etPassCode.setText("")
            // Switching mode always clears the password/code box first, so a password never
            // carries over into code mode or back; setTypeViews then redraws for the new mode.
            if (loginType == LoginType.SINGNIN) {
                StatisticManager.getInstance()!!.trackLoginClick("密码登录页", "验证码登录", "")
                loginType = LoginType.SINGUPORIN
                binding.uncheckTips.visibility = View.INVISIBLE
            } else {
                StatisticManager.getInstance()!!.trackLoginClick("验证码登录页", "密码登录", "")
                loginType = LoginType.SINGNIN
                binding.uncheckTips.visibility = View.INVISIBLE
            }
            setTypeViews()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Bold text while the phone field has content and normal text when it is empty; the
            // clear icon follows the same rule.
            override fun onTextChanged(chsequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (!chsequence.isNullOrEmpty()) {
                    binding.ivEtPhoneX.visibility = View.VISIBLE
                    binding.etPhone.setTypeface(Typeface.create(binding.etPhone.typeface, Typeface.BOLD), Typeface.BOLD)
                } else {
                    binding.ivEtPhoneX.visibility = View.GONE
                    binding.etPhone.setTypeface(Typeface.create(binding.etPhone.typeface, Typeface.NORMAL), Typeface.NORMAL)
                }
            }

            override fun afterTextChanged(editable: Editable?){
                // Here the login button is enabled only when the code/password box has non-space
                // text; an empty phone is not checked here, but login() rejects it.
                if (editable != null && binding.etPassCode.text.toString().replace(" ", "") != "") {
                    binding.loginLoginBtn.isClickable = true
                    binding.loginLoginBtn.setBackgroundResource(com.i61.cms.R.drawable.bg_e41e3c_c_24)
                } else {
                    binding.loginLoginBtn.isClickable = false
                    binding.loginLoginBtn.setBackgroundResource(R.drawable.bg_ffcdd4_c_24)
                }
                // Re-checks the code button, which also depends on the phone having content.
                checkPhontIsNullState()

                //如果是用的历史账号密码 又被清空，则清除选中的历史账号
                if (isHistoryAccountPws(binding.etPassCode.text.toString())) {
                    // Editing the phone while a saved account's placeholder is in the box wipes
                    // the placeholder, so the stored password is not sent under a changed number.
                    binding.etPassCode.setText("")
                }

                //去除空格和换行
                val viewStr = editable.toString()
                // Pasted line breaks are stripped. setText runs this watcher again, which then
                // finds none and stops, and focus jumps to the code box with the cursor at its
                // end; for example "12345\n" becomes "12345".
                if(viewStr.indexOf("\r")>=0||viewStr.indexOf("\n")>=0){
                    binding.etPhone.setText(viewStr.replace("\r", "").replace("\n", ""))
                    binding.etPassCode.requestFocus()
                    binding.etPassCode.setSelection(binding.etPassCode.text.length)
                }
            }
        })
        // The clear icon shows only while the field is focused and not empty.
        binding.etPhone.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if (!binding.etPhone.text.isNullOrEmpty()) {
                    binding.ivEtPhoneX.visibility = View.VISIBLE
                } else {
                    binding.ivEtPhoneX.visibility = View.GONE
                }
            } else {
                binding.ivEtPhoneX.visibility = View.GONE
            }
        }

        binding.ivEtPhoneX.setOnClickListener { v ->
            binding.etPhone.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.ivEtVerX.setOnClickListener { v ->
            binding.etPassCode.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //软键盘动作设为完成，点击时触发登录
        binding.etPassCode.imeOptions = EditorInfo.IME_ACTION_DONE
        // Single-line mode keeps the box to one line, so the keyboard offers the Done action
        // handled below.
        binding.etPassCode.setSingleLine()

        // The code box's clear icon is used only in code mode; in password mode it stays hidden
        // even when the box has text.
        binding.etPassCode.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus && loginType == LoginType.SINGUPORIN) {
                if (!binding.etPassCode.text.isNullOrEmpty()) {
                    binding.ivEtVerX.visibility = View.VISIBLE
                } else {
                    binding.ivEtVerX.visibility = View.GONE
                }
            } else {
                binding.ivEtVerX.visibility = View.GONE
            }
        }

        binding.etPassCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(chsequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (!chsequence.isNullOrEmpty() && loginType == LoginType.SINGUPORIN) {
                    binding.ivEtVerX.visibility = View.VISIBLE
                } else {
                    binding.ivEtVerX.visibility = View.GONE
                }
                if (!chsequence.isNullOrEmpty()) {
                    // The typeface is built from the phone field's typeface, not from this box's
                    // own.
                    binding.etPassCode.setTypeface(Typeface.create(binding.etPhone.typeface, Typeface.BOLD), Typeface.BOLD)
                } else {
                    binding.etPassCode.setTypeface(Typeface.create(binding.etPhone.typeface, Typeface.NORMAL), Typeface.NORMAL)
                }
            }

            override fun afterTextChanged(editable: Editable?) {

                // Any edit hides the inline error that onLoginFail shows for code 604.
                if (binding.tvVerFailHint.visibility == View.VISIBLE) {
                    binding.tvVerFailHint.visibility = View.GONE
                }

                // Enabled only when both fields have non-space text; a field holding only spaces
                // counts as empty.
                if (editable != null && !editable.toString().replace(" ", "")
                        .equals("") && binding.etPhone.text.toString().replace(" ", "").length > 0
                ) {
                    binding.loginLoginBtn.isClickable = true
                    binding.loginLoginBtn.setBackgroundResource(com.i61.cms.R.drawable.bg_e41e3c_c_24)
                } else {
                    binding.loginLoginBtn.isClickable = false
                    binding.loginLoginBtn.setBackgroundResource(R.drawable.bg_ffcdd4_c_24)
                }
            }
        })

        // Done starts login() and returns false, which leaves the event unconsumed; every other
        // action id is reported as consumed.
        binding.etPassCode.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                return@setOnEditorActionListener false
            }
            true
        }

        //点击眼睛
        binding.eyeImg.setOnClickListener { v ->
            //如果是用的历史账号密码 又被清空，则清除选中的历史账号
            if (isHistoryAccountPws(binding.etPassCode.text.toString())) {
                // A saved account's placeholder is cleared before the box can switch to plain
                // text.
                binding.etPassCode.setText("")
            }
            // The tag records the state: the closed-eye id means masked, so this branch reveals
            // the text and stores the open-eye id.
            if (binding.eyeImg.tag as Int == R.mipmap.icon_sign_close_eye) {
                binding.eyeImg.setBackgroundResource(R.mipmap.icon_sign_eyes)
                binding.eyeImg.tag = R.mipmap.icon_sign_eyes
                binding.etPassCode.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                closePwsEyes()
            }
            val text = binding.etPassCode.text
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            Selection.setSelection(text, text!!.length)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //点击忘记密码
        binding.loginForgetPasswordBtn.setOnClickListener { v: View? ->
            Skip2Activity.skip2ResetPasswordActivity(this, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //点击选择历史账户
        binding.loginSelectHistoryBtn.setOnClickListener { v: View? ->
            if (historyAccountListAdapter == null) {
                // The list and its adapter are built on the first tap only.
                initHistoryList()
            }
            if (!isShowHistoryList) {
                isShowHistoryList = true
                // The result arrives in onAllHistoryAccount, which is what makes the list visible.
                mLoginPresenter.getAllHistoryAccount()
                binding.loginSelectHistoryBtn.setImageResource(R.drawable.expand_account_list_icon)
            } else {
                hideAccountHistoryList()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Tapping the background closes the saved-account list.
        binding.rootLayout?.let {
            binding.rootLayout.setOnClickListener { v ->
                hideAccountHistoryList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        //点击获取验证码
        binding.loginGetVerificationCodeBtn.setOnClickListener { v: View? ->

            val phone = binding.etPhone.text.toString().replace(" ", "")
            // Spaces are removed before the check, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("手机号不能为空")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            StatisticManager.getInstance()!!.trackLoginClick("验证码登录页", "获取验证码", "")
            // The area code is sent without its plus sign, so "+852" becomes "852".
            val areaCode = binding.tvAreaCode.text.toString().replace("+", "");

            // The first request passes an empty string as its first argument; after a 4011
            // failure, onGetAuthCodeFail repeats the request with the puzzle result in that place.
            mLoginPresenter.getAuthCode("", phone,areaCode)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //点击 '登录'
        binding.loginLoginBtn.setOnClickListener { v ->

            hideInput()
            login()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 选择区号后通过事件总线更新区号
        LiveEventBus.get<String?>("change_area_code", String::class.java)
            .observe(this) { selectAreaCode: String? ->
                if (!selectAreaCode.isNullOrEmpty()) {
                    // Null or empty values leave the shown area code unchanged; observing with
                    // this ties the subscription to the activity's lifecycle.
                    binding.tvAreaCode.text = selectAreaCode
                }
            }
    }

    /**
     * A newly chosen code reaches this screen only through the "change_area_code" event observed
     * in initListenerEvent, not through an activity result.
     */
    override fun initListener() {
        // 手机区号选择按钮
        binding.loginSelectAreaBtn.setOnClickListener { v ->
            // 跳转海外选区页
            val intent1 = Intent(this, OverseasSelectActivity::class.java)
            startActivity(intent1)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Every extra is read with getSerializableExtra, which also returns String and Integer values
     * because both are Serializable. LoginMode 1 selects password mode and entryMode 1; any other
     * value selects code mode and entryMode 2, so LoginMode 3 gives code mode and entryMode 2.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // intentExtra supplies the phone for setPhone, the flags read by onLoginSuccess and
        // onLatelyHistoryAccount, and the URL to open after login.
        if (intent.getSerializableExtra("intentExtra") != null) {
            intentExtra =
                intent.getSerializableExtra("intentExtra") as IntentExtra
            LoginSuccessOpenH5Url = intentExtra!!.loginSuccessOpenH5Url
        }

        if (intent.getSerializableExtra("LoginMode") != null) {
            val loginMode = intent.getSerializableExtra("LoginMode") as Int
            loginType = if (loginMode == 1) LoginType.SINGNIN else LoginType.SINGUPORIN
            CourseMainActivity.entryMode =
                if (loginMode == 1) 1 else 2
        }
        if (intent.getSerializableExtra("router_url") != null) {
            routerUrl = intent.getSerializableExtra("router_url") as String
        }
        if (intent.getSerializableExtra(SOURCE_FROM) != null) {
            sourceFrom = intent.getSerializableExtra(SOURCE_FROM) as String

            // An empty source stops here, and sourceFrom stays "" for analytics.
            if (sourceFrom.isEmpty()) {
                return
            }

            // This literal equals H5_SUBMIT_SPLASH_TO_LOGIN from the WeChat entry code.
            if (sourceFrom == "h5_submit_splash_to_login") {
                LogUtil.i(TAG, "H5_SUBMIT_SPLASH_TO_LOGIN")
                val h5SubmitInfo = h5SubmitHomework
                if (h5SubmitInfo == null) {
                    return
                }
                // Without a payload or its originMessage the screen stays an ordinary login page.
                // With one, sourceFrom becomes that message, which later accountLogin and
                // mobileLogin calls pass on.
                val originMessage = h5SubmitInfo.originMessage ?: return
                sourceFrom = originMessage
                handleUser()
            } else if (sourceFrom == "登录失效") {
                LogUtil.i(TAG, "LOGIN_OVER_DATE")
                // Acts only after a saved-account switch has happened on this screen, and then
                // only logs an event.
                if (!isShowH5AccountDialog) {
                    return
                }
                val h5SubmitInfo = h5SubmitHomework
                if (h5SubmitInfo == null) {
                    return
                }
                val homeworkInfo = h5SubmitInfo.homeworkInfo ?: return
                val roomUserScheduleId = homeworkInfo.roomUserScheduleId
                logPointDialogConfirm("去登录提交", "存在已失效", h5SubmitInfo.userId, roomUserScheduleId)
            }
        }
    }

    /**
     * Read from the shared manager on each access, so it always reflects the latest payload
     * accepted by handleJump rather than a value taken at startup.
     */
    private val h5SubmitHomework: H5SubmitHomework?
        get() = WXEntrySubmitHomeworkManager.get().data

    /**
     * Compares the payload's userId string with the logged-in uid; userId "42" and uid 42 match
     * through uid.toString(). A match fetches the homework, a mismatch or no logged-in user shows
     * H5LoginDialog, and a missing userId goes to H5Exception.
     */
    private fun handleUser() {
        val h5SubmitInfo = h5SubmitHomework
        if (h5SubmitInfo?.userId != null) {
            val userInfoData = UserInfoManager.getInstance().userInfo
            if (userInfoData != null && h5SubmitInfo.userId == userInfoData.uid.toString()) {
                val homeworkInfo = h5SubmitInfo.homeworkInfo
                // getSingleHomeworkInfo returns Unit, so H5Exception runs only when homeworkInfo
                // is null.
                homeworkInfo?.let { getSingleHomeworkInfo(it) } ?: H5Exception()
            } else {
                //弹窗提示
                LogUtil.i(TAG, "H5LoginDialog show")
                logPointDialog(h5SubmitInfo!!)
                H5LoginDialog(this, h5SubmitInfo.phone, h5SubmitInfo.userName, object : H5LoginDialog.DialogClickCallBack {
                    override fun onClickLogin() {
                        h5DialogConfirm(userInfoData, h5SubmitInfo.userId)
                    }

                    // Close only resets the flag and logs an event, so the screen stays a plain
                    // login page.
                    override fun close() {
                        isShowH5AccountDialog = false
                        val homeworkInfo = h5SubmitInfo.homeworkInfo
                        if (homeworkInfo != null) {
                            logPointDialogConfirm(
                                "关闭按钮", "其他",
                                h5SubmitInfo.userId,
                                homeworkInfo.roomUserScheduleId
                            )
                        }
                    }

                    // Dismiss also runs h5DialogCancel, which either finishes this screen or
                    // routes to the main or visitor page.
                    override fun onDismiss() {
                        val homeworkInfo = h5SubmitInfo.homeworkInfo
                        if (homeworkInfo != null) {
                            logPointDialogConfirm(
                                "取消", "其他",
                                h5SubmitInfo.userId,
                                homeworkInfo.roomUserScheduleId
                            )
                        }
                        h5DialogCancel()
                        isShowH5AccountDialog = false
                    }

                }).show()
            }
        } else {
            H5Exception()
        }
    }

    /**
     * user为空的异常情况跳转的逻辑
     */
    private fun H5Exception() {
        // When neither the visitor page nor the course main page is alive, one of them opens
        // first: main when a user is stored, visitor otherwise. Only then does this screen finish,
        // so the app still has a page to show.
        if (!ActivityManager.getInstance(BaseApplicationLike.mApplication)
                .activityClassIsLive(VisitorActivity::class.java) && !ActivityManager.getInstance(
                BaseApplicationLike.mApplication
            ).activityClassIsLive(CourseMainActivity::class.java)
        ) {
            if (UserInfoManager.getInstance().userInfo != null) {
                Skip2Activity.skip2CourseMainActivity(this, routerUrl)
            } else {
                startActivity(Intent(this, VisitorActivity::class.java))
            }
            finish()
        } else {
            finish()
        }
    }

    /**
     * 更换账户确认
     *
     * @param userInfoData 当前登录的用户信息
     * @param userId H5传入的用户id
     */
    private fun h5DialogConfirm(userInfoData: UserInfoData?, userId: String?) {
        // The current user is deleted before the search, so even when no saved account matches,
        // the switch leaves no one logged in.
        if (userInfoData != null) {
            UserInfoManager.getInstance().deleteUserInfo()
        }
        // Looks for a saved account whose uid equals the payload's userId.
        val historyAccount = isHistoryAccount(HistoryUserInfoDataUtil.findHistoryUserInfoData(), userId)
        var requested = false
        // A match becomes the current user, every other activity is killed, and the homework fetch
        // starts without asking for a password.
        if (historyAccount != null) {
            UserInfoManager.getInstance().refreshHistoryAccount(historyAccount.account)
            UserInfoManager.getInstance().saveOrUpdateUserInfo(historyAccount)
            ActivityManager.getInstance(BaseApplicationLike.mApplication)
                .killAllButOne(LoginActivity2::class.java)
            isShowH5AccountDialog = true
            val homeworkInfo = h5SubmitHomework?.homeworkInfo
            if (homeworkInfo != null) {
                getSingleHomeworkInfo(homeworkInfo)
                requested = true
            }
        }
        // Reached when no saved account matched or the payload has no homeworkInfo. The user must
        // then log in by hand, and isLoginToGetCourse makes handlerJump fetch the homework
        // afterwards.
        if (!requested) {
            ToastUtils.show("请输入账号密码登录后再提交作业")
            val submitHomework = h5SubmitHomework
            if (submitHomework != null) {
                val homeworkInfo = submitHomework.homeworkInfo
                if (homeworkInfo != null) {
                    logPointDialogConfirm(
                        "去登录提交", "不存在",
                        submitHomework.userId,
                        homeworkInfo.roomUserScheduleId
                    )
                }
            }
            ActivityManager.getInstance(BaseApplicationLike.mApplication)
                .killAllButOne(LoginActivity2::class.java)
            isLoginToGetCourse = true
        }
    }

    /**
     * 更换账号取消
     */
    private fun h5DialogCancel() {
        // More than one activity means another page remains, so this one just finishes; a null
        // list or a single activity routes to the main or visitor page instead.
        val dataList = ActivityManager.getInstance(BaseApplicationLike.mApplication).activityList
        if (dataList != null && dataList.size != 1) {
            finish()
        } else {
            isGo2VisitorOrMain()
        }
        // Set even on cancel, so a later login on this screen still tries the homework fetch in
        // handlerJump if the user matches.
        isLoginToGetCourse = true
    }

    /**
     * 获取H5的作业信息
     *
     * @param homeworkInfo
     */
    private fun getSingleHomeworkInfo(homeworkInfo: H5SubmitInfo) {
        // Set before the request. onGetCourseInfoSuccess clears it when a payload exists, and
        // onGetCourseInfoFail sets it again so the next login retries the fetch.
        isLoginToGetCourse = true
        mLoginPresenter.getSingleHomeworkInfo(java.lang.String.valueOf(homeworkInfo.roomUserScheduleId))
    }

    /**
     * 查找是否有选中的密码框账号
     */
    private fun isHistoryAccountPws(pws: String): Boolean {
        // True only for an exact match with the selected account's placeholder; with no selection
        // the result is false.
        if (selectHistoryAccount != null) {
            if (selectHistoryAccount!!.pwsPlaceholder == pws) {
                return true
            }
        }
        return false
    }

    /**
     * Also writes the area code into UserInfoManager, not only into the field.
     * selectHistoryAccount is assigned last, so the watcher fired by setting the phone still
     * compares against the earlier selection. An expired account fills the phone only and empties
     * the password box.
     */
    private fun selectHistoryAccount(historyAccount: HistoryAccount) {
        //设置区号和手机号
        UserInfoManager.getInstance().setAreaCode(historyAccount.areaCode)
        binding.tvAreaCode.text = historyAccount.areaCode
        binding.etPhone.setText(historyAccount.account)
        binding.etPhone.setSelection(historyAccount.account.length)
        binding.etPhone.requestFocus()

        // 密码框历史账号不为空
        if (!historyAccount.isExpire) {
            // The placeholder is always shown masked, with the eye reset to closed.
            closePwsEyes()
            binding.etPassCode.setText(historyAccount.pwsPlaceholder)
            binding.etPassCode.setSelection(historyAccount.pwsPlaceholder.length)
        } else {
            binding.etPassCode.setText("")
        }
        selectHistoryAccount = historyAccount
    }

    /**
     * The icon, tag and transformation change together because the eye click and setTypeViews read
     * the tag as the masked state.
     */
    private fun closePwsEyes() {
        binding.eyeImg.setBackgroundResource(R.mipmap.icon_sign_close_eye)
        binding.eyeImg.tag = R.mipmap.icon_sign_close_eye
        binding.etPassCode.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun initHistoryList() {
        accountList = findViewById<View>(R.id.history_account_list) as RecyclerView
        historyAccounts = ArrayList<MultiItemEntity>()
        historyAccountListAdapter =
            HistoryAccountListAdapter(historyAccounts)
        // Delete and clear each go through a confirmation dialog; choosing an account fills the
        // fields and closes the list.
        historyAccountListAdapter!!.setHistoryAccountListListener(object :
            HistoryAccountListAdapter.HistoryAccountListListener {
            override fun onDeleteAccount(position: Int) {
                val dialog = IosTipsDialog(this@LoginActivity2, "取消", "确认", "确定要删除账号和密码？")
                dialog.setRightTextColor(Color.parseColor("#FF6A18"))
                dialog.setLeftTextColor(Color.parseColor("#666666"))
                dialog.setButtonClickListener(HistoryDeleteAccountListener(this@LoginActivity2, position))
                dialog.show()
            }

            override fun onClearAccount() {
                val dialog = IosTipsDialog(this@LoginActivity2, "取消", "确认", "确定要清空账号和密码？")
                dialog.setRightTextColor(Color.parseColor("#FF6A18"))
                dialog.setLeftTextColor(Color.parseColor("#666666"))
                dialog.setButtonClickListener(HistoryClearAccountListener(this@LoginActivity2))
                dialog.show()
            }

            override fun onSelectAccount(historyAccount: HistoryAccount) {
                selectHistoryAccount(historyAccount)
                hideAccountHistoryList()
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        accountList?.adapter = historyAccountListAdapter
        accountList?.layoutManager = linearLayoutManager
    }

    /**
     * Also resets isShowHistoryList, so a late onAllHistoryAccount result does not reopen the
     * list.
     */
    fun hideAccountHistoryList() {
        isShowHistoryList = false
        accountList?.visibility = View.GONE
        binding.loginSelectHistoryBtn.setImageResource(R.drawable.icon_signin_arraw)
    }

    private fun checkPhontIsNullState() {

        // The code button is enabled only when the phone has non-space text and the button shows
        // its idle text. During a countdown, with text such as "倒计时42s", it stays disabled
        // whatever the phone holds.
        if (binding?.etPhone != null && binding.etPhone.text.toString()
                .replace(" ", "").length > 0
        ) {

            if ("获取验证码" == binding.loginGetVerificationCodeBtn.text.toString()) {
                binding.loginGetVerificationCodeBtn.isClickable = true
                binding.loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#E41E3C"))
                return
            }
        }
        binding.loginGetVerificationCodeBtn.isClickable = false
        binding.loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#FFCDD4"))

    }

    /**
     * Also asks again for the welcome image of the mode and hides the inline error.
     */
    private fun setTypeViews() {
        mLoginPresenter.getWelcomeImage(if (loginType == LoginType.SINGUPORIN) IMAGE_LOGIN_TYPE_CODE else IMAGE_LOGIN_TYPE_PHONE)
        binding.tvVerFailHint.visibility = View.GONE
        if (loginType == LoginType.SINGNIN) {
            binding.loginChangeBtn.text = "验证码登录"
            checkPhontIsNullState()
            binding.etPassCode.hint = "请输\u2f0a您的登录密码"
            binding.loginSelectHistoryBtn.visibility = View.VISIBLE
            binding.loginGetVerificationCodeBtn.visibility = View.GONE
            binding.eyeImg.visibility = View.VISIBLE
            binding.tvVerificationHint.visibility = View.GONE
            binding.loginForgetPasswordBtn.visibility = View.VISIBLE
            // In password mode the masking follows the eye tag, so a revealed password stays
            // revealed after switching modes and back; code mode always shows plain text.
            val eyeTag = binding.eyeImg.tag as Int
            binding.etPassCode.transformationMethod =
                if (eyeTag == R.mipmap.icon_sign_close_eye) PasswordTransformationMethod.getInstance()
                else HideReturnsTransformationMethod.getInstance()
            // The agreement box starts checked once a password login has succeeded before;
            // onLoginSuccess writes this key, which equals
            // LoginConstant.SP_HAS_LOGINED_BY_PASSWORD.
            binding.checkAgreementBtn.isChecked =
                SharedPreferencesUtil.getInstance().getBoolean("sp_has_logined_by_password", false)
        } else {
            binding.loginChangeBtn.text = "密码登录"
            binding.etPassCode.hint = "请输入验证码"
            binding.loginSelectHistoryBtn.visibility = View.GONE
            binding.loginGetVerificationCodeBtn.visibility = View.VISIBLE
            binding.eyeImg.visibility = View.GONE
            binding.loginForgetPasswordBtn.visibility = View.GONE
            binding.tvVerificationHint.visibility = View.VISIBLE
            binding.etPassCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Same rule for code mode, using the key that onLoginSuccess writes after a code
            // login.
            binding.checkAgreementBtn.isChecked =
                SharedPreferencesUtil.getInstance().getBoolean("sp_has_logined_by_code", false)
        }
        // The exposure event reports "true" when any recent saved account exists, together with
        // the current sourceFrom.
        StatisticManager.getInstance()?.trackLoginExposure(
            if (loginType == LoginType.SINGNIN) "密码登录页" else "验证码登录页",
            if (HistoryUserInfoDataUtil.findLatelyHistoryAccount() == null) "false" else "true",
            sourceFrom
        )
    }

    /**
     * Clears the manager's splash flag, and when only this activity is left, opens the main or
     * visitor page before the caller finishes this screen.
     */
    private fun isGo() {
        WXEntrySubmitHomeworkManager.get().resetSplashToLogin()
        val dataList = ActivityManager.getInstance(BaseApplicationLike.mApplication).activityList
        if (dataList != null && dataList.size == 1) {
            isGo2VisitorOrMain()
        }
    }

    private fun isGo2VisitorOrMain() {
        if (UserInfoManager.getInstance().userInfo != null) {
            Skip2Activity.skip2CourseMainActivity(this, routerUrl)
        } else {
            Skip2Activity.skip2VistorActivity(this@LoginActivity2)
        }
    }

    /**
     * The checks run in order: phone, then agreement, then the mode's own field; each failure
     * stops with a toast or a dialog and sends nothing.
     */
    private fun login() {
        val phone = binding.etPhone.text.toString().replace(" ", "")
        val smsCode = binding.etPassCode.text.toString().replace(" ", "")
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空")
            return
        }

        // The dialog's confirm checks the box and calls login() again, which now passes this check
        // and goes on with the current field values.
        if (!isCheckAgreementBtn) {
            binding.uncheckTips.visibility = View.VISIBLE
            val dialog = PrivacyAgreementDialog(this, com.i61.cms.R.style.PopupDialog)
                .setTitle(true, "温馨提示")
                .setSubTitle("请先阅读并同意《用户协议》《隐私政策》《儿童隐私政策》")
                .setCancel(true, "取消")
                .setConfirm("同意")
                .setIsCanceledOnTouchOutside(false)
                .setListener { dialog, confirm ->
                    if (confirm) {
                        binding.checkAgreementBtn.isChecked = true
                        login()
                    }
                    dialog?.dismiss()
                }
            dialog.subTitle.setTextColor(Color.parseColor("#333333"))
            TextViewClickSpan.setTextHighLightWithClick(
                dialog.subTitle, dialog.subTitle.text.toString(),
                TextViewClickSpan({ v2: View ->
                    launchNormalH5Page(this, "https://static.drawapp.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1", "《儿童隐私政策》")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v2)
                }, "《儿童隐私政策》", Color.parseColor("#E41E3C"), false),
                TextViewClickSpan({ v1: View ->
                    launchNormalH5Page(this, "https://static.drawapp.example/live-h5/#/privacyAgreement?isStaticPage=1", "《隐私政策》")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                }, "《隐私政策》", Color.parseColor("#E41E3C"), false),
                TextViewClickSpan({ v: View ->
                    launchNormalH5Page(this, "https://static.drawapp.example/live-h5/#/userAgreement?isStaticPage=1", "《用户协议》")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }, "《用户协议》", Color.parseColor("#E41E3C"), false)
            )
            dialog.show()
            return
        }
        // In password mode a saved account is used only if its phone and placeholder both still
        // match; then the stored pws is sent with false as the third argument, otherwise the typed
        // text is sent with true.
        if (loginType == LoginType.SINGNIN) {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show("密码不能为空")
                return
            }

            if (!doubleClickUtil.isFastClick) {
                // The button stays disabled until onLoginFail, onCheckNewAccountFail with 604, or
                // a field edit enables it again.
                binding.loginLoginBtn.isClickable = false

                if (selectHistoryAccount != null && selectHistoryAccount!!.account == phone && selectHistoryAccount!!.pwsPlaceholder == smsCode) {
                    mLoginPresenter.accountLogin(phone, selectHistoryAccount!!.pws, false, sourceFrom)
                } else {
                    mLoginPresenter.accountLogin(phone, smsCode, true, sourceFrom)
                }
            }
        } else {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show("验证码不能为空")
                return
            }
            if (!doubleClickUtil.isFastClick) {
                binding.loginLoginBtn.isClickable = false
                val areaCode = binding.tvAreaCode.text.toString().replace("+", "");

                // Code mode first checks whether the number is a new account;
                // onCheckNewAccountSuccess or onCheckNewAccountFail then decides when mobileLogin
                // runs.
                mLoginPresenter.checkNewAccount(
                    1,
                    DeviceIdUtil.getDeviceId(),
                    "",
                    phone,
                    areaCode,
                    smsCode
                )
            }
        }
    }

    private val isCheckAgreementBtn: Boolean
        get() = binding.checkAgreementBtn.isChecked

    private fun initStatisticEvent() {
        StatisticManager.getInstance()
            ?.setTrackViewContent(
                binding.loginSelectAreaBtn,
                "登录-选择区号按钮"
            )
        StatisticManager.getInstance()?.setTrackViewContent(
            binding.loginGetVerificationCodeBtn,
            "登录-获取验证码按钮"
        )
        StatisticManager.getInstance()
            ?.setTrackViewContent(binding.loginLoginBtn, "登录-登录按钮")
        StatisticManager.getInstance()
            ?.setTrackViewContent(binding.loginChangeBtn, "登录-切换登录方式按钮")
        StatisticManager.getInstance()
            ?.setTrackViewContent(binding.loginForgetPasswordBtn, "登录-忘记密码按钮")
        StatisticManager.getInstance()?.setTrackViewContent(
            binding.loginSelectHistoryBtn, "登录-历史账号按钮"
        )
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Any running countdown is cancelled first, so only one timer lowers time_. With 60 ticks of
     * 1000 ms, the button reads "倒计时59s" after the first tick and goes back to "获取验证码" at the 60th
     * tick, when time_ reaches 0.
     */
    override fun onGetVerifySuccess() {
        CommonToast.showCommonToast("验证码已发送")
        time_ = 60
        rxTimerUtil!!.cancel()
        rxTimerUtil!!.interval(1000, { number ->
            if (binding.loginGetVerificationCodeBtn == null) return@interval
            time_--
            if (time_ <= 0) {
                binding.loginGetVerificationCodeBtn.text = "获取验证码"
                binding.loginGetVerificationCodeBtn.isClickable = true
                binding.loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#E41E3C"))
            } else {
                binding.loginGetVerificationCodeBtn.text = "倒计时" + time_ + "s"
                binding.loginGetVerificationCodeBtn.isClickable = false
                binding.loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#FFCDD4"))
            }
        }, 60)
    }

    override fun onGetVerifyFail(code: Int, msg: String?) {
        LogUtil.i(TAG, "$code：$msg")
        ToastUtils.show(msg)
    }

    /**
     * Records which mode succeeded; setTypeViews reads this back to pre-check the agreement box.
     */
    override fun onLoginSuccess() {
        if (loginType == LoginType.SINGNIN) {
            SharedPreferencesUtil.getInstance().putBoolean("sp_has_logined_by_password", true)
        } else if (loginType == LoginType.SINGUPORIN) {
            SharedPreferencesUtil.getInstance().putBoolean("sp_has_logined_by_code", true)
        }
        if (intentExtra != null) {
            if (intentExtra!!.addAccount) {//添加账户
                //将课程页面清除回到首页重新加载
                ActivityManager.getInstance(mApplication)
                    .killActivity(CourseMainActivity::class.java)
            }
        }
        //清除游客页面要不然回退到游客页面
        ActivityManager.getInstance(mApplication).killActivity(VisitorActivity::class.java)
        // handlerJump either resumes the homework fetch or opens the course main page and
        // finishes.
        handlerJump()
    }

    /**
     * Code 601 opens the no-register dialog. Code 604 shows the message under the code box, where
     * the next edit clears it. Any other code shows a toast. The button is enabled again in every
     * case.
     */
    override fun onLoginFail(code: Int, msg: String?) {
        binding.loginLoginBtn.isClickable = true
        if (code == 601) {
            showNoRegisterDialog()
            return
        } else if (code != 604) {
            ToastUtils.show(msg)
            return
        }
        binding.tvVerFailHint.visibility = View.VISIBLE
        binding.tvVerFailHint.text = msg
    }

    /**
     * Choice 0 carries on as after a normal login but does not record the mode in preferences; any
     * other choice opens password reset.
     */
    override fun onLoginModificationProtection() {
        ModificationProtectionDialog(this
        ) { position ->
            if (position == 0) {
                ActivityManager.getInstance(mApplication)
                    .killActivity(VisitorActivity::class.java)
                handlerJump()
            } else {
                Skip2Activity.skip2ResetPasswordActivity(this, true)
            }
        }.show()
    }

    /**
     * Resumes the homework fetch only if isLoginToGetCourse is set, the newly logged-in uid
     * matches the payload's userId and homeworkInfo exists; the screen then stays open until the
     * fetch callbacks finish it. Otherwise it opens the course main page with routerUrl and
     * finishes.
     */
    private fun handlerJump() {

        // 登录完成开始获取作业信息跳转
        if (isLoginToGetCourse) {
            val submitHomework = h5SubmitHomework
            if (submitHomework != null) {
                val userInfoData = UserInfoManager.getInstance().userInfo
                if (userInfoData != null && submitHomework.userId == userInfoData.uid.toString()) {
                    val homeworkInfo = submitHomework.homeworkInfo
                    if (homeworkInfo != null) {
                        getSingleHomeworkInfo(homeworkInfo)
                        return
                    }
                }
            }
        }
        Skip2Activity.skip2CourseMainActivity(this, routerUrl)
        finish()
    }

    private fun logPointDialogConfirm(
        clickContent: String,
        userLocalStatus: String,
        userId: String?,
        roomUserScheduleId: Long
    ) {
        val map: HashMap<String, String> = HashMap()
        var userId = userId
        // Null or empty ids are logged as "".
        if (userId == null || userId.isEmpty()) {
            userId = ""
        }
        map["submit_user_id"] = userId
        map["room_user_scheduleId"] = roomUserScheduleId.toString()
        map["click_content"] = clickContent
        map["user_local_staus"] = userLocalStatus
        StatisticManager.getInstance()!!.trackEvent("painting_submit_login_window_click", map)
    }

    override fun onBackPressed() {
        // Runs onBackClick first, which may open the main or visitor page when this is the last
        // activity.
        onBackClick()
        super.onBackPressed()
        if (intentExtra != null) {
            intentExtra!!.addAccount
        }
    }

    /**
     * 隐藏输入法
     */
    private fun hideInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = this.window.peekDecorView()
        // peekDecorView returns null while the window has no decor view yet, and then nothing is
        // hidden.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Names this screen for the analytics SDK's screen tracking; getScreenUrl returns the same
     * name.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val sa = JSONObject()
        sa.put("\$screen_name", "login_page")
        sa.put("\$title", "登录页")
        return sa
    }

    override fun getScreenUrl(): String {
        return "login_page"
    }

    /**
     * A null url keeps the previous value.
     */
    override fun onGetRegisterUrlSuccess(url: String?) {
        if (url != null) {
            this.registerUrl = url
        }
    }

    /**
     * Skipped when intentExtra asks for a phone reset. In password mode the recent account fills
     * the phone and placeholder; in code mode it fills only the phone and moves focus to the code
     * box. A null account throws at !!, and the catch only prints it.
     */
    override fun onLatelyHistoryAccount(historyAccount: HistoryAccount?) {
        try {
            if (intentExtra != null && intentExtra!!.isResetPhone) {
                return
            }
            if (loginType == LoginType.SINGNIN) {
                selectHistoryAccount(historyAccount!!)
            } else {
                binding.etPhone.setText(historyAccount?.account)
                binding.etPhone.setSelection(historyAccount?.account!!.length)
                binding.etPassCode.requestFocus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty result shows a toast even if the list was already closed; otherwise the shared list
     * is refilled in place.
     */
    override fun onAllHistoryAccount(historyAccount: ArrayList<MultiItemEntity>) {
        if (historyAccount.size > 0) {
            if (isShowHistoryList) {
                historyAccounts!!.clear()
                historyAccounts!!.addAll(historyAccount)
                historyAccountListAdapter!!.notifyDataSetChanged()
                accountList!!.visibility = View.VISIBLE
            }
        } else {
            ToastUtils.show("暂无历史账号！")
        }
    }

    override fun onHistoryAccount(historyAccount: HistoryAccount) {
        selectHistoryAccount(historyAccount)
    }

    override fun onGetCourseInfoSuccess(singleHomeworkInfoResponse: SingleHomeworkInfoResponse) {

        // Cleared first, so a later LOGIN_OVER_DATE intent logs nothing.
        isShowH5AccountDialog = false

        LogUtil.i(TAG, "handleUserInfoSuccess")
        val submitHomework = h5SubmitHomework
        if (submitHomework != null) {
            isLoginToGetCourse = false
            LogUtil.i(TAG, "isLoginToGetCourse = false")
            // For status 2 the user is told the work has already been reviewed, every other
            // activity is killed, and the course main page opens instead of the upload page.
            if (singleHomeworkInfoResponse.data.status == 2) {
                ToastUtils.show("你的作品已被点评啦，快去查看吧~")
                //清除其他页面，回到首页查看当前作品
                ActivityManager.getInstance(BaseApplicationLike.mApplication).killAllButOne(LoginActivity2::class.java)
                Skip2Activity.skip2CourseMainActivity(this, routerUrl)
                finish()
                return
            }
            LogUtil.i(TAG, "Skip2Activity = false")
            val roomUserScheduleId = submitHomework.homeworkInfo?.roomUserScheduleId
            // Passes the fetched homework and the payload on; either result callback below opens
            // the upload page.
            mLoginPresenter.getUserTableCourseScheduleId(roomUserScheduleId!!, singleHomeworkInfoResponse.data, h5SubmitHomework)
        } else {
            LogUtil.i(TAG, "h5SubmitHomework == null")
        }
    }

    /**
     * Sets isLoginToGetCourse so the next login on this screen retries the fetch, and kills every
     * other activity.
     */
    override fun onGetCourseInfoFail() {
        LogUtil.i(TAG, "获取作业信息失败")
        ToastUtils.show("获取作业信息失败,请再次登录")
        isLoginToGetCourse = true
        isShowH5AccountDialog = false
        ActivityManager.getInstance(BaseApplicationLike.mApplication).killAllButOne(LoginActivity2::class.java)
    }

    override fun onUserTableCourseScheduleIdSucceed(
        singleHomeworkInfo: SingleHomeworkInfo?,
        h5SubmitHomework: H5SubmitHomework?,
        userTableCourseScheduleId: Long
    ) {
        Skip2Activity.skip2CourseHomeWorkUploadActivity(
            this, singleHomeworkInfo,
            h5SubmitHomework, userTableCourseScheduleId
        )
        finish()
    }

    /**
     * A failure still opens the upload page, with 0 as the schedule id.
     */
    override fun onUserTableCourseScheduleIdFailed(
        singleHomeworkInfo: SingleHomeworkInfo?,
        h5SubmitHomework: H5SubmitHomework?,
        msg: String?
    ) {
        Skip2Activity.skip2CourseHomeWorkUploadActivity(
            this, singleHomeworkInfo,
            h5SubmitHomework, 0
        )
        finish()
    }

    /**
     * Same countdown as onGetVerifySuccess, started for the code requested by the get-code button.
     */
    override fun onGetAuthCodeSuccess() {
        CommonToast.showCommonToast("验证码已发送")
        time_ = 60
        rxTimerUtil!!.cancel()
        rxTimerUtil!!.interval(1000, { number ->
            if (binding.loginGetVerificationCodeBtn == null) return@interval
            time_--
            if (time_ <= 0) {
                binding.loginGetVerificationCodeBtn.text = "获取验证码"
                binding.loginGetVerificationCodeBtn.isClickable = true
                binding.loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#E41E3C"))
            } else {
                binding.loginGetVerificationCodeBtn.text = "倒计时" + time_ + "s"
                binding.loginGetVerificationCodeBtn.isClickable = false
                binding.loginGetVerificationCodeBtn.setTextColor(Color.parseColor("#E41E3C"))
            }
        }, 60)
    }

    override fun onGetAuthCodeFail(code: Int, msg: String?) {
        LogUtil.i(TAG, "$code：$msg")
        // Code 4011 opens the puzzle check, and its result is sent with a fresh read of the phone
        // and area code; other codes show the message.
        if (code == 4011) {

            BlockPuzzleDialog(this).apply {
                this.setOnResultsListener(object :BlockPuzzleDialog.OnResultsListener{
                    override fun onResultsClick(result: String?) {
                        val areaCode = binding.tvAreaCode.text.toString().replace("+", "");
                        // The phone number is sent without spaces, as in the first request.
                        mLoginPresenter.getAuthCode(result, binding.etPhone.text.toString().replace(" ", ""),areaCode)
                    }

                })
            }.show()
        } else {
            ToastUtils.show(msg)
        }
    }

    /**
     * A new account, when the channel is not hidden, gets the commit dialog before logging in;
     * otherwise mobileLogin runs at once. The dialog is built only while
     * newAccountLoginCommitDialog is null.
     */
    override fun onCheckNewAccountSuccess(newAccount: CheckNewAccountResponse) {
        val isHideChannel = UserInfoManager.getInstance().isHideChannel
        if (newAccount.data != null && newAccount.data.newAccount && !isHideChannel) {
            if (newAccountLoginCommitDialog == null) {
                val phone = binding.etPhone.text.toString().replace(" ", "")
                val dialog =
                    NewAccountLoginCommitDialog(this, phone, newAccount.data.purchasedImgUrl )
                // The dialog's choices: log in with the account as it is, or register (and take the gift).
                val dialogRef = Ref.ObjectRef<NewAccountLoginCommitDialog>()
                // The callback gets a holder whose element is already the dialog at the moment the
                // callback is attached.
                dialogRef.element = dialog
                dialog.setOnNewAccountCallback(NewAccountDialogCallback(dialogRef, this))

                dialog.show()
            }
        } else {
            loginByVerificationCode()
        }
    }

    /**
     * Reads both fields at call time, so it uses whatever they hold when a dialog choice or a
     * failure callback triggers it.
     */
    fun loginByVerificationCode() {
        val phone = binding.etPhone.text.toString().replace(" ", "")
        val smsCode = binding.etPassCode.text.toString().replace(" ", "")
        mLoginPresenter.mobileLogin(phone, smsCode, sourceFrom)
    }

    /**
     * Only 604, a wrong code, stops the flow and enables the button again; every other failure of
     * the check still goes on to mobileLogin.
     */
    override fun onCheckNewAccountFail(code: Int, msg: String?) {
        if (code == 604) {
            //验证码错误，提示重新输入
            ToastUtils.show("验证码错误，请重新输入")
            binding.loginLoginBtn.isClickable = true
            return
        } else {
            loginByVerificationCode()
        }
    }

    /**
     * A failure loads the bundled default image; a success uses that same image as placeholder and
     * error fallback.
     */
    override fun onGetWelcomeImageFail() {
        Glide.with(this).load(R.drawable.ic_login_welcome_default).into(binding.clCodeContentView)
    }

    override fun onGetWelcomeImageSuccess(imgUrl: String?) {
        Glide.with(this)
            .load(imgUrl).placeholder(R.drawable.ic_login_welcome_default)
            .error(R.drawable.ic_login_welcome_default)
            .into(binding.clCodeContentView)
    }

    /**
     * The screen is reused for a new launch. handleIntent runs again on the new extras, the views
     * are redrawn only when the mode changed, and setPhone refills the phone from intentExtra.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.i(TAG, "onNewIntent")
        hideLoading()
        val previousLoginType = loginType
        handleIntent(intent)
        if (loginType != previousLoginType) {
            setTypeViews()
        }
        setPhone()
    }

    /**
     * Acts only when a payload with an originMessage exists, that is, when this screen came from
     * the web page flow.
     */
    private fun onBackClick() {
        val submitHomework = h5SubmitHomework
        if (submitHomework != null) {
            val originMessage = submitHomework.originMessage
            if (originMessage != null) {
                isGo()
            }
        }
    }


    /**
     * 在历史用户信息中查找与H5用户id一致的账号
     * @param historyUserInfoData
     * @param h5UserId
     * @return
     */
    private fun isHistoryAccount(
        historyUserInfoData: ArrayList<UserInfoData>?,
        h5UserId: String?
    ): UserInfoData? {
        // Returns the first saved user whose uid string equals the id; a null list or an empty id
        // gives null.
        if (historyUserInfoData != null && !h5UserId.isNullOrEmpty()) {
            for (userInfoData in historyUserInfoData) {
                if (userInfoData.uid.toString() == h5UserId) {
                    return userInfoData
                }
            }
        }
        return null
    }

    override fun showLoading() {
        showLoadingDialog("加载中...")
    }

    override fun launchActivity(intent: Intent) {
        BaseViewHelper.launchActivity(this, intent)
    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    override fun showMessage(message: String) {
        BaseViewHelper.showMessage(this, message)
    }

    /**
     * Only reports the click to analytics; each button has its own listener.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 登录类型
     */
    enum class LoginType {
        /**
         * handleIntent maps any LoginMode other than 1 to this value.
         */
        SINGUPORIN, //验证码登陆
        SINGNIN //密码登陆
    }


    /**
     * 无账户弹窗及埋点
     */
    private fun showNoRegisterDialog() {
        // "popup_show" is tracked each time the dialog opens; the click event and the register
        // page happen only when registerUrl is not null.
        NoRegisterDialog(this) {
            if (registerUrl != null) {
                val map: HashMap<String, String> = HashMap()
                map["click_or_no"] = "true"
                StatisticManager.getInstance()!!.trackEvent("popup_click", map)
                launchNormalH5Page(this, registerUrl, null)
            }
        }.show()
        StatisticManager.getInstance()!!.trackEvent("popup_show")
    }

    /**
     * The schedule id is added only when homeworkInfo exists; a missing user id is logged as "".
     */
    private fun logPointDialog(h5SubmitHomework: H5SubmitHomework) {
        val map: HashMap<String, String> = HashMap()
        var userId = h5SubmitHomework.userId
        if (userId.isNullOrEmpty()) {
            userId = ""
        }
        map["submit_user_id"] = userId
        val homeworkInfo = h5SubmitHomework.homeworkInfo
        if (homeworkInfo != null) {
            map["room_user_scheduleId"] = homeworkInfo.roomUserScheduleId.toString()
        }
        StatisticManager.getInstance()!!.trackEvent("painting_submit_login_window_view", map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is inflated before super.onCreate, so it is ready if the base class calls
        // initRootView there; reading the lateinit earlier would throw.
        binding = ActivityAccountLogin2Binding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        AppInfoPropertyStore.putLaunchProperty("loginViewExposureTime")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick touches the views after destroy.
        rxTimerUtil!!.cancel()
        newAccountLoginCommitDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        //关闭一键登录授权页
        try {
            // Closes any open one-key login page of the verification SDK; errors are only printed.
            JVerificationInterface.dismissLoginAuthActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Password reset callbacks from LoginContract.View that this screen does not use.
     */
    override fun onGetAuthCodeForForgetPasswordSuccess() {}
    override fun onGetAuthCodeForForgetPasswordFail(code: Int, msg: String?) {}
    override fun onResetSuccess() {}
    override fun onResetFail(code: Int, msg: String?) {}
}
