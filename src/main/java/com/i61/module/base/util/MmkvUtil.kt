/*
 * Keeps app flags, strings and bytes in one MMKV store opened by the same ID, with one
 * setter/getter pair per fixed key plus generic key-based accessors. Every call reopens the store
 * through mmkvWithID rather than holding an instance. Only the protocol-agreement pair opens it in
 * MULTI_PROCESS_MODE; the rest use the default mode. Getters fall back to a default when the key
 * was never written or the store could not be opened.
 */
package com.i61.module.base.util

import android.text.TextUtils
import com.i61.module.base.user.UserInfoManager
import com.tencent.mmkv.MMKV

/**
 * These strings are the names values are stored under, so renaming one leaves data written under
 * the old name unreachable.
 */
private const val IS_AGREE_PROTOCOL = "is_agree_protocol"

/**
 * 是否加入房间的标识
 * */
private const val JOIN_ROOM_SUCCESS = "join_room_success"

/**
 * MMKV的ID
 * */
private const val MMKV_ID = "hualala"

/**
 * 是否关闭消息页的未读消息显示
 */
private const val MESSAGE_UN_READ_BTN = "message_un_read_btn"

private const val ApplyExperienceDialog = "ApplyExperienceDialog"
private const val EXCELLENT_WORK_DIALOG = "ExcellentWorkDialog"

/**
 * 首次上课需要回调到后端
 */
private const val START_UP = "start_up"
//单独记录开课
private const val SINGLE_START_UP = "single_start_up"

/**
 * 上传课后作业提醒弹窗
 */
private const val REMIND_UPLOAD_HOME_WORD_DIALOG = "RemindUploadHomeWordDialog"

//第三方链接配置保存
private const val THIRD_URL_FILTER = "THIRD_URL_FILTER"

/**
 * h5是否开启缓存机制
 */
private const val IS_OPEN_H5_CACHE = "IS_OPEN_H5_CACHE"

/**
 * MMKV存储工具类
 *
 * */
object MmkvUtil {

    /**
     * Multi-process mode lets other processes of the app see this flag; hadAgreedProtocol opens
     * the store with the same mode.
     */
    fun setAgreedProtocol(agreed: Boolean) {
        MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE)?.encode(IS_AGREE_PROTOCOL, agreed)
    }

    /**
     * False until setAgreedProtocol has been called.
     */
    fun hadAgreedProtocol(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE)?.decodeBool(IS_AGREE_PROTOCOL, false)
                ?: false
    }

    /**
     * The value goes under JOIN_ROOM_SUCCESS, so getJoinRoomStatus returns false until this has
     * run once.
     */
    fun saveJoinRoomStatus(downingCourse: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(JOIN_ROOM_SUCCESS, downingCourse)
    }

    fun getJoinRoomStatus(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(JOIN_ROOM_SUCCESS, false) ?: false
    }

    /**
     * The generic accessors share the store with the named keys, so a caller key equal to one of
     * the constants overwrites that flag.
     */
    fun setString(key: String, value: String?) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(key, value)
    }

    /**
     * Null when the key was never written or the store is unavailable.
     */
    fun getString(key: String): String? {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeString(key)
    }

    fun setByteArray(key: String, byteArray: ByteArray?) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(key, byteArray)
    }

    fun getByteArray(key: String): ByteArray? {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBytes(key)
    }

    fun setBoolean(key: String, value: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(key, false) ?: false
    }

    /**
     * 存储消息页未读消息开关状态
     */
    fun setMessageUnReadBtn(isChecked: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(MESSAGE_UN_READ_BTN, isChecked)
    }

    /**
     * Defaults to true when nothing is stored, but yields false if the store cannot be opened.
     */
    fun getMessageUnReadBtn(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(MESSAGE_UN_READ_BTN, true) ?: false
    }

    /**
     * 存储马上申请体验按钮的弹窗标志
     */
    fun setApplyExperienceDialog(isShowing: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(ApplyExperienceDialog, isShowing)
    }

    fun getApplyExperienceDialog(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(ApplyExperienceDialog, false) ?: false
    }

    /**
     * 存储优秀作业按钮的弹窗标志
     */
    fun setExcellentWorkDialog(isShowing: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(EXCELLENT_WORK_DIALOG, isShowing)
    }

    fun getExcellentWorkDialog(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(EXCELLENT_WORK_DIALOG, false) ?: false
    }

    fun setNeedloadStartUp(isNeedUpload: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(START_UP, isNeedUpload)
    }

    fun isNeedUploadStartUp(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(START_UP, false) ?: false
    }

    /**
     * The tag is uid plus the current milliseconds, e.g. uid 1024 at 1700000000000 gives
     * "1024_1700000000000". With no user or uid 0, the device id takes the place of the uid.
     */
    fun setSingleStartUpTag() {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        val userInfo = UserInfoManager.getInstance().userInfo
        val tag = if (null == userInfo || userInfo.uid == 0) {
            DeviceIdUtil.getDeviceId() + "_${System.currentTimeMillis()}"
        } else {
            "${userInfo.uid}_${System.currentTimeMillis()}"
        }
        mmkv?.encode(SINGLE_START_UP, tag)
    }

    /**
     * If no tag was saved, the current time is returned as text, so repeated calls give different
     * values until setSingleStartUpTag runs.
     */
    fun getSingleStartUpTag(): String {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeString(SINGLE_START_UP, System.currentTimeMillis().toString())
                ?: System.currentTimeMillis().toString()
    }

    /**
     * 存储提醒上传课后作业的弹窗标志
     */
    fun setRemindUploadHomeWordDialog(isShowing: Boolean) {
        MMKV.mmkvWithID(MMKV_ID)?.encode(REMIND_UPLOAD_HOME_WORD_DIALOG, isShowing)
    }

    fun getRemindUploadHomeWordDialog(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(REMIND_UPLOAD_HOME_WORD_DIALOG, false)
                ?: false
    }

    @JvmStatic
    fun getThirdUrlFilterData(): String {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeString(THIRD_URL_FILTER, "") ?: ""
    }

    @JvmStatic
    fun setThirdUrlFilterCache(json: String?) {
        // Null or empty input is ignored and the cached value is kept, so this cannot clear the
        // cache.
        if (TextUtils.isEmpty(json))
            return
        MMKV.mmkvWithID(MMKV_ID)?.encode(THIRD_URL_FILTER, json)
    }

    @JvmStatic
    fun isOpenH5Cache(): Boolean {
        return MMKV.mmkvWithID(MMKV_ID)?.decodeBool(IS_OPEN_H5_CACHE, false) ?: false
    }

    @JvmStatic
    fun setH5Cache(isOpen: Boolean?) {
        // A null value leaves the previously stored setting unchanged.
        if (null == isOpen)
            return
        MMKV.mmkvWithID(MMKV_ID)?.encode(IS_OPEN_H5_CACHE, isOpen)
    }

}
