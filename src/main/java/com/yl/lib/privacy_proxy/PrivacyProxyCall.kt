/*
 * Supplies replacement methods that the privacy annotations pair with identifier getters on
 * BluetoothAdapter, WifiInfo, TelephonyManager, NetworkInterface, Build and the Settings classes.
 * Each pairing names the original class, method and invoke opcode. Most replacements follow one
 * pattern: read a field of the info held by the PrivacyDataManager singleton, call the real getter
 * only while that field is null, save the result and return it. The info object is shared by all
 * of these methods. Several telephony getters skip the real call on newer SDK levels and return an
 * empty string instead.
 */
package com.yl.lib.privacy_proxy

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.net.wifi.WifiInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import com.yl.lib.privacy_annotation.MethodInvokeOpcode
import com.yl.lib.privacy_annotation.PrivacyClassProxy
import com.yl.lib.privacy_annotation.PrivacyMethodProxy
import java.net.NetworkInterface
import java.net.SocketException

/**
 * 动态代码方法中心
 */
@Keep
class PrivacyProxyCall {

    /**
     * 静态内部类 存储代理并实现
     */
    @Keep
    @PrivacyClassProxy
    object Proxy {

        /**
         * On the first call, the adapter's value is returned as it is, null included, while the
         * saved value replaces null with "0". Later calls return whatever the info holds, so a
         * caller can get null once and "0" afterwards.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = BluetoothAdapter::class,
            originalMethod = "getAddress",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getAddress(manager: BluetoothAdapter): String? {
            return if (PrivacyDataManager.getInstance().privacyDataInfo.deviceAddress == null) {
                val address = manager.address
                PrivacyDataManager.getInstance().saveDeviceAddress(address ?: "0")
                address
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.deviceAddress
            }
        }

        /**
         * Same read-then-cache pattern as getAddress, and a null BSSID is also saved as "0".
         */
        @PrivacyMethodProxy(
            originalClass = WifiInfo::class,
            originalMethod = "getBSSID",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getBSSID(manager: WifiInfo): String? {
            return if (PrivacyDataManager.getInstance().privacyDataInfo.bssid == null) {
                val bssid = manager.bssid
                PrivacyDataManager.getInstance().saveBssid(bssid ?: "0")
                bssid
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.bssid
            }
        }

        /**
         * id starts as an empty string. When nothing is cached on SDK Q (29) or higher, the method
         * returns "" without calling the platform and without saving anything, so every such call
         * repeats that check. Below Q, it reads the real value and saves it, with "0" in place of
         * null.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = TelephonyManager::class,
            originalMethod = "getDeviceId",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getDeviceId(manager: TelephonyManager): String? {
            var id: String? = ""
            if (PrivacyDataManager.getInstance().privacyDataInfo.deviceId == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    id = manager.deviceId
                    PrivacyDataManager.getInstance().saveDeviceId(id ?: "0")
                }
            } else {
                id = PrivacyDataManager.getInstance().privacyDataInfo.deviceId
            }

            return id
        }

        /**
         * A null array is passed to saveHardwareAddress unchanged, with no "0" put in its place.
         * SocketException is declared because the real getter can throw it, and a throw there
         * skips the save.
         */
        @PrivacyMethodProxy(originalClass = NetworkInterface::class, originalMethod = "getHardwareAddress", originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL)
        @JvmStatic
        @Throws(SocketException::class)
        fun getHardwareAddress(manager: NetworkInterface): ByteArray? {
            return if (PrivacyDataManager.getInstance().privacyDataInfo.hardwareAddress == null) {
                val hardwareAddress = manager.hardwareAddress
                PrivacyDataManager.getInstance().saveHardwareAddress(hardwareAddress)
                hardwareAddress
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.hardwareAddress
            }
        }

        /**
         * The real IMEI is read only from SDK O (26) up to but not including Q (29);
         * TelephonyManager.getImei first appeared at O. Outside that window, with nothing cached,
         * the method returns "" and saves nothing.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = TelephonyManager::class,
            originalMethod = "getImei",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getImei(manager: TelephonyManager): String? {
            var imei: String? = ""
            if (PrivacyDataManager.getInstance().privacyDataInfo.imei == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = manager.imei
                    PrivacyDataManager.getInstance().saveImei(imei ?: "0")
                }
            } else {
                imei = PrivacyDataManager.getInstance().privacyDataInfo.imei
            }
            return imei
        }

        /**
         * Unlike the other WifiInfo getters, a null MAC address is saved as null and not as "0".
         */
        @PrivacyMethodProxy(
            originalClass = WifiInfo::class,
            originalMethod = "getMacAddress",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getMacAddress(manager: WifiInfo): String? {
            return if (PrivacyDataManager.getInstance().privacyDataInfo.macAddress == null) {
                val macAddress = manager.macAddress
                PrivacyDataManager.getInstance().saveMacAddress(macAddress)
                macAddress
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.macAddress
            }
        }

        /**
         * Uses the same O-to-below-Q window as getImei. Outside it, "" is returned and nothing is
         * saved.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = TelephonyManager::class,
            originalMethod = "getMeid",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getMeid(manager: TelephonyManager): String? {
            var meid: String? = ""
            if (PrivacyDataManager.getInstance().privacyDataInfo.meid == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    meid = manager.meid
                    PrivacyDataManager.getInstance().saveMeid(meid ?: "0")
                }
            } else {
                meid = PrivacyDataManager.getInstance().privacyDataInfo.meid
            }
            return meid
        }

        /**
         * Nothing is cached here. From SDK R (30) on, the method returns 0, the value
         * TelephonyManager uses for an unknown network type, without calling the platform. Below
         * R, it reads the real value on every call.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = TelephonyManager::class,
            originalMethod = "getNetworkType",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getNetworkType(manager: TelephonyManager): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                0
            } else {
                manager.networkType
            }
        }

        /**
         * Same read-then-cache pattern as getBSSID, with "0" saved in place of a null SSID.
         */
        @PrivacyMethodProxy(
            originalClass = WifiInfo::class,
            originalMethod = "getSSID",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getSSID(manager: WifiInfo): String? {
            return if (PrivacyDataManager.getInstance().privacyDataInfo.ssid == null) {
                val ssid = manager.ssid
                PrivacyDataManager.getInstance().saveSsid(ssid ?: "0")
                ssid
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.ssid
            }
        }

        /**
         * This replaces a static call, so it takes no receiver. serial starts as "" and changes
         * only below Q: from O it comes from Build.getSerial(), and before O from the Build.SERIAL
         * field. Unlike the telephony getters, the "" result on Q and higher is saved as well.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = Build::class,
            originalMethod = "getSerial",
            originalOpcode = MethodInvokeOpcode.INVOKESTATIC
        )
        @JvmStatic
        fun getSerial(): String? {
            return if (PrivacyDataManager.getInstance().privacyDataInfo.serial == null) {
                var serial = ""

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Build.getSerial()
                    } else {
                        Build.SERIAL
                    }
                }
                PrivacyDataManager.getInstance().saveSerial(serial)
                serial
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.serial
            }
        }

        /**
         * Follows the same below-Q rule as getDeviceId. On Q and higher, with nothing cached, it
         * returns "" and saves nothing.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = TelephonyManager::class,
            originalMethod = "getSimSerialNumber",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getSimSerialNumber(manager: TelephonyManager): String? {
            var simSerialnumber: String? = ""
            if (PrivacyDataManager.getInstance().privacyDataInfo.simSerialnumber == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    simSerialnumber = manager.simSerialNumber
                    PrivacyDataManager.getInstance().saveSimSerialnumber(
                        simSerialnumber ?: "0")
                }
            } else {
                simSerialnumber = PrivacyDataManager.getInstance().privacyDataInfo.simSerialnumber
            }
            return simSerialnumber
        }

        /**
         * Any key other than ANDROID_ID is passed straight to Settings.Secure on every call, with
         * no caching. For example, a request for some other key never reads or writes the info.
         * Only the ANDROID_ID read goes through the cached field, with "0" saved in place of null.
         */
        @PrivacyMethodProxy(
            originalClass = Settings.Secure::class,
            originalMethod = "getString",
            originalOpcode = MethodInvokeOpcode.INVOKESTATIC
        )
        @JvmStatic
        fun getString(contentResolver: ContentResolver?, type: String?): String? {
            val androidIdKey = Settings.Secure.ANDROID_ID
            if (androidIdKey != type) {
                return Settings.Secure.getString(contentResolver, type)
            }
            return if (PrivacyDataManager.getInstance().privacyDataInfo.androidId == null) {
                val s = Settings.Secure.getString(contentResolver, type)
                PrivacyDataManager.getInstance().saveAndroidId(s ?: "0")
                s
            } else {
                PrivacyDataManager.getInstance().privacyDataInfo.androidId
            }
        }

        @PrivacyMethodProxy(
            originalClass = Settings.System::class,
            originalMethod = "getString",
            originalOpcode = MethodInvokeOpcode.INVOKESTATIC
        )
        /**
         * Only ANDROID_ID is routed through the Secure proxy. Any other key is read from
         * Settings.System.
         */
        @JvmStatic
        fun getStringSystem(contentResolver: ContentResolver?, type: String?): String? {
            if (Settings.Secure.ANDROID_ID != type) {
                return Settings.System.getString(contentResolver, type)
            }
            // Delegating here means an ANDROID_ID request made on Settings.System is answered by
            // Settings.Secure and shares that cached value.
            return getString(contentResolver, type)
        }

        /**
         * Below Q, the real subscriber ID is read and saved, with "0" in place of null. On Q and
         * higher, with nothing cached, the method returns "" and saves nothing.
         */
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy(
            originalClass = TelephonyManager::class,
            originalMethod = "getSubscriberId",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager): String? {
            var subscriberId: String? = ""
            if (PrivacyDataManager.getInstance().privacyDataInfo.subscriberId == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    subscriberId = manager.subscriberId
                    PrivacyDataManager.getInstance().saveSubscriberId(subscriberId ?: "0")
                }
            } else {
                subscriberId = PrivacyDataManager.getInstance().privacyDataInfo.subscriberId
            }
            return subscriberId
        }

        /**
         * The slot index is ignored, so every slot gets the result of the single-argument version.
         * On a device with several SIMs, each index returns the same value.
         */
        @PrivacyMethodProxy(
            originalClass = android.telephony.TelephonyManager::class,
            originalMethod = "getDeviceId",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getDeviceId(manager: TelephonyManager, index: Int): String? {
            return getDeviceId(manager)
        }

        /**
         * The index is ignored here as well, so the O-to-below-Q window and the cache of getImei
         * apply to every slot.
         */
        @PrivacyMethodProxy(
            originalClass = android.telephony.TelephonyManager::class,
            originalMethod = "getImei",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getImei(manager: TelephonyManager, index: Int): String? {
            return getImei(manager)
        }

        /**
         * The index is ignored, and every slot shares the single cached MEID.
         */
        @PrivacyMethodProxy(
            originalClass = android.telephony.TelephonyManager::class,
            originalMethod = "getMeid",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getMeid(manager: TelephonyManager, index: Int): String? {
            return getMeid(manager)
        }

        /**
         * The index is ignored, and every slot shares the single cached SIM serial number.
         */
        @PrivacyMethodProxy(
            originalClass = android.telephony.TelephonyManager::class,
            originalMethod = "getSimSerialNumber",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getSimSerialNumber(manager: TelephonyManager, index: Int): String? {
            return getSimSerialNumber(manager)
        }

        /**
         * The index is ignored, and every slot shares the single cached subscriber ID.
         */
        @PrivacyMethodProxy(
            originalClass = android.telephony.TelephonyManager::class,
            originalMethod = "getSubscriberId",
            originalOpcode = MethodInvokeOpcode.INVOKEVIRTUAL
        )
        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager, index: Int): String? {
            return getSubscriberId(manager)
        }
    }
}
