/*
 * Builds a text report of device performance and writes it to LogUtil. log() fills one
 * StringBuffer on an IO thread by calling the append helpers in a fixed order: header, CPU, memory
 * and storage, network, battery, footer. It then logs the finished text on the main thread. Each
 * helper reads one snapshot from a hardware helper and appends one labelled line per field, so the
 * helpers can also be called alone on any buffer.
 */
package com.i61.module.log.utils

import android.annotation.SuppressLint

import com.blankj.utilcode.util.ConvertUtils
import com.i61.module.log.LogUtil
import com.mobile.mobilehardware.battery.BatteryHelper
import com.mobile.mobilehardware.cpu.CpuHelper
import com.mobile.mobilehardware.memory.MemoryHelper
import com.mobile.mobilehardware.network.NetWorkHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

object PerformanceUtil {

    @JvmStatic
    @SuppressLint("CheckResult")
    fun log() {
        // The buffer is created when the chain is built, but it is only written inside doOnNext,
        // which runs on Schedulers.io().
        Flowable.just(StringBuffer())
            .doOnNext {
                // The header is written inline here, without the blank spacer line that
                // appendStart adds.
                it.append("--- 设备性能日志【start】---").append('\n')//start

                appendCpuLog(it)

                appendMemoryAndSpaceLog(it)

                appendNetworkLog(it)


                appendBatteryLog(it)

                appendEnd(it)//end
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtil.log(it.toString())
            }, {
                LogUtil.log("打印性能日志过程中出现错误，${it.message}")
            })

    }

    @JvmStatic
    fun appendStart(sb: StringBuffer) {
        // Starts with a blank line so the report is set apart from earlier log output.
        sb.append("  ").append('\n')
        sb.append("--- 设备性能日志【start】---").append('\n')
    }

    @JvmStatic
    fun appendEnd(sb: StringBuffer) {
        sb.append("--- 设备性能日志【end】 ---").append('\n')
    }

    @JvmStatic
    fun appendBatteryLog(sb: StringBuffer) {
        // Fields are read by string key from the helper's result; the values are logged as
        // returned, without formatting.
        val batteryInfo = BatteryHelper.mobGetBattery()
        sb.append("电量百分比：${batteryInfo.getString("br")}").append('\n')
        sb.append("电池状态：${batteryInfo.getString("status")}").append('\n')
        sb.append("电池温度：${batteryInfo.getString("temperature")}").append('\n')
    }

    @JvmStatic
    fun appendNetworkLog(sb: StringBuffer) {
        // Field values are printed as the helper returns them, including the availability and
        // data-flow flags.
        val networkInfo = NetWorkHelper.mobGetMobNetWork()
        sb.append("网络类型：${networkInfo.getString("type")}").append('\n')
        sb.append("网络是否可用：${networkInfo.getString("networkAvailable")}").append('\n')
        sb.append("是否开启数据流量：${networkInfo.getString("haveIntent")}").append('\n')
    }

    @JvmStatic
    fun appendMemoryAndSpaceLog(sb: StringBuffer) {
        // RAM, ROM and storage lines each print the available amount before the total.
        val spaceInfo = MemoryHelper.getMemoryInfo()
        sb.append(
            "RAM内存：可用 ${
                spaceInfo.getString("ramMemoryAvailable")
            }，总内存 ${spaceInfo.getString("ramMemoryTotal")}"
        ).append('\n')

        sb.append(
            "ROM内存：可用 ${
                spaceInfo.getString("romMemoryAvailable")
            }，总内存 ${spaceInfo.getString("romMemoryTotal")}"
        ).append('\n')

        sb.append(
            "存储空间：可用 ${
                spaceInfo.getString("sdCardMemoryAvailable")
            }，总大小 ${spaceInfo.getString("sdCardMemoryTotal")}"
        ).append('\n')

        // totalMemory is the heap this process has reserved so far, and maxMemory is the limit the
        // heap may grow to. Both are formatted with one decimal place.
        val runtime = Runtime.getRuntime()
        sb.append(
            "当前App占用内存：${
                ConvertUtils.byte2FitMemorySize(
                    runtime.totalMemory(), 1
                )
            } ，已分配内存 ${
                ConvertUtils.byte2FitMemorySize(
                    runtime.maxMemory(), 1
                )
            }"
        ).append('\n')
    }

    @JvmStatic
    fun appendCpuLog(sb: StringBuffer) {
        // CPU name, core count, temperature and ABI list are read by key from one snapshot.
        val cpuInfo = CpuHelper.mobGetCpuInfo()
        sb.append("cpu名称：${cpuInfo.getString("cpuName")}").append('\n')
        sb.append("cpu核心数量：${cpuInfo.getString("cpuCores")}").append('\n')
        sb.append("cpu当前温度：${cpuInfo.getString("cpuTemp")}").append('\n')
        sb.append("cpu支持架构：${cpuInfo.getString("cpuAbi")}").append('\n')

    }
}
