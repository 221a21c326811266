/*
 * Small replacement of the ConvenientBanner library, written for this project from the app's call
 * sites: makes one banner page and fills it from its data.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    /** Fills the page made by createView; called when the page is made and when it is shown. */
    void UpdateUI(Context context, int position, T data);
}
