package com.huawei.hms.ml.scan;

/**
 * Stand-in for Huawei's scan options (see com.huawei.hms.hmsscankit.ScanUtil). They would name the
 * code types to look for; the stand-in has no camera and looks for none, so they hold nothing.
 */
public class HmsScanAnalyzerOptions {

    public static class Creator {

        public Creator setHmsScanTypes(int scanTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
