package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * Stand-in for Huawei's scan kit (a camera device with native decoding, which can't be had here).
 * startScan opens NoCameraScanActivity for the caller's result, which ends at once with
 * RESULT_CANCELED and no data, so the caller's onActivityResult sees a scan that found nothing.
 */
public class ScanUtil {

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, NoCameraScanActivity.class), requestCode);
    }
}
