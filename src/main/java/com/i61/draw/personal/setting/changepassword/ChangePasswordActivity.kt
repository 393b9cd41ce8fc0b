/*
 * Lets a logged-in user change their password. It checks the new password, hashes both entries and
 * sends them through ChangePasswordViewModel. The activity observes two view-model events: success
 * logs the user out and opens the password login screen, and failure shows the message it carries.
 * Eye icons switch each field between masked and plain text, and each icon's tag records its
 * current state. The hint text ends in a link to the reset-password screen.
 */
package com.i61.draw.personal.setting.changepassword

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.i61.draw.common.entity.app.IntentExtra
import com.i61.draw.common.util.PhoneNumberUtil
import com.i61.draw.common.util.Skip2Activity
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityChangePasswordBinding
import com.i61.draw.login.LoginActivity2
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.basemvvm.BaseActivityMVVM
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.Md5Util
import com.i61.module.base.util.TextInputHelper
import com.i61.module.base.util.UiUtils
import com.i61.module.log.LogUtil

class ChangePasswordActivity : BaseActivityMVVM<ActivityChangePasswordBinding, ChangePasswordViewModel>() {
    private val TAG: String = "ChangePasswordActivity"
    private lateinit var tvTitle: TextView
    private lateinit var tvBack: TextView
    private lateinit var tvSubmitBtn: TextView
    private lateinit var ivEyeNew: ImageView
    private lateinit var ivOldEye: ImageView
    private lateinit var etOldPassword: EditText
    private lateinit var etNewPassword: EditText
    private lateinit var tvPhoneNum: TextView
    private lateinit var tvHintText: TextView

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_change_password
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        val viewTitle = findViewById<ViewGroup>(R.id.view_title)
        UiUtils.setImmersionBar(this, mImmersionBar, viewTitle)
        tvPhoneNum = findViewById(R.id.tv_phone_num)
        tvHintText = findViewById(R.id.tv_hint_text)
        tvTitle =  findViewById(R.id.tvw_title)
        tvBack = findViewById(R.id.tvw_back)
        tvSubmitBtn = findViewById(R.id.tv_submit_btn)
        ivEyeNew = findViewById(R.id.iv_eye_new)
        ivOldEye = findViewById(R.id.iv_old_eye)
        etOldPassword = findViewById(R.id.et_old_password)
        etNewPassword = findViewById(R.id.et_new_password)
        val userInfo = UserInfoManager.getInstance().userInfo
        // The masked phone number appears only when a non-empty account is cached; otherwise the
        // field keeps its layout text.
        if (userInfo != null && !TextUtils.isEmpty(UserInfoManager.getInstance().userInfo.account)) {
            val account: String = UserInfoManager.getInstance().userInfo.account
            tvPhoneNum.text = PhoneNumberUtil.formatPhoneNum(account)
        }
        // The layout's click handlers call the ClickProxy methods through data binding, so those
        // method names must match the layout.
        binding?.click = ClickProxy()

        tvTitle.setText("修改密码")
        tvBack.setOnClickListener {
            ActivityManager.getInstance(application).killActivity(ChangePasswordActivity::class.java)
        }
        // The tags must be set before any eye click, because the click handlers cast the tag to
        // Int and branch on it.
        ivEyeNew.tag = R.mipmap.icon_sign_close_eye
        ivOldEye.tag = R.mipmap.icon_sign_close_eye

