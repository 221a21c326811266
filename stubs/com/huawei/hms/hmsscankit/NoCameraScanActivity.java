package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;

/**
 * Part of the scan stand-in (see ScanUtil): the scan screen of a device with no camera. It shows
 * nothing and finishes at once with RESULT_CANCELED and no data. Declared in the app's manifest
 * with the theme Theme.NoDisplay.
 */
public class NoCameraScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
