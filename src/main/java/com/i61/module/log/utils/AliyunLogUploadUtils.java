/*
 * Filters log lines against an upload config and sends those that pass to an Aliyun log store
 * through a OneLog engine built on first use. Callers must call init with a context and
 * LogManagerImp on the shared instance, and set the public slsConfig and nosensitiveRsp fields
 * from outside. Until all three are present, uploadLogToSls drops every call without reporting
 * anything. Each call runs its gates in order: enable switch, level, brand, device type, then app
 * version. Only a line that passes all of them is built into a Log with device, user and time
 * fields and reported.
 */
package com.i61.module.log.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.aliyun.sls.android.producer.Log;
import com.i61.dlaliyunoss.AbstractStrategy;
import com.i61.dlaliyunoss.OneLog;
import com.i61.dlaliyunoss.OneLogKtxKt;
import com.i61.dlaliyunoss.strategy.config.AliyunConfig;
import com.i61.module.log.bean.SlsConfig;
import com.i61.module.log.impl.LogManagerImp;
import com.i61.module.log.impl.network.entity.NosensitiveRsp;

import java.util.List;

public class AliyunLogUploadUtils {

    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads.
     */
    private static volatile AliyunLogUploadUtils instance;
    private LogManagerImp logManagerImp;
    private Context context;
    /**
     * Static flag that is raised before the engine is built, so building is attempted once per
     * process even if logUploadLog is left null.
     */
    private static volatile boolean isCreateLogEngine = false;
    private AbstractStrategy logUploadLog;
    public SlsConfig slsConfig;
    public NosensitiveRsp nosensitiveRsp;


    public static AliyunLogUploadUtils getInstance() {
        if (instance == null) {
            synchronized (AliyunLogUploadUtils.class) {
                if (instance == null) {
                    instance = new AliyunLogUploadUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context, LogManagerImp logManagerImp) {
        this.context = context;
        this.logManagerImp = logManagerImp;
    }

    public void uploadLogToSls(String tag, String msg, String logType) {
        //无新配置，不上传日志
        if (nosensitiveRsp == null || slsConfig == null || context == null) {
            return;
        }
        //日志无效，不上传日志
        if (nosensitiveRsp.getEnable() == 0) {
            return;
        }
        //非命中的输出日志等级，不上传日志
        if (!nosensitiveRsp.getLogLevel().contains(logType)) {
            return;
        }
        //匹配黑名单信息，不上传日志
        //1.品牌黑名单命中
        if (nosensitiveRsp.getBlackBrand()!=null&&nosensitiveRsp.getBlackBrand().getBrand()!=null&&!nosensitiveRsp.getBlackBrand().getBrand().isEmpty()) {
            List<String> brandList = nosensitiveRsp.getBlackBrand().getBrand();
            // Brand entries match only when written all in lower case or all in upper case: for a
            // BRAND of "Abc", the list must hold "abc" or "ABC".
            if (brandList.contains(Build.BRAND.toLowerCase()) || brandList.contains(Build.BRAND.toUpperCase())) {
                return;
            }
        }
        //2.机型黑名单命中
        String deviceTypeStr = DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getDeviceModel();
        if (nosensitiveRsp.getBlackBrand()!=null&&nosensitiveRsp.getBlackBrand().getDeviceType()!=null&&!nosensitiveRsp.getBlackBrand().getDeviceType().isEmpty()&&nosensitiveRsp.getBlackBrand().getDeviceType().contains(deviceTypeStr)) {
            return;
        }
        //3.日志版本黑名单命中
        if (nosensitiveRsp.getBlackList()!=null&&nosensitiveRsp.getBlackList().getVersion()!=null&&!nosensitiveRsp.getBlackList().getVersion().isEmpty()&&nosensitiveRsp.getBlackList().getVersion().contains(ExtraUtil.getAppVersion(context))) {
            return;
        }
        // The engine is built on the first line that passes the gates, from the slsConfig values
        // read at that moment; the builder lambda returns null to satisfy the Kotlin function
        // type.
        if (logUploadLog == null && !isCreateLogEngine) {
            isCreateLogEngine = true;
            logUploadLog = OneLogKtxKt.create(OneLog.Companion.build(slsConfig.getClient_tag()), producerConfigConfigBuilder -> {
                AliyunConfig aliyunConfig = new AliyunConfig(slsConfig.getAliyun_appcode(), slsConfig.getAliyun_endpoint(), slsConfig.getAliyun_project(), slsConfig.getAliyun_logstore(), ExtraUtil.getAppVersion(context));
                producerConfigConfigBuilder.setAliyunConfig(aliyunConfig);
                producerConfigConfigBuilder.build();
                return null;
            });
        }
        // Checked again because creation may not have assigned the engine. The record has fixed
        // keys: source is always "1" and event is always "log", plus the caller's tag, level and
        // message.
        if (logUploadLog != null && logManagerImp != null && context != null) {
            Log log = new Log();
            //内容格式设置:
            //产品标识
            log.putContent("appCode", slsConfig.getAliyun_appcode());
            log.putContent("userId", logManagerImp.getUserId());
            log.putContent("deviceId", logManagerImp.getDeviceId());
            log.putContent("appId", ExtraUtil.getPackageName(context));
            log.putContent("appVersion", ExtraUtil.getAppVersion(context));
            log.putContent("deviceType", DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getDeviceModel());
            log.putContent("os", "android " + DeviceUtils.getDeviceRelease() + " api " + DeviceUtils.getOsAPI());
            log.putContent("source", "1");
            log.putContent("date", ExtraUtil.getSlsLogDate());
            // Epoch milliseconds as a string, sent next to the formatted local date of the field
            // above.
            log.putContent("timestamp", System.currentTimeMillis() + "");
            log.putContent("event", "log");
            log.putContent("logType", logType + "");
            log.putContent("msg", msg);
            log.putContent("zone", ExtraUtil.getCurrentTimeZone());
            log.putContent("tag", tag);
           logUploadLog.report(log);
        }
    }

    /**
     * Reads the Wi-Fi RSSI and returns a weak-signal label followed by the value. For example, -80
     * gives the label plus " -80", while -60, or exactly -127, gives an empty string.
     */
    private String getNetDbm() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int rssi = wifiInfo.getRssi();
        if (rssi < -70 && rssi != -127) {
            return "差/频繁断联 " + rssi;
        } else {
            return "";
        }
    }

}
