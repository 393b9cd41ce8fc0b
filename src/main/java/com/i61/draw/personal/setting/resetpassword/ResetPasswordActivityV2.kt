/*
 * Lets a user set a new login password after proving control of a phone number with an SMS code.
 * If a user account is stored, the phone field is filled and hidden; otherwise the user types a
 * number, and an area code chosen on another screen comes back over LiveEventBus. A shared text
 * watcher keeps three flags (code, phone, password), and the submit button is clickable only while
 * all three hold. Button clicks call LoginPresenter, whose callbacks drive the code-button
 * countdown, retry through a slider puzzle on code 4011, or send the user to the login screen
 * after a successful reset.
 */
package com.i61.draw.personal.setting.resetpassword

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.i61.draw.common.entity.CheckNewAccountResponse
import com.i61.draw.common.entity.app.IntentExtra
import com.i61.draw.common.entity.course.SingleHomeworkInfo
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse
import com.i61.draw.common.util.PhoneNumberUtil
import com.i61.draw.common.widget.CommonToast
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityResetPwdV2Binding
import com.i61.draw.live.wxapi.H5SubmitHomework
import com.i61.draw.login.LoginActivity2
import com.i61.draw.login.LoginContract
import com.i61.draw.login.LoginPresenter
import com.i61.draw.login.verfication.BlockPuzzleDialog
import com.i61.draw.overseasSelect.OverseasSelectActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.database.entity.HistoryAccount
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.ClickUtil
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

@SensorsDataIgnoreTrackAppViewScreen
class ResetPasswordActivityV2 : BaseActivity<LoginPresenter>(), LoginContract.View, View.OnClickListener {
    private val TAG = "ResetPasswordActivityV2"
    /**
     * True once the phone field holds a non-blank value. It is set directly in initView for a
     * stored account, and otherwise by the phone text watcher.
     */
    private var isTel = false
    /**
     * True only while the verification code field holds exactly 6 characters.
     */
    private var isWord = false
    /**
     * True while the password field holds at most 16 characters. The full format is checked
     * against regex only when submit is clicked.
     */
    private var isNewPwd = false
    /**
     * Button states taken by updateVerrifiedCodeButton's type argument: GET is idle and clickable,
     * FORBIT is greyed out, and COUNTDOWN starts the seconds timer.
     */
    val VERRIFIEDCODE_GET = 1
    val VERRIFIEDCODE_FORBIT = 2
    val VERRIFIEDCODE_COUNTDOWN = 3
    /**
     * Passed as countDown when the state does not run a timer, so that value is ignored.
     */
    val VERRIFIEDCODE_NOT_COUNTDOWN = -1

    /**
     * Holds the running countdown subscription. It is disposed before a new one starts, on request
     * failure and in onDestroy, so ticks never reach the binding after the screen is gone.
     */
    private var disposable: Disposable? = null
    /**
     * True while the code button is idle. onClick clears it when a code is requested, and it stays
     * false until the state returns to GET, so phone-field edits cannot re-enable the button
     * mid-request or mid-countdown.
     */
    private var isSMS = true

    /**
     * Read by initRootView, initView and the listeners, so it is inflated in onCreate before
     * super.onCreate.
     */
    private lateinit var binding: ActivityResetPwdV2Binding
    override fun initRootView(): View {
        return binding.root
    }
    override fun initData() {
        // Reads the launch flag into isModificationProtection; it defaults to false when the extra
        // is absent.
        isModificationProtection = intent.getBooleanExtra("isModificationProtection", false);
    }

