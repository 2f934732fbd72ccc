/* Stand-in for the Polyv live SDK's PLVLiveSDKConfig (SDK not served): keeps the start-up parameters; no network, no native library. */
package com.easefun.polyv.livecommon.module.config;

import android.app.Application;

public class PLVLiveSDKConfig {
    private static Parameter parameter;

    public static void init(Parameter parameter) {
        PLVLiveSDKConfig.parameter = parameter;
    }

    public static class Parameter {
        private final Application application;
        private boolean isOpenDebugLog;
        private boolean isEnableHttpDns;

        public Parameter(Application application) {
            this.application = application;
        }

        public Parameter isOpenDebugLog(boolean isOpenDebugLog) {
            this.isOpenDebugLog = isOpenDebugLog;
            return this;
        }

        public Parameter isEnableHttpDns(boolean isEnableHttpDns) {
            this.isEnableHttpDns = isEnableHttpDns;
            return this;
        }
    }
}
