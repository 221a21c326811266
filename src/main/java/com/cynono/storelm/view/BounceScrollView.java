package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat's scroll view: Bounce1ScrollView's bounce past either end.
 */
public class BounceScrollView extends Bounce1ScrollView {

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
