/*
 * Confirms the user's current password before the bound phone number is changed. initRootView
 * creates the view binding and initView fills in the account's area code and formatted number,
 * then wires the next button and the password field. A click sends the account and the MD5 of the
 * password to ResetPhoneAuthPresenter.requestAuth. A successful onAuthResult chains to
 * checkAccountState, and onCheckAccountState then either shows a platform-tips dialog whose
 * confirm advances the flow or advances at once, handing the hashed password to the registered
 * NextStepListenerv2.
 */
package com.i61.draw.personal.setting.resetphone.identityauth

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hjq.toast.ToastUtils
import com.i61.cms.R
import com.i61.draw.common.entity.setting.CheckAccountStateResponse
import com.i61.draw.common.util.PhoneNumberUtil
import com.i61.draw.common.widget.dialog.ResetPhonePlatformTipsDialog
import com.i61.draw.live.databinding.FragmentResetPhoneAuthV2Binding
import com.i61.module.base.base.BaseFragment
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.AntiShakeUtils
import com.i61.module.base.util.Md5Util
import com.i61.statistics.StatisticManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class ResetPhoneAuthFragmentV2 : BaseFragment<ResetPhoneAuthPresenter?>(), ResetPhoneAuthContract.View, ScreenAutoTracker {

    /**
     * Callback that receives the MD5-hashed password once both the auth request and the
     * account-state check have succeeded.
     */
    interface NextStepListenerv2 {
        fun onNextStep(pwd: String?)
    }

    /**
     * Set in initRootView; the binding getter below throws if it is read while this is still null.
     */
    private var _binding: FragmentResetPhoneAuthV2Binding? = null

    /**
     * Every call site checks for null, so without a listener the flow simply stops after the
     * account check.
     */
    private var nextStepListener: NextStepListenerv2? = null
    private val binding get() = _binding!!



    /**
     * Binds tracking content to the next button; the block is skipped when the manager instance is
     * null.
     */
    private fun initStatisticEvent() {
        StatisticManager.getInstance()?.apply {
           setTrackViewContent(binding.identifyNextBtn,
               "\u8eab\u4efd\u8ba4\u8bc1-\u4e0b\u4e00\u6b65"
           )
        }
    }

    /**
     * Joins the items with split, for example ["A","B"] gives "A,B", a single item gives "A" with
     * no separator, and an empty list gives "". Null items are appended as the text "null".
     */
    private fun listToString(list:List<String?>,split:String=","):String{
        val it = list.iterator()
        if (!it.hasNext()) {
            return ""
        }
        val sb = StringBuilder()
        while (true) {
            sb.append(it.next())
            if (!it.hasNext()) {
                return sb.toString()
            }
            sb.append(split)
        }
    }

    /**
     * Tracking properties for the screen; the screen name matches the value returned by
     * getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject {
        val properties=JSONObject()
        properties.put("\$screen_name", "idetify_page");
        properties.put("\$title", "\u8eab\u4efd\u8ba4\u8bc1\u9875");
        return properties
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun initData() {
        // The click and result handlers cast mPresenter with !!, so it must be created here before
        // any click arrives.
        mPresenter = ResetPhoneAuthPresenter(this)
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = FragmentResetPhoneAuthV2Binding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initView() {
        // Without user info the host activity is closed and no listeners are wired.
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            lifecycleActivity?.finish()
            return
        }
        // Captured once and reused by the click handler as the account sent to requestAuth.
        val phoneNum = UserInfoManager.getInstance().getUserInfo().getAccount()
        binding.tvPhoneNum.setText("+" + UserInfoManager.getInstance().getUserInfo().getTelAreaCode() + " " + PhoneNumberUtil.formatPhoneNum(phoneNum))
        binding.identifyNextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignores repeated taps that fall within the anti-shake interval.
                if (AntiShakeUtils.isInvalidClick(binding.identifyNextBtn)) {
                    return
                }
                // The trim drops every character up to and including a space, so a whitespace-only
                // password is rejected here, while the untrimmed text is what gets hashed.
                if (binding.etPassword.getText() == null
                    || TextUtils.isEmpty(binding.etPassword.getText().toString().trim({ it <= ' ' }))
                ) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u5bc6\u7801")
                    return
                }
                (mPresenter as ResetPhoneAuthPresenter?)!!
                    .requestAuth(phoneNum, Md5Util.md5Password(binding.etPassword.getText().toString()))
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                }
                val temp = binding.etPassword.getText().toString()
                // Only plain spaces are removed, so a field holding nothing but spaces keeps the
                // button unclickable and pale.
                if ("" == temp.replace(" ".toRegex(), "")) {
                    binding.identifyNextBtn.setClickable(false)
                    // The disabled background comes from the live module's R, while the enabled
                    // one comes from the cms R.
                    binding.identifyNextBtn.setBackgroundResource(com.i61.draw.live.R.drawable.bg_ffcdd4_c_24)
                } else {
                    binding.identifyNextBtn.setClickable(true)
                    binding.identifyNextBtn.setBackgroundResource(R.drawable.bg_e41e3c_c_24)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(chsequence: CharSequence, start: Int, before: Int, count: Int) {
                // Bold while a password is entered, normal when the field is empty
                if (chsequence.length > 0) {
                    binding.etPassword.setTypeface(
                        Typeface.create(
                            binding.etPassword.getTypeface(),
                            Typeface.BOLD
                        ), Typeface.BOLD
                    )
                } else {
                    binding.etPassword.setTypeface(
                        Typeface.create(
                            binding.etPassword.getTypeface(),
                            Typeface.NORMAL
                        ), Typeface.NORMAL
                    )
                }
            }
        })
        initStatisticEvent()
    }

    override fun killMyself() {
    }

    override fun launchActivity(intent: Intent) {
    }

    /**
     * On success the presenter moves on to checking the account state; on failure the server
     * message is shown.
     */
    override fun onAuthResult(result: BaseResponse) {
        if (result.isSuccess()) {
            (mPresenter as ResetPhoneAuthPresenter?)!!.checkAccountState()
        } else {
            ToastUtils.show(result.getMsg())
        }
    }

    override fun onCheckAccountState(result: CheckAccountStateResponse ) {
        if (result.isSuccess()) {
            // Comparing with true treats a null flag as false, which takes the direct-advance
            // branch.
            if (result.data.isNotifyUser == true) {
                val resetPhonePlatformTipsDialog =
                    ResetPhonePlatformTipsDialog(requireActivity())
                resetPhonePlatformTipsDialog.setButtonListener(object : ResetPhonePlatformTipsDialog.ButtonListener {
                    override fun onConfirm() {
                        if (nextStepListener != null) {
                            // Rehashes the field's text as it stands when confirm is tapped, not
                            // as it was at submit.
                            nextStepListener!!.onNextStep(
                                Md5Util.md5Password(
                                    binding.etPassword.getText().toString()
                                )
                            )
                        }
                    }

                    override fun onCancel() {
                    }
                })
                // The bound platforms as one comma-joined string, for example ["A","B"] gives
                // "A,B".
                val platforms = listToString(result.getData().bindingPlatform)
                // Only the first literal "{}" in toastContent is replaced by the joined platforms;
                // a null toastContent is passed on as null.
                resetPhonePlatformTipsDialog.setContent(
                    result.data.toastContent?.replaceFirst(
                        "{}", platforms, false
                    ),
                    platforms,
                    result.data.toastImg
                )
                resetPhonePlatformTipsDialog.show()
            } else {
                if (nextStepListener != null) {
                    nextStepListener!!.onNextStep(Md5Util.md5Password(binding.etPassword.getText().toString()))
                }
            }
        } else {
            ToastUtils.show(result.getMsg())
        }
    }


    /**
     * Must be called by the host before the flow can advance, because both success branches go
     * through this listener.
     */
    fun setNextStepListenerv2(nextStepListener: NextStepListenerv2?) {
        this.nextStepListener = nextStepListener
    }

    override fun showLoading() {
        showLoadingDialog("\u52a0\u8f7d\u4e2d")
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    /**
     * Same identifier as the $screen_name tracking property.
     */
    override fun getScreenUrl(): String {
        return "idetify_page"
    }
}
