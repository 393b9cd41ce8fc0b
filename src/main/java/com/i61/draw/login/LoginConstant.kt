/*
 * Holds preference keys and numeric login type codes; the password and code keys equal the literal
 * keys LoginActivity2 reads in setTypeViews and writes in onLoginSuccess.
 */
package com.i61.draw.login

class LoginConstant {
    companion object {
        const val SP_IS_PRE_LOGIN_SUCCESS="isJVerificationPreLoginSuccess"
        const val SP_LASTED_LOGIN_TYPE="sp_lasted_login_type"
        const val LoginQuickType = 0
        const val LoginPasswordType = 1
        const val LoginVerificationType = 2

        const val SP_HAS_LOGINED_BY_QUICK = "sp_has_logined_by_quick"
        const val SP_HAS_LOGINED_BY_PASSWORD = "sp_has_logined_by_password"
        const val SP_HAS_LOGINED_BY_CODE = "sp_has_logined_by_code"
    }
}
