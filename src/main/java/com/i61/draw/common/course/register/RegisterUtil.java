/*
 * Registers this device with the server. It gathers device details into a list of labelled
 * DeviceDataBean pairs, serialises that list to JSON, and sends it through RegisterService with
 * the device id and the platform "android". register calls getDeviceData synchronously while it
 * builds the request. The caller's CommonSubscribe gets the result after the common Rx transform.
 */
package com.i61.draw.common.course.register;

import android.text.TextUtils;

import com.i61.draw.common.course.common.entity.RegisterParams;
import com.i61.draw.common.course.common.entity.RegisterResponse;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.RegisterService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.util.network.NetworkInfoUtil;
import com.i61.module.log.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class RegisterUtil {

    private final String TAG = "RegisterUtil";

    /**
     * Returns the device details as a JSON string, or an empty string if serialisation throws. The
     * IMEI is added only when DeviceInfoUtil returns a non-empty list, and only its first entry is
     * used. The other pairs are always added.
     */
    private String getDeviceData() {
        final List<RegisterParams.DeviceDataBean> deviceList = new LinkedList<>();
        List<String> androidIMEIS = DeviceInfoUtil.getAndroidIMEI0();
        String imei = "";
        if (androidIMEIS != null && !androidIMEIS.isEmpty()) {
            imei = androidIMEIS.get(0);
            deviceList.add(new RegisterParams.DeviceDataBean("imei", imei));
        }
        //设备名称
        deviceList.add(new RegisterParams.DeviceDataBean("设备名称", DeviceInfoUtil.getDeviceUser()));
        //设备型号
        deviceList.add(new RegisterParams.DeviceDataBean("设备型号", DeviceInfoUtil.getDeviceBrand() + " " + DeviceInfoUtil.getDeviceModel()));
        //app版本
        deviceList.add(new RegisterParams.DeviceDataBean("app版本", DeviceInfoUtil.getAppVersionName()));
        //安卓版本
        deviceList.add(new RegisterParams.DeviceDataBean("安卓版本", DeviceInfoUtil.getOsAPI() + "/" + DeviceInfoUtil.getOsAPI()));
        //网络类型
        deviceList.add(new RegisterParams.DeviceDataBean("网络类型", NetworkInfoUtil.getNetworkType()));
        //CPU指令集
        deviceList.add(new RegisterParams.DeviceDataBean("cpu指令集", DeviceInfoUtil.getDeviceCPU_ABI()));
        //ip
        NetworkInfoUtil.getIpAddress(new NetworkInfoUtil.Callback() {
            @Override
            public void getIpCallBack(String ip) {
                // The ip pair is added from a callback. It appears in the returned JSON only if
                // this callback runs before toJson below, and only for a non-empty ip.
                if(!TextUtils.isEmpty(ip)){
                    deviceList.add(new RegisterParams.DeviceDataBean("ip", ip));
                }
            }
        });
        String deviceString = "";
        // A serialisation failure is logged and yields an empty device string, so register still
        // sends the request.
        try {
            deviceString = GsonUtil.toJson((deviceList));
        } catch (Exception e) {
            LogUtil.error(TAG, "getDeviceData(),toJson ERROR:" + e.getMessage());
            deviceString = "";
        }
        return deviceString;
    }

    public void register(CommonSubscribe<RegisterResponse> subscribe) {
        String deviceId = DeviceIdUtil.getDeviceId();
        NetWorkManager.getHttpInstance()
                .create(RegisterService.class)
                .register(deviceId, "android", getDeviceData())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(subscribe);
    }
}
