package com.i61.draw.common.entity

/**
 * Result of the new-account check before a login: a new account is asked to confirm registration.
 */
data class CheckNewAccountVo(val newAccount: Boolean, val phone: String?, val purchasedImgUrl: String?)