        processHint()
        // TextInputHelper is given the submit button and both password fields, so the fields'
        // contents can affect the button.
        val textInputHelper = TextInputHelper(tvSubmitBtn, true)
        textInputHelper.addViews(etOldPassword, etNewPassword)
    }

    private fun processHint() {
        val ssb = SpannableStringBuilder()
        // The hint is 26 characters of rules followed by the 6-character question "忘记原密码？". That
        // is why both spans below cover indexes 26 to 32, and changing the text means changing
        // those numbers.
        ssb.append("密码必须为8-16位的数字、字母组合（不能是纯数字）忘记原密码？")
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Skip2Activity.skip2ResetPasswordActivity(this@ChangePasswordActivity, false)
            }

            // The link keeps the paint's link color without an underline, and the
            // ForegroundColorSpan below then sets the final red.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFE41E3C")), 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the link would do nothing.
        tvHintText.movementMethod = LinkMovementMethod.getInstance()
        tvHintText.text = ssb
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // On success the user is sent to LoginActivity2 in password mode (LoginMode 1), with the
        // account filled in from the cached user.
        viewModel?.uc?.onChangeSuccess?.observe(this) {
            ToastUtils.show("修改成功")
            val intent = Intent(this, LoginActivity2::class.java)
            val intentExtra = IntentExtra()
            if(UserInfoManager.getInstance().userInfo != null){
                intentExtra.setTelphone(UserInfoManager.getInstance().userInfo.account)
            }
            intent.putExtra("intentExtra", intentExtra)
            intent.putExtra("LoginMode", 1)
            intent.putExtra("source_from", "修改密码")
            // The account is read into the intent first, because deleteUserInfo would otherwise
            // clear it.
            UserInfoManager.getInstance().deleteUserInfo()
            ActivityManager.getInstance(application).startActivity(intent)
            // After the login screen starts, every other activity is closed, so Back cannot return
            // to a logged-in screen.
            ActivityManager.getInstance(application).killAllButOne(LoginActivity2::class.java)
            LogUtil.info(TAG, "修改密码, 跳转密码登录页")
        }

        viewModel?.uc?.onChangePasswordFail?.observe(this) {
            it?.let {
                ToastUtils.show(it)
            }
        }
    }

    inner class ClickProxy {
        /**
         * 点击眼睛
         */
        fun onIvEyeOldPasswordClick() {
            // The tag holds the icon currently shown. Closed-eye means the text is masked, so a
            // click reveals it, and any other value masks it again.
            val resource: Int = ivOldEye.tag as Int
            if (resource == R.mipmap.icon_sign_close_eye) {
                ivOldEye.setBackgroundResource(R.mipmap.icon_sign_eyes)
                ivOldEye.setTag(R.mipmap.icon_sign_eyes)
                etOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                ivOldEye.setBackgroundResource(R.mipmap.icon_sign_close_eye)
                ivOldEye.setTag(R.mipmap.icon_sign_close_eye)
                etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method moves the cursor, so it is placed back at the end
            // of the text.
            val text: CharSequence? = etOldPassword.getText()
            if (text is Spannable) {
                val spanText: Spannable = text
                Selection.setSelection(spanText, spanText.length)
            }
        }

        fun onIvEyeNewPasswordClick() {
            val resource: Int = ivEyeNew.tag as Int

            if (resource == R.mipmap.icon_sign_close_eye) {
                ivEyeNew.setBackgroundResource(R.mipmap.icon_sign_eyes)
                ivEyeNew.setTag(R.mipmap.icon_sign_eyes)
                etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                ivEyeNew.setBackgroundResource(R.mipmap.icon_sign_close_eye)
                ivEyeNew.setTag(R.mipmap.icon_sign_close_eye)
                etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            val text: CharSequence? = etNewPassword.getText()
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        }


        /**
         * 点击提交按钮
         */
        fun onSubmitClick() {
            // Both lookaheads reject an all-digit or all-letter password, and only ASCII letters
            // and digits, 8 to 16 of them, are allowed. For example, "12345678" and "abcdefgh"
            // fail, while "abc12345" passes.
            if (!("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$".toRegex().matches(etNewPassword.text))) {
                ToastUtils.show("密码必须为8-16位的数字、字母组合（不能是纯数字）")
                return
            }
            // With no cached account, an empty string is sent as the account.
            var account: String = ""
            if (UserInfoManager.getInstance().userInfo != null && !TextUtils.isEmpty(UserInfoManager.getInstance().userInfo.account)) {
                account = UserInfoManager.getInstance().userInfo.account
            }
            // These local lookups hide the fields of the same name but find the same views by id.
            val etNewPassword = findViewById<EditText>(R.id.et_new_password);
            val etOldPassword = findViewById<EditText>(R.id.et_old_password);

            var viewModel = getViewModel()
            // The new password comes first and the old one second, and each is MD5-hashed through
            // Md5Util before the view model gets it.
            viewModel?.changePassword(Md5Util.md5Password(etNewPassword.text.toString()), Md5Util.md5Password(etOldPassword.text.toString()),account)
        }

    }
}
