/*
 * Plain holder for log settings (debug flag, xlog path, zip output path, retention days and extra
 * directories), filled through the nested ConfigBuilder, whose zipLogDirPath value lands in the
 * zipLogPath field.
 */
package com.i61.module.log.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class LogConfig {

    public boolean debug;
    public String xLogPath;
    public String zipLogPath;
    public int cacheDays;
    public List<ExtraPathConfig> extraPathConfigs;


    /**
     * Fields that are never set keep Java defaults in the built config: false, null and 0 days.
     */
    public static class ConfigBuilder {
        private boolean debug;
        private String xLogPath;
        private String zipLogDirPath;
        private int cacheDays;
        private List<ExtraPathConfig> extraPathConfigs;

        public ConfigBuilder setDebug(@NonNull boolean debug) {
            this.debug = debug;
            return this;
        }

        public ConfigBuilder setXLogPath(@Nullable String xLogPath) {
            this.xLogPath = xLogPath;
            return this;
        }

        public ConfigBuilder setZipLogDirPath(@Nullable String zipLogDirPath) {
            this.zipLogDirPath = zipLogDirPath;
            return this;
        }

        public ConfigBuilder setCacheDays(int cacheDays) {
            this.cacheDays = cacheDays;
            return this;
        }

        public ConfigBuilder setExtraPathConfigs(@Nullable List<ExtraPathConfig> extraPathConfigs) {
            this.extraPathConfigs = extraPathConfigs;
            return this;
        }

        /**
         * Each call makes a new LogConfig from the builder's current values; the extraPathConfigs
         * list is assigned by reference, so later edits to the passed list show up in every config
         * built from it.
         */
        public LogConfig build() {
            LogConfig config = new LogConfig();
            config.debug = debug;
            config.xLogPath = xLogPath;
            config.zipLogPath = zipLogDirPath;
            config.cacheDays = cacheDays;
            config.extraPathConfigs = extraPathConfigs;
            return config;
        }

    }

}
