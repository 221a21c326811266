package com.amap.location.support.util;

import com.amap.location.support.log.ALLog;

/**
 * Milestones that test runs look for, written to the log under "testcase".
 */
public class TestCaseUtil {
    public static void writeLog(String message) {
        ALLog.i("testcase", message);
    }
}
