package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The lists of the user centre, property and city screens: a ListView (the screens refresh it
 * themselves).
 */
public class PullListView extends ListView {

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
