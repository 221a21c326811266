/*
 * Shows the activity_home_code layout and nothing more: no views are bound and no intent extras
 * are read.
 */
package com.cynono.storelm.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cynono.storelm.R;

public class Home_Codes_Activity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_code);
    }
}
