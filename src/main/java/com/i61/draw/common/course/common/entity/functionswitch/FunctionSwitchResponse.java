/*
 * Response model for the function switch call. Its payload holds two int flags, keyed by the names
 * LogService and PerformanceTest, and it keeps its own success field. The doc comments show the
 * JSON shape of that payload. The nested class gives OPEN and CLOSE constants for comparing the
 * flag values that its getters return.
 */
package com.i61.draw.common.course.common.entity.functionswitch;

import com.i61.module.base.network.entity.BaseResponse;

public class FunctionSwitchResponse extends BaseResponse {

    /**
     * data : {"LogService":0,"PerformanceTest":0}
     * success : true
     */

    private FunctionSwitch data;
    /**
     * isSuccess is overridden to read only this field, so success here is whatever the setter or a
     * deserializer last stored, and false by default.
     */
    private boolean success;

    public FunctionSwitch getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(FunctionSwitch data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class FunctionSwitch{
        /**
         * Key names matching the two flag fields, for callers that look up a switch by its string
         * name.
         */
        public static final String LOGSERVICE = "LogService";
        public static final String PERFORMANCETEST = "PerformanceTest";

        /**
         * Flag values are 1 for on and 0 for off. Any other int equals neither constant.
         */
        public static final int OPEN = 1;
        public static final int CLOSE = 0;
        /**
         * LogService : 0
         * PerformanceTest : 0
         */

        int LogService;
        /**
         * Both flags are 0, equal to CLOSE, until set, so a payload missing a key reads as
         * switched off.
         */
        int PerformanceTest;

        public int getLogService() {
            return LogService;
        }

        public int getPerformanceTest() {
            return PerformanceTest;
        }

        public void setLogService(int logService) {
            LogService = logService;
        }

        public void setPerformanceTest(int performanceTest) {
            PerformanceTest = performanceTest;
        }
    }
}
