/*
 * Caches device identifiers in one process-wide instance, so each sensitive value needs looking up
 * only once. Callers reach that instance through getInstance, store each value with its save
 * method and read it back from privacyDataInfo; the manager itself never reads any device data.
 * The save methods overwrite without checks, so saving null returns a field to its unread state.
 */
package com.yl.lib.privacy_proxy

import androidx.annotation.Keep

/**
 * Process-wide store of the privacy-sensitive values PrivacyProxyCall has read once; a null field means "not read
 * yet".
 */
@Keep
class PrivacyDataManager private constructor() {

    @Keep
    class PrivacyDataInfo {
        var deviceAddress: String? = null
        var bssid: String? = null
        var deviceId: String? = null
        /**
         * Unlike the other fields, this holds raw bytes, and the array passed in is stored as is.
         */
        var hardwareAddress: ByteArray? = null
        var imei: String? = null
        var macAddress: String? = null
        var meid: String? = null
        var ssid: String? = null
        var serial: String? = null
        var simSerialnumber: String? = null
        var androidId: String? = null
        var subscriberId: String? = null
    }

    val privacyDataInfo = PrivacyDataInfo()

    fun saveDeviceAddress(value: String?) { privacyDataInfo.deviceAddress = value }
    fun saveBssid(value: String?) { privacyDataInfo.bssid = value }
    fun saveDeviceId(value: String?) { privacyDataInfo.deviceId = value }
    fun saveHardwareAddress(value: ByteArray?) { privacyDataInfo.hardwareAddress = value }
    fun saveImei(value: String?) { privacyDataInfo.imei = value }
    fun saveMacAddress(value: String?) { privacyDataInfo.macAddress = value }
    fun saveMeid(value: String?) { privacyDataInfo.meid = value }
    fun saveSsid(value: String?) { privacyDataInfo.ssid = value }
    fun saveSerial(value: String?) { privacyDataInfo.serial = value }
    fun saveSimSerialnumber(value: String?) { privacyDataInfo.simSerialnumber = value }
    fun saveAndroidId(value: String?) { privacyDataInfo.androidId = value }
    fun saveSubscriberId(value: String?) { privacyDataInfo.subscriberId = value }

    companion object {
        /**
         * Created eagerly with the class, so getInstance needs no locking and always returns the
         * same object.
         */
        private val instance = PrivacyDataManager()

        @JvmStatic
        fun getInstance(): PrivacyDataManager = instance
    }
}
