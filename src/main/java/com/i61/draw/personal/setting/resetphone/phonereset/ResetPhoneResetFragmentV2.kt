/*
 * Drives the screen where a user replaces the phone number bound to their account. The field bound
 * as etVerCode holds the new phone number and etPassCode holds the SMS code. A code request goes
 * through the presenter; its success callbacks start a 60-second countdown held in `subscribe`,
 * and failure code 4011 first requires a puzzle dialog. Confirming calls checkNewPhone.
 * onCheckResult then either resets directly or first shows a dialog warning that the number
 * belongs to another account. resetResult clears the stored user and returns to the login screen.
 */
package com.i61.draw.personal.setting.resetphone.phonereset

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hjq.toast.ToastUtils
import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.entity.app.IntentExtra
import com.i61.draw.common.widget.CommonToast
import com.i61.draw.common.widget.dialog.ResetPhoneTipsDialog
import com.i61.draw.live.R
import com.i61.draw.live.databinding.FragmentResetPhoneResetBinding
import com.i61.draw.login.LoginActivity2
import com.i61.draw.login.verfication.BlockPuzzleDialog
import com.i61.draw.overseasSelect.OverseasSelectActivity
import com.i61.draw.personal.setting.resetphone.ResetPhoneActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.base.BaseFragment
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.AntiShakeUtils
import com.i61.module.base.util.RxLifecycleUtils
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Acts as the presenter's view through ResetPhoneResetContract.View and reports screen properties
 * through ScreenAutoTracker; mPresenter is created in initData and dereferenced with !! in every
 * click handler.
 */
class ResetPhoneResetFragmentV2 : BaseFragment<ResetPhoneResetPresenter?>(), ResetPhoneResetContract.View, ScreenAutoTracker {

    private var _binding: FragmentResetPhoneResetBinding? = null
    /**
     * Throws if read before initRootView has inflated the layout; the shown code never clears
     * _binding, so onDestroy can still reach the views.
     */
    private val binding get() = _binding!!
    /**
     * Non-null only while a countdown is running; the phone field's text watcher checks it so
     * typing does not re-enable the code button mid-countdown.
     */
    private var subscribe: Disposable? = null