    override fun initView() {
        mImmersionBar.statusBarDarkFont(true).hideBar(BarHide.FLAG_SHOW_BAR)
                .barColor(R.color.f8f8f8).fitsSystemWindows(true).init()
        ImmersionBar.setTitleBar(this, binding.viewTitle.root)
        // The title comes from the "title" extra that getActivityIntent writes.
        binding.viewTitle.tvwTitle.text = intent?.getStringExtra(EXTRA_NAME)
        binding.viewTitle.tvwBack.setOnClickListener(this)
        binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE

        // One EditListener per field; the view id tells the shared listener which field changed.
        binding.etVerCode.addTextChangedListener(EditListener(binding.etVerCode.id))
        binding.etPhone.addTextChangedListener(EditListener(binding.etPhone.id))
        binding.etPassCode.addTextChangedListener(EditListener(binding.etPassCode.id))
        binding.cpSumbitBtn.setOnClickListener(this)
        binding.cphoneGetVerificationCodeBtn.setOnClickListener(this)
        binding.eyeImg.setOnClickListener(this)
        // A stored account switches the screen to the fixed-number mode: the phone input zone is
        // hidden and the number is shown formatted instead.
        if (UserInfoManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getAccount())) {
            val account = UserInfoManager.getInstance().getUserInfo().getAccount()
            binding.clEditPhoneZone.visibility = View.GONE
            // Setting the text also fires the phone watcher, which with isSMS true already moves
            // the button to GET; the explicit call below sets the same state.
            binding.etPhone.setText(account)
            isTel = true
            updateVerrifiedCodeButton(VERRIFIEDCODE_GET, VERRIFIEDCODE_NOT_COUNTDOWN)
            binding.gpAutoPhone.visibility = View.VISIBLE
            binding.tvPhoneNum.setText(PhoneNumberUtil.formatPhoneNum(account))
            binding.etPassCode.hint = "请输入新的登录密码"
            binding.eyeImg.visibility = View.VISIBLE
            binding.eyeImg.tag = R.mipmap.icon_sign_close_eye

        } else {
            // Without a stored account, the code button starts disabled until the phone watcher
            // sees a non-blank number.
            binding.clEditPhoneZone.visibility = View.VISIBLE
            binding.gpAutoPhone.visibility = View.GONE
            updateVerrifiedCodeButton(VERRIFIEDCODE_FORBIT, VERRIFIEDCODE_NOT_COUNTDOWN)
            binding.etPassCode.hint = "请输入新的登录密码"
            binding.eyeImg.visibility = View.VISIBLE
            binding.eyeImg.tag = R.mipmap.icon_sign_close_eye
        }

