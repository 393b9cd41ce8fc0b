package com.i61.draw.login

/**
 * Message text used when a login has expired.
 */
const val LOGIN_OVER_DATE = "登录失效"