    /**
     * Set only when onCheckResult reports a conflicting account name; its length drives the
     * highlight offsets in the warning dialog.
     */
    private var newAccountName: String? = null

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any running countdown and restores the code button, which touches binding, so
        // it must run while the binding is still set.
        resetCountDown()

    }

    private fun initStatisticEvent() {
        StatisticManager.getInstance()?.setTrackViewContent(
            binding.cphoneGetVerificationCodeBtn,
            "更换手机号-获取验证码"
        )
        StatisticManager.getInstance()
            ?.setTrackViewContent(binding.cphoneConfirmChangeBtn, "更换手机号-确认更换")
    }

    /**
     * Stops the timer and returns the code button to its clickable default state, whatever the
     * contents of the phone field; used on destroy and on code-request failures.
     */
    private fun resetCountDown() {
        subscribe?.apply {
            dispose()
            subscribe = null
        }
        isVerBtnEnable(true)
        binding.cphoneGetVerificationCodeBtn?.text = "获取验证码"
    }

    private fun startCountDown() {
        subscribe?.apply {
            dispose()
            subscribe = null
        }
        // interval emits 0, 1, 2… starting one second after subscription, so the mapped values run
        // 60, 59 … 1 (shown as "60S" … "1S") and reach 0 on the 61st tick, which ends the
        // countdown; the DESTROY binding also ends it if the fragment goes away.
        subscribe = Flowable.interval(1, TimeUnit.SECONDS) //先延迟一秒
            .map { aLong -> 60 - aLong }
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindEventToFragmentLifecycle(
                this,
                FragmentEvent.DESTROY
            ))
            .subscribe { aLong ->
                if (aLong > 0) {
                    binding.cphoneGetVerificationCodeBtn.text = aLong.toString() + "S"
                    isVerBtnEnable(false)
                } else {
                    // Disposing inside the subscriber stops later ticks, and nulling the field
                    // lets the text watcher re-enable the button again.
                    subscribe?.apply {
                        dispose()
                        subscribe = null
                    }
                    isVerBtnEnable(true)
                    binding.cphoneGetVerificationCodeBtn.text = "获取验证码"
                }
            }
    }

    override fun getTrackProperties(): JSONObject {
        val trackProperties = JSONObject()
        // The dollar sign is escaped so the key keeps its literal "$" prefix rather than being
        // read as a string template.
        trackProperties.put("\$screen_name", "change_phone_page")
        trackProperties.put("\$title", "更换手机号页")
        return trackProperties
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun initData() {
        mPresenter = ResetPhoneResetPresenter(this)
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = FragmentResetPhoneResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // Starts from the stored area code; the "change_area_code" event observed below can
        // replace it later.
        binding.tvAreaCode.text = UserInfoManager.getInstance().areaCode

        binding.cphoneGetVerificationCodeBtn.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(binding.cphoneGetVerificationCodeBtn)) {
                return@setOnClickListener
            }
            val newPhoneNumber = binding.etVerCode?.text?.trim()
            if (newPhoneNumber.isNullOrEmpty()) {
                ToastUtils.show("请输入新手机号")
                return@setOnClickListener
            }
            // The "+" is stripped before sending, so "+86" is sent as "86"; an empty secretKey
            // marks a first attempt without puzzle verification.
            val areaCode = binding.tvAreaCode.text.toString().replace("+", "")
            mPresenter!!.getAuthCodeForChangePhone("", binding.etVerCode?.text.toString(), areaCode)
        }

        binding.cphoneConfirmChangeBtn.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(binding.cphoneConfirmChangeBtn)) {
                return@setOnClickListener
            }
            val newPhoneNumber = binding.etVerCode?.text?.trim()
            val codeText = binding.etPassCode?.text?.trim()
            if (newPhoneNumber.isNullOrEmpty()) {
                ToastUtils.show("请输入新手机号")
                return@setOnClickListener
            }
            if (codeText.isNullOrEmpty()) {
                ToastUtils.show("请输入验证码")
                return@setOnClickListener
            }
            // Both values are trimmed here, but the code request above sends the untrimmed field
            // text.
            mPresenter!!.checkNewPhone(newPhoneNumber.toString(), codeText.toString())
        }

        binding.etVerCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(chsequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Switches to bold whenever the field has any text and back to normal when it is
                // cleared.
                if (chsequence.isNotEmpty()) {
                    //增粗
                    binding.etVerCode.setTypeface(
                        Typeface.create(
                            binding.etVerCode.typeface,
                            Typeface.BOLD
                        ), Typeface.BOLD
                    );
                } else {
                    //正常
                    binding.etVerCode.setTypeface(
                        Typeface.create(
                            binding.etVerCode.typeface,
                            Typeface.NORMAL
                        ), Typeface.NORMAL
                    );
                }
            }

            override fun afterTextChanged(s: Editable) {
                // An empty number disables both buttons; otherwise the code button comes back only
                // when no countdown is running, and submit needs the code field to be non-empty as
                // well.
                if (TextUtils.isEmpty(s.toString())) {
                    isVerBtnEnable(false)
                    isSubmitEnable(false)
                } else {
                    if (subscribe == null) {
                        isVerBtnEnable(true)
                    }
                    isSubmitEnable(!TextUtils.isEmpty(binding.etPassCode.text))
                }
            }
        })

        binding.etPassCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(chsequence: CharSequence, start: Int, before: Int, count: Int) {
                if (chsequence.isNotEmpty()) {
                    //增粗
                    binding.etPassCode?.setTypeface(
                        Typeface.create(
                            binding.etPassCode.typeface,
                            Typeface.BOLD
                        ), Typeface.BOLD
                    );
                } else {
                    //正常
                    binding.etPassCode?.setTypeface(
                        Typeface.create(
                            binding.etPassCode.typeface,
                            Typeface.NORMAL
                        ), Typeface.NORMAL
                    );
                }
            }

            override fun afterTextChanged(s: Editable) {
                val newPhoneNumber = binding.etVerCode?.text
                // Submit is enabled only when both the code and the phone number are non-empty.
                if (TextUtils.isEmpty(s.toString()) || newPhoneNumber == null || TextUtils.isEmpty(newPhoneNumber)) {
                    isSubmitEnable(false)
                } else {
                    isSubmitEnable(newPhoneNumber.isNotEmpty())
                }
            }
        })

        binding.clAreaCodeZone.setOnClickListener {
            // The chosen area code is not returned as an activity result; it arrives through the
            // event bus observer below.
            lifecycleActivity?.startActivity(Intent(lifecycleActivity, OverseasSelectActivity::class.java))
        }

        initStatisticEvent()

        // Observed with the fragment as lifecycle owner; null or empty values leave the displayed
        // code unchanged.
        LiveEventBus.get("change_area_code", String::class.java)
            .observe(this) { t ->
                t?.let {
                    if (it.isNotEmpty()) {
                        binding.tvAreaCode.text = it
                    }
                }
            }
    }

    /**
     * Only clickability and background change; the button stays enabled and focusable in the view
     * sense.
     */
    fun isSubmitEnable(isEnable: Boolean) {
        binding.cphoneConfirmChangeBtn.isClickable = isEnable
        if (isEnable) {
            binding.cphoneConfirmChangeBtn.setBackgroundResource(R.drawable.bg_e41e3c_r_24)
        } else {
            binding.cphoneConfirmChangeBtn.setBackgroundResource(R.drawable.bg_ffcdd4_c_24)
        }

    }

    /**
     * Like isSubmitEnable, this changes only clickability and the visual state (the text color).
     */
    fun isVerBtnEnable(isEnable: Boolean) {
        binding.cphoneGetVerificationCodeBtn.isClickable = isEnable
        if (isEnable) {
            binding.cphoneGetVerificationCodeBtn.setTextColor(Color.parseColor("#E41E3C"))
        } else {
            binding.cphoneGetVerificationCodeBtn.setTextColor(Color.parseColor("#FFCDD4"))
        }
    }

    /**
     * An empty result means no other account holds the new number, so the reset proceeds at once;
     * the temporary password is read by casting the host to ResetPhoneActivity, which throws if
     * another activity hosts this fragment.
     */
    override fun onCheckResult(oldPhoneNumber: String, result: String) {
        if (TextUtils.isEmpty(result)) {
            mPresenter!!.resetPhone(
                oldPhoneNumber, binding.etVerCode.text.toString().trim(),
                (lifecycleActivity as ResetPhoneActivity).currentTempPwd, binding.etPassCode.text.toString().trim()
            )
        } else {
            newAccountName = result
            val hintTemp =
                "该手机号码已和账号 " + newAccountName + " 绑定，确认更换会将当前两个账号的手机号码互换，且账号 " + newAccountName + " " +
                        "的密码会重置为登录手机的后六位。是否确认更换？"

            // The offsets assume the fixed text around the name: the first name starts at 10, the
            // second at 38 + L, and the six-character swap phrase spans 27 + L to 33 + L. For a
            // 4-character name this gives [10,14), [42,46) and [31,37).
            val hintContent = SpannableStringBuilder(hintTemp)

            //高亮两处账号名及“手机号码互换”
            hintContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff5b33")),
                10,
                10 + newAccountName!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hintContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff5b33")),
                38 + newAccountName!!.length,
                38 + newAccountName!!.length * 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hintContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff5b33")),
                27 + newAccountName!!.length,
                27 + newAccountName!!.length + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Cancel only hides the loading dialog; confirm repeats the direct-reset call, reading
            // both fields at the time of the tap, not at the time the dialog opened.
            val resetPhoneTipsDialog =
                ResetPhoneTipsDialog(requireActivity(), "更换确认")
            resetPhoneTipsDialog.setButtonListener(object : ResetPhoneTipsDialog.ButtonListener {
                override fun onCancel() {
                    hideLoading()
                }

                override fun onConfirm() {
                    mPresenter!!.resetPhone(
                        oldPhoneNumber, binding.etVerCode.text.toString().trim(),
                        (lifecycleActivity as ResetPhoneActivity).currentTempPwd, binding.etPassCode.text.toString().trim()
                    )
                }

            })
            resetPhoneTipsDialog.setContent(hintContent)
            resetPhoneTipsDialog.show()

        }
    }

    override fun onGetAuthCodeForChangePhoneFail(code: Int, msg: String?) {
        // Code 4011 opens the puzzle dialog, and its secretKey is sent with a repeated code
        // request; any other code stops the countdown and shows the server message.
        if (code == 4011) {
            val blockPuzzleDialog = BlockPuzzleDialog(requireContext());
            blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
                override fun onResultsClick(secretKey: String?) {
                    val areaCode = binding.tvAreaCode.text.toString().replace("+", "")
                    mPresenter!!.getAuthCodeForChangePhone(secretKey, binding.etVerCode?.text.toString(), areaCode)
                }
            })
            blockPuzzleDialog.show();
        } else {
            resetCountDown()
            ToastUtils.show(msg)
        }
    }

    /**
     * The countdown starts only once the server accepts the request, so a failed request never
     * locks the button.
     */
    override fun onGetAuthCodeForChangePhoneSuccess() {
        CommonToast.showCommonToast("验证码已发送")
        startCountDown()
    }

    override fun onVerifyCodeResult(result: BaseResponse) {
        // Either the success flag or a 200 code counts as sent.
        if (result.isSuccess || result.code == 200) {
            CommonToast.showCommonToast("验证码已发送")
            startCountDown()
        } else {
            resetCountDown()
            ToastUtils.show(result.msg)
        }
    }

    /**
     * The response body is not inspected; reaching this callback is treated as success and always
     * logs the user out.
     */
    override fun resetResult(result: BaseResponse) {
        ToastUtils.show("修改成功,请重新登入")
        LogUtil.i("DELETE_USER_INFO", "resetPhone清空用户信息")
        UserInfoManager.getInstance().deleteUserInfo()
        val instance = ActivityManager.getInstance(BaseApplicationLike.mApplication)
        val intent = Intent(lifecycleActivity, LoginActivity2::class.java)
        IntentExtra().isResetPhone = true
        intent.putExtra("LoginMode", 0)
        intent.putExtra("source_from", "更换手机号")
        // The login activity is started before every other tracked activity is finished, so
        // LoginActivity2 is the one kept alive.
        instance.startActivity(intent)
        instance.killAllButOne(LoginActivity2::class.java)
    }

    override fun showLoading() {
        showLoadingDialog("加载中...")
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    override fun killMyself() {
    }

    override fun launchActivity(intent: Intent) {
    }

    /**
     * Returns the same value as the $screen_name property above.
     */
    override fun getScreenUrl(): String {
        return "change_phone_page"
    }

}
