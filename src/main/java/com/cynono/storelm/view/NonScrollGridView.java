package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gclibrary.view.NoScrollGridView;

/**
 * A grid as tall as all its rows, inside a scroll view: the base library's NoScrollGridView.
 */
public class NonScrollGridView extends NoScrollGridView {

    public NonScrollGridView(Context context) {
        super(context);
    }

    public NonScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
