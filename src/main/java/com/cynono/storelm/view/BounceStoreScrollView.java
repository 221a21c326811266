package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The store page's scroll view: Bounce1ScrollView's bounce past either end.
 */
public class BounceStoreScrollView extends Bounce1ScrollView {

    public BounceStoreScrollView(Context context) {
        super(context);
    }

    public BounceStoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