        // Passes true when no account is stored. That selects the first branch of
        // initstatisticEvent.
        initstatisticEvent(UserInfoManager.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getAccount()))

        // setOnClickListener makes a view clickable, so this must come after the listener is
        // attached; the submit button stays inactive until the watcher enables it.
        binding.cpSumbitBtn.isClickable = false
        binding.tvAreaCode.setText(UserInfoManager.getInstance().getAreaCode())
    }

    /**
     * Sends one screen-view event and tags the two buttons with element ids. Both branches use the
     * same screen name and differ in title and ids, and only the false branch tags the area-code
     * zone. A JSON or tracking failure is caught and printed, so it never blocks the screen.
     */
    private fun initstatisticEvent(isChangePasswordPage: Boolean) {
        try {
            val eventObject = JSONObject()
            if (isChangePasswordPage) {
                eventObject.put("\$screen_name", "change_password_page")
                eventObject.put("\$url", "change_password_page")
                eventObject.put("\$title", "修改密码页")
                StatisticManager.getInstance()?.setTrackViewContentAndId(binding.cphoneGetVerificationCodeBtn, "cp_get_verification_code_btn", "修改密码-获取验证码")
                StatisticManager.getInstance()?.setTrackViewContentAndId(binding.cpSumbitBtn, "cp_sumbit_btn", "修改密码-提交")
            } else {
                eventObject.put("\$screen_name", "change_password_page")
                eventObject.put("\$url", "change_password_page")
                eventObject.put("\$title", "忘记密码页")
                StatisticManager.getInstance()?.setTrackViewContentAndId(binding.cphoneGetVerificationCodeBtn, "fp_get_verification_code_btn", "忘记密码-获取验证码")
                StatisticManager.getInstance()?.setTrackViewContentAndId(binding.cpSumbitBtn, "fp_sumbit_btn", "忘记密码-提交")
                StatisticManager.getInstance()?.setTrackViewContentAndId(binding.clAreaCodeZone, "fp_select_area_code_btn", "忘记密码-选取区号")
            }
            StatisticManager.getInstance()?.trackEvent("\$AppViewScreen", eventObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The enabled and disabled colors share the same RGB and differ only in alpha, so the disabled
     * button looks faded.
     */
    private fun isVerBtnEnable(isEnable: Boolean) {
        binding.cphoneGetVerificationCodeBtn.setClickable(isEnable)
        if (isEnable) {
            binding.cphoneGetVerificationCodeBtn.setTextColor(Color.parseColor("#FFE41E3C"))
        } else {
            binding.cphoneGetVerificationCodeBtn.setTextColor(Color.parseColor("#66E41E3C"))
        }
    }

    /**
     * Disabling only lowers the alpha and leaves the background as it was; enabling sets both
     * alpha and background.
     */
    fun isSubmitEnable(isEnable: Boolean) {
        binding.cpSumbitBtn.setClickable(isEnable)
        if (isEnable) {
            binding.cpSumbitBtn.setAlpha(1.0f)
            binding.cpSumbitBtn.setBackgroundResource(R.drawable.bg_ffe41e3c_c_24);
        } else {
            binding.cpSumbitBtn.setAlpha(0.5f)
        }
    }

    override fun initListener() {
        // Opens the area-code picker; its result is delivered through the "change_area_code" event
        // observed below, not through an activity result.
        binding.clAreaCodeZone.setOnClickListener {
            startActivity(Intent(this, OverseasSelectActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //监听区号选择结果
        LiveEventBus.get("change_area_code", String::class.java).observe(this, Observer {
            // Null or empty codes are ignored, so the shown area code keeps its last value.
            if (it != null && it.isNotEmpty()) {
                binding.tvAreaCode.setText(it)
            }
        })
    }

    override fun showLoading() {
        showLoadingDialog("加载中...")
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showMessage(message: String?) {
        ToastUtils.show(message)
    }

    override fun launchActivity(intent: Intent) {

    }

    override fun killMyself() {
        // Closes this screen through the shared activity manager rather than calling finish
        // directly.
        ActivityManager.getInstance(mApplication).killActivity(ResetPasswordActivityV2::class.java)
    }

    override fun onGetWelcomeImageSuccess(imgUrl: String?) {
        //此处空实现
    }

    override fun onGetWelcomeImageFail() {
        //此处空实现
    }

    /**
     * Reads the stored account into the extra first, because deleteUserInfo below clears the user
     * info it comes from.
     */
    override fun onResetSuccess() {
        ToastUtils.show("修改成功")
        val intent = Intent(this, LoginActivity2::class.java)
        val intentExtra = IntentExtra()
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            intentExtra.setTelphone(UserInfoManager.getInstance().getUserInfo().getAccount())
        }
        intent.putExtra("intentExtra", intentExtra)
        // Opens the login screen in mode 1 with the account prefilled when one was stored.
        intent.putExtra("LoginMode", 1)
        intent.putExtra("source_from", "修改密码")

        UserInfoManager.getInstance().deleteUserInfo()
        //跳转登录页
        val activityManager = ActivityManager.getInstance(mApplication)
        activityManager.startActivity(intent)
        // After starting the login screen, every other activity is closed, so back cannot return
        // to signed-in screens.
        activityManager.killAllButOne(LoginActivity2::class.java)
        LogUtil.info(TAG, "重置密码, 跳转密码登录页")
    }

    override fun onResetFail(code: Int, msg: String) {
        ToastUtils.show(msg)
    }

    override fun onGetAuthCodeForForgetPasswordSuccess() {
        CommonToast.showCommonToast("验证码已发送")
        // 3 and 60 are VERRIFIEDCODE_COUNTDOWN and a 60-second count, the same as in
        // onGetVerifySuccess.
        updateVerrifiedCodeButton(3, 60);
    }


    override fun onGetAuthCodeForForgetPasswordFail(code: Int, msg: String?) {
        // Code 4011 opens a slider puzzle instead of failing. Its result string is sent with a
        // repeat of the same code request, and the button stays disabled while this happens.
        if (code == 4011) {
            val blockPuzzleDialog = BlockPuzzleDialog(this)
            blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
                override fun onResultsClick(result: String?) {
                    // The request takes the area code without its plus sign, e.g. "+86" becomes
                    // "86".
                    val areaCode = binding.tvAreaCode.text.toString().replace("+", "")
                    (mPresenter as LoginPresenter).getAuthCodeForForgetPassword(
                            result,
                            binding.etPhone.text.toString(),
                            areaCode
                    )
                }
            })
            blockPuzzleDialog.show()
        } else {
            // Other failures return the button to the idle, clickable GET state (type 1), stop any
            // countdown and show the server message.
            updateVerrifiedCodeButton(1, -1);
            disposable?.let {
                if (!it.isDisposed) it.dispose()
            }
            showMessage(msg)
        }
    }

    /**
     * Sets the code button to the state named by type, using the VERRIFIEDCODE_* values. Other
     * type values do nothing.
     */
    fun updateVerrifiedCodeButton(type: Int, countDown: Int) {
        if (type == VERRIFIEDCODE_GET) {
            isVerBtnEnable(true)
            binding.cphoneGetVerificationCodeBtn.text = resources.getString(R.string.verrify_code)
            // Returning to GET marks the button idle again, so the phone watcher may toggle it
            // once more.
            isSMS = true
        } else if (type == VERRIFIEDCODE_FORBIT) {
            isVerBtnEnable(false)
            binding.cphoneGetVerificationCodeBtn.text = resources.getString(R.string.verrify_code)
        } else if (type == VERRIFIEDCODE_COUNTDOWN) {
            // COUNTDOWN only fades the text color. Clickability stays as onClick left it, so the
            // button cannot be pressed again during the count.
            binding.cphoneGetVerificationCodeBtn.setTextColor(Color.parseColor("#66E41E3C"))
            disposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                    disposable = null
                }
            }
            // intervalRange(1, 59, 0, 1s) emits 1 through 59 once per second, starting at once.
            // With countDown 60 the label runs "59s", "58s" … "1s".
            disposable = Flowable.intervalRange(1, 59, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        binding.cphoneGetVerificationCodeBtn.text = "${countDown - it}s"
                        // On the 59th tick the subscription disposes itself and the button returns
                        // to the clickable GET state, about 58 seconds after the request
                        // succeeded.
                        if (it == 59L && disposable != null) {
                            if (disposable != null) {
                                disposable!!.dispose()
                                disposable = null
                            }
                            updateVerrifiedCodeButton(VERRIFIEDCODE_GET, VERRIFIEDCODE_NOT_COUNTDOWN);
                        }
                    }
        }
    }

    override fun onGetVerifySuccess() {
        CommonToast.showCommonToast("验证码已发送")
        // Same countdown as the forgot-password success path.
        updateVerrifiedCodeButton(VERRIFIEDCODE_COUNTDOWN, 60);
    }

    override fun onGetVerifyFail(code: Int, msg: String) {
        // Resets the button to GET and stops any countdown before showing the message.
        updateVerrifiedCodeButton(VERRIFIEDCODE_GET, VERRIFIEDCODE_NOT_COUNTDOWN);
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        showMessage(msg)
    }

    override fun onLoginSuccess() {
        //此处空实现
    }

    override fun onLoginFail(code: Int, msg: String) {
        //此处空实现
    }

    override fun onGetAuthCodeSuccess() {
        //此处空实现
    }

    override fun onGetAuthCodeFail(code: Int, msg: String?) {
        //此处空实现
    }

    override fun onCheckNewAccountSuccess(data: CheckNewAccountResponse?) {
        //此处空实现
    }

    override fun onCheckNewAccountFail(code: Int, msg: String?) {
        //此处空实现
    }

    override fun onGetRegisterUrlSuccess(url: String?) {
        //此处空实现
    }

    override fun onUserTableCourseScheduleIdSucceed(singleHomeworkInfo: SingleHomeworkInfo?, h5SubmitHomework: H5SubmitHomework?, userTableCourseScheduleId: Long) {
        //此处空实现
    }

    override fun onUserTableCourseScheduleIdFailed(singleHomeworkInfo: SingleHomeworkInfo?, h5SubmitHomework: H5SubmitHomework?, msg: String?) {
        //此处空实现
    }

    override fun onGetCourseInfoSuccess(singleHomeworkInfoResponse: SingleHomeworkInfoResponse) {
        //此处空实现
    }

    override fun onGetCourseInfoFail() {
        //此处空实现
    }

    override fun onLatelyHistoryAccount(historyAccount: HistoryAccount?) {
        //此处空实现
    }

    override fun onHistoryAccount(historyAccount: HistoryAccount) {
        //此处空实现
    }

    override fun onAllHistoryAccount(historyAccount: ArrayList<MultiItemEntity>) {
        //此处空实现
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no later tick updates views of a destroyed activity.
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    override fun onLoginModificationProtection() {
        //此处空实现

    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Clicks that come too quickly are dropped, but each path still reports the click to
        // tracking before returning.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (v == binding.cpSumbitBtn) {
            val es = binding.etPassCode.text.toString()
            // Trims leading and trailing characters up to and including space (spaces and control
            // characters) before validating.
            val newPs = es.trim { it <= ' ' }
            // For example, "abc12345" passes; "12345678" fails because it is all digits, and
            // "abcdefgh" fails because it is all letters.
            if (!Regex(regex).matches(newPs)) {
                ToastUtils.show("密码必须为8-16位的数字、字母组合（不能是纯数字）")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            (mPresenter as LoginPresenter).resetPwd(binding.etPhone.text.toString(), binding.etVerCode.text.toString(), newPs)
        } else if (v == binding.cphoneGetVerificationCodeBtn) {
            val areaCode = binding.tvAreaCode.text.toString().replace("+", "")
            (mPresenter as LoginPresenter).getAuthCodeForForgetPassword(
                    "",
                    binding.etPhone.text.toString(),
                    areaCode
            )
            // Disables the button at once and clears isSMS, so typing cannot re-enable it while
            // the request is pending.
            isVerBtnEnable(false)
            isSMS = false
        } else if (v == binding.viewTitle.tvwBack) {
            ActivityManager.getInstance(mApplication).killActivity(ResetPasswordActivityV2::class.java)
        } else if (v == binding.eyeImg) {
            // The tag holds the icon currently shown. Both branches of initView set it, so the
            // cast always finds an Int.
            val tag = binding.eyeImg.tag as Int
            if (tag == R.mipmap.icon_sign_close_eye) {
                binding.eyeImg.setBackgroundResource(R.mipmap.icon_sign_eyes)
                binding.eyeImg.tag = R.mipmap.icon_sign_eyes
                binding.etPassCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.eyeImg.setBackgroundResource(R.mipmap.icon_sign_close_eye)
                binding.eyeImg.tag = R.mipmap.icon_sign_close_eye
                binding.etPassCode.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the caret, so it is placed back after
            // the last character.
            val text: Spannable? = binding.etPassCode.text
            if (text != null) {
                Selection.setSelection(text, text.length)
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityResetPwdV2Binding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // The presenter is created only after super.onCreate; it is used by clicks and callbacks,
        // not during setup.
        mPresenter = LoginPresenter(this)
    }

    /**
     * Each watcher is tied to one field by id. After every change it recomputes that field's flag,
     * then enables submit only if all three flags hold.
     */
    inner class EditListener(var id: Int) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (id == binding.etVerCode.id) {
                isWord = binding.etVerCode.text.length == 6
            } else if (id == binding.etPhone.id) {
                if (isPhone(binding.etPhone.text.toString())) {
                    isTel = true
                    // The button state follows the phone only while idle (isSMS), so a pending
                    // request or running countdown is left alone.
                    if (isSMS) updateVerrifiedCodeButton(VERRIFIEDCODE_GET, VERRIFIEDCODE_NOT_COUNTDOWN)
                } else {
                    isTel = false
                    if (isSMS) updateVerrifiedCodeButton(VERRIFIEDCODE_FORBIT, VERRIFIEDCODE_NOT_COUNTDOWN)
                }
            } else if (id == binding.etPassCode.id) {
                isNewPwd = !(s.length < 0 || s.length >= 17)
            }
            if (isWord && isTel && isNewPwd) {
                isSubmitEnable(true)
            } else {
                isSubmitEnable(false)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(chsequence: CharSequence, start: Int, before: Int, count: Int) {
            if (id == binding.etVerCode.id) {
                // Each field turns bold while non-empty and returns to normal when empty; all
                // three derive their typeface from the password field's typeface.
                val st = if (chsequence.length > 0) Typeface.BOLD else Typeface.NORMAL
                binding.etVerCode.setTypeface(Typeface.create(binding.etPassCode.typeface, st), st)
            } else if (id == binding.etPhone.id) {
                val st = if (chsequence.length > 0) Typeface.BOLD else Typeface.NORMAL
                binding.etPhone.setTypeface(Typeface.create(binding.etPassCode.typeface, st), st)
            } else if (id == binding.etPassCode.id) {
                val st = if (chsequence.length > 0) Typeface.BOLD else Typeface.NORMAL
                binding.etPassCode.setTypeface(Typeface.create(binding.etPassCode.typeface, st), st)
            }
        }
    }

    /**
     * Set from the launch intent in initData.
     */
    private var isModificationProtection = false

    /**
     * Two lookaheads reject all-digit and all-letter strings; the remaining pattern allows 8 to 16
     * ASCII letters or digits.
     */
    private val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$"

    /**
     * On each touch-down outside the focused EditText, the soft keyboard is hidden. The event is
     * still passed on, so the touched view handles it as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {

            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                if (v != null) {
                    hideInputMethod(this, v)
                }

            }
        }
        return super.dispatchTouchEvent(ev)

    }

    companion object {
        private const val EXTRA_NAME = "title"

        /**
         * 获取InputMethodManager，隐藏软键盘
         */
        private fun hideInputMethod(context: Context, v: View): Boolean {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        /**
         * Writes the title under the same key that EXTRA_NAME reads in initView.
         */
        fun getActivityIntent(context: Context?, title: String?): Intent {
            val intent = Intent(context, ResetPasswordActivityV2::class.java)
            intent.putExtra("title", title)
            return intent
        }

        /**
         * Counts as a phone any string that is non-empty after removing spaces; e.g. "  " is false
         * and "1" is true.
         */
        fun isPhone(phone: String): Boolean {
            var phone = phone
            phone = phone.replace(" ", "")
            if (phone.length > 0) {
                return true
            } else {
                return false
            }
        }

        /**
         * 根据EditText位置判断是否需要收起软键盘
         */
        private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
            if (v != null && v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.getHeight()
                val right = left + v.getWidth()
                return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            }
            return false
        }
    }
}
